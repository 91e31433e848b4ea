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

public final class ListMessageRequest extends GeneratedMessageLite implements ListMessageRequestOrBuilder {
    public static final int MESSAGE_REQUEST_FIELD_NUMBER = 1;
    private static final ListMessageRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private Internal.ProtobufList messageRequest_ = GeneratedMessageLite.emptyProtobufList();

    private ListMessageRequest() {
    }

    private void addAllMessageRequest(Iterable<? extends MessageRequest> iterable) {
        ensureMessageRequestIsMutable();
        AbstractMessageLite.addAll(iterable, this.messageRequest_);
    }

    private void addMessageRequest(MessageRequest messageRequest) {
        messageRequest.getClass();
        ensureMessageRequestIsMutable();
        this.messageRequest_.add(messageRequest);
    }

    private void clearMessageRequest() {
        this.messageRequest_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureMessageRequestIsMutable() {
        Internal.ProtobufList list = this.messageRequest_;
        if (!list.isModifiable()) {
            this.messageRequest_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public static ListMessageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeMessageRequest(int index) {
        ensureMessageRequestIsMutable();
        this.messageRequest_.remove(index);
    }

    private void setMessageRequest(int index, MessageRequest messageRequest) {
        messageRequest.getClass();
        ensureMessageRequestIsMutable();
        this.messageRequest_.set(index, messageRequest);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        int ordinal = method.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"messageRequest_", MessageRequest.class});
                }
                if (ordinal == 3) {
                    return new ListMessageRequest();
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
                    synchronized (ListMessageRequest.class) {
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
    public MessageRequest getMessageRequest(int index) {
        return (MessageRequest) this.messageRequest_.get(index);
    }

    @Override
    public int getMessageRequestCount() {
        return this.messageRequest_.size();
    }

    @Override
    public List<MessageRequest> getMessageRequestList() {
        return this.messageRequest_;
    }

    public MessageRequestOrBuilder getMessageRequestOrBuilder(int index) {
        return (MessageRequestOrBuilder) this.messageRequest_.get(index);
    }

    public List<? extends MessageRequestOrBuilder> getMessageRequestOrBuilderList() {
        return this.messageRequest_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ListMessageRequestOrBuilder {
        public Builder(int unused) {
            this();
        }

        public Builder addAllMessageRequest(Iterable<? extends MessageRequest> iterable) {
            copyOnWrite();
            ListMessageRequest.addAllMessageRequestTo((ListMessageRequest) this.instance, iterable);
            return this;
        }

        public Builder addMessageRequest(MessageRequest messageRequest) {
            copyOnWrite();
            ListMessageRequest.addMessageRequestTo((ListMessageRequest) this.instance, messageRequest);
            return this;
        }

        public Builder clearMessageRequest() {
            copyOnWrite();
            ListMessageRequest.clearMessageRequestOf((ListMessageRequest) this.instance);
            return this;
        }

        @Override
        public MessageRequest getMessageRequest(int index) {
            return ((ListMessageRequest) this.instance).getMessageRequest(index);
        }

        @Override
        public int getMessageRequestCount() {
            return ((ListMessageRequest) this.instance).getMessageRequestCount();
        }

        @Override
        public List<MessageRequest> getMessageRequestList() {
            return Collections.unmodifiableList(((ListMessageRequest) this.instance).getMessageRequestList());
        }

        public Builder removeMessageRequest(int index) {
            copyOnWrite();
            ListMessageRequest.removeMessageRequestAt((ListMessageRequest) this.instance, index);
            return this;
        }

        public Builder setMessageRequest(int index, MessageRequest messageRequest) {
            copyOnWrite();
            ListMessageRequest.setMessageRequestAt((ListMessageRequest) this.instance, index, messageRequest);
            return this;
        }

        private Builder() {
            super(ListMessageRequest.defaultInstanceForBuilder());
        }

        public Builder addMessageRequest(int index, MessageRequest messageRequest) {
            copyOnWrite();
            ListMessageRequest.addMessageRequestAt((ListMessageRequest) this.instance, index, messageRequest);
            return this;
        }

        public Builder setMessageRequest(int index, MessageRequest.Builder builder) {
            copyOnWrite();
            ListMessageRequest.setMessageRequestAt((ListMessageRequest) this.instance, index, builder.build());
            return this;
        }

        public Builder addMessageRequest(MessageRequest.Builder builder) {
            copyOnWrite();
            ListMessageRequest.addMessageRequestTo((ListMessageRequest) this.instance, builder.build());
            return this;
        }

        public Builder addMessageRequest(int index, MessageRequest.Builder builder) {
            copyOnWrite();
            ListMessageRequest.addMessageRequestAt((ListMessageRequest) this.instance, index, builder.build());
            return this;
        }
    }

    public static Builder newBuilder(ListMessageRequest listMessageRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(listMessageRequest);
    }

    public static ListMessageRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ListMessageRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ListMessageRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ListMessageRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ListMessageRequest parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ListMessageRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    private void addMessageRequest(int index, MessageRequest messageRequest) {
        messageRequest.getClass();
        ensureMessageRequestIsMutable();
        this.messageRequest_.add(index, messageRequest);
    }

    public static void addMessageRequestAt(ListMessageRequest listMessageRequest, int index, MessageRequest messageRequest) {
        listMessageRequest.addMessageRequest(index, messageRequest);
    }

    public static ListMessageRequest defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static ListMessageRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ListMessageRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ListMessageRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ListMessageRequest parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static ListMessageRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ListMessageRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static void addAllMessageRequestTo(ListMessageRequest listMessageRequest, Iterable iterable) {
        listMessageRequest.addAllMessageRequest(iterable);
    }

    public static void addMessageRequestTo(ListMessageRequest listMessageRequest, MessageRequest messageRequest) {
        listMessageRequest.addMessageRequest(messageRequest);
    }

    public static void clearMessageRequestOf(ListMessageRequest listMessageRequest) {
        listMessageRequest.clearMessageRequest();
    }

    public static void removeMessageRequestAt(ListMessageRequest listMessageRequest, int index) {
        listMessageRequest.removeMessageRequest(index);
    }

    public static void setMessageRequestAt(ListMessageRequest listMessageRequest, int index, MessageRequest messageRequest) {
        listMessageRequest.setMessageRequest(index, messageRequest);
    }

    static {
        ListMessageRequest listMessageRequest = new ListMessageRequest();
        DEFAULT_INSTANCE = listMessageRequest;
        GeneratedMessageLite.registerDefaultInstance(ListMessageRequest.class, listMessageRequest);
    }
}
