package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * The AppStatic part of an {@link MmMeta}: fields 1 to 20 in the order of {@link AppStaticOrBuilder}. A has-method
 * tells whether its field differs from the default.
 */
public final class AppStatic extends GeneratedMessageLite<AppStatic, AppStatic.Builder> implements AppStaticOrBuilder {
    private static final AppStatic DEFAULT_INSTANCE;
    private static volatile Parser<AppStatic> PARSER;
    private String maAppBuildNumber_ = "";
    private String maAppInstallationId_ = "";
    private String maAppPackageName_ = "";
    private String maAppVersionName_ = "";
    private String maApplicationId_ = "";
    private String maAttStatus_ = "";
    private String maBrand_ = "";
    private String maClientVersion_ = "";
    private String maDeviceFirmware_ = "";
    private String maDeviceManufacturer_ = "";
    private String maDeviceModel_ = "";
    private String maDeviceType_ = "";
    private String maFingerprintTests_ = "";
    private String maGaid_ = "";
    private String maIdfv_ = "";
    private String maIfa_ = "";
    private String maOaid_ = "";
    private String maOsName_ = "";
    private String maOsVersion_ = "";
    private String maWaid_ = "";

    static {
        AppStatic message = new AppStatic();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite.registerDefaultInstance(AppStatic.class, message);
    }

    private AppStatic() {
    }

    public static AppStatic getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppStatic prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppStatic parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    @Override
    public String getMaAppBuildNumber() {
        return maAppBuildNumber_;
    }

    public ByteString getMaAppBuildNumberBytes() {
        return ByteString.copyFromUtf8(maAppBuildNumber_);
    }

    @Override
    public boolean hasMaAppBuildNumber() {
        return !maAppBuildNumber_.isEmpty();
    }

    private void setMaAppBuildNumber(String value) {
        value.getClass();
        maAppBuildNumber_ = value;
    }

    @Override
    public String getMaAppInstallationId() {
        return maAppInstallationId_;
    }

    public ByteString getMaAppInstallationIdBytes() {
        return ByteString.copyFromUtf8(maAppInstallationId_);
    }

    @Override
    public boolean hasMaAppInstallationId() {
        return !maAppInstallationId_.isEmpty();
    }

    private void setMaAppInstallationId(String value) {
        value.getClass();
        maAppInstallationId_ = value;
    }

    @Override
    public String getMaAppPackageName() {
        return maAppPackageName_;
    }

    public ByteString getMaAppPackageNameBytes() {
        return ByteString.copyFromUtf8(maAppPackageName_);
    }

    @Override
    public boolean hasMaAppPackageName() {
        return !maAppPackageName_.isEmpty();
    }

    private void setMaAppPackageName(String value) {
        value.getClass();
        maAppPackageName_ = value;
    }

    @Override
    public String getMaAppVersionName() {
        return maAppVersionName_;
    }

    public ByteString getMaAppVersionNameBytes() {
        return ByteString.copyFromUtf8(maAppVersionName_);
    }

    @Override
    public boolean hasMaAppVersionName() {
        return !maAppVersionName_.isEmpty();
    }

    private void setMaAppVersionName(String value) {
        value.getClass();
        maAppVersionName_ = value;
    }

    @Override
    public String getMaApplicationId() {
        return maApplicationId_;
    }

    public ByteString getMaApplicationIdBytes() {
        return ByteString.copyFromUtf8(maApplicationId_);
    }

    @Override
    public boolean hasMaApplicationId() {
        return !maApplicationId_.isEmpty();
    }

    private void setMaApplicationId(String value) {
        value.getClass();
        maApplicationId_ = value;
    }

    @Override
    public String getMaAttStatus() {
        return maAttStatus_;
    }

    public ByteString getMaAttStatusBytes() {
        return ByteString.copyFromUtf8(maAttStatus_);
    }

    @Override
    public boolean hasMaAttStatus() {
        return !maAttStatus_.isEmpty();
    }

    private void setMaAttStatus(String value) {
        value.getClass();
        maAttStatus_ = value;
    }

    @Override
    public String getMaBrand() {
        return maBrand_;
    }

    public ByteString getMaBrandBytes() {
        return ByteString.copyFromUtf8(maBrand_);
    }

    @Override
    public boolean hasMaBrand() {
        return !maBrand_.isEmpty();
    }

    private void setMaBrand(String value) {
        value.getClass();
        maBrand_ = value;
    }

    @Override
    public String getMaClientVersion() {
        return maClientVersion_;
    }

    public ByteString getMaClientVersionBytes() {
        return ByteString.copyFromUtf8(maClientVersion_);
    }

    @Override
    public boolean hasMaClientVersion() {
        return !maClientVersion_.isEmpty();
    }

    private void setMaClientVersion(String value) {
        value.getClass();
        maClientVersion_ = value;
    }

    @Override
    public String getMaDeviceFirmware() {
        return maDeviceFirmware_;
    }

    public ByteString getMaDeviceFirmwareBytes() {
        return ByteString.copyFromUtf8(maDeviceFirmware_);
    }

    @Override
    public boolean hasMaDeviceFirmware() {
        return !maDeviceFirmware_.isEmpty();
    }

    private void setMaDeviceFirmware(String value) {
        value.getClass();
        maDeviceFirmware_ = value;
    }

    @Override
    public String getMaDeviceManufacturer() {
        return maDeviceManufacturer_;
    }

    public ByteString getMaDeviceManufacturerBytes() {
        return ByteString.copyFromUtf8(maDeviceManufacturer_);
    }

    @Override
    public boolean hasMaDeviceManufacturer() {
        return !maDeviceManufacturer_.isEmpty();
    }

    private void setMaDeviceManufacturer(String value) {
        value.getClass();
        maDeviceManufacturer_ = value;
    }

    @Override
    public String getMaDeviceModel() {
        return maDeviceModel_;
    }

    public ByteString getMaDeviceModelBytes() {
        return ByteString.copyFromUtf8(maDeviceModel_);
    }

    @Override
    public boolean hasMaDeviceModel() {
        return !maDeviceModel_.isEmpty();
    }

    private void setMaDeviceModel(String value) {
        value.getClass();
        maDeviceModel_ = value;
    }

    @Override
    public String getMaDeviceType() {
        return maDeviceType_;
    }

    public ByteString getMaDeviceTypeBytes() {
        return ByteString.copyFromUtf8(maDeviceType_);
    }

    @Override
    public boolean hasMaDeviceType() {
        return !maDeviceType_.isEmpty();
    }

    private void setMaDeviceType(String value) {
        value.getClass();
        maDeviceType_ = value;
    }

    @Override
    public String getMaFingerprintTests() {
        return maFingerprintTests_;
    }

    public ByteString getMaFingerprintTestsBytes() {
        return ByteString.copyFromUtf8(maFingerprintTests_);
    }

    @Override
    public boolean hasMaFingerprintTests() {
        return !maFingerprintTests_.isEmpty();
    }

    private void setMaFingerprintTests(String value) {
        value.getClass();
        maFingerprintTests_ = value;
    }

    @Override
    public String getMaGaid() {
        return maGaid_;
    }

    public ByteString getMaGaidBytes() {
        return ByteString.copyFromUtf8(maGaid_);
    }

    @Override
    public boolean hasMaGaid() {
        return !maGaid_.isEmpty();
    }

    private void setMaGaid(String value) {
        value.getClass();
        maGaid_ = value;
    }

    @Override
    public String getMaIdfv() {
        return maIdfv_;
    }

    public ByteString getMaIdfvBytes() {
        return ByteString.copyFromUtf8(maIdfv_);
    }

    @Override
    public boolean hasMaIdfv() {
        return !maIdfv_.isEmpty();
    }

    private void setMaIdfv(String value) {
        value.getClass();
        maIdfv_ = value;
    }

    @Override
    public String getMaIfa() {
        return maIfa_;
    }

    public ByteString getMaIfaBytes() {
        return ByteString.copyFromUtf8(maIfa_);
    }

    @Override
    public boolean hasMaIfa() {
        return !maIfa_.isEmpty();
    }

    private void setMaIfa(String value) {
        value.getClass();
        maIfa_ = value;
    }

    @Override
    public String getMaOaid() {
        return maOaid_;
    }

    public ByteString getMaOaidBytes() {
        return ByteString.copyFromUtf8(maOaid_);
    }

    @Override
    public boolean hasMaOaid() {
        return !maOaid_.isEmpty();
    }

    private void setMaOaid(String value) {
        value.getClass();
        maOaid_ = value;
    }

    @Override
    public String getMaOsName() {
        return maOsName_;
    }

    public ByteString getMaOsNameBytes() {
        return ByteString.copyFromUtf8(maOsName_);
    }

    @Override
    public boolean hasMaOsName() {
        return !maOsName_.isEmpty();
    }

    private void setMaOsName(String value) {
        value.getClass();
        maOsName_ = value;
    }

    @Override
    public String getMaOsVersion() {
        return maOsVersion_;
    }

    public ByteString getMaOsVersionBytes() {
        return ByteString.copyFromUtf8(maOsVersion_);
    }

    @Override
    public boolean hasMaOsVersion() {
        return !maOsVersion_.isEmpty();
    }

    private void setMaOsVersion(String value) {
        value.getClass();
        maOsVersion_ = value;
    }

    @Override
    public String getMaWaid() {
        return maWaid_;
    }

    public ByteString getMaWaidBytes() {
        return ByteString.copyFromUtf8(maWaid_);
    }

    @Override
    public boolean hasMaWaid() {
        return !maWaid_.isEmpty();
    }

    private void setMaWaid(String value) {
        value.getClass();
        maWaid_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppStatic();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\24\0\0\1\24\24\0\0\0\1\u0208\2\u0208\3\u0208\4\u0208\5\u0208\6\u0208\7\u0208\10\u0208\11\u0208\12\u0208\13\u0208\14\u0208\15\u0208\16\u0208\17\u0208\20\u0208\21\u0208\22\u0208\23\u0208\24\u0208",
                        new Object[]{"maAppBuildNumber_", "maAppInstallationId_", "maAppPackageName_", "maAppVersionName_", "maApplicationId_", "maAttStatus_", "maBrand_", "maClientVersion_", "maDeviceFirmware_", "maDeviceManufacturer_", "maDeviceModel_", "maDeviceType_", "maFingerprintTests_", "maGaid_", "maIdfv_", "maIfa_", "maOaid_", "maOsName_", "maOsVersion_", "maWaid_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppStatic> parser = PARSER;
                if (parser == null) {
                    synchronized (AppStatic.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<AppStatic, Builder> implements AppStaticOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getMaAppBuildNumber() {
            return instance.getMaAppBuildNumber();
        }

        public ByteString getMaAppBuildNumberBytes() {
            return instance.getMaAppBuildNumberBytes();
        }

        @Override
        public boolean hasMaAppBuildNumber() {
            return instance.hasMaAppBuildNumber();
        }

        public Builder setMaAppBuildNumber(String value) {
            copyOnWrite();
            instance.setMaAppBuildNumber(value);
            return this;
        }

        @Override
        public String getMaAppInstallationId() {
            return instance.getMaAppInstallationId();
        }

        public ByteString getMaAppInstallationIdBytes() {
            return instance.getMaAppInstallationIdBytes();
        }

        @Override
        public boolean hasMaAppInstallationId() {
            return instance.hasMaAppInstallationId();
        }

        public Builder setMaAppInstallationId(String value) {
            copyOnWrite();
            instance.setMaAppInstallationId(value);
            return this;
        }

        @Override
        public String getMaAppPackageName() {
            return instance.getMaAppPackageName();
        }

        public ByteString getMaAppPackageNameBytes() {
            return instance.getMaAppPackageNameBytes();
        }

        @Override
        public boolean hasMaAppPackageName() {
            return instance.hasMaAppPackageName();
        }

        public Builder setMaAppPackageName(String value) {
            copyOnWrite();
            instance.setMaAppPackageName(value);
            return this;
        }

        @Override
        public String getMaAppVersionName() {
            return instance.getMaAppVersionName();
        }

        public ByteString getMaAppVersionNameBytes() {
            return instance.getMaAppVersionNameBytes();
        }

        @Override
        public boolean hasMaAppVersionName() {
            return instance.hasMaAppVersionName();
        }

        public Builder setMaAppVersionName(String value) {
            copyOnWrite();
            instance.setMaAppVersionName(value);
            return this;
        }

        @Override
        public String getMaApplicationId() {
            return instance.getMaApplicationId();
        }

        public ByteString getMaApplicationIdBytes() {
            return instance.getMaApplicationIdBytes();
        }

        @Override
        public boolean hasMaApplicationId() {
            return instance.hasMaApplicationId();
        }

        public Builder setMaApplicationId(String value) {
            copyOnWrite();
            instance.setMaApplicationId(value);
            return this;
        }

        @Override
        public String getMaAttStatus() {
            return instance.getMaAttStatus();
        }

        public ByteString getMaAttStatusBytes() {
            return instance.getMaAttStatusBytes();
        }

        @Override
        public boolean hasMaAttStatus() {
            return instance.hasMaAttStatus();
        }

        public Builder setMaAttStatus(String value) {
            copyOnWrite();
            instance.setMaAttStatus(value);
            return this;
        }

        @Override
        public String getMaBrand() {
            return instance.getMaBrand();
        }

        public ByteString getMaBrandBytes() {
            return instance.getMaBrandBytes();
        }

        @Override
        public boolean hasMaBrand() {
            return instance.hasMaBrand();
        }

        public Builder setMaBrand(String value) {
            copyOnWrite();
            instance.setMaBrand(value);
            return this;
        }

        @Override
        public String getMaClientVersion() {
            return instance.getMaClientVersion();
        }

        public ByteString getMaClientVersionBytes() {
            return instance.getMaClientVersionBytes();
        }

        @Override
        public boolean hasMaClientVersion() {
            return instance.hasMaClientVersion();
        }

        public Builder setMaClientVersion(String value) {
            copyOnWrite();
            instance.setMaClientVersion(value);
            return this;
        }

        @Override
        public String getMaDeviceFirmware() {
            return instance.getMaDeviceFirmware();
        }

        public ByteString getMaDeviceFirmwareBytes() {
            return instance.getMaDeviceFirmwareBytes();
        }

        @Override
        public boolean hasMaDeviceFirmware() {
            return instance.hasMaDeviceFirmware();
        }

        public Builder setMaDeviceFirmware(String value) {
            copyOnWrite();
            instance.setMaDeviceFirmware(value);
            return this;
        }

        @Override
        public String getMaDeviceManufacturer() {
            return instance.getMaDeviceManufacturer();
        }

        public ByteString getMaDeviceManufacturerBytes() {
            return instance.getMaDeviceManufacturerBytes();
        }

        @Override
        public boolean hasMaDeviceManufacturer() {
            return instance.hasMaDeviceManufacturer();
        }

        public Builder setMaDeviceManufacturer(String value) {
            copyOnWrite();
            instance.setMaDeviceManufacturer(value);
            return this;
        }

        @Override
        public String getMaDeviceModel() {
            return instance.getMaDeviceModel();
        }

        public ByteString getMaDeviceModelBytes() {
            return instance.getMaDeviceModelBytes();
        }

        @Override
        public boolean hasMaDeviceModel() {
            return instance.hasMaDeviceModel();
        }

        public Builder setMaDeviceModel(String value) {
            copyOnWrite();
            instance.setMaDeviceModel(value);
            return this;
        }

        @Override
        public String getMaDeviceType() {
            return instance.getMaDeviceType();
        }

        public ByteString getMaDeviceTypeBytes() {
            return instance.getMaDeviceTypeBytes();
        }

        @Override
        public boolean hasMaDeviceType() {
            return instance.hasMaDeviceType();
        }

        public Builder setMaDeviceType(String value) {
            copyOnWrite();
            instance.setMaDeviceType(value);
            return this;
        }

        @Override
        public String getMaFingerprintTests() {
            return instance.getMaFingerprintTests();
        }

        public ByteString getMaFingerprintTestsBytes() {
            return instance.getMaFingerprintTestsBytes();
        }

        @Override
        public boolean hasMaFingerprintTests() {
            return instance.hasMaFingerprintTests();
        }

        public Builder setMaFingerprintTests(String value) {
            copyOnWrite();
            instance.setMaFingerprintTests(value);
            return this;
        }

        @Override
        public String getMaGaid() {
            return instance.getMaGaid();
        }

        public ByteString getMaGaidBytes() {
            return instance.getMaGaidBytes();
        }

        @Override
        public boolean hasMaGaid() {
            return instance.hasMaGaid();
        }

        public Builder setMaGaid(String value) {
            copyOnWrite();
            instance.setMaGaid(value);
            return this;
        }

        @Override
        public String getMaIdfv() {
            return instance.getMaIdfv();
        }

        public ByteString getMaIdfvBytes() {
            return instance.getMaIdfvBytes();
        }

        @Override
        public boolean hasMaIdfv() {
            return instance.hasMaIdfv();
        }

        public Builder setMaIdfv(String value) {
            copyOnWrite();
            instance.setMaIdfv(value);
            return this;
        }

        @Override
        public String getMaIfa() {
            return instance.getMaIfa();
        }

        public ByteString getMaIfaBytes() {
            return instance.getMaIfaBytes();
        }

        @Override
        public boolean hasMaIfa() {
            return instance.hasMaIfa();
        }

        public Builder setMaIfa(String value) {
            copyOnWrite();
            instance.setMaIfa(value);
            return this;
        }

        @Override
        public String getMaOaid() {
            return instance.getMaOaid();
        }

        public ByteString getMaOaidBytes() {
            return instance.getMaOaidBytes();
        }

        @Override
        public boolean hasMaOaid() {
            return instance.hasMaOaid();
        }

        public Builder setMaOaid(String value) {
            copyOnWrite();
            instance.setMaOaid(value);
            return this;
        }

        @Override
        public String getMaOsName() {
            return instance.getMaOsName();
        }

        public ByteString getMaOsNameBytes() {
            return instance.getMaOsNameBytes();
        }

        @Override
        public boolean hasMaOsName() {
            return instance.hasMaOsName();
        }

        public Builder setMaOsName(String value) {
            copyOnWrite();
            instance.setMaOsName(value);
            return this;
        }

        @Override
        public String getMaOsVersion() {
            return instance.getMaOsVersion();
        }

        public ByteString getMaOsVersionBytes() {
            return instance.getMaOsVersionBytes();
        }

        @Override
        public boolean hasMaOsVersion() {
            return instance.hasMaOsVersion();
        }

        public Builder setMaOsVersion(String value) {
            copyOnWrite();
            instance.setMaOsVersion(value);
            return this;
        }

        @Override
        public String getMaWaid() {
            return instance.getMaWaid();
        }

        public ByteString getMaWaidBytes() {
            return instance.getMaWaidBytes();
        }

        @Override
        public boolean hasMaWaid() {
            return instance.hasMaWaid();
        }

        public Builder setMaWaid(String value) {
            copyOnWrite();
            instance.setMaWaid(value);
            return this;
        }

    }
}
