/*
 * Tests MonadicList and MonadicSet. List operations keep order and duplicates, set operations
 * collapse equal results, and random picks the element at the index the supplied Random returns.
 * Empty collections and null results either throw or give null, as the last test checks case by
 * case. Results are compared with plain JDK lists, sets and maps, which relies on List, Set and
 * Map equality comparing contents only.
 */
package xyz.dranovio.mspl.twist.collect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;

import xyz.dranovio.mspl.twist.function.FunctionException;
import xyz.dranovio.mspl.twist.util.Monadic;

class MonadicCollectionTest {

    @Test
    void listMapsInOrderAndFiltersInPlace() {
        MonadicList<String> words = Monadic.list("one", "two", "three", "two");
        assertEquals(List.of(3, 3, 5, 3), words.map(String::length));
        assertEquals(List.of("0one", "1two", "2three", "3two"), words.mapIndexed((w, i) -> i + w));
        // Each word contributes its index followed by its length, concatenated in order: "one" at
        // 0 gives 0, 3 and "three" at 2 gives 2, 5.
        assertEquals(List.of(0, 3, 1, 3, 2, 5, 3, 3), words.flatMapIndexed((w, i) -> Monadic.list(i, w.length())));
        assertEquals(List.of('o', 't', 't', 't'), words.flatMap(w -> Monadic.list(w.charAt(0))));
        // "two" appears twice but gives the same key, so the map holds three entries.
        assertEquals(Map.of("one", 3, "two", 3, "three", 5), words.associate(w -> Monadic.pair(w, w.length())));
        // Keys are lengths, and "one" and "two" share length 3; the later word replaces the
        // earlier one, so 3 maps to "two".
        assertEquals(Map.of(3, "two", 5, "three"), words.associateBy(String::length));
        assertEquals("onetwothreetwo", words.join());
        // "three" is the only word longer than 3, so it is also the last match.
        assertEquals("three", words.findLast(w -> w.length() > 3));
        assertEquals("one", words.first());
        assertEquals("two", words.last());
        assertTrue(words.any(w -> w.startsWith("t")) && words.none(String::isEmpty));
        // Both filters change the list itself and return it: the first leaves "two", "three",
        // "two", and removing "three" leaves the two "two" entries checked on the next line.
        assertSame(words, words.filter(w -> w.startsWith("t")).filterNotEquals("three"));
        assertEquals(List.of("two", "two"), words);
    }

    @Test
    void setCollapsesEqualResults() {
        MonadicSet<String> words = Monadic.set("one", "two", "three");
        // The lengths 3, 3 and 5 collapse to two elements.
        assertEquals(Set.of(3, 5), words.map(String::length));
        assertEquals(Set.of('o', 't'), words.flatMap(w -> Monadic.set(w.charAt(0))));
        // Indices are counted as the set is iterated, so three elements give 0, 1 and 2.
        assertEquals(Set.of(0, 1, 2), words.mapIndexed((w, i) -> i));
        assertEquals(words.iterator().next(), words.first());
        assertTrue(words.contains(words.random()) && words.contains(words.last()));
        // filterNot drops words longer than 3, leaving "one" and "two".
        assertEquals(Set.of("one", "two"), words.filterNot(w -> w.length() > 3));
    }

    @Test
    void randomIndexesFromZeroToSizeLessOne() {
        var list = Monadic.list(10, 20, 30);
        var set = new MonadicSet<>(list);
        // Copying the set back into a list fixes its iteration order as indices, which set.random
        // is checked against.
        var order = new MonadicList<>(set);
        for (int bound = 0; bound < 3; bound++) {
            final int index = bound;
            // This Random ignores the bound and always returns the loop index, so random must
            // return the element at that index in iteration order.
            Random fixed = new Random() {
                @Override
                public int nextInt(int size) {
                    return index;
                }
            };
            assertEquals(list.get(index), list.random(fixed));
            assertEquals(order.get(index), set.random(fixed));
        }
    }

    @Test
    void emptyCollectionsFailOrGiveNullAsDocumented() {
        MonadicList<String> list = Monadic.list();
        MonadicSet<String> set = Monadic.set();
        // On empty collections, list.first and list.last throw IndexOutOfBoundsException, while
        // set.first throws NoSuchElementException and set.last gives null.
        assertThrows(IndexOutOfBoundsException.class, list::first);
        assertThrows(IndexOutOfBoundsException.class, list::last);
        // random on an empty collection throws IllegalArgumentException, consistent with
        // Random.nextInt rejecting a bound of 0.
        assertThrows(IllegalArgumentException.class, list::random);
        assertThrows(NoSuchElementException.class, set::first);
        assertNull(set.last());
        assertThrows(IllegalArgumentException.class, set::random);
        assertNull(list.find(s -> true));
        assertNull(set.findLast(s -> true));
        assertFalse(list.any(s -> true));
        assertTrue(list.none(s -> true) && list.join().isEmpty());
        // Comparing the null element inside filterEquals raises a NullPointerException, which
        // reaches the caller wrapped in FunctionException.
        assertTrue(assertThrows(FunctionException.class, () -> Monadic.list("a", null).filterEquals("a"))
                .getCause() instanceof NullPointerException);
        // A null result from flatMap or associate throws NullPointerException directly, without
        // wrapping.
        assertThrows(NullPointerException.class, () -> Monadic.list("a").flatMap(s -> null));
        assertThrows(NullPointerException.class, () -> Monadic.list("a").associate(s -> null));
    }
}
