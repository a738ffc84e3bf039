/*
 * Runs code that may throw checked exceptions and turns the outcome into a value: a monad, a
 * possibly null result or a Result. Any Exception is swallowed, while Errors still propagate.
 */
package xyz.dranovio.mspl.twist.util;

import org.jetbrains.annotations.NotNull;

import xyz.dranovio.mspl.twist.function.Action;
import xyz.dranovio.mspl.twist.function.Supplier;
import xyz.dranovio.mspl.twist.monad.Monad;

@SuppressWarnings("unused")
public final class Ex {

    private Ex() { throw new UnsupportedOperationException(); }

    public static <T> Monad<T> handle(@NotNull Supplier<? extends T> supplier) {
        try {
            // The null check is inside the try, so handle(null) returns empty instead of throwing;
            // a null result is bound rather than emptied.
            return Monad.bind(Null.nonNull(supplier).getChecked());
        }
        catch (Exception ex) {
            return Monad.empty();
        }
    }

    public static <T> T get(@NotNull Supplier<? extends T> supplier) {

        try {
            return Null.nonNull(supplier).getChecked();
        }
        catch (Exception ex) {
            // Null here means either a thrown exception or a null result, and callers cannot tell
            // which.
            return null;
        }
    }

    public static Result handle(@NotNull Action action, String message) {

        try {
            Null.nonNull(action).performChecked();
            return Result.success();
        }
        catch (Exception ex) {
            return Result.failure(message);
        }
    }

    public static Result handle(@NotNull Action action) {
        return handle(action, "");
    }
}
