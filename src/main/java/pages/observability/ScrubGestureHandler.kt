package pages.observability

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import observability.ObservabilityProductChartValueModel

/**
 * The chart's scrub: each gesture (PointerDragHandler) selects the point under the finger; the
 * scrub is on while the finger is down and a selected point is reported as it changes.
 */
internal class ScrubGestureHandler(
    private val paddingLeft: Float,
    private val paddingRight: Float,
    private val controller: SliderController,
    private val pointsCount: Int,
    private val onSelectedIndexChange: (ChartScrub) -> Unit,
    private val onScrubChange: (Boolean) -> Unit,
    private val isScrubbing: MutableState<Boolean>,
    private val points: List<ObservabilityProductChartValueModel>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            PointerDragHandler(paddingLeft, paddingRight, controller, pointsCount, {}, { scrub ->
                if (scrub != null) onSelectedIndexChange(scrub)
                onScrubChange(scrub != null)
            }, isScrubbing, points)
        }
    }
}
