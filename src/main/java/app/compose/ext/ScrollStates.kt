package app.compose.ext

import android.view.ViewTreeObserver
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.data.response.ScrollDirection
import kotlin.math.abs

// Moved unchanged out of ComposeExtensionsKt.kt (not in the build yet): the keyboard and scroll states the
// bottom sheets read. Same package and names.

@Composable
fun rememberKeyboardState(): MutableState<Boolean> {
    val keyboardState = remember { mutableStateOf(false) }
    val view = LocalView.current

    DisposableEffect(view) {
        // Recomputed on every layout pass, so writes to the returned state are overwritten.
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            keyboardState.value = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)

        // Removes the listener from the same view it was added to when the view changes or leaves
        // composition.
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    return keyboardState
}

@Composable
fun <T> rememberPrevious(
    current: T,
    shouldUpdate: (prev: T?, curr: T) -> Boolean = { a: T?, b: T -> a != b },
): T? {
    val ref = remember { Ref<T>() }

    // Stores the value only after composition commits, so the caller gets the value from an
    // earlier composition. The first call returns null.
    SideEffect {
        if (shouldUpdate(ref.value, current)) {
            ref.value = current
        }
    }

    return ref.value
}

@Composable
fun rememberScrollPosition(
    state: LazyListState,
): MutableIntState {
    val firstVisibleIndex = remember { derivedStateOf { state.firstVisibleItemIndex } }
    val firstVisibleOffset = remember { derivedStateOf { state.firstVisibleItemScrollOffset } }

    val previousIndex = rememberPrevious(firstVisibleIndex.value)
    val previousOffset = rememberPrevious(firstVisibleOffset.value)

    val scrolling = remember { mutableIntStateOf(0) }

    // Reruns on every index or offset change. Previous values are null until one composition has
    // committed.
    LaunchedEffect(firstVisibleIndex.value, firstVisibleOffset.value) {
        if (previousIndex == null || previousOffset == null) {
            return@LaunchedEffect
        }

        // Only offset changes within the same item can be measured.
        if (firstVisibleIndex.value == previousIndex) {
            // Accumulates pixel offset deltas; 40 to 65 adds 25. A change of first item adds
            // nothing.
            scrolling.intValue += firstVisibleOffset.value - previousOffset
        }
    }

    return scrolling
}

@Composable
internal fun rememberShrinkOnScroll(
    enabled: Boolean = true,
    state: LazyListState,
    shrinkAmount: Float,
    lockShrink: Boolean,
): Shrink {
    val scrolling = rememberScrollPosition(state)

    val prevScrolling = rememberPrevious(scrolling.value)

    val direction = remember { mutableStateOf<ScrollDirection?>(null) }
    val locked = remember { mutableStateOf(false) }

    // This is the change since the previous composition, or the whole value on the first one.
    val delta = scrolling.value - (prevScrolling ?: 0)
    // For shrinkAmount 90 the lock engages past 60.
    val lockTreshold = shrinkAmount / 1.5

    if (lockShrink || !enabled) {
        // Resets the lock so re-enabling starts unshrunk.
        locked.value = false

        return Shrink(0.0f, 0, null, null)
    }

    // Changes of 10 px or less keep the last direction, so small jitters do not flip it.
    if (abs(delta) > 10) {
        direction.value = if (delta >= 0) {
            ScrollDirection.Up
        } else {
            ScrollDirection.Down
        }
    }

    // The lock stays set while the direction is Up, even below the threshold. It is only cleared
    // when the direction is Down or not yet known.
    if (direction.value == ScrollDirection.Up && scrolling.value > lockTreshold) {
        locked.value = true
    } else if (direction.value != ScrollDirection.Up) {
        locked.value = false
    }

    return Shrink(
        value = if (locked.value) {
            shrinkAmount
        } else {
            0.0f
        },
        currentPosition = scrolling.value,
        previousPosition = prevScrolling,
        scrollDirection = direction.value,
    )
}
