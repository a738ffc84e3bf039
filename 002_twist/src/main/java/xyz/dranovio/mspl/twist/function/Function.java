/*
 * Lets a mapping lambda throw checked exceptions; apply, used wherever a standard Function is
 * expected, rethrows any Exception inside FunctionException.
 */
package xyz.dranovio.mspl.twist.function;

@FunctionalInterface
public interface Function<T, R> extends java.util.function.Function<T, R> {
    R applyChecked(T t) throws Exception;

    @Override
    default R apply(T t) {
        try {
            return applyChecked(t);
        } catch (Exception ex) {
            throw new FunctionException(ex);
        }
    }
}
