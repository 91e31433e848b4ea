/*
 * Shows typed input laid out against a mask in which each '#' is a slot and every other character
 * is a fixed literal. filter removes the mask's literal characters and caps the input at the
 * number of slots. doFormat then places the remaining characters into the slots and adds the
 * literals around them. Cursor offsets come from a MaskOffsetMapping built from this instance.
 * unformat works the other way: it checks a displayed string against the mask and keeps the
 * longest prefix that matches.
 */
package app.text.mask

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Formats input after [mask]: '#' marks a digit slot, every other character is a literal. */
class MaskVisualTransformation(val mask: String) : VisualTransformation {
    /**
     * doFormat checks each mask position against this list to decide whether to copy a literal or
     * use up an input character.
     */
    val literalIndices: ArrayList<Int> = mask.indices.filterTo(ArrayList()) { mask[it] != '#' }
    /**
     * Any character that appears anywhere in the mask as a literal is stripped from the input,
     * regardless of its position.
     */
    val literalChars = mask.filter { it != '#' }
    val placeholderChars = mask.filter { it == '#' }

    override fun filter(text: AnnotatedString): TransformedText {
        // Only the surrounding whitespace is removed; letters and other characters that are not
        // mask literals are kept.
        val digitsOnly = text.text.trim().toString()
        val strippedDigits = stripLiterals(digitsOnly)
        // Caps the input at the slot count: mask "(###) ###" has 6 slots, so a seventh character
        // is dropped.
        val trimmed = strippedDigits.take(placeholderChars.length)

        val formatted = doFormat(mask, trimmed)

        return TransformedText(
            text = AnnotatedString(formatted),
            offsetMapping = MaskOffsetMapping(this)
        )
    }

    fun unformat(transformedText: String): String {
        val cleaned = transformedText.trim().toString()
        val trimmed = cleaned.take(mask.length)

        // Keeps only the prefix that still matches the mask.
        val firstError = trimmed.indices.firstOrNull { index ->
            val maskChar = mask[index]
            val typedChar = trimmed[index]
            // With mask "##-##" and text "12-3a", index 4 fails because 'a' is not a digit, so
            // "12-3" is returned.
            if (maskChar == '#') !typedChar.isDigit() else maskChar != typedChar
        }

        // A null firstError means every character matched, so the whole trimmed string is kept.
        return trimmed.take(firstError ?: trimmed.length)
    }

    fun stripLiterals(value: String): String = value.filter { it !in literalChars }

    /**
     * With mask "(###) ###" and input "1234", the output is "(", then 123, then ") ", then 4,
     * giving "(123) 4". Literals after the last input character are also appended, so mask "##-"
     * with input "12" gives "12-".
     */
    private fun doFormat(mask: String, input: String): String = buildString {
        var maskIndex = 0
        for (inputChar in input) {
            while (maskIndex in literalIndices) {
                append(mask[maskIndex])
                maskIndex++
            }
            append(inputChar)
            maskIndex++
            while (maskIndex in literalIndices) {
                val literal = mask[maskIndex]
                append(literal)
                maskIndex++
            }
        }
    }
}
