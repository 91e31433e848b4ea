/*
 * NullableValue holding a string and a long time. getValue returns the string, and isFixed always
 * reports true because fixed is final and set to true.
 */
package ru.telvolin.analytics.sdk2;

public final class FixedValueToken extends NullableValue {

    public final String value;
    public final long time;
    public final boolean fixed = true;

    public FixedValueToken(String value, long time) {
        this.value = value;
        this.time = time;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    public final boolean isFixed() {
        return this.fixed;
    }
}
