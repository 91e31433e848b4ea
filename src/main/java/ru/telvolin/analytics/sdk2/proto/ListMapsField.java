package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ListMapsField extends GeneratedMessageLite implements ListMapsFieldOrBuilder {
    private static final ListMapsField DEFAULT_INSTANCE;
    public static final int MAP_FIELDS_LIST_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private Internal.ProtobufList mapFieldsList_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder implements ListMapsFieldOrBuilder {
        private Builder() {
            super(ListMapsField.defaultInstanceForBuilder());
        }

        public Builder addAllMapFieldsList(Iterable<? extends MapField> iterable) {
            copyOnWrite();
            ListMapsField.addAllMapFieldsListTo((ListMapsField) this.instance, iterable);
            return this;
        }

        public Builder addMapFieldsList(MapField.Builder builder) {
            copyOnWrite();
            ListMapsField.addMapFieldsListTo((ListMapsField) this.instance, (MapField) builder.build());
            return this;
        }

        public Builder clearMapFieldsList() {
            copyOnWrite();
            ListMapsField.clearMapFieldsListOf((ListMapsField) this.instance);
            return this;
        }

        @Override // ru.telvolin.analytics.sdk2.proto.ListMapsFieldOrBuilder
        public MapField getMapFieldsList(int i) {
            return ((ListMapsField) this.instance).getMapFieldsList(i);
        }

        @Override // ru.telvolin.analytics.sdk2.proto.ListMapsFieldOrBuilder
        public int getMapFieldsListCount() {
            return ((ListMapsField) this.instance).getMapFieldsListCount();
        }

        @Override // ru.telvolin.analytics.sdk2.proto.ListMapsFieldOrBuilder
        public List<MapField> getMapFieldsListList() {
            return Collections.unmodifiableList(((ListMapsField) this.instance).getMapFieldsListList());
        }

        public Builder removeMapFieldsList(int i) {
            copyOnWrite();
            ListMapsField.removeMapFieldsListAt((ListMapsField) this.instance, i);
            return this;
        }

        public Builder setMapFieldsList(int i, MapField.Builder builder) {
            copyOnWrite();
            ListMapsField.setMapFieldsListAt((ListMapsField) this.instance, i, (MapField) builder.build());
            return this;
        }

        public Builder addMapFieldsList(int i, MapField.Builder builder) {
            copyOnWrite();
            ListMapsField.addMapFieldsListAt((ListMapsField) this.instance, i, (MapField) builder.build());
            return this;
        }

        public Builder(int i) {
            this();
        }

        public Builder addMapFieldsList(MapField mapField) {
            copyOnWrite();
            ListMapsField.addMapFieldsListTo((ListMapsField) this.instance, mapField);
            return this;
        }

        public Builder setMapFieldsList(int i, MapField mapField) {
            copyOnWrite();
            ListMapsField.setMapFieldsListAt((ListMapsField) this.instance, i, mapField);
            return this;
        }

        public Builder addMapFieldsList(int i, MapField mapField) {
            copyOnWrite();
            ListMapsField.addMapFieldsListAt((ListMapsField) this.instance, i, mapField);
            return this;
        }
    }

    static {
        ListMapsField listMapsField = new ListMapsField();
        DEFAULT_INSTANCE = listMapsField;
        GeneratedMessageLite.registerDefaultInstance(ListMapsField.class, listMapsField);
    }

    private ListMapsField() {
    }

    private void addAllMapFieldsList(Iterable<? extends MapField> iterable) {
        ensureMapFieldsListIsMutable();
        AbstractMessageLite.addAll(iterable, this.mapFieldsList_);
    }

    public static void addAllMapFieldsListTo(ListMapsField listMapsField, Iterable iterable) {
        listMapsField.addAllMapFieldsList(iterable);
    }

    private void ensureMapFieldsListIsMutable() {
        Internal.ProtobufList protobufList;
        Internal.ProtobufList currentList = this.mapFieldsList_;
        if (!currentList.isModifiable()) {
            protobufList = GeneratedMessageLite.mutableCopy(currentList);
            this.mapFieldsList_ = protobufList;
            return;
        }
        protobufList = currentList;
        this.mapFieldsList_ = protobufList;
    }

    private void addMapFieldsList(int i, MapField mapField) {
        mapField.getClass();
        ensureMapFieldsListIsMutable();
        this.mapFieldsList_.add(i, mapField);
    }

    public static void addMapFieldsListAt(ListMapsField listMapsField, int i, MapField mapField) {
        listMapsField.addMapFieldsList(i, mapField);
    }

    private void addMapFieldsList(MapField mapField) {
        mapField.getClass();
        ensureMapFieldsListIsMutable();
        this.mapFieldsList_.add(mapField);
    }

    public static void addMapFieldsListTo(ListMapsField listMapsField, MapField mapField) {
        listMapsField.addMapFieldsList(mapField);
    }

    private void clearMapFieldsList() {
        this.mapFieldsList_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static void clearMapFieldsListOf(ListMapsField listMapsField) {
        listMapsField.clearMapFieldsList();
    }

    public static ListMapsField getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ListMapsField defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private void removeMapFieldsList(int i) {
        ensureMapFieldsListIsMutable();
        this.mapFieldsList_.remove(i);
    }

    public static void removeMapFieldsListAt(ListMapsField listMapsField, int i) {
        listMapsField.removeMapFieldsList(i);
    }

    private void setMapFieldsList(int i, MapField mapField) {
        mapField.getClass();
        ensureMapFieldsListIsMutable();
        this.mapFieldsList_.set(i, mapField);
    }

    public static void setMapFieldsListAt(ListMapsField listMapsField, int i, MapField mapField) {
        listMapsField.setMapFieldsList(i, mapField);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ListMapsField parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ListMapsField parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // ru.telvolin.analytics.sdk2.proto.ListMapsFieldOrBuilder
    public MapField getMapFieldsList(int i) {
        return (MapField) this.mapFieldsList_.get(i);
    }

    @Override // ru.telvolin.analytics.sdk2.proto.ListMapsFieldOrBuilder
    public int getMapFieldsListCount() {
        return this.mapFieldsList_.size();
    }

    @Override // ru.telvolin.analytics.sdk2.proto.ListMapsFieldOrBuilder
    public List<MapField> getMapFieldsListList() {
        return this.mapFieldsList_;
    }

    public MapFieldOrBuilder getMapFieldsListOrBuilder(int i) {
        return (MapFieldOrBuilder) this.mapFieldsList_.get(i);
    }

    public List<? extends MapFieldOrBuilder> getMapFieldsListOrBuilderList() {
        return this.mapFieldsList_;
    }

    public static Builder newBuilder(ListMapsField listMapsField) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(listMapsField);
    }

    public static ListMapsField parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ListMapsField parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ListMapsField parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        int i = 0;
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"mapFieldsList_", MapField.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objArr);
            case 3:
                return new ListMapsField();
            case 4:
                return new Builder(i);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ListMapsField.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ListMapsField parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ListMapsField parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ListMapsField parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static ListMapsField parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ListMapsField parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ListMapsField parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ListMapsField parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
