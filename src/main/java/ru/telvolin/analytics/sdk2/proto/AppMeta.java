package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * The AppMeta part of an {@link MmMeta}: fields 1 to 15 in the order of {@link AppMetaOrBuilder}. A has-method
 * tells whether its field differs from the default.
 */
public final class AppMeta extends GeneratedMessageLite<AppMeta, AppMeta.Builder> implements AppMetaOrBuilder {
    private static final AppMeta DEFAULT_INSTANCE;
    private static volatile Parser<AppMeta> PARSER;
    private String maAppCity_ = "";
    private int maAttempt_ = 0;
    private String maAuthState_ = "";
    private String maConnectionType_ = "";
    private String maCountryIso_ = "";
    private String maDeviceIpv4_ = "";
    private String maDeviceIpv6_ = "";
    private String maFingerprintApp_ = "";
    private String maInteractionType_ = "";
    private long maLaunchId_ = 0L;
    private int maMaxMc_ = 0;
    private int maMcCacheLimit_ = 0;
    private int maMcc_ = 0;
    private int maMnc_ = 0;
    private String maOperatorName_ = "";

    static {
        AppMeta message = new AppMeta();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite.registerDefaultInstance(AppMeta.class, message);
    }

    private AppMeta() {
    }

    public static AppMeta getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppMeta prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppMeta parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    @Override
    public String getMaAppCity() {
        return maAppCity_;
    }

    public ByteString getMaAppCityBytes() {
        return ByteString.copyFromUtf8(maAppCity_);
    }

    @Override
    public boolean hasMaAppCity() {
        return !maAppCity_.isEmpty();
    }

    private void setMaAppCity(String value) {
        value.getClass();
        maAppCity_ = value;
    }

    @Override
    public int getMaAttempt() {
        return maAttempt_;
    }

    private void setMaAttempt(int value) {
        maAttempt_ = value;
    }

    @Override
    public String getMaAuthState() {
        return maAuthState_;
    }

    public ByteString getMaAuthStateBytes() {
        return ByteString.copyFromUtf8(maAuthState_);
    }

    private void setMaAuthState(String value) {
        value.getClass();
        maAuthState_ = value;
    }

    @Override
    public String getMaConnectionType() {
        return maConnectionType_;
    }

    public ByteString getMaConnectionTypeBytes() {
        return ByteString.copyFromUtf8(maConnectionType_);
    }

    @Override
    public boolean hasMaConnectionType() {
        return !maConnectionType_.isEmpty();
    }

    private void setMaConnectionType(String value) {
        value.getClass();
        maConnectionType_ = value;
    }

    @Override
    public String getMaCountryIso() {
        return maCountryIso_;
    }

    public ByteString getMaCountryIsoBytes() {
        return ByteString.copyFromUtf8(maCountryIso_);
    }

    @Override
    public boolean hasMaCountryIso() {
        return !maCountryIso_.isEmpty();
    }

    private void setMaCountryIso(String value) {
        value.getClass();
        maCountryIso_ = value;
    }

    @Override
    public String getMaDeviceIpv4() {
        return maDeviceIpv4_;
    }

    public ByteString getMaDeviceIpv4Bytes() {
        return ByteString.copyFromUtf8(maDeviceIpv4_);
    }

    @Override
    public boolean hasMaDeviceIpv4() {
        return !maDeviceIpv4_.isEmpty();
    }

    private void setMaDeviceIpv4(String value) {
        value.getClass();
        maDeviceIpv4_ = value;
    }

    @Override
    public String getMaDeviceIpv6() {
        return maDeviceIpv6_;
    }

    public ByteString getMaDeviceIpv6Bytes() {
        return ByteString.copyFromUtf8(maDeviceIpv6_);
    }

    @Override
    public boolean hasMaDeviceIpv6() {
        return !maDeviceIpv6_.isEmpty();
    }

    private void setMaDeviceIpv6(String value) {
        value.getClass();
        maDeviceIpv6_ = value;
    }

    @Override
    public String getMaFingerprintApp() {
        return maFingerprintApp_;
    }

    public ByteString getMaFingerprintAppBytes() {
        return ByteString.copyFromUtf8(maFingerprintApp_);
    }

    private void setMaFingerprintApp(String value) {
        value.getClass();
        maFingerprintApp_ = value;
    }

    @Override
    public String getMaInteractionType() {
        return maInteractionType_;
    }

    public ByteString getMaInteractionTypeBytes() {
        return ByteString.copyFromUtf8(maInteractionType_);
    }

    private void setMaInteractionType(String value) {
        value.getClass();
        maInteractionType_ = value;
    }

    @Override
    public long getMaLaunchId() {
        return maLaunchId_;
    }

    private void setMaLaunchId(long value) {
        maLaunchId_ = value;
    }

    @Override
    public int getMaMaxMc() {
        return maMaxMc_;
    }

    private void setMaMaxMc(int value) {
        maMaxMc_ = value;
    }

    @Override
    public int getMaMcCacheLimit() {
        return maMcCacheLimit_;
    }

    private void setMaMcCacheLimit(int value) {
        maMcCacheLimit_ = value;
    }

    @Override
    public int getMaMcc() {
        return maMcc_;
    }

    @Override
    public boolean hasMaMcc() {
        return maMcc_ != 0;
    }

    private void setMaMcc(int value) {
        maMcc_ = value;
    }

    @Override
    public int getMaMnc() {
        return maMnc_;
    }

    @Override
    public boolean hasMaMnc() {
        return maMnc_ != 0;
    }

    private void setMaMnc(int value) {
        maMnc_ = value;
    }

    @Override
    public String getMaOperatorName() {
        return maOperatorName_;
    }

    public ByteString getMaOperatorNameBytes() {
        return ByteString.copyFromUtf8(maOperatorName_);
    }

    @Override
    public boolean hasMaOperatorName() {
        return !maOperatorName_.isEmpty();
    }

    private void setMaOperatorName(String value) {
        value.getClass();
        maOperatorName_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppMeta();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\17\0\0\1\17\17\0\0\0\1\u0208\2\4\3\u0208\4\u0208\5\u0208\6\u0208\7\u0208\10\u0208\11\u0208\12\2\13\4\14\4\15\4\16\4\17\u0208",
                        new Object[]{"maAppCity_", "maAttempt_", "maAuthState_", "maConnectionType_", "maCountryIso_", "maDeviceIpv4_", "maDeviceIpv6_", "maFingerprintApp_", "maInteractionType_", "maLaunchId_", "maMaxMc_", "maMcCacheLimit_", "maMcc_", "maMnc_", "maOperatorName_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppMeta> parser = PARSER;
                if (parser == null) {
                    synchronized (AppMeta.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppMeta, Builder> implements AppMetaOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getMaAppCity() {
            return instance.getMaAppCity();
        }

        public ByteString getMaAppCityBytes() {
            return instance.getMaAppCityBytes();
        }

        @Override
        public boolean hasMaAppCity() {
            return instance.hasMaAppCity();
        }

        public Builder setMaAppCity(String value) {
            copyOnWrite();
            instance.setMaAppCity(value);
            return this;
        }

        @Override
        public int getMaAttempt() {
            return instance.getMaAttempt();
        }

        public Builder setMaAttempt(int value) {
            copyOnWrite();
            instance.setMaAttempt(value);
            return this;
        }

        @Override
        public String getMaAuthState() {
            return instance.getMaAuthState();
        }

        public ByteString getMaAuthStateBytes() {
            return instance.getMaAuthStateBytes();
        }

        public Builder setMaAuthState(String value) {
            copyOnWrite();
            instance.setMaAuthState(value);
            return this;
        }

        @Override
        public String getMaConnectionType() {
            return instance.getMaConnectionType();
        }

        public ByteString getMaConnectionTypeBytes() {
            return instance.getMaConnectionTypeBytes();
        }

        @Override
        public boolean hasMaConnectionType() {
            return instance.hasMaConnectionType();
        }

        public Builder setMaConnectionType(String value) {
            copyOnWrite();
            instance.setMaConnectionType(value);
            return this;
        }

        @Override
        public String getMaCountryIso() {
            return instance.getMaCountryIso();
        }

        public ByteString getMaCountryIsoBytes() {
            return instance.getMaCountryIsoBytes();
        }

        @Override
        public boolean hasMaCountryIso() {
            return instance.hasMaCountryIso();
        }

        public Builder setMaCountryIso(String value) {
            copyOnWrite();
            instance.setMaCountryIso(value);
            return this;
        }

        @Override
        public String getMaDeviceIpv4() {
            return instance.getMaDeviceIpv4();
        }

        public ByteString getMaDeviceIpv4Bytes() {
            return instance.getMaDeviceIpv4Bytes();
        }

        @Override
        public boolean hasMaDeviceIpv4() {
            return instance.hasMaDeviceIpv4();
        }

        public Builder setMaDeviceIpv4(String value) {
            copyOnWrite();
            instance.setMaDeviceIpv4(value);
            return this;
        }

        @Override
        public String getMaDeviceIpv6() {
            return instance.getMaDeviceIpv6();
        }

        public ByteString getMaDeviceIpv6Bytes() {
            return instance.getMaDeviceIpv6Bytes();
        }

        @Override
        public boolean hasMaDeviceIpv6() {
            return instance.hasMaDeviceIpv6();
        }

        public Builder setMaDeviceIpv6(String value) {
            copyOnWrite();
            instance.setMaDeviceIpv6(value);
            return this;
        }

        @Override
        public String getMaFingerprintApp() {
            return instance.getMaFingerprintApp();
        }

        public ByteString getMaFingerprintAppBytes() {
            return instance.getMaFingerprintAppBytes();
        }

        public Builder setMaFingerprintApp(String value) {
            copyOnWrite();
            instance.setMaFingerprintApp(value);
            return this;
        }

        @Override
        public String getMaInteractionType() {
            return instance.getMaInteractionType();
        }

        public ByteString getMaInteractionTypeBytes() {
            return instance.getMaInteractionTypeBytes();
        }

        public Builder setMaInteractionType(String value) {
            copyOnWrite();
            instance.setMaInteractionType(value);
            return this;
        }

        @Override
        public long getMaLaunchId() {
            return instance.getMaLaunchId();
        }

        public Builder setMaLaunchId(long value) {
            copyOnWrite();
            instance.setMaLaunchId(value);
            return this;
        }

        @Override
        public int getMaMaxMc() {
            return instance.getMaMaxMc();
        }

        public Builder setMaMaxMc(int value) {
            copyOnWrite();
            instance.setMaMaxMc(value);
            return this;
        }

        @Override
        public int getMaMcCacheLimit() {
            return instance.getMaMcCacheLimit();
        }

        public Builder setMaMcCacheLimit(int value) {
            copyOnWrite();
            instance.setMaMcCacheLimit(value);
            return this;
        }

        @Override
        public int getMaMcc() {
            return instance.getMaMcc();
        }

        @Override
        public boolean hasMaMcc() {
            return instance.hasMaMcc();
        }

        public Builder setMaMcc(int value) {
            copyOnWrite();
            instance.setMaMcc(value);
            return this;
        }

        @Override
        public int getMaMnc() {
            return instance.getMaMnc();
        }

        @Override
        public boolean hasMaMnc() {
            return instance.hasMaMnc();
        }

        public Builder setMaMnc(int value) {
            copyOnWrite();
            instance.setMaMnc(value);
            return this;
        }

        @Override
        public String getMaOperatorName() {
            return instance.getMaOperatorName();
        }

        public ByteString getMaOperatorNameBytes() {
            return instance.getMaOperatorNameBytes();
        }

        @Override
        public boolean hasMaOperatorName() {
            return instance.hasMaOperatorName();
        }

        public Builder setMaOperatorName(String value) {
            copyOnWrite();
            instance.setMaOperatorName(value);
            return this;
        }

    }
}
