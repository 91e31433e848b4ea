/*
 * Draws a masked date field on top of MtsInput. Typed text goes through InputParser in date mode,
 * which passes a parsed date, or null for empty text, to onChange. The calendar icon opens a date
 * picker, and the trailing icon sets the value to null.
 */
package app.inputfields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import app.dates.format
import app.util.CommonUtils
import app.text.mask.MaskVisualTransformation
import ru.telvolin.app.R
import kotlinx.datetime.LocalDate

object DateInputs {
@Composable
fun DateInput(
    modifier: Modifier = Modifier,
    value: LocalDate?,
    required: Boolean? = null,
    label: String,
    placeholder: String = "дд.мм.гггг",
    onChange: (LocalDate?) -> Unit
) {
    // remember keeps one mask instance across recompositions, so the same object formats the shown
    // text and unformats what the parser receives.
    val formatter = remember { MaskVisualTransformation(mask = "##.##.####") }
    // Keyed on onChange so that a new callback rebuilds the parser; mode 0 selects single-date
    // parsing.
    val parser = remember(onChange) { InputParser(formatter, { onChange(it as LocalDate?) }, 0) }
    // A null value shows as empty text. onLeadingIconClick becomes null when the current context
    // is not a FragmentActivity, because the date picker needs that host.
    MtsInput(
        modifier = modifier,
        text = value?.format() ?: "",
        label = label,
        placeholder = placeholder,
        required = required,
        keyboardType = KeyboardType.Number,
        visualTransformation = formatter,
        leadingIconRes = R.drawable.ic_calendar_size_24_style_fill,
        onTrailingIconClick = { onChange(null) },
        // The calendar icon opens the date picker's sheet on the field's date; the chosen day is taken.
        onLeadingIconClick = (LocalContext.current as? FragmentActivity)?.let { host ->
            { CommonUtils.showDatePicker(host, value) { onChange(it) } }
        },
        onChange = { parser(it) }
    )
}
}
