package input

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import ru.telvolin.app.R
import ru.telvolin.design.Input

/**
 * The date mask of an Input in DATE mode, as TimeTextWatcher does for time: the digits typed fill "дд.мм.гггг";
 * once all eight are there the month is clamped to 1..12 and the day to that month's length ([calendar]),
 * so "31022024" becomes "29.02.2024".
 */
class DateTextWatcher(
    val input: Input,
    val textHolder: Ref.ObjectRef<String>,
    val calendar: Calendar,
    val editText: EditText,
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The setText below re-enters here; text equal to the stored value ends that loop.
        if (s.toString() == textHolder.element) return

        var digits = stripNonDigits(s.toString())
        // The cursor follows the digits, plus one for each dot passed (after 2 and 4 digits).
        var offset = digits.length + (if (digits.length >= 2) 1 else 0) + (if (digits.length >= 4) 1 else 0)
        // Backspace over a dot: the digits did not change, so the cursor steps back.
        if (digits == stripNonDigits(textHolder.element)) offset--

        if (digits.length < 8) {
            digits += "ддммгггг".substring(digits.length)
        } else {
            val year = digits.substring(4, 8).toInt()
            val month = digits.substring(2, 4).toInt().coerceIn(1, 12)
            calendar.clear()
            calendar.set(year, month - 1, 1)
            val day = digits.substring(0, 2).toInt().coerceIn(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            digits = String.format(Locale.getDefault(), "%02d%02d%04d", day, month, year)
        }

        textHolder.element = "${digits.substring(0, 2)}.${digits.substring(2, 4)}.${digits.substring(4, 8)}"
        editText.setText(textHolder.element)
        val textColor: ColorStateList? = ContextCompat.getColorStateList(
            editText.context,
            if (textHolder.element == editText.hint) R.color.color_mts_input_hint else R.color.color_mts_input_text,
        )
        editText.setTextColor(textColor)
        editText.setSelection(offset.coerceIn(0, textHolder.element.length))
    }

    companion object {
        /** The digits of [text]: "12.0д.гггг" gives "120". */
        fun stripNonDigits(text: String): String = text.filter { it.isDigit() }
    }
}
