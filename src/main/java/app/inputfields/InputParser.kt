/*
 * Turns masked input into a typed value and a validation message. The mask is removed, the text is
 * parsed, and only a successful parse, or empty input in the date modes, is reported through
 * onUpdate. Every branch returns the literal-stripped text with a message: "Поле не заполнено"
 * when that text is empty, "Некорректный ввод" when parsing failed, and an empty message
 * otherwise.
 */
package app.inputfields

import app.compose.ext.parseDate
import app.compose.ext.timeFormat
import app.files.model.DateRange
import app.text.mask.MaskVisualTransformation
import kotlinx.datetime.toKotlinLocalTime

// mode: 0 parses a date, 1 a date range "start – end", anything else a time
internal class InputParser(
    private val formatter: MaskVisualTransformation,
    private val onUpdate: (Any?) -> Unit,
    private val mode: Int
) : (String) -> TextValidationResult {

    /**
     * Mode 0 parses one date, mode 1 a range split on '–' (the mask's dash), any other mode a time.
     */
    override fun invoke(input: String): TextValidationResult {
        return when (mode) {
            0 -> {
                val unformatted = formatter.unformat(input)
                val parsed = unformatted.parseDate()

                // Non-empty text that fails to parse, such as a partly typed date, calls nothing,
                // so the last reported date stays in place until the input parses or is cleared.
                if (input.isEmpty()) {
                    onUpdate(null)
                } else if (parsed != null) {
                    onUpdate(parsed)
                }

                // The empty-text check comes first, so a field that holds nothing beyond mask
                // literals counts as unfilled rather than as an incorrect entry.
                val error = formatter.stripLiterals(unformatted)
                when {
                    error.isEmpty() -> TextValidationResult(error, "Поле не заполнено")
                    parsed == null -> TextValidationResult(error, "Некорректный ввод")
                    else -> TextValidationResult(error, "")
                }
            }

            1 -> {
                val unformatted = formatter.unformat(input)
                // A missing '–' throws on parts[1], and an unparsable side throws on !!. Both
                // cases turn into a null range.
                val range = try {
                    // For example, "a – b" splits into "a " and " b", and both are trimmed before
                    // parsing; any pieces after a second '–' are ignored.
                    val parts = unformatted.split('–')
                    val start = parts[0].trim().parseDate()!!
                    val end = parts[1].trim().parseDate()!!
                    DateRange(start, end)
                } catch (e: Exception) {
                    null
                }

                // As in mode 0, only empty input clears the value.
                if (input.isEmpty()) {
                    onUpdate(null)
                } else if (range != null) {
                    onUpdate(range)
                }

                val error = formatter.stripLiterals(unformatted)
                when {
                    error.isEmpty() -> TextValidationResult(error, "Поле не заполнено")
                    range == null -> TextValidationResult(error, "Некорректный ввод")
                    else -> TextValidationResult(error, "")
                }
            }

            else -> {
                val unformatted = formatter.unformat(input)
                val time = try {
                    // timeFormat sets the accepted pattern; java.time parses the text, and the
                    // result is converted to the kotlinx LocalTime. Any parse exception gives
                    // null.
                    java.time.LocalTime.parse(unformatted.trim(), timeFormat).toKotlinLocalTime()
                } catch (e: Exception) {
                    null
                }

                // Unlike the date modes, empty input does not report null here, so clearing the
                // field keeps the previous time.
                if (time != null) {
                    onUpdate(time)
                }

                val error = formatter.stripLiterals(unformatted)
                when {
                    error.isEmpty() -> TextValidationResult(error, "Поле не заполнено")
                    time == null -> TextValidationResult(error, "Некорректный ввод")
                    else -> TextValidationResult(error, "")
                }
            }
        }
    }
}
