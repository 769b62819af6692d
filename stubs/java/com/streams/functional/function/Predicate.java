package com.streams.functional.function;

/** Part of the stream library's stand-in (stubs/) that com.a.functional builds on. */
public interface Predicate<T> {
    boolean test(T value);
}
