package ru.telvolin.analytics.sdk2;

public abstract class NullableValue<T> {
    public abstract T getValue();

    public final Object getValueOrDefault() {
        T value = getValue();
        // "-2" stands in for a missing value
        return value == null ? "-2" : value;
    }
}
