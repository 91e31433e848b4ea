package app.inputfields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.dates.format
import app.text.mask.MaskVisualTransformation
import ru.telvolin.app.R
import vm.AbsenceMonthRequest

@Composable
fun DateInput(
    modifier: Modifier = Modifier,
    value: AbsenceMonthRequest?,
    isError: Boolean? = null,
    label: String,
    placeholder: String = "дд.мм.гггг",
    onValueChange: (Any?) -> Unit
) {
    // The same formatter instance is kept across recompositions and shared with the parser.
    val formatter = remember { MaskVisualTransformation(mask = "##.##.####") }
    InputField(
        modifier = modifier,
        input = value?.format() ?: "",
        label = label,
        placeholder = placeholder,
        isError = isError,
        keyboardType = KeyboardType.Number,
        visualTransformation = formatter,
        leadingIcon = R.drawable.ic_calendar_size_24_style_fill,
        onClear = { onValueChange(null) },
        parseAndValidate = remember(onValueChange) { InputParser(formatter, onValueChange, 0) }
    )
}
