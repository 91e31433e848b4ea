/*
 * Moves the swipeable block horizontally to each value the captured animator produces. Both mode
 * branches do the same thing, and the animated value must be a Float.
 */
package app.banner

import android.animation.ValueAnimator
import android.widget.FrameLayout
import swipebinding.AppSettings

internal class SwipeAnimatorUpdateListener(
  private val binding: AppSettings,
  private val animator: ValueAnimator,
  private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (mode) {
      0 -> {
        // This reads the constructor's animator, not the animation parameter.
        binding.run {
          (block as FrameLayout).x = animator.getAnimatedValue() as Float
        }
      }
      else -> {
        binding.run {
          (block as FrameLayout).x = animator.getAnimatedValue() as Float
        }
      }
    }
  }
}
