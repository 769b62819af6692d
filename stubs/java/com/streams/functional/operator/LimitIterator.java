package com.streams.functional.operator;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Part of the stream library's stand-in (stubs/): yields at most maxSize of the source's elements, pulled lazily. */
public class LimitIterator<T> implements Iterator<T> {
    private final Iterator<? extends T> source;
    private final long maxSize;
    private long taken;

    public LimitIterator(Iterator<? extends T> source, long maxSize) {
        this.source = source;
        this.maxSize = maxSize;
    }

    @Override
    public boolean hasNext() {
        return taken < maxSize && source.hasNext();
    }

    @Override
    public T next() {
        if (!hasNext()) throw new NoSuchElementException();
        taken++;
        return source.next();
    }
}
