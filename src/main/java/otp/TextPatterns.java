/*
 * Shared regex whose group captures the first three characters at input start.
 */
package otp;

import kotlin.text.Regex;

public abstract class TextPatterns {
    public static final Regex prefixPattern = new Regex("^(.{3})");
}
