/*
 * Read access shared by MapField and its Builder to a string-keyed map of Value entries.
 */
package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface MapFieldOrBuilder extends MessageLiteOrBuilder {
    boolean containsMapOfValues(String key);

    @Override
    MessageLite getDefaultInstanceForType();

    @Deprecated
    Map<String, Value> getMapOfValues();

    int getMapOfValuesCount();

    Map<String, Value> getMapOfValuesMap();

    Value getMapOfValuesOrDefault(String key, Value value);

    /**
     * Both implementations throw IllegalArgumentException when the key is absent, where
     * getMapOfValuesOrDefault returns the given fallback instead.
     */
    Value getMapOfValuesOrThrow(String key);

    @Override
    boolean isInitialized();
}
