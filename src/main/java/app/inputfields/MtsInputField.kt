package app.inputfields

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import controls.screen.Dimens

/**
 * A bordered text field: the label above it, the placeholder while it is empty, optional icons at
 * its ends. The border is negative on error, accent while focused, the plain stroke otherwise.
 */
@Composable
fun mtsInput(
    modifier: Modifier,
    size: InputSize?,
    label: String,
    value: String,
    placeholder: String,
    isError: Boolean,
    keyboardType: KeyboardType,
    capitalization: KeyboardCapitalization,
    singleLine: Boolean,
    readOnly: Boolean,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    onChange: (String) -> Unit,
) {
    val colors = LocalColors.current
    val style = LocalTypography.current.p3.regular
    val focused = remember { mutableStateOf(false) }
    val fieldSize = size ?: InputSize.Medium
    val borderColor = when {
        isError -> colors.negative
        focused.value -> colors.accent
        else -> colors.stroke
    }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        if (label.isNotEmpty()) Text(text = label, color = colors.textSecondary, style = style)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, borderColor, RoundedCornerShape(fieldSize.cornerRadius))
                .padding(horizontal = Dimens.horizontalPadding, vertical = fieldSize.verticalPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            leadingIcon?.invoke()
            Box(modifier = Modifier.weight(1f)) {
                if (value.isEmpty()) Text(text = placeholder, color = colors.textDisabled, style = style)
                BasicTextField(
                    value = value,
                    onValueChange = onChange,
                    modifier = Modifier.fillMaxWidth().onFocusChanged { focused.value = it.isFocused },
                    readOnly = readOnly,
                    singleLine = singleLine,
                    textStyle = style.copy(color = colors.textPrimary),
                    cursorBrush = SolidColor(colors.accent),
                    keyboardOptions = KeyboardOptions(capitalization = capitalization, keyboardType = keyboardType),
                )
            }
            trailingIcon?.invoke()
        }
    }
}
