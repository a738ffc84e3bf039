/*
 * Tests the checked functional interfaces. Any Exception thrown from the checked method reaches
 * the caller of the plain method wrapped in FunctionException, with the very same instance as its
 * cause. Plain results pass through unchanged, and Errors are not wrapped at all.
 */
package xyz.dranovio.mspl.twist.function;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class FunctionTest {

    @Test
    void checkedInterfacesWrapWhatTheyThrowInFunctionException() {
        var cause = new IOException("checked");
        Function<String, String> function = s -> { throw cause; };
        BiFunction<String, Integer, String> biFunction = (s, i) -> { throw cause; };
        Supplier<String> supplier = () -> { throw cause; };
        Consumer<String> consumer = s -> { throw cause; };
        BiConsumer<String, Integer> biConsumer = (s, i) -> { throw cause; };
        Predicate<String> predicate = s -> { throw cause; };
        Action action = () -> { throw cause; };
        // Each call goes through the plain method, such as apply, get, accept, test or perform, so
        // the wrapping default method is what is tested.
        List<Executable> calls = List.of(() -> function.apply("a"), () -> biFunction.apply("a", 1), supplier::get,
                () -> consumer.accept("a"), () -> biConsumer.accept("a", 1), () -> predicate.test("a"), action::perform);
        for (var call : calls) {
            // assertSame checks identity, so the cause must be the original exception object, not
            // a copy.
            assertSame(cause, assertThrows(FunctionException.class, call).getCause());
        }
    }

    @Test
    void valuesPassThroughAndErrorsAreNotWrapped() {
        Function<String, Integer> length = String::length;
        assertEquals(3, length.apply("abc"));
        Action error = () -> { throw new AssertionError("error"); };
        // AssertionError is an Error, not an Exception, so a catch of Exception lets it through
        // unchanged.
        assertThrows(AssertionError.class, error::perform);
        Predicate<String> runtime = s -> { throw new IllegalStateException(); };
        // Runtime exceptions are Exceptions too, so they get wrapped like checked ones.
        assertThrows(FunctionException.class, () -> runtime.test("a"));
    }
}
