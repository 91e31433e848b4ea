package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MessageRequest extends
        GeneratedMessageLite<MessageRequest, MessageRequest.Builder> implements
        MessageRequestOrBuilder {
    private int bitField0_;
    public static final int MM_EVENT_FIELD_NUMBER = 1;
    private MmEvent mmEvent_;
    public static final int MM_META_FIELD_NUMBER = 2;
    private MmMeta mmMeta_;

    private MessageRequest() {}
    @Override
    public boolean hasMmEvent() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public MmEvent getMmEvent() {
        return mmEvent_ == null ? MmEvent.getDefaultInstance() : mmEvent_;
    }
    private void setMmEvent(MmEvent value) {
        value.getClass();
        mmEvent_ = value;
        bitField0_ |= 0x00000001;
    }
    private void mergeMmEvent(MmEvent value) {
        value.getClass();
        if (mmEvent_ != null &&
                mmEvent_ != MmEvent.getDefaultInstance()) {
            mmEvent_ =
                    (MmEvent) MmEvent.newBuilder(mmEvent_).mergeFrom(value).buildPartial();
        } else {
            mmEvent_ = value;
        }
        bitField0_ |= 0x00000001;
    }
    private void clearMmEvent() {
        mmEvent_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }

    @Override
    public boolean hasMmMeta() {
        return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public MmMeta getMmMeta() {
        return mmMeta_ == null ? MmMeta.getDefaultInstance() : mmMeta_;
    }
    private void setMmMeta(MmMeta value) {
        value.getClass();
        mmMeta_ = value;
        bitField0_ |= 0x00000002;
    }
    private void mergeMmMeta(MmMeta value) {
        value.getClass();
        if (mmMeta_ != null &&
                mmMeta_ != MmMeta.getDefaultInstance()) {
            mmMeta_ =
                    (MmMeta) MmMeta.newBuilder(mmMeta_).mergeFrom(value).buildPartial();
        } else {
            mmMeta_ = value;
        }
        bitField0_ |= 0x00000002;
    }
    private void clearMmMeta() {
        mmMeta_ = null;
        bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static MessageRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MessageRequest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MessageRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MessageRequest parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageRequest parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageRequest parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageRequest parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MessageRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<MessageRequest, Builder> implements
            MessageRequestOrBuilder {
        // Construct using
        // ru.telvolin.analytics.sdk2.proto.MessageRequest.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasMmEvent() {
            return instance.hasMmEvent();
        }
        @Override
        public MmEvent getMmEvent() {
            return instance.getMmEvent();
        }
        public Builder setMmEvent(MmEvent value) {
            copyOnWrite();
            instance.setMmEvent(value);
            return this;
        }
        public Builder setMmEvent(
                MmEvent.Builder builderForValue) {
            copyOnWrite();
            instance.setMmEvent((MmEvent) builderForValue.build());
            return this;
        }
        public Builder mergeMmEvent(MmEvent value) {
            copyOnWrite();
            instance.mergeMmEvent(value);
            return this;
        }
        public Builder clearMmEvent() {
            copyOnWrite();
            instance.clearMmEvent();
            return this;
        }

        @Override
        public boolean hasMmMeta() {
            return instance.hasMmMeta();
        }
        @Override
        public MmMeta getMmMeta() {
            return instance.getMmMeta();
        }
        public Builder setMmMeta(MmMeta value) {
            copyOnWrite();
            instance.setMmMeta(value);
            return this;
        }
        public Builder setMmMeta(
                MmMeta.Builder builderForValue) {
            copyOnWrite();
            instance.setMmMeta((MmMeta) builderForValue.build());
            return this;
        }
        public Builder mergeMmMeta(MmMeta value) {
            copyOnWrite();
            instance.mergeMmMeta(value);
            return this;
        }
        public Builder clearMmMeta() {
            copyOnWrite();
            instance.clearMmMeta();
            return this;
        }
    }
    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "mmEvent_",
                        "mmMeta_",
                };
                String info =
                        "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000" +
                                "\u0002\u1009\u0001";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case NEW_MUTABLE_INSTANCE: {
                return new MessageRequest();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<MessageRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (MessageRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<MessageRequest>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final MessageRequest DEFAULT_INSTANCE;
    static {
        MessageRequest defaultInstance = new MessageRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                MessageRequest.class, defaultInstance);
    }

    public static MessageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MessageRequest> PARSER;

    public static Parser<MessageRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
