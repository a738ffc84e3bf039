/*
 * Implements the mapping and positional operations on an ArrayList, so results keep insertion
 * order and every index is a real list position. Each transform builds a fresh list and leaves
 * this one unchanged.
 */
package xyz.dranovio.mspl.twist.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ListIterator;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.dranovio.mspl.twist.function.BiFunction;
import xyz.dranovio.mspl.twist.function.Function;
import xyz.dranovio.mspl.twist.function.Predicate;
import xyz.dranovio.mspl.twist.util.Monadic;
import xyz.dranovio.mspl.twist.util.Null;

public class MonadicList<E> extends ArrayList<E> implements MonadicCollection<E> {
    public MonadicList(final int initialCapacity) {
        super(initialCapacity);
    }

    public MonadicList(final Collection<? extends E> c) {
        super(c);
    }

    public MonadicList() {
    }

    @Override
    @NotNull
    public <R> MonadicList<R> map(final @NotNull Function<? super E, ? extends R> function) {
        final MonadicList<R> list = Monadic.list();
        Null.nonNull(function);
        // One output per input in the same order, so the result has the same size as this list;
        // null results are kept.
        forEach(e -> list.add(function.apply(e)));
        return list;
    }

    @Override
    @NotNull
    public <R> MonadicList<R> mapIndexed(final @NotNull BiFunction<? super E, Integer, ? extends R> function) {
        final MonadicList<R> list = Monadic.list();
        Null.nonNull(function);
        forEachIndexed((e, i) -> list.add(function.apply(e, i)));
        return list;
    }

    @Override
    @NotNull
    public <R> MonadicList<R> flatMap(final @NotNull Function<? super E, ? extends MonadicCollection<R>> function) {
        final MonadicList<R> list = Monadic.list();
        Null.nonNull(function);
        // Appends each returned collection in turn, so order within each piece follows that
        // collection's own iteration order.
        forEach(e -> list.addAll(function.apply(e)));
        return list;
    }

    @Override
    @NotNull
    public <R> MonadicList<R> flatMapIndexed(final @NotNull BiFunction<? super E, Integer, ? extends MonadicCollection<R>> function) {
        final MonadicList<R> list = Monadic.list();
        Null.nonNull(function);
        forEachIndexed((e, i) -> list.addAll(function.apply(e, i)));
        return list;
    }

    @Override
    @Nullable
    public E findLast(final @NotNull Predicate<? super E> predicate) {
        // Starts the iterator after the last element and walks backward, so the match nearest the
        // end is found without scanning the front.
        final ListIterator<E> it = listIterator(size());
        while (it.hasPrevious()) {
            final E element = it.previous();
            if (predicate.test(element)) return element;
        }
        return null;
    }

    @Override
    public E first() {
        // On an empty list get throws IndexOutOfBoundsException; last does the same through
        // get(-1).
        return get(0);
    }

    @Override
    public E last() {
        return get(size() - 1);
    }

    @Override
    public E random(final Random random) {
        // nextInt(size()) yields 0 to size - 1; an empty list makes nextInt throw
        // IllegalArgumentException.
        return get(random.nextInt(size()));
    }
}
