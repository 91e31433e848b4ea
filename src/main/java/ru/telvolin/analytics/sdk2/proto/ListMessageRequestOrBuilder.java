/*
 * Read access shared by ListMessageRequest and its Builder: the count, indexed lookup and whole
 * list of MessageRequest entries.
 */
package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ListMessageRequestOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * The index must be below getMessageRequestCount().
     */
    MessageRequest getMessageRequest(int index);

    int getMessageRequestCount();

    List<MessageRequest> getMessageRequestList();

    @Override
    boolean isInitialized();
}
