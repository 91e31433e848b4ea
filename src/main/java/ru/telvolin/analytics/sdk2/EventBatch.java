/*
 * Wraps a list of camera info models and a timestamp as a NullableValue whose value is that list.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

public final class EventBatch extends NullableValue {
    public final List<CameraInfoModel> items;
    /**
     * True for every batch.
     */
    public final boolean ready = true;
    public final long timestamp;

    public EventBatch(List<CameraInfoModel> list, long timestamp) {
        this.items = list;
        this.timestamp = timestamp;
    }

    @Override
    public final Object getValue() {
        return this.items;
    }
}
