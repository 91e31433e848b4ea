/*
 * Packs up to four captured values and a Boolean into one single-argument function whose behavior
 * is picked by kind. Kinds 0 and 1 forward everything to static helpers, kind 2 sets two flags and
 * then pops a back stack entry, kind 3 applies a web view update, and any other kind fills a lazy
 * list. The captured values are stored untyped and cast only when invoke runs.
 */
package androidx.compose.foundation.text.input.internal.selection

import android.content.res.Configuration
import android.view.ContextThemeWrapper
import android.webkit.WebView
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.Handle
import androidx.compose.material3.MenuKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.internal.NavControllerImpl
import pages.bottomSheet.BottomSheetOptionsFragment2
import pages.bottomSheet.FormLambdas
import pages.forms.ScreenContentLambda2
import kotlin.jvm.internal.Ref
import app.compose.lambdas.ScreenContentLambda3
import app.compose.lambdas.SheetContentLambda
import ru.telvolin.app.R
import viewmodels.base.BottomSheetOptionsViewModel
import webstate.ItemAction
import webview.DarkThemeState
import webview.HtmlSource
import webview.PendingState
import webview.UrlSource
import webview.WebSource
import webview.WebViewConfiguration
import webview.WebViewUpdate

/**
 * The real type of each slot depends on kind. A mismatch is not caught at construction and only
 * shows up as a ClassCastException when invoke runs.
 */
class SelectionCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val flag: Boolean,
) : (Any?) -> Any? {

    /**
     * Builds kind 0. The handle is passed first but lands in the fourth slot, and the two long
     * refs fill the first and second slots.
     */
    constructor(fourth: Handle, third: TextFieldSelectionState, first: Ref.LongRef, second: Ref.LongRef, flag: Boolean) : this(0, first, second, third, fourth, flag)
    /**
     * Builds kind 2, which expects the invoke argument to be a back stack entry.
     */
    constructor(first: Ref.BooleanRef, second: Ref.BooleanRef, third: NavControllerImpl, flag: Boolean, fourth: ArrayDeque<*>
    ) : this(2, first, second, third, fourth, flag)

    /**
     * Builds kind 1, which expects the invoke argument to be a graphics layer scope.
     */
    constructor(flag: Boolean, first: MutableTransitionState<*>, second: MutableState<*>, third: State<*>, fourth: State<*>
    ) : this(1, first, second, third, fourth, flag)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The helper takes the values in a different order than they are stored: first ref, state,
        // flag, handle, second ref, then the offset argument.
        0 -> TextFieldSelectionState.i(first as Ref.LongRef, third as TextFieldSelectionState, flag, fourth as Handle, second as Ref.LongRef, p1 as Offset)

        1 -> MenuKt.c(flag, first as MutableTransitionState<*>, second as MutableState<*>, third as State<*>, fourth as State<*>,
            p1 as GraphicsLayerScope
        )

        // Both refs are set to true before the pop, so they stay true even if
        // popEntryFromBackStack throws.
        2 -> {
            val contentActive = first as Ref.BooleanRef
            val menuDismissed = second as Ref.BooleanRef
            contentActive.element = true
            menuDismissed.element = true
            (third as NavControllerImpl).popEntryFromBackStack(p1 as NavBackStackEntry, flag, fourth as ArrayDeque<NavBackStackEntryState>)

            // Returns Unit so that this branch yields a value like the other branches.
            Unit
        }

        // The web view update of webview.WebView, moved to webview/WebViewUpdate.kt.
        3 -> WebViewUpdate(first as DarkThemeState, second as PendingState, third as WebSource, fourth as WebViewConfiguration, flag).invoke(p1 as WebView)

        else -> {
            // Every kind other than 0 to 3 lands here, and the invoke argument is the lazy list
            // scope to fill.
            val fragment = first as BottomSheetOptionsFragment2
            val itemsState = second as State<*>
            val selectedIndex = third as State<*>
            val onSelectedChanged = fourth as State<*>
            val scope = p1 as LazyListScope
            // The list is read from the state during this call, so the item count matches its
            // value at that moment. A value that is not a list throws.
            val items = itemsState.value as List<*>

            // Adds one item per list entry, keyed by a lambda over the same state.
            scope.items(
                count = items.size,
                key = SheetContentLambda(itemsState, 10),
                itemContent = composableLambdaInstance(-461310125, true, ScreenContentLambda3(11, fragment, itemsState))
                    as @Composable LazyItemScope.(Int) -> Unit
            )
            val viewModel = fragment.viewModel as BottomSheetOptionsViewModel
            // The extra item appears only when the view model reports hasFetchUrl and the second
            // state holds true. That state's value must be a Boolean, or the cast throws.
            if (viewModel.hasFetchUrl && selectedIndex.value as Boolean) {
                scope.item(
                    content = composableLambdaInstance(1485719653, true, ScreenContentLambda2(onSelectedChanged, 10))
                        as @Composable LazyItemScope.() -> Unit
                )
            }
            // The form item is added last and only when flag is false, so the order is list items,
            // then the optional extra item, then the form item.
            if (!flag) {
                scope.item(content = FormLambdas.formLambda)
            }

            Unit
        }
    }
}
