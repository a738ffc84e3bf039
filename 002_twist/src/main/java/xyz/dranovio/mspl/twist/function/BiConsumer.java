/*
 * Lets a two-argument lambda throw checked exceptions while still acting as a standard BiConsumer;
 * accept wraps any Exception in FunctionException.
 */
package xyz.dranovio.mspl.twist.function;

@FunctionalInterface
public interface BiConsumer<T, U> extends java.util.function.BiConsumer<T, U> {
    void acceptChecked(T t, U u) throws Exception;

    @Override
    default void accept(T t, U u) {
        try {
            acceptChecked(t, u);
        } catch (Exception ex) {
            throw new FunctionException(ex);
        }
    }
}
