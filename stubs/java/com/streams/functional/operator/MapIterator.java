package com.streams.functional.operator;

import com.streams.functional.function.Function;

import java.util.Iterator;

/** Part of the stream library's stand-in (stubs/): yields the mapper's result for each source element, pulled lazily. */
public class MapIterator<T, R> implements Iterator<R> {
    private final Iterator<? extends T> source;
    private final Function<? super T, ? extends R> mapper;

    public MapIterator(Iterator<? extends T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public R next() {
        return mapper.apply(source.next());
    }
}
