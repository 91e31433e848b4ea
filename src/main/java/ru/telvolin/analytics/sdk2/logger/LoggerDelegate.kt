package ru.telvolin.analytics.sdk2.logger

/**
 * Where the SDK's log lines go once [Logger] has let them through; an app may hand its own in the
 * config. [DefaultLoggerDelegate] writes to logcat.
 */
interface LoggerDelegate {
    fun d(tag: String, msg: String, vararg args: Any?)

    fun e(tag: String, msg: String, vararg args: Any?)

    fun e(tag: String, msg: String, t: Throwable?)

    fun v(tag: String, msg: String, vararg args: Any?)

    fun w(tag: String, msg: String, vararg args: Any?)
}
