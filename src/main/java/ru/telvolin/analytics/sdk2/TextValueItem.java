/*
 * Wraps a timestamped String, fixed as valid by its only constructor, which getValue returns
 * unchanged. It has the same shape as StringValueItem.
 */
package ru.telvolin.analytics.sdk2;

public final class TextValueItem extends NullableValue {
    public final String value;
    public final long timestamp;
    public final boolean isValid;

    public TextValueItem(String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
        this.isValid = true;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
