package com.streams.functional.operator;

import com.streams.functional.function.Predicate;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Part of the stream library's stand-in (stubs/): yields the source's elements that pass the predicate, pulled lazily. */
public class FilterIterator<T> implements Iterator<T> {
    private final Iterator<? extends T> source;
    private final Predicate<? super T> predicate;
    private T next;
    private boolean ready;

    public FilterIterator(Iterator<? extends T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public boolean hasNext() {
        while (!ready && source.hasNext()) {
            T candidate = source.next();
            if (predicate.test(candidate)) {
                next = candidate;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public T next() {
        if (!hasNext()) throw new NoSuchElementException();
        ready = false;
        return next;
    }
}
