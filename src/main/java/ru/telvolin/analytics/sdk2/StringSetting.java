/*
 * Immutable NullableValue holding a string and a long timestamp; its one constructor always sets
 * isSet, and getValue returns the string.
 */
package ru.telvolin.analytics.sdk2;

public final class StringSetting extends NullableValue {
    public final String value;
    public final long timestamp;
    public final boolean isSet;

    public StringSetting(String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
        isSet = true;
    }

    @Override
    public final Object getValue() {
        return value;
    }
}
