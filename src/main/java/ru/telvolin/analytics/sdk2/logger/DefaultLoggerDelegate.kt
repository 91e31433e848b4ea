/*
 * Formats each call into one string "tag -> msg extras" and writes it through android.util.Log
 * under the fixed logcat tag "MA_ANALYTICS", so the caller's tag ends up inside the message text
 * and not as the logcat tag.
 */
package ru.telvolin.analytics.sdk2.logger

import android.util.Log

internal class DefaultLoggerDelegate : LoggerDelegate {

    private fun getMessage(tag: String, msg: String, vararg args: Any?): String {
        // Extras are joined by single spaces and follow one more space, so a call with no extras
        // still ends in a space: ("X", "hi") gives "X -> hi ".
        return "$tag -> $msg ${args.joinToString(separator = " ")}"
    }

    private fun getMessage(tag: String, msg: String, t: Throwable? = null): String {
        // A null t prints "null" twice, as in "X -> hi null null"; otherwise the stack frames come
        // out as one bracketed list.
        return "$tag -> $msg ${t?.message} ${t?.stackTrace?.contentToString()}"
    }

    override fun d(tag: String, msg: String, vararg args: Any?) {
        Log.d("MA_ANALYTICS", getMessage(tag, msg, *args))
    }

    override fun e(tag: String, msg: String, vararg args: Any?) {
        Log.e("MA_ANALYTICS", getMessage(tag, msg, *args))
    }

    /**
     * Kotlin picks the Throwable overload of getMessage here, because a non-vararg match is more
     * specific than the vararg one.
     */
    override fun e(tag: String, msg: String, t: Throwable?) {
        Log.e("MA_ANALYTICS", getMessage(tag, msg, t))
    }

    override fun v(tag: String, msg: String, vararg args: Any?) {
        Log.v("MA_ANALYTICS", getMessage(tag, msg, *args))
    }

    override fun w(tag: String, msg: String, vararg args: Any?) {
        Log.w("MA_ANALYTICS", getMessage(tag, msg, *args))
    }
}
