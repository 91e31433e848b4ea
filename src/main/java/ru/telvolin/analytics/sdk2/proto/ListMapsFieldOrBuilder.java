/*
 * Read-only accessors for a repeated list of MapField messages, implemented by ListMapsField and
 * by its Builder, which wraps the list as unmodifiable.
 */
package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ListMapsFieldOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    MapField getMapFieldsList(int i);

    int getMapFieldsListCount();

    List<MapField> getMapFieldsListList();

    boolean isInitialized();
}
