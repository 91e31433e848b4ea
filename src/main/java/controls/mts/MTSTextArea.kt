package controls.mts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import app.inputfields.InputSize
import app.inputfields.mtsInput

/**
 * Wrapper around mtsInput that is multi-line by default and capitalizes sentences.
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
    // Always editable and without icons; size is forwarded as given, including null.
    mtsInput(
        isError = isError,
        keyboardType = keyboardType,
        capitalization = capitalization,
        singleLine = singleLine,
        label = label,
        value = value,
        placeholder = placeholder,
        modifier = modifier,
        size = size,
        readOnly = false,
        leadingIcon = null,
        trailingIcon = null,
        onChange = onChange
    )
}
