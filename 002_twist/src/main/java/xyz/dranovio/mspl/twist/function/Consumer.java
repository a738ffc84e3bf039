/*
 * Single-argument counterpart: acceptChecked may throw, and accept, which standard forEach calls,
 * rethrows any Exception as FunctionException.
 */
package xyz.dranovio.mspl.twist.function;

public interface Consumer<T> extends java.util.function.Consumer<T> {
    void acceptChecked(T t) throws Exception;

    @Override
    default void accept(T t) {
        try {
            acceptChecked(t);
        } catch (Exception ex) {
            throw new FunctionException(ex);
        }
    }
}
