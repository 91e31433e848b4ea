package ru.telvolin.analytics.sdk2;

@kotlin.jvm.JvmInline
public final class ProcessName {
    public static String toStringImpl(String str) {
        return "ProcessName(value=" + str + ")";
    }
}
