/*
 * Base of a small optional-like container. Static factories produce either a value-holding monad
 * or the shared empty one. Subclasses supply filtering, mapping and extraction, and this class
 * derives the negated, null and type filters, presence checks and conversions from the stored
 * value. A bound null is still held by a value-holding instance, so presence is judged by the
 * value, not by the subclass.
 */
package xyz.dranovio.mspl.twist.monad;

import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

import xyz.dranovio.mspl.twist.function.Action;
import xyz.dranovio.mspl.twist.function.Consumer;
import xyz.dranovio.mspl.twist.function.Function;
import xyz.dranovio.mspl.twist.function.Predicate;
import xyz.dranovio.mspl.twist.function.Supplier;
import xyz.dranovio.mspl.twist.util.Null;
import xyz.dranovio.mspl.twist.util.Result;

public abstract class Monad<T> {

    protected final T value;

    public Monad(T value) {
        this.value = value;
    }

    /**
     * Does not turn null into empty: bind(null) gives an instance whose present() is false but
     * which is not equal to empty().
     */
    public static <T> @NotNull Monad<T> bind(T value) {
        return new BaseMonad<>(value);
    }

    /**
     * The supplier is called once, eagerly, at bind time.
     */
    public static <T> @NotNull Monad<T> bindFrom(@NotNull Supplier<? extends T> supplier) {
        return new BaseMonad<>(Null.nonNull(supplier).get());
    }

    public static <T> @NotNull Monad<T> empty() {
        return EmptyMonad.EMPTY;
    }

    public abstract @NotNull Monad<T> requireNonNull();

    public abstract @NotNull Monad<T> filter(@NotNull Predicate<? super T> predicate);

    public @NotNull Monad<T> filterNot(@NotNull Predicate<? super T> predicate) {
        // Built on filter, so on the empty monad the lambda never runs.
        return filter(value -> !predicate.test(value));
    }

    public @NotNull Monad<T> filterNonNull() {
        return filter(Objects::nonNull);
    }

    public @NotNull Monad<T> filterIs(@NotNull Class<? extends T> clazz) {
        // Compares exact runtime classes: filterIs(Number.class) on a bound Integer gives empty,
        // because subclasses do not match.
        return filter(value -> value.getClass() == Null.nonNull(clazz));
    }

    public abstract @NotNull <R> Monad<R> map(@NotNull Function<? super T, ? extends R> function);

    public abstract @NotNull <R> Monad<R> flatMap(@NotNull Function<? super T, @NotNull Monad<R>> function);

    public abstract @NotNull Monad<T> apply(@NotNull Consumer<? super T> consumer);

    public abstract T get();

    public abstract T orElse(T value);

    public abstract T orElse(@NotNull Supplier<? extends T> supplier);

    public boolean present() {
        return value != null;
    }

    public boolean notPresent() {
        return value == null;
    }

    public void ifPresent(@NotNull Consumer<? super T> consumer) {
        if (present()) {
            Null.nonNull(consumer).accept(value);
        }
    }

    public void ifNotPresent(@NotNull Action action) {
        if (notPresent()) {
            Null.nonNull(action).perform();
        }
    }

    public abstract <X extends Throwable> @NotNull T orThrow(@NotNull Supplier<? extends X> ex) throws X;

    public Optional<T> asOptional() {
        return Optional.ofNullable(value);
    }

    public Result asResult(String message) {
        // Success carries no message; a null message on failure is stored as empty by
        // Result.failure.
        return value != null ? Result.success() : Result.failure(message);
    }

    public Result asResult() {
        return asResult("");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing runtime classes keeps a bound null distinct from empty(), even though both
        // hold null.
        if (o == null || getClass() != o.getClass()) return false;
        var monad = (Monad<?>) o;
        return Objects.equals(value, monad.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }

    @Override
    public String toString() {
        return "Monad[" + value + ']';
    }
}
