/*
 * Adds chainable, functional-style operations to a Java Collection as default methods built on
 * plain iteration. Mapping and positional lookup (map, flatMap, findLast, first, last, random) are
 * left abstract for implementing classes. Filtering works in place through removeIf and returns
 * the same instance. Callbacks use the package's own function types, so an exception thrown inside
 * any callback surfaces as FunctionException.
 */
package xyz.dranovio.mspl.twist.collect;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.dranovio.mspl.twist.function.BiConsumer;
import xyz.dranovio.mspl.twist.function.BiFunction;
import xyz.dranovio.mspl.twist.function.Consumer;
import xyz.dranovio.mspl.twist.function.Function;
import xyz.dranovio.mspl.twist.function.Predicate;
import xyz.dranovio.mspl.twist.util.Null;
import xyz.dranovio.mspl.twist.util.Pair;

public interface MonadicCollection<E> extends Collection<E> {
    /**
     * Indices start at 0 and follow iteration order, so for an unordered collection an index says
     * nothing stable about its element.
     */
    default void forEachIndexed(final @NotNull BiConsumer<? super E, Integer> consumer) {
        int index = 0;
        for (final E element : this) consumer.accept(element, index++);
    }

    /**
     * Runs the consumer on each element and returns this, so side effects can sit inside a call
     * chain.
     */
    @NotNull
    default MonadicCollection<E> onEach(final @NotNull Consumer<? super E> consumer) {
        forEach(consumer);
        return this;
    }

    @NotNull
    default MonadicCollection<E> onEachIndexed(final @NotNull BiConsumer<? super E, Integer> consumer) {
        forEachIndexed(consumer);
        return this;
    }

    /**
     * Concatenates each element's string form with no separator, e.g. [1, 2, 3] gives "123"; a
     * null element appends "null".
     */
    @NotNull
    default String join() {
        final StringBuilder sb = new StringBuilder();
        forEach(sb::append);
        return sb.toString();
    }

    @NotNull
    default MonadicCollection<E> filter(final @NotNull Predicate<? super E> predicate) {
        // Mutates this collection: removeIf drops every element the predicate rejects, so other
        // holders of the same instance see the change.
        removeIf(element -> !predicate.test(element));
        return this;
    }

    @NotNull
    default MonadicCollection<E> filterNot(final @NotNull Predicate<? super E> predicate) {
        return filter(element -> !predicate.test(element));
    }

    @NotNull
    default MonadicCollection<E> filterNonNull() {
        return filter(Objects::nonNull);
    }

    /**
     * Matches by exact runtime class, so instances of subclasses of clazz are removed as well.
     */
    @NotNull
    default MonadicCollection<E> filterIs(final @NotNull Class<? extends E> clazz) {
        return filter(value -> value.getClass() == Null.nonNull(clazz));
    }

    @NotNull
    default MonadicCollection<E> filterEquals(final @NotNull E element) {
        return filter(value -> value.equals(element));
    }

    @NotNull
    default MonadicCollection<E> filterNotEquals(final @NotNull E element) {
        return filter(value -> !value.equals(element));
    }

    /**
     * Stops at the first match; an empty collection yields false here, so none yields true.
     */
    default boolean any(final @NotNull Predicate<? super E> predicate) {
        for (final E element : this) {
            if (predicate.test(element)) return true;
        }
        return false;
    }

    default boolean none(final @NotNull Predicate<? super E> predicate) {
        return !any(predicate);
    }

    @NotNull
    default <K, V> Map<K, V> associate(final @NotNull Function<? super E, Pair<K, V>> function) {
        final Map<K, V> map = new HashMap<>();
        Null.nonNull(function);
        forEach(e -> Null.nonNull(function.apply(e)).into(map));
        return map;
    }

    /**
     * When two elements share a key, HashMap.put keeps the one later in iteration order, e.g. "ab"
     * then "ac" keyed by first letter leaves 'a' mapped to "ac".
     */
    @NotNull
    default <K> Map<K, E> associateBy(final @NotNull Function<? super E, K> function) {
        final Map<K, E> map = new HashMap<>();
        Null.nonNull(function);
        forEach(e -> map.put(Null.nonNull(function.apply(e)), e));
        return map;
    }

    @NotNull
    <R> MonadicCollection<R> map(final @NotNull Function<? super E, ? extends R> function);

    @NotNull
    <R> MonadicCollection<R> mapIndexed(final @NotNull BiFunction<? super E, Integer, ? extends R> function);

    @NotNull
    <R> MonadicCollection<R> flatMap(final @NotNull Function<? super E, ? extends MonadicCollection<R>> function);

    @NotNull
    <R> MonadicCollection<R> flatMapIndexed(final @NotNull BiFunction<? super E, Integer, ? extends MonadicCollection<R>> function);

    /**
     * Hands the whole collection to the consumer once and returns this so the chain can continue.
     */
    @NotNull
    default MonadicCollection<E> apply(final @NotNull Consumer<MonadicCollection<E>> consumer) {
        consumer.accept(this);
        return this;
    }

    /**
     * Returns the first match in iteration order, or null when none matches, which a caller cannot
     * tell apart from a matching null element.
     */
    @Nullable
    default E find(final @NotNull Predicate<? super E> predicate) {
        for (final E element : this) {
            if (predicate.test(element)) return element;
        }
        return null;
    }

    @Nullable
    E findLast(final @NotNull Predicate<? super E> predicate);

    E first();

    E last();

    E random(Random random);

    /**
     * Draws from the one shared Random held by SingletonRandom.
     */
    default E random() {
        return random(SingletonRandom.RANDOM);
    }

    default boolean isNotEmpty() {
        return !isEmpty();
    }
}
