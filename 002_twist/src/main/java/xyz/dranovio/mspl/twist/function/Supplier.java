/*
 * Lets a supplier lambda throw checked exceptions: get calls getChecked and rethrows any Exception
 * wrapped in FunctionException.
 */
package xyz.dranovio.mspl.twist.function;

@FunctionalInterface
public interface Supplier<T> extends java.util.function.Supplier<T> {
    T getChecked() throws Exception;

    @Override
    default T get() {
        try {
            return getChecked();
        } catch (Exception ex) {
            throw new FunctionException(ex);
        }
    }
}
