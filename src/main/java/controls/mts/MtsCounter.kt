package controls.mts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import app.ui.indicator.minWidth

/**
 * Minimum width before the first layout pass has reported a measured width.
 */
val initialSize = 8.dp
val verticalPadding = 1.dp
val horizontalPadding = 6.dp

/**
 * Счетчик для цифр и букв
 *
 * @param modifier [Modifier], который будет применен к счетчику
 * @param number счетчик
 * @param style стиль, задающий цвета фона и текста
 * @param maxValue число, после которого надо обрезать текст
 * @param label текст перед числом
 */
@Composable
internal fun MTSCounter(
    modifier: Modifier = Modifier,
    number: Int?,
    style: CounterStyle = CounterStyle.Default,
    contentPadding: Dp,
    maxValue: Int = 99,
    label: String = ""
) {
    // Colours follow the declaration order of CounterStyle, so reordering its entries changes
    // which colours a style gets.
    val backgroundColor = when (style.ordinal) {
        0 -> CompositionLocals.colors.current.accentBackground
        1 -> CompositionLocals.colors.current.secondaryBackground
        2 -> CompositionLocals.colors.current.negativeBackground
        3 -> CompositionLocals.colors.current.inactiveBackground
        else -> throw NoWhenBranchMatchedException()
    }
    val textColor = when (style.ordinal) {
        0 -> Color.White
        1 -> CompositionLocals.colors.current.primaryText
        2 -> CompositionLocals.colors.current.primaryText
        3 -> CompositionLocals.colors.current.primaryText
        else -> throw NoWhenBranchMatchedException()
    }
    // Kept across recompositions. It is updated from the laid-out width and applied again as the
    // minimum width.
    val size = remember { mutableStateOf(initialSize) }
    // A null number draws nothing. Otherwise, with the default maxValue 99 and label "", 150 shows
    // "99+" and 99 shows "99". A label goes before the number, as in "A99+".
    number?.let { number ->
        Text(
            text = if (number > maxValue) "$label$maxValue+" else "$label$number",
            modifier = modifier
                .clip(CircleShape)
                .background(backgroundColor)
                .padding(
                    vertical = verticalPadding,
                    horizontal = horizontalPadding
                )
                .minWidth(size.value)
                .onGloballyPositioned { size.value = it.size.width.dp },
            color = textColor,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = LocalTypography.current.c1.bold
        )
    }
}
