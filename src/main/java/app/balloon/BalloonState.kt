package app.balloon

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.skydoves.balloon.Balloon

/** The view a balloon is shown against (it covers the composable that carries the balloon) and the balloon. */
class BalloonAnchor(val anchorView: View, val balloon: Balloon)

/**
 * A balloon of the skydoves Balloon library for a composable: [anchor] is set while the composable that
 * carries [balloon] is in the window, and null before and after, so nothing can be shown then.
 */
class BalloonState(val context: Context, val builder: Balloon.Builder, val lifecycleOwner: LifecycleOwner) {
    var anchor: BalloonAnchor? = null
}

/**
 * Attaches [state]'s balloon to this composable: a plain view laid over the composable's bounds in the
 * window serves as the anchor, and [content] is the balloon's layout.
 */
@Composable
fun Modifier.balloon(state: BalloonState, content: @Composable () -> Unit): Modifier {
    val host = LocalView.current
    val parent = rememberCompositionContext()
    val anchorView = remember(host) { View(host.context) }
    DisposableEffect(state, host) {
        val root = host.rootView as? ViewGroup
        root?.addView(anchorView, FrameLayout.LayoutParams(0, 0))
        val layout = ComposeView(host.context).apply {
            setViewTreeLifecycleOwner(host.findViewTreeLifecycleOwner())
            setViewTreeSavedStateRegistryOwner(host.findViewTreeSavedStateRegistryOwner())
            setParentCompositionContext(parent)
            setContent(content)
        }
        val balloon = state.builder.setLayout(layout).setLifecycleOwner(state.lifecycleOwner).build()
        state.anchor = BalloonAnchor(anchorView, balloon)
        onDispose {
            state.anchor = null
            balloon.dismiss()
            root?.removeView(anchorView)
        }
    }
    return onGloballyPositioned { coordinates ->
        val bounds = coordinates.boundsInWindow()
        anchorView.layoutParams = FrameLayout.LayoutParams(bounds.width.toInt(), bounds.height.toInt()).apply {
            leftMargin = bounds.left.toInt()
            topMargin = bounds.top.toInt()
        }
    }
}
