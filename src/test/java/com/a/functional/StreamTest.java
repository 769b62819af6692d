/*
 * Checks the project's own Stream and Optional. A chain of filter, map and limit must pull
 * elements lazily, and a stream is a single-pass iterator, so each terminal call consumes what it
 * reads. Close actions and argument checks must behave as the assertions state.
 */
package com.a.functional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.internal.Params;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class StreamTest {
    @Test
    public void operationsPullOnlyWhatTheTerminalCallNeeds() {
        // A one-element array lets the anonymous Function count its calls. The evens are 2, 4 and
        // 6 and limit is 2, so map must run exactly twice, which shows 6 is never pulled.
        final int[] mapped = {0};
        List<String> result = Stream.of(Arrays.asList(1, 2, 3, 4, 5, 6)).filter(new Predicate<Integer>() {
            public boolean test(Integer value) {
                return value % 2 == 0;
            }
        }).map(new Function<Integer, String>() {
            public String apply(Integer value) {
                mapped[0]++;
                return "#" + value;
            }
        }).limit(2).toList();
        assertEquals(Arrays.asList("#2", "#4"), result);
        assertEquals(2, mapped[0]);

        Stream<Integer> stream = Stream.of(Arrays.asList(7, 8));
        assertEquals(Optional.of(7), stream.findFirst());
        // findFirst consumed 7 from the shared iterator, so only 8 remains, and the now exhausted
        // stream then yields an empty Optional.
        assertEquals(Arrays.asList(8), stream.toList());
        assertEquals(Optional.empty(), stream.findFirst());
        assertEquals(0, Stream.of(Arrays.asList(1)).limit(0).toList().size());
    }

    @Test(expected = NullPointerException.class)
    public void findFirstRejectsANullElement() {
        Stream.of(Collections.singletonList((String) null)).findFirst();
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativeLimitIsRejected() {
        Stream.empty().limit(-1);
    }

    @Test
    public void closeRunsTheSharedActionOnce() {
        final int[] closed = {0};
        Params handler = new Params();
        handler.closeHandler = new Runnable() {
            public void run() {
                closed[0]++;
            }
        };
        // Both streams share handler, so closing derived, then source, then a further limited
        // stream must still run the close action only once in total.
        Stream<Integer> source = new Stream<>(handler, Arrays.asList(1, 2).iterator());
        Stream<Integer> derived = source.limit(1);
        derived.close();
        source.close();
        source.limit(0).close();
        assertEquals(1, closed[0]);
    }

    @Test
    public void optionalHoldsAtMostOneValue() {
        assertEquals("Optional[a]", Optional.of("a").toString());
        assertEquals("Optional.empty", Optional.empty().toString());
        assertEquals("b", Optional.<String>empty().orElse("b"));
        // An Optional's hash equals the hashCode of the value it holds.
        assertEquals(Optional.of("a").hashCode(), "a".hashCode());
        assertNotEquals(Optional.of("a"), Optional.empty());
    }
}
