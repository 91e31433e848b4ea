package ru.telvolin.analytics.sdk2.publicapi.providers

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Process
import android.os.SystemClock
import android.util.Log

import kotlin.time.Duration.Companion.seconds

import ru.telvolin.analytics.sdk2.StartUptimeStore

/** [ContentProvider], который нужен только для фиксации uptime старта процесса.
 * Сохраняет его в [StartUptimeStore] до вызова Application.onCreate. */
class MTSAUptimeProvider : ContentProvider() {

    /**
     * Captured once, when the class is initialised, before onCreate runs.
     */
    companion object {

        /** Время загрузки класса провайдера; запасное значение, если время старта процесса недостоверно. */
        private val providerClassLoadMs = SystemClock.uptimeMillis()
    }

    /**
     * Android creates content providers before Application.onCreate, so the uptime is stored
     * before app initialisation.
     */
    override fun onCreate(): Boolean {

        val startUptimeMillis = calculateStartUptime()
        // Current uptime is stored alongside the start value so both come from the same clock.
        val jvmUptime = SystemClock.uptimeMillis()

        // With a null context nothing is stored, but onCreate still reports success.
        context?.also {
            StartUptimeStore.dumpStartUptime(
                context = it,
                startUptime = startUptimeMillis,
                cpStartUptime = jvmUptime
            )
        }

        Log.v("MA_PERFORMANCE", "MTSAUptimeProvider uptime ms:$startUptimeMillis")

        return true
    }

    private fun calculateStartUptime(): Long {

        // Время старта процесса больше минуты считаем недостоверным и берём время загрузки провайдера
        val startUptimeMillis = Process.getStartUptimeMillis()
        // Example: a start of 45000 ms is kept; 75000 ms exceeds 60000 and falls back to the class
        // load time.
        return startUptimeMillis.takeIf { it <= 60.seconds.inWholeMilliseconds } ?: providerClassLoadMs
    }


    /**
     * The provider serves no data: query, insert and getType return null; update and delete report
     * 0 rows.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun getType(uri: Uri): String? = null
}
