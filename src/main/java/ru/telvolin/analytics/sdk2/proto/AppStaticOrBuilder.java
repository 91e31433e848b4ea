/*
 * Read-only accessors for a protobuf lite message whose fields are all text, shared by the message
 * and its builder. Each field has three methods: a String getter, a ByteString getter that returns
 * the same value as raw UTF-8 bytes, and a has method. Because every field tracks presence,
 * callers can tell an unset field from one set to the empty string.
 */
package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppStaticOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    String getMaAppBuildNumber();

    /**
     * Returns the encoded bytes without building a String, which suits callers that copy the value
     * straight into another message or stream.
     */
    ByteString getMaAppBuildNumberBytes();

    String getMaAppInstallationId();

    ByteString getMaAppInstallationIdBytes();

    String getMaAppPackageName();

    ByteString getMaAppPackageNameBytes();

    String getMaAppVersionName();

    ByteString getMaAppVersionNameBytes();

    String getMaApplicationId();

    ByteString getMaApplicationIdBytes();

    String getMaAttStatus();

    ByteString getMaAttStatusBytes();

    String getMaBrand();

    ByteString getMaBrandBytes();

    String getMaClientVersion();

    ByteString getMaClientVersionBytes();

    String getMaDeviceFirmware();

    ByteString getMaDeviceFirmwareBytes();

    String getMaDeviceManufacturer();

    ByteString getMaDeviceManufacturerBytes();

    String getMaDeviceModel();

    ByteString getMaDeviceModelBytes();

    String getMaDeviceType();

    ByteString getMaDeviceTypeBytes();

    String getMaFingerprintTests();

    ByteString getMaFingerprintTestsBytes();

    String getMaGaid();

    ByteString getMaGaidBytes();

    String getMaIdfv();

    ByteString getMaIdfvBytes();

    String getMaIfa();

    ByteString getMaIfaBytes();

    String getMaOaid();

    ByteString getMaOaidBytes();

    String getMaOsName();

    ByteString getMaOsNameBytes();

    String getMaOsVersion();

    ByteString getMaOsVersionBytes();

    String getMaWaid();

    ByteString getMaWaidBytes();

    /**
     * True only when the field was set explicitly; otherwise the matching getters return the empty
     * string.
     */
    boolean hasMaAppBuildNumber();

    boolean hasMaAppInstallationId();

    boolean hasMaAppPackageName();

    boolean hasMaAppVersionName();

    boolean hasMaApplicationId();

    boolean hasMaAttStatus();

    boolean hasMaBrand();

    boolean hasMaClientVersion();

    boolean hasMaDeviceFirmware();

    boolean hasMaDeviceManufacturer();

    boolean hasMaDeviceModel();

    boolean hasMaDeviceType();

    boolean hasMaFingerprintTests();

    boolean hasMaGaid();

    boolean hasMaIdfv();

    boolean hasMaIfa();

    boolean hasMaOaid();

    boolean hasMaOsName();

    boolean hasMaOsVersion();

    boolean hasMaWaid();

    boolean isInitialized();
}
