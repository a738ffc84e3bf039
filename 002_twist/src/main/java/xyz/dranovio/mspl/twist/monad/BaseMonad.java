/*
 * Holds a bound value and runs each operation directly on it. The value may be null despite the
 * annotation, because Monad.bind passes its argument straight through. Operations that produce a
 * monad return this, the shared empty monad or a fresh instance, so a chain never replaces the
 * held value.
 */
package xyz.dranovio.mspl.twist.monad;

import org.jetbrains.annotations.NotNull;

import xyz.dranovio.mspl.twist.function.Consumer;
import xyz.dranovio.mspl.twist.function.Function;
import xyz.dranovio.mspl.twist.function.Predicate;
import xyz.dranovio.mspl.twist.function.Supplier;
import xyz.dranovio.mspl.twist.util.Null;

final class BaseMonad<T> extends Monad<T> {

    public BaseMonad(@NotNull T value) {
        super(value);
    }

    @Override
    public @NotNull Monad<T> requireNonNull() {
        if (value == null) {
            throw new NullPointerException();
        }
        return this;
    }

    @Override
    public @NotNull Monad<T> filter(@NotNull Predicate<? super T> predicate) {
        // A failing predicate switches the chain to the shared empty monad, after which every
        // later step does nothing.
        return predicate.test(value) ? this : empty();
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull <R> Monad<R> map(@NotNull Function<? super T, ? extends R> function) {
        // A function that returns null throws NullPointerException here instead of giving an empty
        // monad.
        return new BaseMonad<>(Null.nonNull(function.apply(value)));
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull <R> Monad<R> flatMap(@NotNull Function<? super T, @NotNull Monad<R>> function) {
        // A null function and a null returned monad both throw NullPointerException.
        return Null.getNonNull(function, value);
    }

    @Override
    public @NotNull Monad<T> apply(@NotNull Consumer<? super T> consumer) {
        Null.nonNull(consumer).accept(value); return this;
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public T orElse(T value) {
        // For bind(null) this returns the fallback, because the held value is null.
        return Null.orElse(this.value, value);
    }

    @Override
    public T orElse(@NotNull Supplier<? extends T> supplier) {
        return value == null ? supplier.get() : value;
    }

    @Override
    public <X extends Throwable> @NotNull T orThrow(@NotNull Supplier<? extends X> ex) throws X {
        // A null supplier, or a supplier that returns null, throws NullPointerException instead of
        // the intended throwable.
        if (value == null) throw Null.getNonNull(ex);
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
