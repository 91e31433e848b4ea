/*
 * Reads the available processor count once, when the class loads, and keeps it as a nullable
 * Integer.
 */
package ru.telvolin.analytics.sdk2;

public final class ProcessorCount {
    public static final Integer processorCount;

    static {
        Runtime runtime = Runtime.getRuntime();
        processorCount = runtime != null ? Integer.valueOf(runtime.availableProcessors()) : null;
    }
}
