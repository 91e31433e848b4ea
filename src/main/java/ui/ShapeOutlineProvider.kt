/*
 * Supplies the outline that a view's shadow and clipping use, either taken from a Chip's drawable
 * or built as a rounded rectangle for a BannerView.
 */
package ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.chip.Chip
import app.banner.BannerView

// type 0 outlines a Chip, any other type a rounded, half-transparent card
class ShapeOutlineProvider(private val type: Int, private val view: View): ViewOutlineProvider() {

    /** A banner's rounded card. */
    constructor(view: BannerView) : this(1, view)

    override fun getOutline(view: View, outline: Outline) {
        when(type) {
            // If the chip has no drawable, the outline is made fully transparent instead.
            0 -> (this.view as Chip).chipDrawable?.getOutline(outline) ?: outline.setAlpha(0f)
            else -> {
                val cardView = this.view as BannerView
                // The size comes from the view passed to getOutline, and the corner radius from
                // the stored banner.
                outline.setRoundRect(0, 0, view.width, view.height, cardView.radius)
                outline.setAlpha (0.5f)
            }
        }
    }
}
