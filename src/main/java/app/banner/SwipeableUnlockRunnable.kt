/*
 * Places the block at the container's right end when unlocked and at the left margin otherwise.
 * When unlocked it also disables the button and makes the title transparent.
 */
package app.banner

import android.widget.FrameLayout
import android.widget.TextView
import ru.telvolin.app.R
import ru.telvolin.design.SwipeableButton

internal class SwipeableUnlockRunnable(
  private val unlocked: Boolean,
  private val swipeableButton: SwipeableButton,
) : Runnable {

  override fun run() {
    val binding = swipeableButton.binding
    val block = binding.block as FrameLayout
    when (unlocked) {
      // For example, a container of 600 px, a block of 100 and a margin of 16 gives x = 484.
      true -> block.run { x = ((binding.container as FrameLayout).width - width - swipeableButton.resources.getDimensionPixelSize(R.dimen.mts_swipeable_unlock_block_margin)).toFloat() }
      false -> block.x = swipeableButton.resources.getDimension(R.dimen.mts_swipeable_unlock_block_margin)
    }
    swipeableButton.isEnabled = !unlocked
    (binding.title as TextView).alpha = if (unlocked) 0F else 1F
  }
}
