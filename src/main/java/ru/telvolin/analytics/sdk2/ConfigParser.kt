package ru.telvolin.analytics.sdk2

/**
 * Функция для парсинга конфигурационного файла
 *
 * @param fileData данные конфигурационного файла
 *
 * @return пары ключ-значение
 */
@Throws(Exception::class)
fun parseKeyValues(fileData: String): Map<String, String> {
    // Example: "a=1;b=2#" gives {a=1, b=2}. A value ends at ; or #, and a key cannot contain @ or
    // ;. For duplicate keys the last one wins.
    return Regex("([^@;]+)=([^;#]+)").findAll(fileData)
        .map { it.destructured }
        .map { it.component1() to it.component2() }
        .toMap()
}

/**
 * Находит в данных конфигурационного файла первый фрагмент вида @...#
 *
 * @param fileData данные конфигурационного файла
 *
 * @return найденный фрагмент вместе с символами @ и # или null, если не найден
 */
@Throws(Exception::class)
fun findUrl(fileData: String): String? {
    // The match is non-greedy and does not cross lines. For example, "x@a#b#" gives "@a#", and a
    // newline between @ and # prevents any match.
    return """@(.*?)#""".toRegex()
        .find(fileData)
        ?.value
}
