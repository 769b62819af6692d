/*
 * A minimal optional holder: a private field carries either one non-null value or null, and the
 * shared EMPTY instance stands for absence. Factories create instances, and every query, equality
 * check and hash branches on whether that field is null.
 */
package com.a.functional;

import com.annimon.stream.function.Consumer;

public class Optional<T> {
    private static final Optional<?> EMPTY = new Optional<>();

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        // One untyped instance serves every T, and the cast cannot fail because it holds no value.
        return (Optional<T>) EMPTY;
    }

    private final T value;

    private Optional() {
        this.value = null;
    }

    private Optional(T value) {
        // Rejects null with a NullPointerException, so of(null) throws rather than yielding an
        // empty holder.
        this.value = ObjectUtils.requireNonNull(value);
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public T orElse(T other) {
        return (value != null)
                ? value
                : other;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Optional<?>))
            return false;

        Optional<?> other = (Optional<?>) obj;
        return ObjectUtils.isEqual(value, other.value);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCodeOf(value);
    }

    @Override
    public String toString() {
        return (value != null)
                ? String.format("Optional[%s]", value)
                : "Optional.empty";
    }
}
