/*
 * Tracks the codes read from camera frames and decides when a reading is stable enough to hand on.
 * Each tracked code counts how often it has been seen. detect filters and merges each frame's
 * codes under stableMutex, and it sends keys it has not seen before to detectCode in the
 * background. It then freezes confirmed candidates, reports them through onPreliminary, and starts
 * detectLoop if no loop is pending. detectLoop waits a delay that depends on the candidate types,
 * then runs scanWithRetry. That hands the stable codes to onDetected and waits for the callback
 * before clearing the candidates.
 */
package app.ui

import app.util3.AppUtils
import hw.CodeResult
import hw.CodeStatus
import hw.CodeType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import unnamed.FeatureFlags
import unnamed.ServiceLocator
import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource

/**
 * When enabled is false, stabilizationScanner returns at once, so onPreliminary is never called
 * and no candidate is frozen. An empty detectCodes lets every type pass filterCodes.
 */
class QrCodeDetector(
    app: ServiceLocator,
    private val onPreliminary: (list: List<CodeResult>) -> Unit,
    private val onDetected: (list: List<CodeResult>, next: () -> Unit) -> Unit,
    private val detectCodes: List<CodeType>,
    private val enabled: Boolean
) : AppTask(app) {

    private val logPrefix = "QR-SERVICE:"
    override fun getApp(): ServiceLocator = app

    companion object {
        private val START_INDEX = 0
        private val SHORT_DELAY = 50.milliseconds
        private val LONG_DELAY = 600.milliseconds
        private val MEDIUM_DELAY = 120.milliseconds
        private val TIMEOUT = 5.seconds
        private val LONG_TIMEOUT = 10.seconds

        /**
         * Tries each source in turn and returns the first non-null result. The order is the
         * one-time-password handler (QR only), then link parsing (QR only), then
         * app.ims.resolveScan, and finally the vCard parser, whose result may be null.
         */
        suspend fun detectCode(
            app: ServiceLocator,
            code: CodeResult
        ): CodeResult? {
            (if (code.type != CodeType.QrCode) null else app.oneTimePassword.runAndAwait { processQrCode(code) })
                ?.also { return it }

            (if (code.type == CodeType.QrCode) {
                // A QR text that parses as a URL gets a title and icon chosen by its scheme. Any
                // other scheme gets an empty title, which the takeIf below turns into null, so the
                // lookup falls through to resolveScan.
                app.linkHandler.parseUrl(code.text)?.let { url ->
                    val (title, icon) = when (url.schemeInfo?.scheme) {
                        "mailto" -> "Email" to "ic_mail_size_24_style_outline"

                        "tel" -> "Телефон" to "ic_call_size_24_style_outline"

                        "http", "https" -> {
                            val isInternal = AppUtils.isInExcludedList(url, false)

                            if (isInternal) {
                                "Service Portal" to "ic_applications_size_24_style_outline"
                            } else {
                                "Ссылка ${url.url}" to "ic_link_size_24_style_outline"
                            }
                        }

                        else -> "" to "ic_bookmark_size_24_style_outline"
                    }

                    // The Found status matters later because isConfirmed accepts it for linear
                    // types and UpcA.
                    code
                        .copy(
                            title = title,
                            status = CodeStatus.Found,
                            icon = icon
                        )
                        .takeIf { it.title.isNotEmpty() }
                }
            } else null)
                ?.also { return it }

            app.ims.resolveScan(code)
                ?.also { return it }

            return app.userService.parseVcard(code)
        }
    }

    /**
     * detect launches a new loop only while this is null, and detectLoop sets it back to null
     * after its scan.
     */
    private var job: Job? = null

    /**
     * stableMutex guards candidates in detect, stabilizationScanner, scanWithRetry and the
     * resolution writes. detectMutex covers scanWithRetry, whose isLocked check makes an
     * overlapping caller return instead of queuing.
     */
    private val stableMutex = Mutex()
    private val detectMutex = Mutex()
    private val concurrencyLimit = Semaphore(5)

    /**
     * Each entry holds a code with its occurrence count, last sighting time, and frozen and
     * preliminaryTriggered flags. Several methods replace the whole list rather than editing it.
     */
    private var candidates = mutableListOf<TrackedCode>()
    private var clock: TimeSource.Monotonic.ValueTimeMark = TimeSource.Monotonic.markNow()
    /**
     * Holds keys of the form type@text, such as QrCode@abc, for codes already sent to detectCode.
     * It is never cleared, so a key is resolved once per detector even after candidates is reset.
     */
    private val reportedKeys = mutableListOf<String>()


    /**
     * A linear code is confirmed once its occurrence reaches the settings threshold (1.0 when
     * runSafely yields null), or when it is Found, frozen or preliminaryTriggered. With a
     * threshold of 3.0, an unresolved code seen twice is not confirmed. A QR code always counts as
     * confirmed, and UpcA only when Found.
     */
    private fun isConfirmed(tracked: TrackedCode): Boolean {
        val code = tracked.code

        return when (code.type) {
            CodeType.Ean19, CodeType.BarCode, CodeType.Text -> {
                tracked.occurrence.toFloat() >= (runSafely { app.settings.appDetectionThreshold } ?: 1.0f) ||
                        code.status == CodeStatus.Found ||
                        tracked.frozen ||
                        tracked.preliminaryTriggered
            }

            CodeType.QrCode -> {
                true
            }

            CodeType.UpcA -> {
                code.status == CodeStatus.Found
            }
        }
    }


    /**
     * Linear types are validated on the untrimmed text, while a QR code only needs non-empty
     * trimmed text, so a QR reading made only of spaces is dropped.
     */
    private fun filterCodes(list: List<CodeResult>): MutableList<CodeResult> {
        val allowedTypes = detectCodes

        return list.mapNotNullTo(ArrayList()) { item ->
            item.copy(text = item.text.trim())
                .takeIf { trimmed ->
                    (allowedTypes.isEmpty() || item.type in allowedTypes) &&
                            when (item.type) {
                                CodeType.Ean19, CodeType.BarCode, CodeType.Text -> TextValidator.isValidText(item.text)
                                CodeType.QrCode -> trimmed.text.isNotEmpty()
                                CodeType.UpcA -> TextValidator.isValidText(item.text)
                            }
                }
                ?.let { trimmed ->
                    candidates
                        .firstOrNull {
                            // A code that is already tracked returns its stored CodeResult,
                            // keeping any title and status from detectCode, instead of the raw
                            // frame value.
                            it.code.text == trimmed.text && it.code.type == trimmed.type
                        }
                        ?.code ?: trimmed
                }
        }
    }

    /**
     * A tracked QR code wins outright and is returned alone. Otherwise the confirmed candidates
     * are returned, deduplicated by text, so the same text read as BarCode and as Text appears
     * once, taking the first entry.
     */
    private fun getStableCodes(): List<CodeResult> =
        candidates.firstOrNull { it.code.type == CodeType.QrCode }?.let { listOf(it.code) }
            ?: candidates.filter(::isConfirmed).map { it.code }.distinctBy { it.text }.toList()

    private fun logStableCodes() {
        if (FeatureFlags.isEnabled()) {
            println("$logPrefix Stable codes: ${getStableCodes().joinToString { it.toString() }}")
        }
    }


    /**
     * Freezing a confirmed candidate keeps it confirmed on later checks, even if a later merge
     * sets its occurrence below the threshold. onPreliminary runs while stableMutex is still held.
     */
    private suspend fun stabilizationScanner() {
        if (!enabled) return

        stableMutex.withLock {
            logStableCodes()

            candidates = candidates
                .map { code ->
                    val codeInternal = if (isConfirmed(code)) {
                        code.copy(frozen = true)
                    } else {
                        code
                    }
                    codeInternal
                }
                .toMutableList()

            onPreliminary(getStableCodes())
        }
    }

    /**
     * When any non-QR candidate exists, the wait is 1 second, giving linear codes time to collect
     * sightings. With only QR codes or an empty list, the wait is 120 ms.
     */
    private fun getRetryDelay(): Duration {
        return if (candidates.any { it.code.type != CodeType.QrCode }) {
            1.seconds
        } else {
            120.0.milliseconds
        }
    }

    suspend fun scanWithRetry() {
        if (detectMutex.isLocked) return

        // When there are no stable codes, detectMutex is held for 500 ms. Otherwise it is held
        // until the next callback runs, and then for another 500 ms.
        detectMutex.withLock {
            val codes = stableMutex.withLock { getStableCodes() }

            if (codes.isEmpty()) {
                // Стабильных кодов пока нет, повторим через короткое время
                delay(500)
            } else {
                // The mutex starts locked, so withLock below suspends until the handler calls
                // next. Until then detectMutex stays held, and later calls return at the isLocked
                // check.
                val userDoneNavigationMutex = Mutex(locked = true)
                // Обработчик снимает блокировку, когда закончит с результатом
                onDetected(codes) {
                    userDoneNavigationMutex.unlock()
                }
                userDoneNavigationMutex.withLock {
                    launchIo {
                        // Clearing candidates makes the next detection start from an empty list.
                        // reportedKeys is kept, so codes already resolved are not resolved again.
                        candidates = mutableListOf()
                    }
                }

                delay(500)
            }
        }
    }


    /**
     * The codes that the camera's analyzer read from one frame: the allowed ones are tracked and the new ones
     * resolved; the stable ones go to onPreliminary, and the detect loop hands them to onDetected.
     */
    suspend fun detect(list: List<CodeResult>) {
        // Filtering and merging share one locked section, so the lookup in filterCodes and the
        // update in mergeDetections see the same list. The Boolean from mergeDetections is
        // ignored.
        val codes = stableMutex.withLock { filterCodes(list).also { mergeDetections(it) } }
        // Only filtered codes are passed on, so disallowed or invalid readings never reach
        // detectCode.
        reportNewCodes(codes)
        stabilizationScanner()
        if (job == null) job = launchIo { detectLoop(this@QrCodeDetector) }
    }

    suspend fun detectLoop(detector: QrCodeDetector) {
        // The delay is chosen when the loop starts, from the candidates present at that moment.
        delay(detector.getRetryDelay())

        detector.scanWithRetry()
        // job is cleared only after the scan finishes.
        detector.job = null
    }

    /**
     * Computes the Levenshtein distance for every pair with a full table. For example, "12345" and
     * "12354" have a distance of 2. A pair within 3 edits, or where one text contains the other,
     * marks both sides for removal. Codes that are confirmed, preliminary or frozen are spared, so
     * QR candidates, which are always confirmed, are never removed here.
     */
    private fun getDuplicatesSet(codes: List<TrackedCode>): Set<TrackedCode> {
        val result = linkedSetOf<TrackedCode>()

        for (i in codes.indices) {
            for (j in i + 1 until codes.size) {
                val a = codes[i].code.text
                val b = codes[j].code.text
                val matrix = Array(a.length + 1) { IntArray(b.length + 1) }

                for (x in 0..a.length) {
                    for (y in 0..b.length) {
                        when {
                            x == 0 -> {
                                matrix[x][y] = y
                            }

                            y == 0 -> {
                                matrix[x][y] = x
                            }

                            else -> {
                                matrix[x][y] = min(
                                    matrix[x - 1][y - 1] + if (a[x - 1] == b[y - 1]) 0 else 1,
                                    min(
                                        matrix[x - 1][y] + 1,  // удаление
                                        matrix[x][y - 1] + 1   // вставка
                                    )
                                )
                            }
                        }
                    }
                }

                val lvd = matrix[a.length][b.length]

                // Any two texts of three characters or fewer are always within distance 3, so such
                // short unconfirmed codes remove each other.
                if (lvd <= 3 ||
                    a.contains(b, ignoreCase = false) ||
                    b.contains(a, ignoreCase = false)
                ) {
                    // The code that was just added is checked too, so a new reading close to an
                    // unconfirmed one removes both of them.
                    if (!isConfirmed(codes[i]) && !codes[i].preliminaryTriggered && !codes[i].frozen) {
                        result += codes[i]
                    }

                    if (!isConfirmed(codes[j]) && !codes[j].preliminaryTriggered && !codes[j].frozen) {
                        result += codes[j]
                    }
                }
            }
        }

        return result
    }

    /**
     * Returns whether the candidate count changed; adding one code and pruning one duplicate
     * leaves the size unchanged and returns false.
     */
    private fun mergeDetections(candidateCodes: MutableList<CodeResult>): Boolean {
        val previousCandidates = candidates.size

        candidateCodes.forEach { item ->
            val index = candidates.indexOfFirst { it.code.text == item.text && it.code.type == item.type }
            if (index >= 0) {
                val next = candidates[index].let { tracked ->
                    tracked.copy(
                        occurrence = item.index ?: (tracked.occurrence + 1),
                        lastOccurrence = TimeSource.Monotonic.markNow()
                    )
                }
                candidates[index] = next
            } else {
                // Новый код — решаем, добавлять ли его
                val shouldAdd = when (item.type) {
                    // Ean19 добавляем всегда
                    CodeType.Ean19, CodeType.BarCode, CodeType.Text -> true
                    // QR-код добавляем, только если среди кандидатов ещё нет QR-кода
                    CodeType.QrCode -> candidates.none { it.code.type == CodeType.QrCode }
                    // UpcA не добавляем
                    CodeType.UpcA -> false
                }

                // A rejected code is not tracked, such as every UpcA or a second QR code, but
                // reportNewCodes still resolves it.
                if (!shouldAdd) return@forEach
                candidates.add(TrackedCode(item))

                // Задача: нужно убрать похожие (с небольшой разницей) коды (и qr и штриход)
                val duplicates = getDuplicatesSet(candidates)

                if (FeatureFlags.isEnabled() && duplicates.isNotEmpty()) {
                    val v = duplicates.map { "${it.code}[${it.code.type}]" }.distinct()
                        .joinToString()
                    println("$logPrefix Removed duplicates: $v")
                }

                candidates = candidates
                    .filterNot { it in duplicates }
                    .toMutableList()
            }
        }


        if (
            FeatureFlags.isEnabled() ||
            app.environment.developerMode
        ) {
            app.logger.log(
                "Detected ->${
                    candidates.joinToString(
                        transform = { it.toString() }
                    )
                }"
            )
        }

        val newCandidates = candidates.size

        return previousCandidates != newCandidates
    }

    /** Сообщает только о новых кодах, которые ещё не были сообщены. */
    private fun reportNewCodes(candidateCodes: MutableList<CodeResult>) {
        // A resolution that finishes after its candidate was pruned or cleared finds no match and
        // is discarded.
        val toReport = candidateCodes.filter { "${it.type}@${it.text}" !in reportedKeys }
        for (item in toReport) {
            reportedKeys.add("${item.type}@${item.text}")

            launchIo {
                detectCode(app, item)?.let { resolved ->
                    stableMutex.withLock {
                        val index = candidates.indexOfFirst { it.code.text == item.text && it.code.type == item.type }
                        if (index >= 0) candidates[index] = candidates[index].copy(code = resolved)
                    }
                }
            }
        }
    }
}
