/*
 * Null-tolerant equality, hashing and null-check helpers that back the Optional and Stream types
 * in this package.
 */
package com.a.functional;

public final class ObjectUtils {
    public static boolean isEqual(final Object a, final Object b) {
        // Two nulls count as equal.
        return a == b || (a != null && a.equals(b));
    }

    public static int hashCodeOf(final Object value) {
        return (value != null)
                ? value.hashCode()
                : 0;
    }

    public static <T> T requireNonNull(final T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
