/*
 * Parses comma-separated longs, so "1,2" gives [1, 2]. Blank input, or any element that fails to
 * parse such as " 2", gives an empty list.
 */
package ru.telvolin.analytics.sdk2

object LongListParser {
    @JvmStatic
    fun parseLongList(value: String): List<Long> {
        if (value.isBlank()) return listOf()

        return runCatching {
            val values = mutableListOf<Long>()
            for (i in value.split(",")) {
                values.add(i.toLong())
            }
            values
        }.getOrElse { emptyList() }
    }
}
