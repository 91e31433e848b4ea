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

public final class MetaSession extends
        GeneratedMessageLite<MetaSession, MetaSession.Builder> implements
        MetaSessionOrBuilder {
    private int bitField0_;
    public static final int MA_SID_FIELD_NUMBER = 1;
    private String maSid_;
    public static final int MA_MC_FIELD_NUMBER = 2;
    private long maMc_;
    public static final int MA_SC_FIELD_NUMBER = 3;
    private long maSc_;
    public static final int MA_DEV_SC_FIELD_NUMBER = 4;
    private int maDevSc_;
    public static final int MA_DEEPLINK_MC_FIELD_NUMBER = 6;
    private String maDeeplinkMc_;

    private MetaSession() {
        maSid_ = "";
        maDeeplinkMc_ = "";
    }
    @Override
    public String getMaSid() {
        return maSid_;
    }
    @Override
    public ByteString
    getMaSidBytes() {
        return ByteString.copyFromUtf8(maSid_);
    }
    private void setMaSid(
            String value) {
        value.getClass();

        maSid_ = value;
    }
    private void clearMaSid() {

        maSid_ = getDefaultInstance().getMaSid();
    }
    private void setMaSidBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        maSid_ = value.toStringUtf8();
    }

    @Override
    public long getMaMc() {
        return maMc_;
    }
    private void setMaMc(long value) {

        maMc_ = value;
    }
    private void clearMaMc() {

        maMc_ = 0L;
    }

    @Override
    public long getMaSc() {
        return maSc_;
    }
    private void setMaSc(long value) {

        maSc_ = value;
    }
    private void clearMaSc() {

        maSc_ = 0L;
    }

    @Override
    public boolean hasMaDevSc() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public int getMaDevSc() {
        return maDevSc_;
    }
    private void setMaDevSc(int value) {
        bitField0_ |= 0x00000001;
        maDevSc_ = value;
    }
    private void clearMaDevSc() {
        bitField0_ = (bitField0_ & ~0x00000001);
        maDevSc_ = 0;
    }

    @Override
    public boolean hasMaDeeplinkMc() {
        return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public String getMaDeeplinkMc() {
        return maDeeplinkMc_;
    }
    @Override
    public ByteString
    getMaDeeplinkMcBytes() {
        return ByteString.copyFromUtf8(maDeeplinkMc_);
    }
    private void setMaDeeplinkMc(
            String value) {
        value.getClass();
        bitField0_ |= 0x00000002;
        maDeeplinkMc_ = value;
    }
    private void clearMaDeeplinkMc() {
        bitField0_ = (bitField0_ & ~0x00000002);
        maDeeplinkMc_ = getDefaultInstance().getMaDeeplinkMc();
    }
    private void setMaDeeplinkMcBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        maDeeplinkMc_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
    }

    public static MetaSession parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MetaSession parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MetaSession parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MetaSession parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MetaSession parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MetaSession parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MetaSession parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MetaSession parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MetaSession parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MetaSession parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MetaSession parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static MetaSession parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MetaSession prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }


    public static final class Builder extends
            GeneratedMessageLite.Builder<MetaSession, Builder> implements
            MetaSessionOrBuilder {
        // Construct using ru.telvolin.analytics.sdk2.proto.MetaSession.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public String getMaSid() {
            return instance.getMaSid();
        }
        @Override
        public ByteString
        getMaSidBytes() {
            return instance.getMaSidBytes();
        }
        public Builder setMaSid(
                String value) {
            copyOnWrite();
            instance.setMaSid(value);
            return this;
        }
        public Builder clearMaSid() {
            copyOnWrite();
            instance.clearMaSid();
            return this;
        }
        public Builder setMaSidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMaSidBytes(value);
            return this;
        }

        @Override
        public long getMaMc() {
            return instance.getMaMc();
        }
        public Builder setMaMc(long value) {
            copyOnWrite();
            instance.setMaMc(value);
            return this;
        }
        public Builder clearMaMc() {
            copyOnWrite();
            instance.clearMaMc();
            return this;
        }

        @Override
        public long getMaSc() {
            return instance.getMaSc();
        }
        public Builder setMaSc(long value) {
            copyOnWrite();
            instance.setMaSc(value);
            return this;
        }
        public Builder clearMaSc() {
            copyOnWrite();
            instance.clearMaSc();
            return this;
        }

        @Override
        public boolean hasMaDevSc() {
            return instance.hasMaDevSc();
        }
        @Override
        public int getMaDevSc() {
            return instance.getMaDevSc();
        }
        public Builder setMaDevSc(int value) {
            copyOnWrite();
            instance.setMaDevSc(value);
            return this;
        }
        public Builder clearMaDevSc() {
            copyOnWrite();
            instance.clearMaDevSc();
            return this;
        }

        @Override
        public boolean hasMaDeeplinkMc() {
            return instance.hasMaDeeplinkMc();
        }
        @Override
        public String getMaDeeplinkMc() {
            return instance.getMaDeeplinkMc();
        }
        @Override
        public ByteString
        getMaDeeplinkMcBytes() {
            return instance.getMaDeeplinkMcBytes();
        }
        public Builder setMaDeeplinkMc(
                String value) {
            copyOnWrite();
            instance.setMaDeeplinkMc(value);
            return this;
        }
        public Builder clearMaDeeplinkMc() {
            copyOnWrite();
            instance.clearMaDeeplinkMc();
            return this;
        }
        public Builder setMaDeeplinkMcBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMaDeeplinkMcBytes(value);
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
                        "maSid_",
                        "maMc_",
                        "maSc_",
                        "maDevSc_",
                        "maDeeplinkMc_",
                };
                String info =
                        "\u0000\u0005\u0000\u0001\u0001\u0006\u0005\u0000\u0000\u0000\u0001\u0208\u0002"+
                                "\u0002\u0003\u0002\u0004\u1004\u0000\u0006\u1208\u0001";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case NEW_MUTABLE_INSTANCE: {
                return new MetaSession();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<MetaSession> parser = PARSER;
                if (parser == null) {
                    synchronized (MetaSession.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<MetaSession>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final MetaSession DEFAULT_INSTANCE;
    static {
        MetaSession defaultInstance = new MetaSession();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                MetaSession.class, defaultInstance);
    }

    public static MetaSession getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MetaSession> PARSER;

    public static Parser<MetaSession> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
