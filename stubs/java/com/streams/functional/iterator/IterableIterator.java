package com.streams.functional.iterator;

import java.util.Iterator;

/**
 * Part of the stream library's stand-in (stubs/): iterates an Iterable, asking it for its iterator
 * only when the first element is pulled.
 */
public class IterableIterator<T> implements Iterator<T> {
    private final Iterable<? extends T> iterable;
    private Iterator<? extends T> iterator;

    public IterableIterator(Iterable<? extends T> iterable) {
        this.iterable = iterable;
    }

    private Iterator<? extends T> source() {
        if (iterator == null) iterator = iterable.iterator();
        return iterator;
    }

    @Override
    public boolean hasNext() {
        return source().hasNext();
    }

    @Override
    public T next() {
        return source().next();
    }
}
