package ru.telvolin.analytics.sdk2

import java.util.UUID
import kotlin.math.pow

internal object IdUtils {
    @Suppress("MaxLineLength")
    val uuidPattern = Regex(
        "^(?!00000000-0000-0000-0000-000000000000)[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$",
    )

    fun isValidUuid(s: String?): Boolean =
        s?.let { uuidPattern.matches(it) } ?: false

    /**
     * Replaces the first length-end characters with '#', e.g. a 36-char id with end 13 keeps only
     * the last 13. If length <= end, all is masked. Any exception gives "".
     */
    fun String.maskRange(start: Int, end: Int): String = runCatching {
        val range = (this.length - end).let { if (it > 0) it else this.length }
        replaceRange(start, range, "#".repeat(range))
    }.getOrDefault("")

    fun maskId(id: String): String =
        id.maskRange(0, 13)


    /** Случайный UUID v4. */
    fun generateUuid(): String = UUID.randomUUID().toString()

    /**
     * Текущее время с точностью до секунды, выраженное в наносекундах,
     * плюс случайная наносекундная часть.
     */
    fun generateTimestampNanos(): Long =
        System.currentTimeMillis() / 1000 * 1_000_000_000L + (0L..999_999_999L).random()

    /** Случайное 9-значное число, за которым следует текущее время в секундах. */
    fun generateNumericId(): String {
        // 10.0.pow(8) is 1.0E8, so min.toInt() is 100_000_000.
        val min = 10.0.pow(8)
        // 922_337_202 is greater than min, so max is always 922_337_202 and seed always has 9
        // digits.
        val max = if (922_337_202 <= min) min.toInt() + 1 else 922_337_202
        val seed = (min.toInt()..max).random()
        return "$seed${System.currentTimeMillis() / 1000}"
    }

    /** Возвращает [value], если оно проходит проверку [IdValidator], иначе null. */
    fun asValidUuid(value: String?): String? =
        value?.takeIf { isValidUuid(it) }
}
