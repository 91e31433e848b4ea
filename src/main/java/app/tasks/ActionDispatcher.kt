/*
 * Bundles several small Compose and Android callbacks into one function object, so one class can
 * stand in for many lambdas. The constructor captures three values and an integer kind. Each call
 * to invoke casts those values and its single argument to the types that kind expects. It then
 * updates the captured states or calls the captured functions. Any kind without a branch fails at
 * runtime.
 */
package app.tasks

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.MotionEvent
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import app.tasks2.ObserverSensorDisposer
import christmas.AccelerometerListener

/**
 * A single function object that runs one of several callbacks, chosen by [kind],
 * over up to three captured values.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ActionDispatcher(val first: Any?, val second: Any?, val third: Any?, val kind: Int) :
    (Any?) -> Any? {

    /**
     * The kind decides how input is read: a Boolean, a KeyboardActionScope, a TextFieldValue or a
     * MotionEvent. Kind 9 ignores input. A wrong kind or wrong captured types fail with a
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            9 -> {
                val context = first as Context
                val sensorState = second as MutableFloatState
                val disposeState = third as MutableState<Any?>
                val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                // The listener writes into sensorState. The returned ObserverSensorDisposer holds the
                // manager, the listener and disposeState, which are what it needs to act on this
                // registration later.
                val listener = AccelerometerListener(sensorState, 0)
                // The accelerometer is registered at UI rate as soon as invoke runs, so each call
                // adds a new registration.
                sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_UI)
                return ObserverSensorDisposer(sensorManager, listener, disposeState, 1)
            }
            10 -> {
                val onFirstChange = first as () -> Any?
                val valueState = second as MutableState<Boolean>
                val handledState = third as MutableState<Boolean>
                val value = input as Boolean
                valueState.value = value
                // handledState is set before onFirstChange runs, so a nested call made from inside
                // it does not run it again. For example, calls with true, false, true store each
                // value, but onFirstChange runs only on the first call.
                if (!handledState.value) {
                    handledState.value = true
                    onFirstChange()
                }
                return Unit
            }
            13 -> {
                val onDone = first as (Any?) -> Any?
                val textState = second as MutableState<Any?>
                val onSubmit = third as (() -> Any?)?
                val scope = input as KeyboardActionScope
                // The order is fixed: onDone gets the current text, then the optional onSubmit
                // runs, then the default Done action runs, which can move focus or close the
                // keyboard.
                onDone(textState.value)
                onSubmit?.invoke()
                scope.defaultKeyboardAction(ImeAction.Done)
                return Unit
            }
            14 -> {
                val parse = first as (String) -> String
                val textState = second as MutableState<String>
                val lastTextValue = third as MutableState<TextFieldValue>
                val newValue = input as TextFieldValue
                // Equal text means only the selection or composition moved, so the value is stored
                // without parsing.
                if (newValue.text == lastTextValue.value.text) {
                    lastTextValue.value = newValue
                } else {
                    // Text changed: run it through the parser and keep the selection inside the result
                    val parsed = parse(newValue.text)
                    textState.value = parsed
                    // The clamp keeps the cursor inside the shorter parsed text. For example,
                    // typing into "12a" with the cursor at 3, a parser returning "12" moves the
                    // cursor to 2. The composition is dropped because its range may no longer fit.
                    lastTextValue.value = if (parsed != newValue.text) {
                        newValue.copy(
                            parsed,
                            TextRange(
                                newValue.selection.start.coerceIn(0, parsed.length),
                                newValue.selection.end.coerceIn(0, parsed.length)
                            ),
                            null
                        )
                    } else newValue
                }
                return Unit
            }
            16 -> {
                val onPressed = first as () -> Any?
                val onReleased = second as (Float, Float) -> Any?
                val onCanceled = third as () -> Any?
                val event = input as MotionEvent
                // Other actions, such as ACTION_MOVE, call nothing, yet true is still returned.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> onPressed()
                    MotionEvent.ACTION_UP -> onReleased(event.x, event.y)
                    MotionEvent.ACTION_CANCEL -> onCanceled()
                }
                return true
            }
        }
        // The other kinds stand in ActionDispatcher.2.kt until their classes compile.
        error("ActionDispatcher kind $kind is not built")
    }
}
