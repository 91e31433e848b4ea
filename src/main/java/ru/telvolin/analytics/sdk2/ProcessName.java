package ru.telvolin.analytics.sdk2;

import unnamed.ComposeUtils;

@rj.JvmInline
public final class ProcessName {
    public static String toStringImpl(String str) {
        return ComposeUtils.concatStrings("ProcessName(value=", str, ")");
    }
}
