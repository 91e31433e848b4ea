package ru.telvolin.analytics.sdk2.logger

/**
 * Internal class used to handle all the logs of the SDK.
 */
internal object Logger {

    /**
     * Defaults to OFF, so nothing reaches the delegate until a config sets a lower level.
     */
    var logLevel: LogLevel = LogLevel.OFF
    /**
     * All output that passes the level check goes through this delegate. MTSAnalytics replaces it
     * when a config supplies one.
     */
    var delegate: LoggerDelegate = DefaultLoggerDelegate()

    /**
     * This function does the same job as [Log.d] with the added benefit of only
     * printing logs when the level set by the user is [LogLevel.DEBUG] or lower.
     * @param tag The log tag
     * @param msg The log message
     */
    @JvmStatic
    fun d(tag: String, msg: String, vararg args: Any?) {
        // A lower level number means more output. A call passes when the configured level is at or
        // below the call's own level, so WARNING(2) lets w and e through but drops d and v.
        if (logLevel.level <= LogLevel.DEBUG.level) {
            delegate.d(tag, msg, *args)
        }
    }

    /**
     * This function does the same job as [Log.e] with the added benefit of only
     * printing logs when the level set by the user is [LogLevel.ERROR] or lower.
     * @param tag The log tag
     * @param msg The log message
     */
    @JvmStatic
    fun e(tag: String, msg: String, vararg args: Any?) {
        // Passes at every level except OFF(4).
        if (logLevel.level <= LogLevel.ERROR.level) {
            delegate.e(tag, msg, *args)
        }
    }

    /**
     * This function does the same job as [Log.e] with the added benefit of only
     * printing logs when the level set by the user is [LogLevel.ERROR] or lower.
     * @param tag The log tag
     * @param msg The log message
     */
    @JvmStatic
    fun e(tag: String, msg: String, t: Throwable? = null) {
        if (logLevel.level <= LogLevel.ERROR.level) {
            delegate.e(tag, msg, t)
        }
    }

    /**
     * This function does the same job as [Log.v] with the added benefit of only
     * printing logs when the level set by the user is [LogLevel.VERBOSE].
     * @param tag The log tag
     * @param msg The log message
     */
    @JvmStatic
    fun v(tag: String, msg: String, vararg args: Any?) {
        // Passes only when the level is VERBOSE, since no level is lower than 0.
        if (logLevel.level <= LogLevel.VERBOSE.level) {
            delegate.v(tag, msg, *args)
        }
    }

    /**
     * This function does the same job as [Log.w] with the added benefit of only
     * printing logs when the level set by the user is [LogLevel.WARNING] or lower.
     * @param tag The log tag
     * @param msg The log message
     */
    @JvmStatic
    fun w(tag: String, msg: String, vararg args: Any?) {
        if (logLevel.level <= LogLevel.WARNING.level) {
            delegate.w(tag, msg, *args)
        }
    }
}
