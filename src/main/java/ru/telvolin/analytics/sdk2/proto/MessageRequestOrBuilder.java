package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by MessageRequest and its Builder.
 */
public interface MessageRequestOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * @return Whether the mmEvent field is set.
     */
    boolean hasMmEvent();
    /**
     * @return The mmEvent.
     */
    MmEvent getMmEvent();

    /**
     * @return Whether the mmMeta field is set.
     */
    boolean hasMmMeta();
    /**
     * @return The mmMeta.
     */
    MmMeta getMmMeta();

    /**
     * Always true for MessageRequest, whose memoized initialized flag is fixed at 1.
     */
    boolean isInitialized();
}
