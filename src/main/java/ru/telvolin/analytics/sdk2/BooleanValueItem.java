/*
 * Wraps a timestamped String, not a boolean, and getValue returns that string unchanged.
 */
package ru.telvolin.analytics.sdk2;

public final class BooleanValueItem extends NullableValue {
    public final String value;
    public final long timestamp;
    /**
     * The only constructor sets this to true, so no instance is ever invalid.
     */
    public final boolean isValid;

    public BooleanValueItem(String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
        this.isValid = true;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    public final boolean isValid() {
        return this.isValid;
    }
}
