/*
 * Outcome of an operation that has no payload: success is one shared instance with a null message,
 * and each failure holds a non-null message. isSuccess, isFailure, equality and toString all
 * depend on that null. The if-methods return this, so calls chain.
 */
package xyz.dranovio.mspl.twist.util;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.dranovio.mspl.twist.function.Action;
import xyz.dranovio.mspl.twist.function.Consumer;

@SuppressWarnings("unused")
public final class Result {

    // a null message marks success
    private static final Result SUCCESS = new Result(null);

    private final String message;

    private Result(String message) {
        this.message = message;
    }

    @NotNull
    public static Result success() {
        return SUCCESS;
    }

    @NotNull
    public static Result failure(String message) {
        // Mapping null to empty keeps every failure message non-null, so failure(null) is not
        // mistaken for success.
        return new Result(Null.orElse(message, ""));
    }

    public boolean isSuccess() {
        return message == null;
    }

    public boolean isFailure() {
        return message != null;
    }

    public @NotNull Result ifSuccess(@NotNull Action action) {
        if (isSuccess()) Null.nonNull(action).perform();
        return this;
    }

    public @NotNull Result ifFailure(@NotNull Consumer<String> consumer) {
        // The consumer receives the failure message, which may be empty but never null.
        if (isFailure()) Null.nonNull(consumer).accept(message);
        return this;
    }

    public @Nullable String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Result result = (Result) o;
        // Two failures are equal when their messages match, so failure(null) equals failure("").
        return Objects.equals(message, result.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(message);
    }

    @Override
    public String toString() {
        // Example: failure("io") prints Failure[io].
        return isSuccess() ? "Success[]" : "Failure[" + message + ']';
    }
}
