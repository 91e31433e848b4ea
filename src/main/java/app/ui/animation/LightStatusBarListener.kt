package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

/**
 * As the dim fades in over the status bar, the bar's icons turn light (the dim is dark). Nothing
 * happens when the status bar is not recoloured.
 */
public class LightStatusBarListener(
    private val updateStatusBar: Boolean,
    private val activity: FragmentActivity,
) : AnimatorListenerAdapter() {
    public override fun onAnimationStart(animation: Animator) {
        if (!updateStatusBar) return
        val window = activity.window ?: return
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
    }
}
