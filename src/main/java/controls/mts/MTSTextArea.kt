package controls.mts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import app.inputfields.InputSize
import app.inputfields.MtsInput

/**
 * Wrapper around MtsInput that is multi-line by default and capitalizes sentences.
 */
@Composable
@JvmName("MTSTextArea")
fun MTSTextArea(
    modifier: Modifier,
    size: InputSize? = InputSize.Medium,
    label: String = "",
    value: String,
    placeholder: String,
    isError: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Unspecified,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.Sentences,
    singleLine: Boolean = false,
    onChange: (String) -> Unit
) {
    // Always editable and without icons; a null size takes the medium one.
    MtsInput(
        keyboardType = keyboardType,
        capitalization = capitalization,
        singleLine = singleLine,
        label = label,
        text = value,
        placeholder = placeholder,
        modifier = modifier,
        size = size ?: InputSize.Medium,
        expandable = false,
        leadingIconRes = null,
        trailingIconRes = null,
        onChange = onChange
    )
}
