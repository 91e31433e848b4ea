/*
 * Fades a caller's image file into the overlay card, once per distinct file.
 */
package app.callerid

import android.net.Uri
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import ru.telvolin.app.R
import java.io.File

/*** Fades in the caller's image and hides its placeholder ***/
fun loadImage(view: View, file: File) {
    val layer = view.findViewById<ImageView>(R.id.image) ?: return
    val uri = Uri.fromFile(file)
    // The tag keeps the last Uri shown, so repeated loads of the same file neither reset the image
    // nor replay the fade.
    if (layer.tag != uri) {
        layer.alpha = 0f
        layer.visibility = View.VISIBLE
        layer.setImageURI(uri)
        layer.tag = uri
        layer.animate()
            .alpha(1f)
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .setListener(null)
            .start()
        view.findViewById<View>(R.id.imageShimmer)?.visibility = View.GONE
    }
}
