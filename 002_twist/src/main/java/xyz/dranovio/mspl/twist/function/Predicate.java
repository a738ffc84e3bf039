/*
 * Lets a test lambda throw checked exceptions; test, which removeIf and the filters call, rethrows
 * any Exception as FunctionException.
 */
package xyz.dranovio.mspl.twist.function;

@FunctionalInterface
public interface Predicate<T> extends java.util.function.Predicate<T> {
    boolean testChecked(T t) throws Exception;

    @Override
    default boolean test(T t) {
        try {
            return testChecked(t);
        } catch (Exception ex) {
            throw new FunctionException(ex);
        }
    }
}
