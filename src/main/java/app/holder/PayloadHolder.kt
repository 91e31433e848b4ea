package app.holder

import android.content.Context
import android.util.Log
import app.ui.DateFormatProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's logger (ServiceLocator.logger): each line goes to logcat and to the day's log file,
 * "<yyyy-MM-dd>-log.txt" in the app's files directory, stamped "yyyy-MM-dd HH:mm:ss".
 */
class PayloadHolder(context: Context) {

    private val dir: File = context.filesDir

    /** The locale that log file names and time stamps are formatted in. */
    @JvmField
    val second: Lazy<Locale> = lazy { Locale.getDefault() }

    fun logFileFor(date: Date): File =
        File(dir, (DateFormatProvider(this, 0).invoke() as SimpleDateFormat).format(date) + "-log.txt")

    /** The archive that the recent log files are zipped into (LogArchiver), "logs.zip" in the files directory. */
    val zipFile: File get() = File(dir, "logs.zip")

    /** The log files of today and the two days before that exist; older ones are deleted (LogArchiver). */
    suspend fun recentLogFiles(): List<File> =
        (0..2).map { logFileFor(Date(System.currentTimeMillis() - it * 86_400_000L)) }.filter { it.exists() }

    fun log(message: String) = write("DEBUG", message)

    fun info(message: String) = write("INFO", message)

    fun logError(message: String) = write("ERROR", message)

    // Lines from several threads are appended one at a time, so they never interleave.
    @Synchronized
    private fun write(level: String, message: String) {
        Log.println(if (level == "ERROR") Log.ERROR else Log.INFO, "App", message)
        val time = (DateFormatProvider(this, 1).invoke() as SimpleDateFormat).format(Date())
        val file = DateFormatProvider(this, 2).invoke() as File
        file.appendText("$time $level $message\n")
    }
}
