package xyz.dranovio.mspl.twist.util;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Two values, the first read as a key and the second as its value.
 */
public record Pair<A, B>(A first, B second) {

    public void into(@NotNull Map<? super A, ? super B> map) {
        map.put(first, second);
    }
}
