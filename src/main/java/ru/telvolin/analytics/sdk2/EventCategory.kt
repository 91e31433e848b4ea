/*
 * Sorts events by exact, case-sensitive eventType strings: "error" and "native_crash" mark errors,
 * and "log", "install" and "performance" mark system events.
 */
package ru.telvolin.analytics.sdk2

internal val InternalEvent.isErrorEvent: Boolean get() = mmEvent.eventType == "error" || mmEvent.eventType == "native_crash"

internal val InternalEvent.isSystemEvent: Boolean
    get() {
        val eventType = mmEvent.eventType
        return eventType == "log" || eventType == "install" || eventType == "performance"
    }
