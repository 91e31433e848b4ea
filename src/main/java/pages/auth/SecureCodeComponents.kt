/*
 * Draws the parts of the secure-code keypad: a round 72dp key showing a digit, and a plain 12dp
 * filled dot used as a progress indicator. The key gives virtual-key haptic feedback and then
 * passes its digit to the caller when tapped. Both parts take their colors from the theme's
 * composition locals.
 */
package pages.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.ext.semanticsWithIds
import app.compose.locals.CompositionLocals.localValue
import app.theme3.LocalTypography

/**
 * Renders one keypad key; the digit string serves as both the visible label and the value given to
 * onClick, so input handlers can append it as is.
 */
@Composable
fun DigitView(
    digit: String,
    onClick: (String) -> Unit
) {
    val haptic = LocalHapticFeedback.current
    val colors = localValue.current
    val typography = LocalTypography.current

    // Clipping comes before background and clickable, so both the fill and the press indication
    // stay inside the circle.
    Box(
        modifier = Modifier
            .size(72.dp)
            .clip(CircleShape)
            .semanticsWithIds("DemoApp@SecureButton", digit, "")
            .background(colors.backgroundSecondary)
            .clickable {
                haptic.performHapticFeedback(HapticFeedbackType.VirtualKey)
                onClick(digit)
            },
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = digit,
            style = typography.h2.medium,
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Has no click handling; its color is chosen by the caller, for example through getCircleColor.
 */
@Composable
fun CircleView(color: Color) {
    Box(
        modifier = Modifier
            .size(12.dp)
            .clip(CircleShape)
            .background(color)
    )
}
