/*
 * Tests the util helpers. Ex turns a throwing supplier or action into an empty monad, null or a
 * failure Result. Result keeps one shared success and turns a null failure message into an empty
 * one. Null checks values and supplies defaults, and Measure times actions in several units.
 * Monadic builds mutable lists, maps and sets from varargs.
 */
package xyz.dranovio.mspl.twist.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import xyz.dranovio.mspl.twist.function.Action;
import xyz.dranovio.mspl.twist.function.FunctionException;
import xyz.dranovio.mspl.twist.monad.Monad;

class UtilTest {

    @Test
    void exTurnsThrowsIntoEmptyAndFailure() {
        assertEquals(Monad.bind(12), Ex.handle(() -> Integer.parseInt("12")));
        assertSame(Monad.empty(), Ex.handle(() -> Integer.parseInt("twelve")));
        // A null supplier also gives the empty monad instead of throwing.
        assertSame(Monad.empty(), Ex.handle((xyz.dranovio.mspl.twist.function.Supplier<Object>) null));
        assertEquals(12, Ex.get(() -> Integer.parseInt("12")));
        assertNull(Ex.get(() -> Integer.parseInt("twelve")));

        var log = new ArrayList<String>();
        // ifSuccess and ifFailure each return the Result, so they chain, and only the branch
        // matching the outcome runs; here that adds "success" after "ran".
        Ex.handle((Action) () -> log.add("ran")).ifSuccess(() -> log.add("success")).ifFailure(log::add);
        // The failure message given to handle is what ifFailure receives.
        Ex.handle(() -> { throw new Exception(); }, "failed").ifSuccess(() -> log.add("success")).ifFailure(log::add);
        // With no message given, the failure message is empty, so this logs "[]".
        Ex.handle((Action) () -> { throw new Exception(); }).ifFailure(m -> log.add("[" + m + "]"));
        assertEquals(List.of("ran", "success", "failed", "[]"), log);
    }

    @Test
    void resultFailureNeverReadsAsSuccess() {
        assertSame(Result.success(), Result.success());
        assertTrue(Result.success().isSuccess());
        assertNull(Result.success().getMessage());
        // A null message is stored as "", so the failure equals failure("") and prints as
        // "Failure[]".
        var failure = Result.failure(null);
        assertTrue(failure.isFailure());
        assertEquals("", failure.getMessage());
        assertEquals(Result.failure(""), failure);
        assertEquals("Failure[]", failure.toString());
        assertEquals("Success[]", Result.success().toString());
    }

    @Test
    void nullMeasureAndMonadicFactories() {
        assertEquals("a", Null.nonNull("a"));
        assertEquals("missing", assertThrows(NullPointerException.class, () -> Null.nonNull(null, "missing")).getMessage());
        assertThrows(NullPointerException.class, () -> Null.getNonNull(() -> null));
        assertEquals(2, Null.getNonNull(String::length, "ab"));
        assertEquals("b", Null.orElse(null, "b"));
        assertEquals("a", Null.orElse("a", "b"));
        var let = new ArrayList<String>();
        // With a null value the consumer is never called, so the null consumer causes no
        // exception.
        Null.let(null, null);
        Null.let("x", let::add);
        assertEquals(List.of("x"), let);

        // The sleeps set lower bounds only: 20 ms, and 5 ms read as 5,000,000 ns.
        assertTrue(Measure.inMilliseconds(() -> Thread.sleep(20)) >= 20);
        assertTrue(Measure.inNanoseconds(() -> Thread.sleep(5)) >= 5_000_000);
        // An empty action takes far less than an hour, which reads as 0 hours.
        assertEquals(0, Measure.inHours(() -> { }));
        // An exception thrown by the timed action reaches the caller wrapped in FunctionException.
        assertThrows(FunctionException.class, () -> Measure.inSeconds(() -> { throw new Exception(); }));

        var list = Monadic.list("a", "b");
        // The list from Monadic.list accepts add, so it is mutable.
        list.add("c");
        assertEquals(List.of("a", "b", "c"), list);
        // The null pair between the two others is skipped rather than failing.
        assertEquals(Map.of("a", 1, "b", 2), Monadic.map(Monadic.pair("a", 1), null, Monadic.pair("b", 2)));
        assertEquals(2, Monadic.set("a", "a", "b").size());
        var seen = new ArrayList<String>();
        // forEach hands null elements to the consumer too, so both entries are seen; a null array
        // throws instead.
        Monadic.forEach(new String[] {"a", null}, seen::add);
        assertEquals(2, seen.size());
        assertThrows(NullPointerException.class, () -> Monadic.forEach((String[]) null, seen::add));
    }
}
