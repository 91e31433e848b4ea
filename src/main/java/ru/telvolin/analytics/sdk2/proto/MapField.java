package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class MapField extends GeneratedMessageLite implements MapFieldOrBuilder {
    public static final int MAP_OF_VALUES_FIELD_NUMBER = 1;
    private static final MapField DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private MapFieldLite mapOfValues_ = MapFieldLite.emptyMapField();

    public static final class MapOfValuesDefaultEntryHolder {
        static final MapEntryLite defaultEntry;

        static {
            WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
            defaultEntry = MapEntryLite.newDefaultInstance(fieldType, "", WireFormat.FieldType.MESSAGE, Value.getDefaultInstance());
        }

        private MapOfValuesDefaultEntryHolder() {
        }
    }

    static {
        MapField mapField = new MapField();
        DEFAULT_INSTANCE = mapField;
        GeneratedMessageLite.registerDefaultInstance(MapField.class, mapField);
    }

    private MapField() {
    }

    private Map<String, Value> getMutableMapOfValuesMap() {
        return internalGetMutableMapOfValues();
    }

    private MapFieldLite internalGetMapOfValues() {
        return this.mapOfValues_;
    }

    private MapFieldLite internalGetMutableMapOfValues() {
        MapFieldLite mapOfValues = this.mapOfValues_;
        if (!mapOfValues.isMutable()) {
            this.mapOfValues_ = mapOfValues.mutableCopy();
        }
        return this.mapOfValues_;
    }

    public static MapField defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static MapField getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public boolean containsMapOfValues(String key) {
        key.getClass();
        return internalGetMapOfValues().containsKey(key);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        int ordinal = method.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", new Object[]{"mapOfValues_", MapOfValuesDefaultEntryHolder.defaultEntry});
                }
                if (ordinal == 3) {
                    return new MapField();
                }
                if (ordinal == 4) {
                    return new Builder();
                }
                if (ordinal == 5) {
                    return DEFAULT_INSTANCE;
                }
                if (ordinal != 6) {
                    throw new UnsupportedOperationException();
                }
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MapField.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            return null;
        }
        return (byte) 1;
    }

    @Override
    @Deprecated
    public Map<String, Value> getMapOfValues() {
        return getMapOfValuesMap();
    }

    @Override
    public int getMapOfValuesCount() {
        return internalGetMapOfValues().size();
    }

    @Override
    public Map<String, Value> getMapOfValuesMap() {
        return Collections.unmodifiableMap(internalGetMapOfValues());
    }

    @Override
    public Value getMapOfValuesOrDefault(String key, Value value) {
        key.getClass();
        MapFieldLite internalGetMapOfValues = internalGetMapOfValues();
        return internalGetMapOfValues.containsKey(key) ? (Value) internalGetMapOfValues.get(key) : value;
    }

    @Override
    public Value getMapOfValuesOrThrow(String key) {
        key.getClass();
        MapFieldLite internalGetMapOfValues = internalGetMapOfValues();
        if (!internalGetMapOfValues.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return (Value) internalGetMapOfValues.get(key);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MapFieldOrBuilder {
        public Builder(int unused) {
            this();
        }

        public Builder clearMapOfValues() {
            copyOnWrite();
            MapField.mutableMapOfValuesOf((MapField) this.instance).clear();
            return this;
        }

        @Override
        public boolean containsMapOfValues(String key) {
            key.getClass();
            return ((MapField) this.instance).getMapOfValuesMap().containsKey(key);
        }

        @Override
        @Deprecated
        public Map<String, Value> getMapOfValues() {
            return getMapOfValuesMap();
        }

        @Override
        public int getMapOfValuesCount() {
            return ((MapField) this.instance).getMapOfValuesMap().size();
        }

        @Override
        public Map<String, Value> getMapOfValuesMap() {
            return Collections.unmodifiableMap(((MapField) this.instance).getMapOfValuesMap());
        }

        @Override
        public Value getMapOfValuesOrDefault(String key, Value value) {
            key.getClass();
            Map<String, Value> mapOfValuesMap = ((MapField) this.instance).getMapOfValuesMap();
            return mapOfValuesMap.containsKey(key) ? mapOfValuesMap.get(key) : value;
        }

        @Override
        public Value getMapOfValuesOrThrow(String key) {
            key.getClass();
            Map<String, Value> mapOfValuesMap = ((MapField) this.instance).getMapOfValuesMap();
            if (!mapOfValuesMap.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return mapOfValuesMap.get(key);
        }

        public Builder putAllMapOfValues(Map<String, Value> map) {
            copyOnWrite();
            MapField.mutableMapOfValuesOf((MapField) this.instance).putAll(map);
            return this;
        }

        public Builder putMapOfValues(String key, Value value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            MapField.mutableMapOfValuesOf((MapField) this.instance).put(key, value);
            return this;
        }

        public Builder removeMapOfValues(String key) {
            key.getClass();
            copyOnWrite();
            MapField.mutableMapOfValuesOf((MapField) this.instance).remove(key);
            return this;
        }

        private Builder() {
            super(MapField.defaultInstanceForBuilder());
        }
    }

    public static Builder newBuilder(MapField mapField) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(mapField);
    }

    public static MapField parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MapField parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MapField parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static MapField parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static MapField parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MapField parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Map mutableMapOfValuesOf(MapField mapField) {
        return mapField.getMutableMapOfValuesMap();
    }

    public static MapField parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MapField parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static MapField parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static MapField parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static MapField parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MapField parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
