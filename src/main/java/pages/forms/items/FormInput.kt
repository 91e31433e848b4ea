/*
 * Shows one text field bound both ways to a MutableStateFlow<String>, reading it through
 * collectAsState and writing each edit back. Both branches call MTSTextArea with the same padding
 * and mappings, and only the single-line branch sets singleLine.
 */
package pages.forms.items

import form.CapitalizationMode
import form.FormAlignment
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import controls.mts.MTSTextArea
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun FormInput(
    horizontalPadding: Dp,
    topPadding: Dp,
    bottomPadding: Dp,
    inputFlow: MutableStateFlow<String>,
    isRequired: Boolean,
    alignment: FormAlignment?,
    keyboardType: CapitalizationMode?,
    label: String?,
    placeholder: String,
    isMultiline: Boolean,
    readOnly: Boolean,
) {
    val value1 = inputFlow.collectAsState()
    // Horizontal padding is applied first, then vertical padding. For example, 16, 8 and 4 dp give
    // 16 dp on each side, 8 dp above and 4 dp below.
    val modifier = Modifier.padding(horizontal = horizontalPadding).padding(top = topPadding, bottom = bottomPadding)
    if (isMultiline) {
        // remember keyed on inputFlow keeps one onChange lambda per flow, so a new lambda is made
        // only when a different flow is passed in.
        MTSTextArea(
            modifier = modifier,
            label = label ?: "",
            value = value1.value,
            onChange = remember(inputFlow) {
                { inputFlow.value = it }
            },
            placeholder = placeholder,
            keyboardType = when (alignment) {
                // Only FormAlignment.TEXT gives a text keyboard, while null and every other value
                // fall to Unspecified.
                FormAlignment.TEXT -> KeyboardType.Text
                else -> KeyboardType.Unspecified
            },
            capitalization = when (keyboardType) {
                // Only CHARACTERS capitalizes every letter, while null or any other mode
                // capitalizes sentences.
                CapitalizationMode.CHARACTERS -> KeyboardCapitalization.Characters
                else -> KeyboardCapitalization.Sentences
            },
        )
    } else {
        MTSTextArea(
            modifier = modifier,
            value = value1.value,
            label = label ?: "",
            placeholder = placeholder,
            singleLine = true,
            onChange = remember(inputFlow) {
                { inputFlow.value = it }
            },
            keyboardType = when (alignment) {
                FormAlignment.TEXT -> KeyboardType.Text
                else -> KeyboardType.Unspecified
            },
            capitalization = when (keyboardType) {
                CapitalizationMode.CHARACTERS -> KeyboardCapitalization.Characters
                else -> KeyboardCapitalization.Sentences
            },
        )
    }
}
