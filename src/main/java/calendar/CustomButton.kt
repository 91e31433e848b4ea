/*
 * Renders a Material Button whose press feedback, sizing, opacity and semantics come from the
 * constructor values. Content() remembers a pressed flag, an animated scale and the button's last
 * layout coordinates. It hands them to PressFeedbackModifier through Press.conditionalModifier,
 * gated on coordinates having been recorded. The result is then sized, clipped, faded and given
 * semantics before it reaches Button.
 */
package calendar

import android.os.Build
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import app.theme2.ButtonEnabledState
import app.theme2.ButtonStyle
import app.theme2.ButtonSize
import theme.EmptyInteractionSource
import interaction.PressFeedbackModifier
import modifiers.ModifierConfig

internal class CustomButton(val enabled: Boolean, val state: ButtonEnabledState, val modifier: Modifier, val onClick: Function0<Unit>, val variant: ButtonSize, val shape: RoundedCornerShape, style: ButtonStyle, val elevation: ButtonElevation, val colors: ButtonColors, val contentPadding: PaddingValues, val content: @Composable RowScope.() -> Unit, val icon: ModifierConfig, val contentDescription: String) {
    @Composable
    fun Content() {
        val context = LocalContext.current
        val b1 = state
        val a1 = enabled
        val z = if (a1 && (b1 != ButtonEnabledState.ENABLED)) true else false
        val pressed = remember { mutableStateOf(false) }
        val booleanValue = pressed.value
        // Scale follows the pressed flag: it animates to 0.96 while pressed and back to 1.0 on
        // release, each change taking 200 ms.
        val state1 = animateFloatAsState(if (booleanValue) 0.96f else 1.0f, tween(200), label = "")
        val state2 = remember { mutableStateOf<LayoutCoordinates?>(null) }
        val state3 = remember { mutableLongStateOf(0L) }
        // Each layout pass stores the coordinates in state2; after the first pass, that triggers
        // recomposition and makes the condition on the next line true.
        val modifier = this.modifier.onGloballyPositioned { state2.value = it }
        val pressModifiers = Press.conditionalModifier(modifier, (state2.value != null), PressFeedbackModifier(state1, z, onClick, pressed, state2, state3))
        // Minimum height comes from the size variant, and a disabled button is drawn at 60%
        // opacity.
        val modifier2 = pressModifiers.heightIn(min = variant.minHeight).clip(this.shape).alpha(if (!a1) 0.6f else 1.0f)
        if (Build.VERSION.SDK_INT >= 31) {
            ButtonStyle.PRIMARY
        }
        val conditionalModifierRes = Press.conditionalModifier(modifier2, false, ConditionalModifier(icon))
        // Semantics properties are derived from the context, content description, enabled flag and
        // enabled state.
        val semantics = conditionalModifierRes.semantics(properties = androidx.compose.foundation.text.selection.i_2(context, contentDescription, a1, b1, 3))
        val interactionSource = EmptyInteractionSource()
        // The shape used by clip above is also given to Button, so the clipped area and the button
        // surface match.
        Button(onClick, semantics, a1, interactionSource, elevation, this.shape, null, colors, contentPadding, content)
    }
}
