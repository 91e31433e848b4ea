/*
 * Routes one argument to one of four selection and context-menu helpers, picked by a selector
 * fixed at construction. The three captured values are cast to each helper's parameter types on
 * every call, and the argument goes in last. Selectors 0, 1 and 2 each name a helper. Every other
 * value falls through to the text context-menu builder, so an unexpected selector never throws for
 * that reason alone, but it can still fail on the casts.
 */
package androidx.compose.foundation.text.selection

import android.content.Context

import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange

import kotlin.jvm.internal.d0_2

import kotlinx.coroutines.CoroutineScope

import n1.k0_2

class j_2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val selector: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (selector) {
            0 ->
                MultiSelectionLayout.a(
                    first as MultiSelectionLayout,
                    second as k0_2,
                    third as Selection,
                    p1 as SelectableInfo,
                )
            1 ->
                c(
                    first as MouseSelectionObserver,
                    second as SelectionAdjustment,
                    third as d0_2,
                    p1 as PointerInputChange,
                )
            2 ->
                g(
                    first as State<*>,
                    second as TextFieldSelectionManager,
                    third as ContextMenuState,
                    p1 as ContextMenuScope,
                )
            else ->
                i(
                    first as TextFieldSelectionManager,
                    second as CoroutineScope,
                    third as Context,
                    p1 as TextContextMenuBuilderScope,
                )
        }
}
