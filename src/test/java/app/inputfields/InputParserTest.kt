package app.inputfields

import app.files.model.DateRange
import app.text.mask.MaskVisualTransformation
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The date, range and time inputs' format: a complete value is parsed and handed on with no error;
 * an empty field and a value that is no date or time get their messages and hand nothing on.
 */
class InputParserTest {

    private fun parse(mask: String, mode: Int, input: String): Pair<TextValidationResult, List<Any?>> {
        val handedOn = mutableListOf<Any?>()
        val result = InputParser(MaskVisualTransformation(mask), { handedOn += it }, mode)(input)
        return result to handedOn
    }

    @Test
    fun aDateARangeAndATimeAreParsedAndHandedOn() {
        assertEquals(
            TextValidationResult("01022024", "") to listOf<Any?>(LocalDate(2024, 2, 1)),
            parse("##.##.####", 0, "01.02.2024")
        )
        assertEquals(
            TextValidationResult("0102202405022024", "") to listOf<Any?>(DateRange(LocalDate(2024, 2, 1), LocalDate(2024, 2, 5))),
            parse("##.##.#### – ##.##.####", 1, "01.02.2024 – 05.02.2024")
        )
        assertEquals(
            TextValidationResult("0930", "") to listOf<Any?>(LocalTime(9, 30)),
            parse("##:##", 2, "09:30")
        )
    }

    @Test
    fun anEmptyFieldAndAWrongValueGetTheirMessages() {
        // An emptied date field hands on null, so the chosen date is cleared.
        assertEquals(TextValidationResult("", "Поле не заполнено") to listOf<Any?>(null), parse("##.##.####", 0, ""))
        // So does an emptied range field, so the chosen range is not sent with the form.
        assertEquals(TextValidationResult("", "Поле не заполнено") to listOf<Any?>(null), parse("##.##.#### – ##.##.####", 1, ""))
        assertEquals(TextValidationResult("01132024", "Некорректный ввод") to emptyList<Any?>(), parse("##.##.####", 0, "01.13.2024"))
        assertEquals(TextValidationResult("0102", "Некорректный ввод") to emptyList<Any?>(), parse("##.##.####-##.##.####", 1, "01.02"))
        assertEquals(TextValidationResult("2561", "Некорректный ввод") to emptyList<Any?>(), parse("##:##", 2, "25:61"))
    }
}
