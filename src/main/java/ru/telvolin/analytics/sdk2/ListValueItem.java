/*
 * Wraps a list of CodecInfoModel entries, which getValue returns unchanged.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

public final class ListValueItem extends NullableValue {
    /**
     * Kept exactly as passed in, so it can be null.
     */
    public final List<CodecInfoModel> codecs;

    public ListValueItem(List<CodecInfoModel> value, long timestamp) {
        this.codecs = value;
    }

    @Override
    public final Object getValue() {
        return this.codecs;
    }
}
