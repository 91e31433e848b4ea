/*
 * Read-only accessors for a protobuf lite message, shared by the message and its builder. Each
 * text field has a String getter and a ByteString getter over the same UTF-8 value. Only some
 * fields offer a has method that tells set from unset.
 */
package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppMetaOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    String getMaAppCity();

    ByteString getMaAppCityBytes();

    int getMaAttempt();

    String getMaAuthState();

    ByteString getMaAuthStateBytes();

    String getMaConnectionType();

    ByteString getMaConnectionTypeBytes();

    String getMaCountryIso();

    ByteString getMaCountryIsoBytes();

    String getMaDeviceIpv4();

    ByteString getMaDeviceIpv4Bytes();

    String getMaDeviceIpv6();

    ByteString getMaDeviceIpv6Bytes();

    String getMaFingerprintApp();

    ByteString getMaFingerprintAppBytes();

    String getMaInteractionType();

    ByteString getMaInteractionTypeBytes();

    long getMaLaunchId();

    int getMaMaxMc();

    int getMaMcCacheLimit();

    int getMaMcc();

    int getMaMnc();

    String getMaOperatorName();

    ByteString getMaOperatorNameBytes();

    /**
     * Only fields with a has method track presence. getMaAttempt, getMaLaunchId and the other
     * plain numbers return 0 when unset, so 0 looks the same as absent.
     */
    boolean hasMaAppCity();

    boolean hasMaConnectionType();

    boolean hasMaCountryIso();

    boolean hasMaDeviceIpv4();

    boolean hasMaDeviceIpv6();

    boolean hasMaMcc();

    boolean hasMaMnc();

    boolean hasMaOperatorName();

    boolean isInitialized();
}
