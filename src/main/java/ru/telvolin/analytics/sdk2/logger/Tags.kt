/*
 * Holds the tag strings that name each area of the SDK in log output; every value starts with
 * "MA_", and MTS_ANALYTICS has the same value as the fixed logcat tag that DefaultLoggerDelegate
 * writes under.
 */
package ru.telvolin.analytics.sdk2.logger

/**
 * Collection of constants for logging in a specific format.
 */
internal object Tags {
    const val MTS_ANALYTICS = "MA_ANALYTICS"

    const val ERRORS_CACHE = "MA_ERRORS_CACHE"

    const val EVENTS_CACHE = "MA_EVENTS_CACHE"

    const val EXPORTER = "MA_EXPORTER"

    const val AUTO_DATA = "MA_AUTO_DATA"

    /**
     * The value is "MA_SETTING", singular, and TRACKER_IPC's value is "MA_IPC", so searching logs
     * has to use the values and not the constant names.
     */
    const val SETTINGS = "MA_SETTING"

    const val DATA_STORE = "MA_DATA_STORE"

    const val CONFIG = "MA_CONFIG"

    const val ANR_WATCH_DOG = "MA_ANR_WATCHDOG"

    const val CRASHES = "MA_CRASHES"

    const val NETWORK = "MA_NETWORK"

    const val INSTALL = "MA_INSTALL"

    const val LIFECYCLE = "MA_LIFECYCLE"

    const val LINK_MANAGER = "MA_LINK_MANAGER"
    const val TRACKER = "MA_TRACKER"
    const val TRACKER_IPC = "MA_IPC"
    const val SESSION = "MA_SESSION"
    const val EMITTER = "MA_EMITTER"
    const val EMITTER_ECOMM = "MA_EMITTER_ECOMM"
    const val EMITTER_ERROR = "MA_EMITTER_ERROR"

    const val COOKIE = "MA_COOKIE"

    const val STARTUP = "MA_STARTUP"
    const val FILES = "MA_FILES"
    const val IDENTITY = "MA_IDENTITY"
    const val PERFORMANCE = "MA_PERFORMANCE"
    const val LOCATION = "MA_LOCATION"
}
