/*
 * On each ON_RESUME of the observed lifecycle, gives the fragment's icon view square
 * width-by-width layout params with the horizontal and bottom margins and no top margin; other
 * events and a null icon view change nothing.
 */
package app.ui

import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.banner.SimpleModalCardFragment

internal class MarginObserver(
    val holder: SimpleModalCardFragment,
    val width: Int,
    val marginHorizontal: Int,
    val marginBottom: Int,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            holder.iconView?.let { view ->
                view.layoutParams = LinearLayout.LayoutParams(width, width).apply {
                    setMargins(marginHorizontal, 0, marginHorizontal, marginBottom)
                }
            }
        }
    }
}
