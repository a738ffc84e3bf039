/*
 * Lets a two-argument lambda throw checked exceptions: apply calls applyChecked and rethrows any
 * Exception wrapped in FunctionException.
 */
package xyz.dranovio.mspl.twist.function;

@FunctionalInterface
public interface BiFunction<T, U, R> extends java.util.function.BiFunction<T, U, R> {
    R applyChecked(T t, U u) throws Exception;

    @Override
    default R apply(T t, U u) {
        try {
            return applyChecked(t, u);
        } catch (Exception ex) {
            throw new FunctionException(ex);
        }
    }
}
