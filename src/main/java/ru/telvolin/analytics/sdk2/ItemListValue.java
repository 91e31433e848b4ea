package ru.telvolin.analytics.sdk2;

import java.util.List;

/**
 * Wraps a timestamped list of InputDeviceModel entries, which getValue returns as is, null
 * included.
 */
public final class ItemListValue extends NullableValue {
    public final List<InputDeviceModel> inputDevices;
    public final long timestamp;
    /**
     * The only constructor fixes this to true.
     */
    public final boolean isValid;

    public ItemListValue(List<InputDeviceModel> value, long timestamp) {
        this.inputDevices = value;
        this.timestamp = timestamp;
        this.isValid = true;
    }

    @Override
    public final Object getValue() {
        return this.inputDevices;
    }
}
