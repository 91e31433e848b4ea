package app.camera

import android.view.View
import android.widget.FrameLayout

/**
 * The view binding of the simple modal card (layout fragment_mts_modal_card_simple): its root and the
 * views that app.banner.SimpleModalCardFragment looks up.
 */
class TaggedHolder(
    val root: FrameLayout,
    val cancel: View,
    val secondary: View,
    val primary: View,
    val quaternary: View,
    val tertiary: View,
    val divider: View,
    val position: View,
)
