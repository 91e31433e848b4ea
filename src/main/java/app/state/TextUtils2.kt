package app.state

import ru.telvolin.app.images.AppImages
import java.util.Locale

object TextUtils2 {
    // Предкомпилируем Regex для разбиения на whitespace-токены
    private val WHITESPACE = Regex("\\s+")

    fun pluralize(number: Int, one: String, two: String, five: String): String {
        var n = number
        // Above 20 only the last digit counts: 21 gives one, 34 two, 111 one; 11 to 19 give five.
        if (n > 20) n %= 10
        return when (n) {
            1 -> one
            in (2..4) -> two
            else -> five
        }
    }

    fun isNotBlank(text: String?): Boolean {
        return !text.isNullOrBlank()
    }

    fun isBlank(text: String?): Boolean {
        return text.isNullOrBlank()
    }

    /**
     * Возвращает true, если [base] содержит все слова из [search].
     * Всё — в lower-case, так что регистр не важен.
     */
    fun containsAllWords(base: String?, search: String): Boolean {
        // 1) Проверка на пустой base
        if (base.isNullOrBlank()) return false

        // 2) Если search пуст — всё равно true
        if (!isNotBlank(search)) return true

        // 3) Приводим к lowercase и разбиваем search на слова один раз
        val words = search.lowercase(Locale.ROOT)
            .split(WHITESPACE)

        // 4) Приводим фон к lowercase
        val baseLower = base.lowercase(Locale.ROOT)
        // Проверяем вхождение каждого слова
        val flag = words.all { baseLower.contains(it) }
        // Words match as substrings, so "cat" matches "concatenate"; logging happens only on a
        // full match.
        if (!flag) return false
        println("Base string: $baseLower")
        println("Words: $words")
        return flag
    }

    /**
     * Null unless name exactly matches an AppImages constant, case included.
     */
    fun toImageId(name: String): Int? = try {
        AppImages.valueOf(name).image
    } catch (ignored: IllegalArgumentException) {
        null
    }
}
