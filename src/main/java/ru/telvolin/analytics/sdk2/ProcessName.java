package ru.telvolin.analytics.sdk2;

/**
 * The name of the process whose threads were dumped: a wrapper of one String, equal by its value.
 */
public final class ProcessName {
    private final String value;

    public ProcessName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static String toStringImpl(String str) {
        return "ProcessName(value=" + str + ")";
    }

    @Override
    public String toString() {
        return toStringImpl(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProcessName && java.util.Objects.equals(value, ((ProcessName) other).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
