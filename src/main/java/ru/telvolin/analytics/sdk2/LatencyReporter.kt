/*
 * Sends a latency metric as a JSON body, gated by random sampling and by a stored count of skipped
 * reports. load reads the count and the sampling rate, then either passes an incremented count to
 * storage and stops, or builds and sends the payload. After a send attempt it always calls
 * isExpired(0), even on failure or cancellation.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.CancellationException
import ru.telvolin.analytics.sdk2.logger.Logger

/**
 * Класс, реализующий отправку метрики задержки
 */
class LatencyReporter(
    private val networkRepository: RemoteRequestSource,
    private val pureAutoDataCacheRepository: AppIdentityProvider,
    private val fpDataSource: ValueSource,
    private val configProvider: StateHolder,
    private val settingsRepository: SessionStorage,
    private val libBuildConfig: AppInfoProvider,
) : SuspendingLoader {

    private companion object {

        /**
         * Rates map to whole thousandths: 2.5 gives 25 true frames, and any rate below 0.1 gives
         * none.
         */
        private const val FRAMES = 1000
        /**
         * Once the skip count reaches this, a report is sent even when sampling says no.
         */
        private const val MAX_COUNT = 10

        /** Shared by every report, so consecutive reports walk through the shuffled frames. */
        val samplingCounter = java.util.concurrent.atomic.AtomicInteger(0)

        /**
         * Формирование тела сообщения для отправки метрики
         */
        fun buildLatencyPayload(mtsaSdkVersion: String, totalLatency: Long): String {
            // For ("2.7.0", 350) this yields {"source": {"name": "android-sdk2","version":
            // "2.7.0"}, "metrics": {"latency": {"total": 350}}}.
            val sb = StringBuilder("{\"source\": {\"name\": \"android-sdk2\",\"version\": \"")
            sb.append(mtsaSdkVersion)
            sb.append("\"}, \"metrics\": {\"latency\": {\"total\": ")
            sb.append(totalLatency)
            sb.append("}}}")
            return sb.toString()
        }
    }

    /**
     * Основная функция отправки метрики, счетчика количества событий и рандомизация отправки
     */
    override suspend fun load() {
        Logger.v("MA_IDENTITY", "Latency report started")

        // A missing stored count is treated as zero skipped reports.
        val tempCount: Long = settingsRepository.getLastUpdated() ?: 0L
        val samplingRate: Double = configProvider.stateFlow().value.latencyCfg.sendRequestMaxChancePercentage
        // Shared across all reports so consecutive calls walk through the shuffled frames
        val moduloCounter = samplingCounter

        val shouldSend = when {
            samplingRate <= 0.0 -> false
            samplingRate >= 100.0 -> true
            else -> {
                val positions = (samplingRate * FRAMES / 100.0).toInt()
                // A fresh array is built and shuffled on every call, so each call is true with
                // probability positions / 1000.
                val flags = BooleanArray(FRAMES) { it < positions }
                flags.shuffle() // Перемешиваем массив
                val index = moduloCounter.getAndIncrement() % FRAMES
                flags[index]
            }
        }
        if (shouldCountBeDecremented(tempCount, shouldSend)) return
        val path = pureAutoDataCacheRepository.getUserAgent()
        val sdkVer = libBuildConfig.libraryVersion
        // This value is sent as the total latency.
        val startMs = fpDataSource.getId()
        sendLatencyReport(path, sdkVer, startMs, tempCount, settingsRepository)
    }

    /**
     * Отправка отчета
     */
    private suspend fun sendLatencyReport(
        path: String,
        sdkVer: String,
        startMs: Long,
        tempCount: Long,
        settingsRepository: SessionStorage
    ) {
        Logger.v(
            "MA_IDENTITY",
            "Latency report sdkVer:$sdkVer, totalLatency:$startMs, count:$tempCount"
        )
        // Once a report was attempted the count of skipped reports starts again.
        val fpLatencyReport: suspend () -> Unit = { settingsRepository.isExpired(0L) }
        val body = buildLatencyPayload(sdkVer, startMs)

        sendReportWithFallback(path, body, fpLatencyReport)
    }

    suspend fun sendReportWithFallback(
        path: String,
        body: String,
        fpLatencyReport: (suspend () -> Unit)?
    ) {
        var isTrue = false
        try {
            isTrue =
                networkRepository.sendRequest(path, body).isSuccess
        } catch (ex: CancellationException) {
            Logger.v("MA_IDENTITY", "Latency report canceled error:$ex")
            // Rethrown so that cancellation keeps propagating; the finally block still runs first.
            throw ex
        } catch (ex: Exception) {
            Logger.d("MA_IDENTITY", "Latency report failed error:$ex")
        } finally {
            fpLatencyReport?.invoke()
            Logger.d("MA_IDENTITY", "Latency report completed with res:$isTrue")
        }
    }

    private suspend fun shouldCountBeDecremented(
        tempCount: Long,
        shouldSend: Boolean
    ): Boolean {
        Logger.v("MA_IDENTITY", "count:$tempCount, shouldSend:$shouldSend")
        // Example: count 3 and not sampled passes 4 to isExpired and skips the report, while count
        // 10 falls through and sends.
        return if (tempCount < MAX_COUNT && !shouldSend) {
            settingsRepository.isExpired(tempCount + 1)
            true
        } else {
            false
        }
    }
}
