/*
 * Holds the one Random that MonadicCollection.random() uses; cannot be instantiated.
 */
package xyz.dranovio.mspl.twist.collect;

import java.util.Random;

final class SingletonRandom {
    public static final Random RANDOM = new Random();

    private SingletonRandom() { throw new UnsupportedOperationException(); }
}
