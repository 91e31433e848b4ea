/*
 * Wraps a timestamped boxed Long, always marked valid, which getValue returns unchanged.
 */
package ru.telvolin.analytics.sdk2;

public final class LongValueItem extends NullableValue {
    /**
     * The value is boxed, so it can hold null.
     */
    public final Long value;
    public final long timestamp;
    public final boolean isValid;

    public LongValueItem(Long value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
        this.isValid = true;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
