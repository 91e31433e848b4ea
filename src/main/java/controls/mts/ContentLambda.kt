/*
 * A function object whose kind picks one of three jobs, reading its six captured values as
 * different types for each kind. Kind 0 registers a FocusClearObserver on a lifecycle and returns
 * a DisposableListener built with both. Kind 1 passes the captured shape, paths and brush, with
 * the DrawScope argument, to BorderLogic.a. Kind 2 is the one the secondary constructor sets, and
 * any kind other than 0 or 1 takes the same path. It adds one item to a LazyListScope, and that
 * item renders ComposeContentLambda with the captured states.
 */
package controls.mts

import androidx.compose.foundation.border.BorderLogic
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import pages.easterEgg.DisposableListener
import pages.home.ComposeContentLambda
import track.coroutines.TrackEntityCommentModel

internal class ContentLambda(
    private val source: Any?,
    private val text: Any?,
    private val callback: Any?,
    private val stateA: Any?,
    private val stateB: Any?,
    private val visibleState: Any?,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * navigationBarVisible goes into stateA, shouldShowContent into stateB and
     * isInternetSystemModulesVisible into visibleState. The else branch reads them back from those
     * same fields, so the two mappings must match.
     */
    constructor(
        count: MutableIntState,
        scrollableContent: String,
        actionContent: TrackEntityCommentModel,
        isInternetSystemModulesVisible: MutableState<Boolean>,
        navigationBarVisible: State<Boolean>,
        shouldShowContent: State<Boolean>
    ) : this(
        source = count,
        text = scrollableContent,
        callback = actionContent,
        stateA = navigationBarVisible,
        stateB = shouldShowContent,
        visibleState = isInternetSystemModulesVisible,
        kind = 2
    )

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // If the lifecycle is null, no observer is registered, but a DisposableListener is
                // still returned holding the null lifecycle.
                val lifecycle = source as Lifecycle?
                val onDismiss = text as () -> Any?
                val focusManager = callback as FocusManager
                val onFocusChanged = stateA as (Any?) -> Any?
                val onTextChanged = stateB as (Any?) -> Any?
                val textState = visibleState as MutableState<TextFieldValue>
                // On ON_DESTROY the observer clears focus and empties the text.
                val observer = FocusClearObserver(onDismiss, focusManager, onFocusChanged, onTextChanged, textState)

                lifecycle?.addObserver(observer)
                DisposableListener(1, lifecycle, observer)
            }

            1 -> {
                val logic = source as BorderLogic
                val outerShape = text as RoundRect
                val result = callback as kotlin.jvm.internal.e0_2
                val outerPath = stateA as kotlin.jvm.internal.h0_2
                val innerPath = stateB as Path
                val brush = visibleState as Brush

                // The argument must be a DrawScope here.
                BorderLogic.a(logic, outerShape, result, outerPath, innerPath, brush, p1 as DrawScope)
            }

            else -> {
                val lazyListScope = p1 as LazyListScope
                // This adds exactly one item. The casts run inside the item lambda when it
                // composes, so a wrong type fails then and not when invoke runs.
                lazyListScope.item {
                    ComposeContentLambda(
                        count = source as MutableIntState,
                        scrollableContent = text as String,
                        actionContent = callback as TrackEntityCommentModel,
                        isInternetSystemModulesVisible = visibleState as MutableState<Boolean>,
                        navigationBarVisible = stateA as State<Boolean>,
                        shouldShowContent = stateB as State<Boolean>
                    )(this, currentComposer, 0)
                }
            }
        }
    }
}
