/*
 * Holds one callback type whose tag a chooses among three behaviours; the fields b to h carry
 * values captured at construction, and their types depend on the tag. The secondary constructor
 * fixes tag 0 and places the nav host inputs into those fields. Tag 0 forwards them, with the
 * transition scope argument, to NavHostKt.d. Tag 1 passes the captures and a boolean to
 * resetSwipe. Any other tag handles focus changes: it mirrors focus into b, brings the field into
 * view on gain, and reports the value when focus is lost after having been held.
 */
package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import app.ui.indicator.ComposeUtilsKt
import core.UnitValue
import functions.ValueCallback0
import functions.ValueCallback2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navhost.NavHostBuilder
import app.inputfields.BringIntoViewDelayed
import swipe.resetSwipe

class g_2(
  @JvmField val b: MutableState<Boolean>,
  @JvmField val c: Any?,
  @JvmField val d: Any?,
  @JvmField val e: Any?,
  @JvmField val f: Any?,
  @JvmField val g: Any?,
  @JvmField val h: State<Any?>,
  @JvmField val a: Int,
) : ValueCallback2 {
  constructor(
    builder: NavHostBuilder,
    navigator: ComposeNavigator,
    enterTransition: ValueCallback2,
    exitTransition: ValueCallback2,
    sizeTransform: ValueCallback2,
    entriesState: State<Any?>,
    toggleState: MutableState<Boolean>,
  ) : this(
    b = toggleState,
    c = builder,
    d = navigator,
    e = enterTransition,
    f = exitTransition,
    g = sizeTransform,
    h = entriesState,
    a = 0,
  )

  override fun invoke(p1: Any?): Any? {
    val result = UnitValue.INSTANCE
    when (a) {
      0 -> {
        val builder = c as NavHostBuilder
        val navigator = d as ComposeNavigator
        val enterTransition = e as ValueCallback2
        val exitTransition = f as ValueCallback2
        val sizeTransform = g as ValueCallback2
        val scope = p1 as AnimatedContentTransitionScope<*>
        // Captured values are cast back to the types the secondary constructor accepted, while h
        // and b pass through uncast.
        return NavHostKt.d(builder, navigator, enterTransition, exitTransition, sizeTransform, h, b, scope)
      }

      1 -> {
        val text = c as String
        val primaryState = d as MutableState<Any?>
        val secondaryState = e as MutableState<Any?>
        val scope = f as CoroutineScope
        val extraState = g as MutableState<Any?>
        val floatState = h as MutableFloatState
        val checked = p1 as Boolean
        // For tag 1, c must hold the text and h a MutableFloatState; an instance whose fields are
        // filled otherwise throws ClassCastException on its first call.
        resetSwipe(b, text, primaryState, secondaryState, scope, extraState, floatState, checked)
        return result
      }

      else -> {
        val scope = c as CoroutineScope
        val requester = d as BringIntoViewRequester
        val onValueChange = e as ValueCallback2
        val valueState = f as MutableState<Any?>
        val onDone = g as ValueCallback0?
        val wasFocused = h as MutableState<Boolean>
        val focusState = p1 as FocusState
        val hasFocus = focusState.hasFocus
        val focused = b
        // b is written before the branch, so the branch below reads the new focus value.
        focused.value = hasFocus
        // Trace: a first event without focus reports nothing, because wasFocused is still false. A
        // gain followed by a loss calls onValueChange with the current value, then onDone if it
        // was given.
        if (focused.value) {
          val sharedValue = ComposeUtilsKt.sharedValue
          // Gaining focus launches a BringIntoViewDelayed coroutine for the requester in scope,
          // and invoke returns without waiting for it.
          scope.launch(block = BringIntoViewDelayed(requester, null, 1))
        } else if (wasFocused.value) {
          // Focus was lost after having been gained: report the value
          onValueChange.invoke(valueState.value)
          if (onDone != null) {
            onDone.invoke()
          }
        }
        // This is set only on an event with focus, so every later loss of focus reports.
        if (hasFocus) {
          wasFocused.value = true
        }
        return result
      }
    }
  }
}
