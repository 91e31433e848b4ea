package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MmEvent extends GeneratedMessageLite implements MmEventOrBuilder {
    public static final int CONTENT_OBJECT_FIELD_NUMBER = 7;
    private static final MmEvent DEFAULT_INSTANCE;
    public static final int MA_CRASH_CAUSE_FIELD_NUMBER = 11;
    public static final int MA_CROSS_LINK_FIELD_NUMBER = 5;
    public static final int MA_ECOSYSTEM_OBJECT_FIELD_NUMBER = 9;
    public static final int MA_EVENT_DATA_FIELD_NUMBER = 10;
    public static final int MA_EVENT_FIELD_NUMBER = 2;
    public static final int MA_EVENT_TYPE_FIELD_NUMBER = 3;
    public static final int MA_TIMESTAMP_FIELD_NUMBER = 1;
    public static final int MA_TITLE_FIELD_NUMBER = 4;
    private static volatile Parser PARSER = null;
    public static final int STACK_TRACE_FIELD_NUMBER = 6;
    private int bitField0_;
    private MapField contentObject_;
    private MapField maEcosystemObject_;
    private MapField maEventData_;
    private String maTimestamp_ = "";
    private String maEvent_ = "";
    private String maEventType_ = "";
    private String maTitle_ = "";
    private String maCrossLink_ = "";
    private String stackTrace_ = "";
    private String maCrashCause_ = "";

    private MmEvent() {
    }

    static {
        MmEvent mmEvent = new MmEvent();
        DEFAULT_INSTANCE = mmEvent;
        GeneratedMessageLite.registerDefaultInstance(MmEvent.class, mmEvent);
    }

    public static MmEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MmEvent defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public String getMaTimestamp() {
        return this.maTimestamp_;
    }

    @Override
    public ByteString getMaTimestampBytes() {
        return ByteString.copyFromUtf8(this.maTimestamp_);
    }

    public static void setMaTimestamp2(MmEvent mmEvent, String str) {
        mmEvent.setMaTimestamp(str);
    }

    public static void setMaTimestampBytes2(MmEvent mmEvent, ByteString byteString) {
        mmEvent.setMaTimestampBytes(byteString);
    }

    public static void clearMaTimestamp2(MmEvent mmEvent) {
        mmEvent.clearMaTimestamp();
    }

    private void clearMaTimestamp() {
        this.maTimestamp_ = getDefaultInstance().getMaTimestamp();
    }

    private void setMaTimestamp(String str) {
        str.getClass();
        this.maTimestamp_ = str;
    }

    private void setMaTimestampBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maTimestamp_ = byteString.toStringUtf8();
    }

    @Override
    public String getMaEvent() {
        return this.maEvent_;
    }

    @Override
    public ByteString getMaEventBytes() {
        return ByteString.copyFromUtf8(this.maEvent_);
    }

    public static void setMaEvent2(MmEvent mmEvent, String str) {
        mmEvent.setMaEvent(str);
    }

    public static void setMaEventBytes2(MmEvent mmEvent, ByteString byteString) {
        mmEvent.setMaEventBytes(byteString);
    }

    public static void clearMaEvent2(MmEvent mmEvent) {
        mmEvent.clearMaEvent();
    }

    private void clearMaEvent() {
        this.maEvent_ = getDefaultInstance().getMaEvent();
    }

    private void setMaEvent(String str) {
        str.getClass();
        this.maEvent_ = str;
    }

    private void setMaEventBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maEvent_ = byteString.toStringUtf8();
    }

    @Override
    public String getMaEventType() {
        return this.maEventType_;
    }

    @Override
    public ByteString getMaEventTypeBytes() {
        return ByteString.copyFromUtf8(this.maEventType_);
    }

    public static void setMaEventType2(MmEvent mmEvent, String str) {
        mmEvent.setMaEventType(str);
    }

    public static void setMaEventTypeBytes2(MmEvent mmEvent, ByteString byteString) {
        mmEvent.setMaEventTypeBytes(byteString);
    }

    public static void clearMaEventType2(MmEvent mmEvent) {
        mmEvent.clearMaEventType();
    }

    private void clearMaEventType() {
        this.maEventType_ = getDefaultInstance().getMaEventType();
    }

    private void setMaEventType(String str) {
        str.getClass();
        this.maEventType_ = str;
    }

    private void setMaEventTypeBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maEventType_ = byteString.toStringUtf8();
    }

    @Override
    public boolean hasMaTitle() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public String getMaTitle() {
        return this.maTitle_;
    }

    @Override
    public ByteString getMaTitleBytes() {
        return ByteString.copyFromUtf8(this.maTitle_);
    }

    public static void setMaTitle2(MmEvent mmEvent, String str) {
        mmEvent.setMaTitle(str);
    }

    public static void setMaTitleBytes2(MmEvent mmEvent, ByteString byteString) {
        mmEvent.setMaTitleBytes(byteString);
    }

    public static void clearMaTitle2(MmEvent mmEvent) {
        mmEvent.clearMaTitle();
    }

    private void clearMaTitle() {
        this.bitField0_ &= -2;
        this.maTitle_ = getDefaultInstance().getMaTitle();
    }

    private void setMaTitle(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.maTitle_ = str;
    }

    private void setMaTitleBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maTitle_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    @Override
    public boolean hasMaCrossLink() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public String getMaCrossLink() {
        return this.maCrossLink_;
    }

    @Override
    public ByteString getMaCrossLinkBytes() {
        return ByteString.copyFromUtf8(this.maCrossLink_);
    }

    public static void setMaCrossLink2(MmEvent mmEvent, String str) {
        mmEvent.setMaCrossLink(str);
    }

    public static void setMaCrossLinkBytes2(MmEvent mmEvent, ByteString byteString) {
        mmEvent.setMaCrossLinkBytes(byteString);
    }

    public static void clearMaCrossLink2(MmEvent mmEvent) {
        mmEvent.clearMaCrossLink();
    }

    private void clearMaCrossLink() {
        this.bitField0_ &= -3;
        this.maCrossLink_ = getDefaultInstance().getMaCrossLink();
    }

    private void setMaCrossLink(String str) {
        str.getClass();
        this.bitField0_ |= 2;
        this.maCrossLink_ = str;
    }

    private void setMaCrossLinkBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maCrossLink_ = byteString.toStringUtf8();
        this.bitField0_ |= 2;
    }

    @Override
    public boolean hasStackTrace() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public String getStackTrace() {
        return this.stackTrace_;
    }

    @Override
    public ByteString getStackTraceBytes() {
        return ByteString.copyFromUtf8(this.stackTrace_);
    }

    public static void setStackTrace2(MmEvent mmEvent, String str) {
        mmEvent.setStackTrace(str);
    }

    public static void setStackTraceBytes2(MmEvent mmEvent, ByteString byteString) {
        mmEvent.setStackTraceBytes(byteString);
    }

    public static void clearStackTrace2(MmEvent mmEvent) {
        mmEvent.clearStackTrace();
    }

    private void clearStackTrace() {
        this.bitField0_ &= -5;
        this.stackTrace_ = getDefaultInstance().getStackTrace();
    }

    private void setStackTrace(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.stackTrace_ = str;
    }

    private void setStackTraceBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.stackTrace_ = byteString.toStringUtf8();
        this.bitField0_ |= 4;
    }

    @Override
    public boolean hasContentObject() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override
    public MapField getContentObject() {
        MapField mapField = this.contentObject_;
        return mapField == null ? MapField.getDefaultInstance() : mapField;
    }

    public static void setContentObject2(MmEvent mmEvent, MapField mapField) {
        mmEvent.setContentObject(mapField);
    }

    public static void clearContentObject2(MmEvent mmEvent) {
        mmEvent.clearContentObject();
    }

    private void clearContentObject() {
        this.contentObject_ = null;
        this.bitField0_ &= -9;
    }

    public static void mergeContentObject2(MmEvent mmEvent, MapField mapField) {
        mmEvent.mergeContentObject(mapField);
    }

    private void setContentObject(MapField mapField) {
        mapField.getClass();
        this.contentObject_ = mapField;
        this.bitField0_ |= 8;
    }

    private void mergeContentObject(MapField mapField) {
        mapField.getClass();
        MapField mapField2 = this.contentObject_;
        if (mapField2 != null && mapField2 != MapField.getDefaultInstance()) {
            this.contentObject_ = (MapField) ((MapField.Builder) MapField.newBuilder(this.contentObject_).mergeFrom(mapField)).buildPartial();
        } else {
            this.contentObject_ = mapField;
        }
        this.bitField0_ |= 8;
    }

    @Override
    public boolean hasMaEcosystemObject() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override
    public MapField getMaEcosystemObject() {
        MapField mapField = this.maEcosystemObject_;
        return mapField == null ? MapField.getDefaultInstance() : mapField;
    }

    public static void setMaEcosystemObject2(MmEvent mmEvent, MapField mapField) {
        mmEvent.setMaEcosystemObject(mapField);
    }

    public static void clearMaEcosystemObject2(MmEvent mmEvent) {
        mmEvent.clearMaEcosystemObject();
    }

    private void clearMaEcosystemObject() {
        this.maEcosystemObject_ = null;
        this.bitField0_ &= -17;
    }

    public static void mergeMaEcosystemObject2(MmEvent mmEvent, MapField mapField) {
        mmEvent.mergeMaEcosystemObject(mapField);
    }

    private void setMaEcosystemObject(MapField mapField) {
        mapField.getClass();
        this.maEcosystemObject_ = mapField;
        this.bitField0_ |= 16;
    }

    private void mergeMaEcosystemObject(MapField mapField) {
        mapField.getClass();
        MapField mapField2 = this.maEcosystemObject_;
        if (mapField2 != null && mapField2 != MapField.getDefaultInstance()) {
            this.maEcosystemObject_ = (MapField) ((MapField.Builder) MapField.newBuilder(this.maEcosystemObject_).mergeFrom(mapField)).buildPartial();
        } else {
            this.maEcosystemObject_ = mapField;
        }
        this.bitField0_ |= 16;
    }

    @Override
    public boolean hasMaEventData() {
        return (this.bitField0_ & 32) != 0;
    }

    @Override
    public MapField getMaEventData() {
        MapField mapField = this.maEventData_;
        return mapField == null ? MapField.getDefaultInstance() : mapField;
    }

    public static void setMaEventData2(MmEvent mmEvent, MapField mapField) {
        mmEvent.setMaEventData(mapField);
    }

    public static void clearMaEventData2(MmEvent mmEvent) {
        mmEvent.clearMaEventData();
    }

    private void clearMaEventData() {
        this.maEventData_ = null;
        this.bitField0_ &= -33;
    }

    public static void mergeMaEventData2(MmEvent mmEvent, MapField mapField) {
        mmEvent.mergeMaEventData(mapField);
    }

    private void setMaEventData(MapField mapField) {
        mapField.getClass();
        this.maEventData_ = mapField;
        this.bitField0_ |= 32;
    }

    private void mergeMaEventData(MapField mapField) {
        mapField.getClass();
        MapField mapField2 = this.maEventData_;
        if (mapField2 != null && mapField2 != MapField.getDefaultInstance()) {
            this.maEventData_ = (MapField) ((MapField.Builder) MapField.newBuilder(this.maEventData_).mergeFrom(mapField)).buildPartial();
        } else {
            this.maEventData_ = mapField;
        }
        this.bitField0_ |= 32;
    }

    @Override
    public boolean hasMaCrashCause() {
        return (this.bitField0_ & 64) != 0;
    }

    @Override
    public String getMaCrashCause() {
        return this.maCrashCause_;
    }

    @Override
    public ByteString getMaCrashCauseBytes() {
        return ByteString.copyFromUtf8(this.maCrashCause_);
    }

    public static void setMaCrashCause2(MmEvent mmEvent, String str) {
        mmEvent.setMaCrashCause(str);
    }

    public static void setMaCrashCauseBytes2(MmEvent mmEvent, ByteString byteString) {
        mmEvent.setMaCrashCauseBytes(byteString);
    }

    public static void clearMaCrashCause2(MmEvent mmEvent) {
        mmEvent.clearMaCrashCause();
    }

    private void clearMaCrashCause() {
        this.bitField0_ &= -65;
        this.maCrashCause_ = getDefaultInstance().getMaCrashCause();
    }

    private void setMaCrashCause(String str) {
        str.getClass();
        this.bitField0_ |= 64;
        this.maCrashCause_ = str;
    }

    private void setMaCrashCauseBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maCrashCause_ = byteString.toStringUtf8();
        this.bitField0_ |= 64;
    }

    public static MmEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static MmEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static MmEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MmEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static MmEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static MmEvent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static MmEvent parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MmEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MmEvent parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MmEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MmEvent parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MmEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MmEvent mmEvent) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(mmEvent);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MmEventOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(MmEvent.defaultInstanceForBuilder());
        }

        @Override
        public String getMaTimestamp() {
            return ((MmEvent) this.instance).getMaTimestamp();
        }

        @Override
        public ByteString getMaTimestampBytes() {
            return ((MmEvent) this.instance).getMaTimestampBytes();
        }

        public Builder setMaTimestamp(String str) {
            copyOnWrite();
            MmEvent.setMaTimestamp2((MmEvent) this.instance, str);
            return this;
        }

        public Builder setMaTimestampBytes(ByteString byteString) {
            copyOnWrite();
            MmEvent.setMaTimestampBytes2((MmEvent) this.instance, byteString);
            return this;
        }

        public Builder clearMaTimestamp() {
            copyOnWrite();
            MmEvent.clearMaTimestamp2((MmEvent) this.instance);
            return this;
        }

        @Override
        public String getMaEvent() {
            return ((MmEvent) this.instance).getMaEvent();
        }

        @Override
        public ByteString getMaEventBytes() {
            return ((MmEvent) this.instance).getMaEventBytes();
        }

        public Builder setMaEvent(String str) {
            copyOnWrite();
            MmEvent.setMaEvent2((MmEvent) this.instance, str);
            return this;
        }

        public Builder setMaEventBytes(ByteString byteString) {
            copyOnWrite();
            MmEvent.setMaEventBytes2((MmEvent) this.instance, byteString);
            return this;
        }

        public Builder clearMaEvent() {
            copyOnWrite();
            MmEvent.clearMaEvent2((MmEvent) this.instance);
            return this;
        }

        @Override
        public String getMaEventType() {
            return ((MmEvent) this.instance).getMaEventType();
        }

        @Override
        public ByteString getMaEventTypeBytes() {
            return ((MmEvent) this.instance).getMaEventTypeBytes();
        }

        public Builder setMaEventType(String str) {
            copyOnWrite();
            MmEvent.setMaEventType2((MmEvent) this.instance, str);
            return this;
        }

        public Builder setMaEventTypeBytes(ByteString byteString) {
            copyOnWrite();
            MmEvent.setMaEventTypeBytes2((MmEvent) this.instance, byteString);
            return this;
        }

        public Builder clearMaEventType() {
            copyOnWrite();
            MmEvent.clearMaEventType2((MmEvent) this.instance);
            return this;
        }

        @Override
        public boolean hasMaTitle() {
            return ((MmEvent) this.instance).hasMaTitle();
        }

        @Override
        public String getMaTitle() {
            return ((MmEvent) this.instance).getMaTitle();
        }

        @Override
        public ByteString getMaTitleBytes() {
            return ((MmEvent) this.instance).getMaTitleBytes();
        }

        public Builder setMaTitle(String str) {
            copyOnWrite();
            MmEvent.setMaTitle2((MmEvent) this.instance, str);
            return this;
        }

        public Builder setMaTitleBytes(ByteString byteString) {
            copyOnWrite();
            MmEvent.setMaTitleBytes2((MmEvent) this.instance, byteString);
            return this;
        }

        public Builder clearMaTitle() {
            copyOnWrite();
            MmEvent.clearMaTitle2((MmEvent) this.instance);
            return this;
        }

        @Override
        public boolean hasMaCrossLink() {
            return ((MmEvent) this.instance).hasMaCrossLink();
        }

        @Override
        public String getMaCrossLink() {
            return ((MmEvent) this.instance).getMaCrossLink();
        }

        @Override
        public ByteString getMaCrossLinkBytes() {
            return ((MmEvent) this.instance).getMaCrossLinkBytes();
        }

        public Builder setMaCrossLink(String str) {
            copyOnWrite();
            MmEvent.setMaCrossLink2((MmEvent) this.instance, str);
            return this;
        }

        public Builder setMaCrossLinkBytes(ByteString byteString) {
            copyOnWrite();
            MmEvent.setMaCrossLinkBytes2((MmEvent) this.instance, byteString);
            return this;
        }

        public Builder clearMaCrossLink() {
            copyOnWrite();
            MmEvent.clearMaCrossLink2((MmEvent) this.instance);
            return this;
        }

        @Override
        public boolean hasStackTrace() {
            return ((MmEvent) this.instance).hasStackTrace();
        }

        @Override
        public String getStackTrace() {
            return ((MmEvent) this.instance).getStackTrace();
        }

        @Override
        public ByteString getStackTraceBytes() {
            return ((MmEvent) this.instance).getStackTraceBytes();
        }

        public Builder setStackTrace(String str) {
            copyOnWrite();
            MmEvent.setStackTrace2((MmEvent) this.instance, str);
            return this;
        }

        public Builder setStackTraceBytes(ByteString byteString) {
            copyOnWrite();
            MmEvent.setStackTraceBytes2((MmEvent) this.instance, byteString);
            return this;
        }

        public Builder clearStackTrace() {
            copyOnWrite();
            MmEvent.clearStackTrace2((MmEvent) this.instance);
            return this;
        }

        @Override
        public boolean hasContentObject() {
            return ((MmEvent) this.instance).hasContentObject();
        }

        @Override
        public MapField getContentObject() {
            return ((MmEvent) this.instance).getContentObject();
        }

        public Builder setContentObject(MapField mapField) {
            copyOnWrite();
            MmEvent.setContentObject2((MmEvent) this.instance, mapField);
            return this;
        }

        public Builder setContentObject(MapField.Builder builder) {
            copyOnWrite();
            MmEvent.setContentObject2((MmEvent) this.instance, (MapField) builder.build());
            return this;
        }

        public Builder mergeContentObject(MapField mapField) {
            copyOnWrite();
            MmEvent.mergeContentObject2((MmEvent) this.instance, mapField);
            return this;
        }

        public Builder clearContentObject() {
            copyOnWrite();
            MmEvent.clearContentObject2((MmEvent) this.instance);
            return this;
        }

        @Override
        public boolean hasMaEcosystemObject() {
            return ((MmEvent) this.instance).hasMaEcosystemObject();
        }

        @Override
        public MapField getMaEcosystemObject() {
            return ((MmEvent) this.instance).getMaEcosystemObject();
        }

        public Builder setMaEcosystemObject(MapField mapField) {
            copyOnWrite();
            MmEvent.setMaEcosystemObject2((MmEvent) this.instance, mapField);
            return this;
        }

        public Builder setMaEcosystemObject(MapField.Builder builder) {
            copyOnWrite();
            MmEvent.setMaEcosystemObject2((MmEvent) this.instance, (MapField) builder.build());
            return this;
        }

        public Builder mergeMaEcosystemObject(MapField mapField) {
            copyOnWrite();
            MmEvent.mergeMaEcosystemObject2((MmEvent) this.instance, mapField);
            return this;
        }

        public Builder clearMaEcosystemObject() {
            copyOnWrite();
            MmEvent.clearMaEcosystemObject2((MmEvent) this.instance);
            return this;
        }

        @Override
        public boolean hasMaEventData() {
            return ((MmEvent) this.instance).hasMaEventData();
        }

        @Override
        public MapField getMaEventData() {
            return ((MmEvent) this.instance).getMaEventData();
        }

        public Builder setMaEventData(MapField mapField) {
            copyOnWrite();
            MmEvent.setMaEventData2((MmEvent) this.instance, mapField);
            return this;
        }

        public Builder setMaEventData(MapField.Builder builder) {
            copyOnWrite();
            MmEvent.setMaEventData2((MmEvent) this.instance, (MapField) builder.build());
            return this;
        }

        public Builder mergeMaEventData(MapField mapField) {
            copyOnWrite();
            MmEvent.mergeMaEventData2((MmEvent) this.instance, mapField);
            return this;
        }

        public Builder clearMaEventData() {
            copyOnWrite();
            MmEvent.clearMaEventData2((MmEvent) this.instance);
            return this;
        }

        @Override
        public boolean hasMaCrashCause() {
            return ((MmEvent) this.instance).hasMaCrashCause();
        }

        @Override
        public String getMaCrashCause() {
            return ((MmEvent) this.instance).getMaCrashCause();
        }

        @Override
        public ByteString getMaCrashCauseBytes() {
            return ((MmEvent) this.instance).getMaCrashCauseBytes();
        }

        public Builder setMaCrashCause(String str) {
            copyOnWrite();
            MmEvent.setMaCrashCause2((MmEvent) this.instance, str);
            return this;
        }

        public Builder setMaCrashCauseBytes(ByteString byteString) {
            copyOnWrite();
            MmEvent.setMaCrashCauseBytes2((MmEvent) this.instance, byteString);
            return this;
        }

        public Builder clearMaCrashCause() {
            copyOnWrite();
            MmEvent.clearMaCrashCause2((MmEvent) this.instance);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\n\u0000\u0001\u0001\u000b\n\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u1208\u0000\u0005\u1208\u0001\u0006\u1208\u0002\u0007\u1009\u0003\t\u1009\u0004\n\u1009\u0005\u000b\u1208\u0006", new Object[]{"bitField0_", "maTimestamp_", "maEvent_", "maEventType_", "maTitle_", "maCrossLink_", "stackTrace_", "contentObject_", "maEcosystemObject_", "maEventData_", "maCrashCause_"});
            case 3:
                return new MmEvent();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MmEvent.class) {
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
}
