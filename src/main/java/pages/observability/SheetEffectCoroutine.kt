/*
 * Holds two suspend helpers for sheet effects. The first passes all its arguments unchanged to
 * toggleAndLoad. The second calls resetSwipe for an entry only when a different item is
 * highlighted and the swipe anchor is not at zero, passing along the shared highlight, tag, scope
 * and navigation states.
 */
package pages.observability

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import authenticator.deleteIconWidth
import authenticator.resetSwipe
import kotlinx.coroutines.CoroutineScope
import observability2.ObservabilityProductChartResponse
import otp.OneTimePasswordModel
import viewmodels.observability.ObservabilityProductViewModel

suspend fun SheetEffectCoroutine(
    scope: CoroutineScope,
    pendingNavigationTopic: MutableState<Boolean>,
    observabilityProductViewModel: ObservabilityProductViewModel,
    subItem: ObservabilityProductChartResponse,
    pendingNavigationTec: MutableState<Any?>,
    regionCode: MutableState<Any?>
) {
    toggleAndLoad(scope,
        pendingNavigationTopic,
        observabilityProductViewModel,
        subItem,
        pendingNavigationTec,
        regionCode
    )
}

suspend fun SheetEffectCoroutine(
    highlightedItemId: MutableState<Any?>,
    entry: OneTimePasswordModel,
    anchorPx: MutableFloatState,
    tag: MutableState<Any?>,
    scope: CoroutineScope,
    pendingNavigationTopic: MutableState<Boolean>
) {
    // Nothing happens for the entry that is currently highlighted.
    if (highlightedItemId.value != entry.id) {
        val swipeWidth = deleteIconWidth
        // When the anchor is already 0f, resetSwipe is skipped.
        if (anchorPx.floatValue != 0f) {
            resetSwipe(
                highlightedItemId,
                entry,
                tag,
                scope,
                pendingNavigationTopic,
                anchorPx,
                true
            )
        }
    }
}
