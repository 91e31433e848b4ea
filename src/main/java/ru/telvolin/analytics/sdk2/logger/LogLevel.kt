package ru.telvolin.analytics.sdk2.logger

/**
 * A list of the available logging levels for SDK.
 */
enum class LogLevel(val level: Int) {
    /**
     * Use this to show or hide logs of levels VERBOSE and above
     */
    VERBOSE(0),

    /**
     * Use this to show or hide logs of levels DEBUG and above.
     * Logs of level VERBOSE will be suppressed.
     */
    DEBUG(1),

    /**
     * Use this to show or hide logs of levels WARNING and above.
     * Logs of levels VERBOSE and DEBUG will be suppressed.
     */
    WARNING(2),

    /**
     * Use this to show or hide logs of level ERROR.
     * Logs of levels VERBOSE, DEBUG and WARNING will be suppressed.
     */
    ERROR(3),

    /**
     * All logs are suppressed when this level is set.
     */
    OFF(4);
}
