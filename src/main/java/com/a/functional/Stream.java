/*
 * A lazy, single-pass pipeline over an iterator. filter, map and limit each wrap the current
 * iterator in a new Stream that shares the same close handler, and nothing is pulled until toList
 * or findFirst walks it. Derived streams wrap the same underlying iterator, so consuming one
 * advances the source, and each stream instance is meant to be consumed once.
 */
package com.a.functional;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.internal.Params;
import com.annimon.stream.iterator.LazyIterator;
import com.annimon.stream.operator.ObjFilter;
import com.annimon.stream.operator.ObjLimit;
import com.annimon.stream.operator.ObjMap;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Stream<T> implements Closeable {
    public static <T> Stream<T> empty() {
        return Stream.of(Collections.<T>emptyList());
    }

    public static <T> Stream<T> of(Iterable<? extends T> values) {
        ObjectUtils.requireNonNull(values);
        return new Stream<>(values);
    }


    private final Params onClose;
    private final Iterator<? extends T> iterator;

    private Stream(Iterable<? extends T> values) {
        this(null, new LazyIterator<T>(values));
    }

    Stream(Params onClose, Iterator<? extends T> iterator) {
        this.onClose = onClose;
        this.iterator = iterator;
    }

    public Stream<T> filter(Predicate<? super T> predicate) {
        return new Stream<>(onClose, new ObjFilter<>(iterator, predicate));
    }

    public <R> Stream<R> map(Function<? super T, ? extends R> mapper) {
        return new Stream<>(onClose, new ObjMap<>(iterator, mapper));
    }

    public Stream<T> limit(long maxSize) {
        if (maxSize < 0)
            throw new IllegalArgumentException("maxSize cannot be negative");
        if (maxSize == 0) {
            return Stream.empty();
        }
        return new Stream<>(onClose, new ObjLimit<>(iterator, maxSize));
    }

    public List<T> toList() {
        List<T> result = new ArrayList<>();

        // Drains every remaining element, which leaves the iterator exhausted.
        while (iterator.hasNext()) {
            final T next = iterator.next();
            result.add(next);
        }

        return result;
    }

    public Optional<T> findFirst() {
        // Optional.of rejects null, so a null first element throws instead of returning empty.
        if (iterator.hasNext())
            return Optional.of(iterator.next());
        return Optional.empty();
    }

    @Override
    public void close() {
        // The handler runs at most once across all streams sharing these Params, because it is
        // cleared after running.
        if (onClose != null && onClose.closeHandler != null) {
            onClose.closeHandler.run();
            onClose.closeHandler = null;
        }
    }
}
