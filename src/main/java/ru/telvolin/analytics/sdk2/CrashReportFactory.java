/*
 * Builds ThreadsStates for a thread, with or without an AnrWatchdog.
 */
package ru.telvolin.analytics.sdk2;

public interface CrashReportFactory {
    ThreadsStates createCrashReport(Thread thread);

    ThreadsStates createCrashReportWithHandler(Thread thread, AnrWatchdog watchdog);
}
