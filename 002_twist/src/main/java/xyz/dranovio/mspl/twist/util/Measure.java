/*
 * Times a single run of an action in the chosen unit. Coarser units are derived from the
 * millisecond timing by a conversion that truncates.
 */
package xyz.dranovio.mspl.twist.util;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import xyz.dranovio.mspl.twist.function.Action;

@SuppressWarnings("unused")
public final class Measure {

    private Measure() { throw new UnsupportedOperationException(); }

    public static long inHours(Action action) {
        // For example, 5,399,999 ms converts to 1 hour, because TimeUnit drops the remainder.
        return TimeUnit.MILLISECONDS.toHours(inMilliseconds(action));
    }

    public static long inMinutes(Action action) {
        return TimeUnit.MILLISECONDS.toMinutes(inMilliseconds(action));
    }

    public static long inSeconds(Action action) {
        return TimeUnit.MILLISECONDS.toSeconds(inMilliseconds(action));
    }

    public static long inMilliseconds(@NotNull Action action) {
        // Uses wall-clock time, so clock adjustments during the run can skew the result;
        // inNanoseconds uses the monotonic timer instead.
        var start = System.currentTimeMillis();
        Null.nonNull(action).perform();
        return System.currentTimeMillis() - start;
    }

    public static long inNanoseconds(@NotNull Action action) {
        var start = System.nanoTime();
        Null.nonNull(action).perform();
        return System.nanoTime() - start;
    }
}
