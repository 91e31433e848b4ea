/*
 * Adapts a six-argument content function into the three-argument form a Box content slot calls,
 * carrying along the search state, width and height. It settles the scope's change flags, lets the
 * composer run or skip the group, and wraps each run in an optional trace section chosen by
 * variant.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package pages.forms

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp
import app.sheets.ViewState

class WrappedScrollableContentLambda(
    val content: (BoxScope, ViewState, Dp, Dp, Composer, Int) -> Unit,
    val searchState: ViewState,
    val width: Float,
    val height: Float,
    val variant: Int
    ) :
    (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        intValue: Int
    ) {
        var intValue1 = intValue
        // Record whether the receiver scope changed unless the caller already knows.
        if ((intValue1 and 6) == 0) {
            intValue1 = intValue1 or if (composer.changed(scope)) 4 else 2
        }
        // With incoming flags 16 and an unchanged scope, the masked value is 18, which lets the
        // composer skip; with flags 0 it is 2, so the content runs.
        if (composer.shouldExecute((intValue1 and 0x13) != 18, intValue1 and 1)) {
            if (isTraceInProgress()) {
                // Any variant other than 0 or 1 uses the last label.
                when (variant) {
                    0 -> traceEventStart(
                        -2009343693,
                        intValue1,
                        -1,
                        "pages.forms.FormSearchableScreenContent.<anonymous>.<anonymous> (FormSearchableScreen.kt:297)"
                    )
                    1 -> traceEventStart(
                        1510528052,
                        intValue1,
                        -1,
                        "pages.forms.FormSearchableScreenContent.<anonymous>.<anonymous> (FormSearchableScreen.kt:302)"
                    )
                    else -> traceEventStart(
                        735432501,
                        intValue1,
                        -1,
                        "pages.forms.FormSearchableScreenContent.<anonymous>.<anonymous> (FormSearchableScreen.kt:307)"
                    )
                }
            }
            // Only the bits in 0xe pass on, so content receives the scope's change flags, with
            // width and height wrapped as Dp.
            content(scope, searchState, Dp(value = width), Dp(value = height), composer, intValue1 and 0xe)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
