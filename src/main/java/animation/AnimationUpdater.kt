/*
 * Forwards each ValueAnimator frame to one target, choosing the update by the kind fixed at
 * construction. The target is stored as Any? and is cast only when a frame arrives, so a kind
 * paired with the wrong target type throws on the first frame. Kinds 0 to 4 shift a shimmer
 * shader, invalidate a content view's parent, set a background color, set the status bar color, or
 * refresh a drawable. Any other kind sets an alpha.
 */
package animation

import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.cache.event.Wrapper
import content.ContentHolder
import controls.legacy.ShimmerView
import widget.BackgroundColorView

class AnimationUpdater : ValueAnimator.AnimatorUpdateListener {
    @JvmField
    val target: Any?

    @JvmField
    val kind: Int

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Always selects kind 1, so the wrapper's value must hold a ContentHolder whose view has a
     * View parent.
     */
    constructor(wrapper: Wrapper, view: View) {
        target = wrapper
        this.kind = 1
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (this.kind) {
            0 -> {
                val shimmerView = target as ShimmerView
                // The animated value is a horizontal offset; 12f translates the shader matrix 12
                // units right and 0 down.
                val offset = animator.animatedValue as Float
                val matrix = shimmerView.shaderMatrix
                matrix.setTranslate(offset, 0.0f)
                val shader = shimmerView.paint.shader
                if (shader != null) {
                    shader.setLocalMatrix(matrix)
                }
                shimmerView.invalidate()
            }
            1 -> (((target as Wrapper).value as ContentHolder).view.parent as View).invalidate()
            2 -> {
                // The cast is nullable, so a null target skips the color update.
                val view = target as BackgroundColorView?
                val color = animator.animatedValue as Int
                if (view != null) {
                    view.setBackgroundColor(color)
                }
            }
            3 -> (target as FragmentActivity).window.statusBarColor = animator.animatedValue as Int
            4 -> {
                val drawable = target as n7.i_2
                // 0 stands for the default mode 1
                val mode = if (drawable.F == 0) 1 else drawable.F
                if (mode == 2) {
                    drawable.invalidateSelf()
                } else {
                    val layer = drawable.i
                    if (layer != null) {
                        layer.k(drawable.b.a())
                    }
                }
            }
            else -> {
                val delegate: u9.n_2 = target as u9.j_2
                delegate.d.alpha = animator.animatedValue as Float
            }
        }
    }
}
