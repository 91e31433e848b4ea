/*
 * Immutable holder that pairs an int status code and a success flag with an optional value of type
 * T.
 */
package ru.telvolin.analytics.sdk2;

public final class CacheResult<T> {
    public final int code;
    public final boolean success;
    public final T value;

    public CacheResult(int code, boolean success, T value) {
        this.code = code;
        this.success = success;
        this.value = value;
    }

    /**
     * Leaves value null, so getValue returns null for results built this way.
     */
    public CacheResult(int code, boolean success) {
        this(code, success, null);
    }


    public final boolean isSuccess() {
        return this.success;
    }

    public final T getValue() {
        return this.value;
    }
}
