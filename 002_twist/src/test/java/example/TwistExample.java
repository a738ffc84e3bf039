/*
 * Runs the program arguments through the library. It prints each word with its index and each word
 * with its length, then squares each word that parses as an integer. It then gathers the parsable
 * numbers into a distinct set and an even subset, and finally reports whether every argument
 * parses.
 */
package example;

import xyz.dranovio.mspl.twist.collect.MonadicCollection;
import xyz.dranovio.mspl.twist.collect.MonadicList;
import xyz.dranovio.mspl.twist.collect.MonadicSet;
import xyz.dranovio.mspl.twist.monad.Monad;
import xyz.dranovio.mspl.twist.util.Ex;
import xyz.dranovio.mspl.twist.util.Monadic;
import xyz.dranovio.mspl.twist.util.Result;

/**
 * Runs the words or numbers given as arguments through Twist's collections, monads and results.
 */
public final class TwistExample {

    public static void main(String[] args) {
        MonadicList<String> words = Monadic.list(args);
        System.out.println("indexed: " + words.mapIndexed((word, index) -> index + ":" + word));
        System.out.println("lengths: " + words.associate(word -> Monadic.pair(word, word.length())));

        words.forEach(word -> {
            Monad<Integer> number = Ex.handle(() -> Integer.parseInt(word));
            System.out.println(word + " -> " + number.map(n -> "squared " + n * n).orElse("not a number"));
        });

        // Ex.get gives null where parsing throws, as UtilTest checks, so filterNonNull leaves only
        // the words that parsed.
        MonadicCollection<Integer> numbers = words.map(word -> Ex.get(() -> Integer.parseInt(word))).filterNonNull();
        System.out.println("distinct numbers: " + new MonadicSet<>(numbers));
        System.out.println("even numbers: " + numbers.filter(n -> n % 2 == 0));

        // Any word that fails to parse makes this a failure carrying the given message, which
        // ifFailure then prints; if every word parses, only the success line runs.
        Result all = Ex.handle(() -> words.forEach(Integer::parseInt), "not all are numbers");
        all.ifSuccess(() -> System.out.println("all are numbers")).ifFailure(System.out::println);
    }
}
