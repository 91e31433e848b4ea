package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.telvolin.app.R
import ru.telvolin.design.Button
import ru.telvolin.design.IconButton

/** The views of layout_mts_banner_view, by their ids; [root] is the banner itself. */
class BannerBinding(
    val root: View,
    val contentContainer: LinearLayout,
    val textContainer: LinearLayout,
    val titleText: TextView,
    val bodyText: TextView,
    val closeButton: ImageView,
    val actionContainer: LinearLayout,
    val negativeButton: Button,
    val positiveButton: Button,
    val iconButton: IconButton,
) {
    companion object {
        fun bind(root: View) = BannerBinding(
            root,
            root.requireViewById<LinearLayout>(R.id.contentContainer),
            root.requireViewById<LinearLayout>(R.id.textContainer),
            root.requireViewById<TextView>(R.id.titleText),
            root.requireViewById<TextView>(R.id.bodyText),
            root.requireViewById<ImageView>(R.id.closeButton),
            root.requireViewById<LinearLayout>(R.id.actionContainer),
            root.requireViewById<Button>(R.id.negativeButton),
            root.requireViewById<Button>(R.id.positiveButton),
            root.requireViewById<IconButton>(R.id.iconButton),
        )
    }
}
