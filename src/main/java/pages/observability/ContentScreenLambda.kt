/*
 * A five-argument composable function object that either draws the shimmer for an
 * ObservabilityViewModel or records a height into a state and emits a spacer, chosen by variant;
 * only the second argument is read.
 */
package pages.observability

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import viewmodels.observability.ObservabilityViewModel

/**
 * target must be an ObservabilityViewModel for variant 0 and a MutableState<Dp> otherwise, or
 * invoke throws at the cast.
 */
class ContentScreenLambda(
    val target: Any,
    val variant: Int,
) : (Any?, Any?, Any?, Any?, Any?) -> Any {
    @Composable
    override operator fun invoke(
        a0: Any?,
        a1: Any?,
        a2: Any?,
        a3: Any?,
        a4: Any?,
    ): Any {
        val arg1 = a1
        when (variant) {
            0 -> {
                val model = target as ObservabilityViewModel
                // Dp.value passes the raw number, so 16.dp becomes 16f.
                shimmer(model = model, sidePadding = (arg1 as Dp).value)
            }
            else -> {
                // Stores the measured height passed in and renders an empty spacer.
                val cardHeight = target as MutableState<Dp>
                        cardHeight.value = arg1 as Dp
                        Spacer(
                            modifier = Modifier, )
            }
        }
        return Unit
    }
}
