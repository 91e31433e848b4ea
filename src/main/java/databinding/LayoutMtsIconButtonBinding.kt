package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View

/** The views of layout_mts_icon_button, by their ids. */
class LayoutMtsIconButtonBinding(
    val root: LinearLayout,
    val imageView: ImageView,
    val label: TextView,
    val progressBarIconButton: View,
    val rootLayout: FrameLayout,
)
