package otp;

import text.TextPattern;

public abstract class TextPatterns {
    /**
     * Captures the first three characters. Input shorter than three characters gives no match.
     */
    public static final TextPattern prefixPattern = new TextPattern("^(.{3})");
}
