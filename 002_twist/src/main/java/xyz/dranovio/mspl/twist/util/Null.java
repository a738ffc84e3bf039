/*
 * Null-check helpers that throw NullPointerException with an optional message, or that supply
 * fallbacks and conditional actions. The getNonNull forms check both the callable and what it
 * returns.
 */
package xyz.dranovio.mspl.twist.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.dranovio.mspl.twist.function.Consumer;
import xyz.dranovio.mspl.twist.function.Function;
import xyz.dranovio.mspl.twist.function.Supplier;

@SuppressWarnings("unused")
public final class Null {

    private Null() { throw new UnsupportedOperationException(); }

    public static <T> @NotNull T nonNull(@Nullable T value, @Nullable String msg) {

        if (value == null) throw new NullPointerException(msg);

        return value;
    }

    public static <T> @NotNull T nonNull(@Nullable T value) {
        return nonNull(value, null);
    }

    public static <T> @NotNull T getNonNull(@Nullable Supplier<? extends T> supplier) {
        // Two checks: a null supplier and a null result both throw, with no message.
        return nonNull(nonNull(supplier).get());
    }

    public static <T,R> @NotNull R getNonNull(@Nullable Function<? super T, ? extends R> function, T value) {
        return nonNull(nonNull(function).apply(value));
    }

    public static <T> T orElse(@Nullable T first, T second) {
        // Returns second as it is, even when it is null.
        return first == null ? second : first;
    }

    public static <T> void let(@Nullable T value, @NotNull Consumer<? super T> consumer) {
        // The consumer is checked only when value is non-null, so let(null, null) does nothing.
        if (value != null) nonNull(consumer).accept(value);
    }
}
