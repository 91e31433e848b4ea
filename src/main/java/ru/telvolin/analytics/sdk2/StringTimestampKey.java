package ru.telvolin.analytics.sdk2;

/**
 * Value holding a string key together with a timestamp.
 */
public final class StringTimestampKey extends NullableValue {
    public final String key;
    public final long timestamp;
    public final boolean active;

    @Override
    public final Object getValue() {
        return key;
    }

    public StringTimestampKey(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
        // active is always true; this constructor has no way to leave it false.
        this.active = true;
    }
}
