/*
 * Stands for an absent value through one shared instance built with a null value. Because no
 * element of any type is ever stored, the unchecked casts in map and flatMap cannot expose a wrong
 * type. Every transforming operation returns that same instance, yet arguments are still
 * null-checked, so a null argument fails here just as it would on a present value.
 */
package xyz.dranovio.mspl.twist.monad;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.dranovio.mspl.twist.function.Consumer;
import xyz.dranovio.mspl.twist.function.Function;
import xyz.dranovio.mspl.twist.function.Predicate;
import xyz.dranovio.mspl.twist.function.Supplier;
import xyz.dranovio.mspl.twist.util.Null;
import xyz.dranovio.mspl.twist.util.Result;

final class EmptyMonad<T> extends Monad<T> {

    /**
     * Raw type, so that Monad.empty can return this one instance as a monad of any element type.
     */
    static EmptyMonad EMPTY = new EmptyMonad();

    private EmptyMonad() {
        super(null);
    }

    @Override
    public @NotNull Monad<T> requireNonNull() {
        // Unlike BaseMonad, which throws only when its value is null, this always throws.
        throw new NullPointerException();
    }

    @Override
    public @NotNull Monad<T> filter(@NotNull Predicate<? super T> predicate) {
        // The predicate is checked even though it is never run, so a null predicate fails here as
        // it would on a present value.
        Null.nonNull(predicate);
        return this;
    }

    @Override
    public @NotNull Monad<T> filterNot(@NotNull Predicate<? super T> predicate) {
        Null.nonNull(predicate);
        return this;
    }

    @Override
    public @NotNull Monad<T> filterIs(@NotNull Class<? extends T> clazz) {
        Null.nonNull(clazz);
        return this;
    }

    @Override
    public @NotNull Monad<T> filterNonNull() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull <R> Monad<R> map(@NotNull Function<? super T, ? extends R> function) {
        Null.nonNull(function);
        return (Monad<R>) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull <R> Monad<R> flatMap(@NotNull Function<? super T, @NotNull Monad<R>> function) {
        Null.nonNull(function);
        return (Monad<R>) this;
    }

    @Override
    public @NotNull Monad<T> apply(@NotNull Consumer<? super T> consumer) {
        Null.nonNull(consumer); return this;
    }

    @Override
    public @Nullable T get() {
        return null;
    }

    @Override
    public T orElse(T value) {
        return value;
    }

    @Override
    public T orElse(@NotNull Supplier<? extends T> supplier) {
        // The supplier is consulted only here, and a null result is returned as it is.
        return Null.nonNull(supplier).get();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <X extends Throwable> @NotNull T orThrow(@NotNull Supplier<? extends X> ex) throws X {
        // Throws the supplied throwable; a null supplier or a null throwable gives
        // NullPointerException instead.
        throw Null.getNonNull(ex);
    }

    @Override
    public Optional<T> asOptional() {
        return Optional.empty();
    }

    @Override
    public Result asResult(String message) {
        return Result.failure(message);
    }

    @Override
    public Result asResult() {
        // Gives a failure with an empty message, which still counts as failure because only a null
        // message marks success.
        return Result.failure("");
    }
}
