package com.streams.functional.internal;

/** Part of the stream library's stand-in (stubs/) that com.a.functional builds on. */
public class OnCloseHandler {
    public Runnable action;
}
