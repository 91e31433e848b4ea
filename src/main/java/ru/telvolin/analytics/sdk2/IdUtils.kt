package ru.telvolin.analytics.sdk2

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
}
