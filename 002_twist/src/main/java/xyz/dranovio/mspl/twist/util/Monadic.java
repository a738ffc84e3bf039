/*
 * Static factories for monadic lists, sets, pairs and hash maps, plus an array iteration helper
 * that map uses to load pairs. Each call returns a new container.
 */
package xyz.dranovio.mspl.twist.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import xyz.dranovio.mspl.twist.collect.MonadicList;
import xyz.dranovio.mspl.twist.collect.MonadicSet;
import xyz.dranovio.mspl.twist.function.Consumer;

@SuppressWarnings("unused")
public final class Monadic {

    private Monadic() { throw new UnsupportedOperationException(); }

    @SafeVarargs
    public static <E> @NotNull MonadicList<E> list(E... elements) {
        // Passes a fixed-size list view of the varargs array to the constructor.
        return new MonadicList<>(Arrays.asList(elements));
    }

    public static <E> @NotNull MonadicList<E> list() {
        return new MonadicList<>();
    }

    @SafeVarargs
    public static <E> @NotNull MonadicSet<E> set(E... elements) {
        return new MonadicSet<>(Arrays.asList(elements));
    }

    public static <E> @NotNull MonadicSet<E> set() {
        return new MonadicSet<>();
    }

    @SafeVarargs
    public static <K,V> @NotNull Map<K,V> map(Pair<K,V>... pairs) {

        // A HashMap, so iteration order does not follow the order of the pairs.
        Map<K,V> map = new HashMap<>();

        // null pairs are skipped
        forEach(Null.nonNull(pairs), n -> Null.let(n, p -> p.into(map)));

        return map;
    }

    public static <K,V> @NotNull Map<K,V> map() {
        return new HashMap<>();
    }

    public static <A,B> @NotNull Pair<A,B> pair(A first, B second) {
        return new Pair<>(first, second);
    }

    public static <E> void forEach(@NotNull E[] arr, @NotNull Consumer<E> consumer) {

        for (E element : Null.nonNull(arr)) {
            // The consumer is checked on each element, so an empty array never checks it.
            Null.nonNull(consumer).accept(element);
        }
    }
}
