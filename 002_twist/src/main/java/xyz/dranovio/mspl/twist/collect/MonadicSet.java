/*
 * Implements the same operations on a HashSet, where position exists only as the current iteration
 * order, so first, last, random and indices all walk the iterator. Results of map and flatMap are
 * sets, so equal outputs merge.
 */
package xyz.dranovio.mspl.twist.collect;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.dranovio.mspl.twist.function.BiFunction;
import xyz.dranovio.mspl.twist.function.Function;
import xyz.dranovio.mspl.twist.function.Predicate;
import xyz.dranovio.mspl.twist.util.Monadic;
import xyz.dranovio.mspl.twist.util.Null;

public class MonadicSet<E> extends HashSet<E> implements MonadicCollection<E> {
    public MonadicSet(final Collection<? extends E> c) {
        super(c);
    }

    public MonadicSet(final int initialCapacity, final float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    public MonadicSet(final int initialCapacity) {
        super(initialCapacity);
    }

    public MonadicSet() {
    }

    @Override
    @NotNull
    public <R> MonadicSet<R> map(final @NotNull Function<? super E, ? extends R> function) {
        final MonadicSet<R> set = Monadic.set();
        Null.nonNull(function);
        // Equal results collapse, so the result can be smaller: mapping {1, 2, 3} by x % 2 gives a
        // set of two values, 0 and 1.
        forEach(e -> set.add(function.apply(e)));
        return set;
    }

    @Override
    @NotNull
    public <R> MonadicSet<R> mapIndexed(final @NotNull BiFunction<? super E, Integer, ? extends R> function) {
        final MonadicSet<R> set = Monadic.set();
        Null.nonNull(function);
        // Indices follow the set's iteration order, which HashSet does not fix.
        forEachIndexed((e, i) -> set.add(function.apply(e, i)));
        return set;
    }

    @Override
    @NotNull
    public <R> MonadicSet<R> flatMap(final @NotNull Function<? super E, ? extends MonadicCollection<R>> function) {
        final MonadicSet<R> set = Monadic.set();
        Null.nonNull(function);
        forEach(e -> set.addAll(function.apply(e)));
        return set;
    }

    @Override
    @NotNull
    public <R> MonadicSet<R> flatMapIndexed(final @NotNull BiFunction<? super E, Integer, ? extends MonadicCollection<R>> function) {
        final MonadicSet<R> set = Monadic.set();
        Null.nonNull(function);
        forEachIndexed((e, i) -> set.addAll(function.apply(e, i)));
        return set;
    }

    @Override
    @Nullable
    public E findLast(final @NotNull Predicate<? super E> predicate) {
        // Scans the whole set, overwriting with each match, which leaves the last match in
        // iteration order, or null.
        final Iterator<E> it = iterator();
        E element = null;
        while (it.hasNext()) {
            final E next = it.next();
            if (predicate.test(next)) element = next;
        }
        return element;
    }

    @Override
    public E first() {
        // On an empty set next throws NoSuchElementException, whereas last returns null.
        return iterator().next();
    }

    @Override
    public E last() {
        final Iterator<E> it = iterator();
        E element = null;
        while (it.hasNext()) element = it.next();
        return element;
    }

    @Override
    public E random(final Random random) {
        // The loop calls next index + 1 times: with size 5 and index 2 it stops on the third
        // element. An empty set makes nextInt throw IllegalArgumentException.
        final int index = random.nextInt(size());
        final Iterator<E> it = iterator();
        E element = null;
        for (int i = 0; it.hasNext() && i <= index; i++) element = it.next();
        return element;
    }
}
