package ru.telvolin.analytics.sdk2;

/**
 * Wraps a timestamped String, always marked valid. The string is held in the field named key, and
 * getValue returns it.
 */
public final class StringValueItem extends NullableValue {
    public final String key;
    public final boolean isValid;
    public final long timestamp;

    public StringValueItem(String value, long timestamp) {
        this.key = value;
        this.timestamp = timestamp;
        this.isValid = true;
    }

    @Override
    public final Object getValue() {
        return this.key;
    }
}
