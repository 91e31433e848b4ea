/*
 * Produces modifier-building functions that are called with a modifier, a composer and change
 * flags. Kind 0 hands the call to a helper. Kind 1 makes a click target that shrinks slightly
 * while pressed, and any other kind makes a plain click target; both of these pass no indication
 * to clickable. Each of these two branches wraps its work in a replace group and keeps its objects
 * in the composer's remembered slots, so they survive recomposition.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import ext.PointerInputHandler
import app.compose.lambdas.SheetContentLambda

// A composable lambda compiles to a function taking the composer and change flags last,
// which lets the scale animation run with the composer passed to invoke.
private val animateScale: @Composable (Float) -> State<Float> = { target -> animateFloatAsState(target) }

/**
 * Every branch reads onClick and enabled; kind chooses which modifier chain is built.
 */
class ClickableModifierFactory(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds kind 0, the branch that delegates.
     */
    constructor(
        enabled: Boolean,
        onClick: () -> Unit
    ) : this(enabled, onClick, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            0 -> AndroidSelectionHandles_androidKt.f(onClick, enabled, p1 as Modifier, p2 as Composer, p3 as Int)
            1 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                // The replace group must be closed by the endReplaceGroup below on every path, or
                // the composer's group structure breaks.
                composer.startReplaceGroup(-787278179)
                if (isTraceInProgress()) {
                    traceEventStart(-787278179, changed, -1,
                        "definitions.extensions.bounceClick.<anonymous> (ModifierExtensions.kt:202)")
                }
                // Remembered slots are handed out in call order, so these reads must keep the same
                // sequence on each composition. Composer.Empty marks a slot that is being filled
                // for the first time.
                var pressedState = composer.rememberedValue()
                if (pressedState === Composer.Empty) {
                    pressedState = mutableStateOf(false)
                    composer.updateRememberedValue(pressedState)
                }
                val pressed = pressedState as MutableState<Boolean>
                // Pressed targets 0.95 and released targets 1.0, so a press shrinks the content by
                // 5 percent. The change is animated rather than instant.
                val scale = (animateScale as (Float, Composer, Int) -> State<Float>)(
                    if (pressed.value) 0.95f else 1.0f, composer, 0
                )
                val scaleChanged = composer.changed(scale)
                var layerBlock = composer.rememberedValue()
                // The layer block captures the scale state, so it is rebuilt when that state
                // object changes and reused otherwise.
                if (scaleChanged || layerBlock === Composer.Empty) {
                    layerBlock = SheetContentLambda(scale, 12)
                    composer.updateRememberedValue(layerBlock)
                }
                val scaledModifier = modifier.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
                var interactionSource = composer.rememberedValue()
                if (interactionSource === Composer.Empty) {
                    interactionSource = MutableInteractionSource()
                    composer.updateRememberedValue(interactionSource)
                }
                // Passing null as the indication means clickable draws no press feedback of its
                // own, so the scale is the only visual response.
                val clickableModifier = scaledModifier.clickable(
                    interactionSource as MutableInteractionSource, null, enabled, onClick = onClick
                )
                // The pressed value is the pointerInput key, so the pointer handler restarts each
                // time pressed flips.
                val pressedValue = pressed.value
                val enabledChanged = composer.changed(enabled)
                var pointerHandler = composer.rememberedValue()
                // The handler captures enabled, so a change in enabled forces a new handler.
                if (enabledChanged || pointerHandler === Composer.Empty) {
                    pointerHandler = PointerInputHandler(pressed, enabled)
                    composer.updateRememberedValue(pointerHandler)
                }
                val result = clickableModifier.pointerInput(pressedValue, pointerHandler as PointerInputEventHandler)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                result
            }
            else -> {
                // Same click setup as kind 1, without the scale or pointer handling. It uses a
                // single remembered slot for the interaction source.
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                composer.startReplaceGroup(498073500)
                if (isTraceInProgress()) {
                    traceEventStart(498073500, changed, -1,
                        "definitions.extensions.noRippleClickable.<anonymous> (ModifierExtensions.kt:126)")
                }
                var interactionSource = composer.rememberedValue()
                if (interactionSource === Composer.Empty) {
                    interactionSource = MutableInteractionSource()
                    composer.updateRememberedValue(interactionSource)
                }
                val result = modifier.clickable(
                    interactionSource as MutableInteractionSource, null, enabled, onClick = onClick
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                result
            }
        }


}
