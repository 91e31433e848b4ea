/*
 * Formats an EditText as HH:MM. Missing digits are padded with placeholder characters, and full
 * input is clamped to 23:59. The shared textHolder keeps the last text this watcher set, so the
 * echo from its own setText is ignored. The cursor is placed after the digits typed, and text
 * equal to the hint is shown in the hint color.
 */
package app.banner

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat
import ru.telvolin.app.R
import ru.telvolin.design.Input
import kotlin.jvm.internal.Ref
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class TimeTextWatcher(val input: Input, val textHolder: Ref.ObjectRef<String>, val editText: EditText) : TextWatcher {

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        // The listener stays attached, so the setText below fires this method again with the same
        // text. This check ends that recursion.
        if (s.toString() == textHolder.element) return

        var stripped = stripNonDigits(s.toString())
        var backspaceCheck = stripNonDigits(textHolder.element)

        // The offset is the digit count plus one for the colon once there are at least two digits.
        // The loop runs at most once. For example, "123" gives offset 4, which is just after
        // "12:3".
        var offset = stripped.length
        var index = 2

        while (index <= stripped.length && index < 4) {
            offset++
            index += 2
        }

        // Backspace
        if (stripped == backspaceCheck) {
            // Equal digit strings mean only a colon or a placeholder was removed, so the cursor
            // steps back one place.
            offset--
        }

        if (stripped.length < 4) {
            // Pads the digits with the remaining placeholder characters, so that four characters
            // always reach the split below.
            val placeholder = "ччмм".substring(stripped.length)
            stripped += placeholder
        } else {
            // Only the first four digits are used, and extra digits are dropped.
            var hours = stripped.substring(0, 2).toInt()
            var minutes = stripped.substring(2, 4).toInt()

            when {
                hours < 0 -> {
                    hours = 0
                }
                hours > 23 -> {
                    hours = 23
                }
            }

            when {
                minutes < 0 -> {
                    minutes = 0
                }
                minutes > 59 -> {
                    minutes = 59
                }
            }

            // For example, "2875" is clamped to hours 23 and minutes 59, which gives "2359".
            stripped = String.format(Locale.getDefault(), "%02d%02d", hours, minutes)
        }
        val parts = arrayOf(stripped.substring(0, 2), stripped.substring(2))

        val timeFormatted = String.format(Locale.getDefault(), "%s:%s", *parts)

        if (offset < 0) {
            offset = 0
        }

        textHolder.element = timeFormatted
        editText.setText(textHolder.element)
        val textColor: ColorStateList?
        textColor = if (textHolder.element == editText.hint) {
            // text that matches the hint is shown in the hint color
            ContextCompat.getColorStateList(editText.context, R.color.color_mts_input_hint)
        } else {
            // otherwise the regular text color is used
            ContextCompat.getColorStateList(editText.context, R.color.color_mts_input_text)
        }
        editText.setTextColor(textColor)
        // The cursor is clamped to the text length, so an offset past the end lands at the end.
        val cursorPosition = if (offset > textHolder.element.length) textHolder.element.length else offset
        editText.setSelection(cursorPosition)
    }

    companion object {
        fun stripNonDigits(input: String): String {
            // Every character that is not a digit is removed, so the result holds digits only.
            val p: Pattern = Pattern.compile("[^\\d:]|:")
            val m: Matcher = p.matcher(input)
            return m.replaceAll("")
        }
    }

}
