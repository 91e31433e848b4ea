package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.Internal;

/**
 * The one value of a null entry in a {@link Value}.
 */
public enum NullValue implements Internal.EnumLite {
    NULL_VALUE(0),
    UNRECOGNIZED(-1);

    public static final int NULL_VALUE_VALUE = 0;
    private final int value;

    NullValue(int value) {
        this.value = value;
    }

    public static NullValue forNumber(int value) {
        return value == 0 ? NULL_VALUE : null;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
