/*
 * Tests Monad. A bound value moves through filter, map, apply and flatMap and reads back through
 * orElse, orThrow, asOptional and asResult. Filtering a value out, or mapping an empty monad,
 * gives the one shared empty instance. A monad bound to null is not present yet is not equal to
 * that instance. Null function results and null function arguments throw NullPointerException.
 */
package xyz.dranovio.mspl.twist.monad;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import xyz.dranovio.mspl.twist.function.Predicate;
import xyz.dranovio.mspl.twist.util.Result;

class MonadTest {

    @Test
    void boundValueIsMappedFilteredAndFlatMapped() {
        var seen = new ArrayList<Integer>();
        // 6 passes the even filter and maps to 42, and apply hands 42 to seen while keeping the
        // monad, so seen holds exactly one element at the end.
        var monad = Monad.bindFrom(() -> 6).filter(n -> n % 2 == 0).map(n -> n * 7).apply(seen::add);
        assertEquals(Monad.bind(42), monad);
        assertEquals(Monad.bind("42"), monad.flatMap(n -> Monad.bind(n.toString())));
        assertEquals(42, monad.orElse(0));
        // The supplier throws if called, so this passing proves orElse skips it when a value is
        // present.
        assertEquals(42, monad.orElse(() -> { throw new IllegalStateException("supplier ran"); }));
        assertEquals(42, monad.orThrow(IllegalStateException::new));
        assertEquals(Optional.of(42), monad.asOptional());
        assertEquals(Result.success(), monad.asResult());
        assertEquals(List.of(42), seen);
    }

    @Test
    void filteringOutGivesTheSharedEmptyMonad() {
        // 5 is odd, so the filter drops it, and the result is the shared empty instance, checked
        // by identity.
        Monad<Integer> empty = Monad.bind(5).filter(n -> n % 2 == 0);
        assertSame(Monad.empty(), empty);
        assertSame(empty, Monad.bind(5).filterNot(n -> n == 5));
        assertSame(empty, Monad.<Number>bind(5).filterIs(Number.class));
        assertEquals(Monad.bind(5), Monad.<Number>bind(5).filterIs(Integer.class));
        // Neither function runs on the empty monad, and the same instance comes back from both
        // calls.
        assertSame(empty, empty.map(n -> n + 1).flatMap(n -> Monad.bind(n)));
        assertFalse(empty.present());
        assertNull(empty.get());
        assertEquals(7, empty.orElse(7));
        assertEquals(8, empty.orElse(() -> 8));
        assertThrows(IllegalStateException.class, () -> empty.orThrow(IllegalStateException::new));
        assertEquals(Result.failure("none"), empty.asResult("none"));
        assertTrue(empty.asResult().isFailure());
        assertThrows(NullPointerException.class, empty::requireNonNull);
    }

    @Test
    void nullsAreRejectedWhereTheContractSaysSo() {
        // Binding null gives a monad that is not present but is a different object from
        // Monad.empty(), so the next assertions see it as absent yet unequal.
        Monad<String> boundNull = Monad.bind(null);
        assertTrue(boundNull.notPresent());
        assertNotEquals(Monad.empty(), boundNull);
        assertEquals("other", boundNull.orElse("other"));
        assertTrue(boundNull.asResult().isFailure());
        assertThrows(NullPointerException.class, boundNull::requireNonNull);
        // A function that returns null makes map and flatMap throw rather than give an empty
        // monad.
        assertThrows(NullPointerException.class, () -> Monad.bind(1).map(n -> null));
        assertThrows(NullPointerException.class, () -> Monad.bind(1).flatMap(n -> null));
        assertThrows(NullPointerException.class, () -> Monad.bind(null).orThrow(() -> null));
        // The filters reject a null function even on the empty monad, where there is no value to
        // test; the cast selects which filter overload receives the null.
        assertThrows(NullPointerException.class, () -> Monad.empty().filter((Predicate<Object>) null));
        assertThrows(NullPointerException.class, () -> Monad.empty().filterNot(null));
        assertThrows(NullPointerException.class, () -> Monad.empty().filterIs(null));
    }
}
