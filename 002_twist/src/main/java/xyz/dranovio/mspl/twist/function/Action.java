/*
 * Wraps a throwing, argumentless action; perform rethrows any exception, unchecked included,
 * inside FunctionException.
 */
package xyz.dranovio.mspl.twist.function;

@FunctionalInterface
public interface Action {
    void performChecked() throws Exception;

    default void perform() {
        try {
            performChecked();
        } catch (Exception ex) {
            throw new FunctionException(ex);
        }
    }
}
