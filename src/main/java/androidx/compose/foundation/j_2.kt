/*
 * Holds the arguments for one of two composable bodies and runs that body once a composer and
 * changed flags are supplied. Case 0 forwards everything to a tooltip helper. Case 1 lays out a
 * full-width lazy column whose positioning callback and item content are built once, cached in the
 * composer and rebuilt only when their inputs change. The second constructor sets case 1, so the
 * else branch covers it.
 */
package androidx.compose.foundation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.window.PopupPositionProvider
import callbacks.SuspendFunction2
import callbacks.ValueCallback2
import controls.mts.TextInputHandler
import kotlinx.coroutines.CoroutineScope

class j_2 : SuspendFunction2 {

    val flag: Boolean
    val caseIndex: Int
    val second: Any
    val first: Any
    val third: Any
    val fourth: Any
    val fifth: Any

    constructor(
        first: BasicTooltipState,
        second: PopupPositionProvider,
        third: CoroutineScope,
        flag: Boolean,
        fourth: SuspendFunction2,
        fifth: SuspendFunction2,
    ) : super() {
        this.caseIndex = 0
        this.first = first
        this.second = second
        this.third = third
        this.flag = flag
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(
        first: Density,
        flag: Boolean,
        second: LazyListState,
        third: ValueCallback2,
        fourth: MutableState<*>,
        fifth: MutableState<*>,
    ) : super() {
        this.caseIndex = 1
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    override fun invoke(p1: Any, p2: Any): Any {
        return when (caseIndex) {
            0 -> BasicTooltipKt.f(
                first as BasicTooltipState,
                second as PopupPositionProvider,
                third as CoroutineScope,
                flag,
                fourth as SuspendFunction2,
                fifth as SuspendFunction2,
                p1 as Composer,
                p2 as Int,
            )

            else -> {
                val density = first as Density
                val listState = second as LazyListState
                val onCancel = third as ValueCallback2
                val providerInfo = fourth as MutableState<*>
                val invalidationKey = fifth as MutableState<*>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // With changedFlags 2 the first argument is false and the composer may skip to the
                // group end; values such as 0 or 3 make it true and the body runs.
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // Tracing events are recorded only while a trace is in progress.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1752845666,
                            changedFlags,
                            -1,
                            "pages.bottomSheet.BottomSheetScrollableContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomSheetScrollableContent.kt:135)",
                        )
                    }
                    val modifier = Modifier.fillMaxWidth()
                    // The positioning callback is rebuilt only when density or flag changes, or on
                    // first composition when the slot still holds Composer.Empty.
                    val changed = composer.changed(density) or composer.changed(flag)
                    // The two rememberedValue reads use successive slots, so they must stay in
                    // this order and happen on every run of the body.
                    var onPositioned = composer.rememberedValue()
                    if (changed || onPositioned == Composer.Empty) {
                        onPositioned = androidx.compose.foundation.pager.g_2(4, density, flag, providerInfo)
                        composer.updateRememberedValue(onPositioned)
                    }
                    val positionedModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(
                        modifier,
                        onPositioned as ValueCallback2,
                    )
                    // The item content is keyed on onCancel alone and is rebuilt only when
                    // onCancel changes or on first composition.
                    val contentChanged = composer.changed(onCancel)
                    var content = composer.rememberedValue()
                    if (contentChanged || content == Composer.Empty) {
                        content = TextInputHandler(1, invalidationKey, onCancel)
                        composer.updateRememberedValue(content)
                    }
                    // The list gets the positioned modifier, the captured list state and the
                    // cached content; the remaining slots receive null, false or the fixed
                    // integers shown.
                    LazyDslKt.LazyColumn(
                        positionedModifier,
                        listState,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        null,
                        content as ValueCallback2,
                        composer,
                        0,
                        508,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When the body is skipped, no remembered values are read, and the slots from
                    // the previous composition stay in place.
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
