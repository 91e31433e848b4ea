/*
 * Wraps a name and a timestamp as a NullableValue whose value is the name.
 */
package ru.telvolin.analytics.sdk2;

public final class TimedValue extends NullableValue {

    public final String name;
    public final long timestamp;
    public final boolean valid;

    public TimedValue(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
        ValueType[] valueTypes = ValueType.values();
        this.valid = true;
    }

    @Override
    public final Object getValue() {
        // The value is the name alone; the timestamp is kept in its own field.
        return this.name;
    }
}
