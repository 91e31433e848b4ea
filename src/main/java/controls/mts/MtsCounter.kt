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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import controls.minWidth

/**
 * Minimum width before the first layout pass has reported a measured width.
 */
val initialSize = 8.dp
private val verticalPadding = 1.dp
private val horizontalPadding = 6.dp

/**
 * Счетчик для цифр и букв
 *
 * @param modifier [Modifier], который будет применен к счетчику
 * @param count счетчик
 * @param style стиль, задающий цвета фона и текста
 * @param maxValue число, после которого надо обрезать текст
 * @param label текст перед числом
 */
@Composable
@JvmName("MtsCounter")
fun MtsCounter(
    modifier: Modifier = Modifier,
    count: Int?,
    style: BadgeStyle = BadgeStyle.Brand,
    contentPadding: Dp = horizontalPadding,
    maxValue: Int = 99,
    label: String = ""
) {
    val backgroundColor = when (style) {
        BadgeStyle.Brand -> CompositionLocals.colors.current.primary
        BadgeStyle.SecondaryElevated -> CompositionLocals.colors.current.secondaryBackground
        BadgeStyle.White -> Color.White
    }
    val textColor = when (style) {
        BadgeStyle.Brand -> Color.White
        BadgeStyle.SecondaryElevated -> CompositionLocals.colors.current.primaryText
        BadgeStyle.White -> CompositionLocals.colors.current.primaryText
    }
    // Kept across recompositions. It is updated from the laid-out width and applied again as the
    // minimum width.
    val size = remember { mutableStateOf(initialSize) }
    val density = LocalDensity.current
    // A null count draws nothing. Otherwise, with the default maxValue 99 and label "", 150 shows
    // "99+" and 99 shows "99". A label goes before the number, as in "A99+".
    count?.let { number ->
        Text(
            text = if (number > maxValue) "$label$maxValue+" else "$label$number",
            modifier = modifier
                .clip(CircleShape)
                .background(backgroundColor)
                .padding(
                    vertical = verticalPadding,
                    horizontal = contentPadding
                )
                .minWidth(size.value)
                .onGloballyPositioned { size.value = with(density) { it.size.width.toDp() } },
            color = textColor,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = LocalTypography.current.c1.bold
        )
    }
}
