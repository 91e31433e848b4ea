package inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalAppColors
import app.theme3.LocalAppTypography
import fields.TextFieldSize

/**
 * A text input on a rounded field: [value] shown, each edit handed to [onTapInput], [placeholder] while it
 * is empty. A [isPureText] input takes the text as typed (no capitals put in by the keyboard).
 */
@Composable
fun TextArea(
    modifier: Modifier = Modifier,
    size: TextFieldSize,
    value: String,
    placeholder: String,
    isPureText: Boolean = false,
    singleLine: Boolean = false,
    onTapInput: (String) -> Unit,
) {
    val colors = LocalAppColors.current
    val style = LocalAppTypography.current.body.regular.copy(color = colors.textPrimary)
    BasicTextField(
        value = value,
        onValueChange = onTapInput,
        modifier = modifier.semantics { contentDescription = placeholder },
        singleLine = singleLine,
        textStyle = style,
        keyboardOptions = KeyboardOptions(
            capitalization = if (isPureText) KeyboardCapitalization.None else KeyboardCapitalization.Sentences,
        ),
        decorationBox = { field ->
            Box(
                Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = size.minHeight)
                    .clip(RoundedCornerShape(12.dp))
                    .background(colors.controlBackground)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                if (value.isEmpty()) Text(placeholder, color = colors.textSecondary, style = style)
                field()
            }
        },
    )
}
