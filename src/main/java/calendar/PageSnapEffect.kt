/*
 * Decides whether a released page drag should move on to the target page or go back to its start,
 * stores that choice in snapReady, and then starts the animation in the given scope.
 */
package calendar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.pager.g_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun PageSnapEffect(startNavPage:Float,pageWidth:Float,snapEnabled:Boolean,navOffsetAnim:Animatable<Float, AnimationVector1D>,snapReady:MutableState<Boolean>,targetPageValue:Float,scope:CoroutineScope,changePage:Boolean,pagerState:g_2,pageOffset:MutableState<Float>) {
    // Snaps once the offset has passed half of the page width
    val threshold = (pageWidth * 0.5f) + startNavPage
    // Example: start 0 and width 300 give a threshold of 150. With snapEnabled false, an offset of
    // 160 snaps; with it true, only offsets of 150 or less snap.
    val snap = if (snapEnabled) navOffsetAnim.value <= threshold else navOffsetAnim.value >= threshold
    snapReady.setValue(snap)
    var targetPageValue = targetPageValue
    // Without a snap, the animation goes back to startNavPage.
    if (!snap) targetPageValue = startNavPage
    scope.launch {
        runSnapAnimation(snap,changePage,pagerState,navOffsetAnim,targetPageValue,pageOffset)
    }
}
