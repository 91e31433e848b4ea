/*
 * Draws the image into an offscreen layer and then draws a mask over it with DST_IN. Only the
 * parts of the image under the mask's opaque pixels stay visible, scaled by the mask's alpha.
 */
package ru.telvolin.design

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class MaskedImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

    private val myPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var currentMask: Drawable? = null

    init {
        myPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false)
    }

    /**
     * The new mask is used from the next onDraw; this setter does not request a redraw.
     */
    fun setMask(maskResId: Drawable?) {
        currentMask = maskResId
    }

    override fun onDraw(canvas: Canvas) {
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        super.onDraw(canvas)

        val drawable = currentMask

        val w = width
        val h = height
        // A BitmapDrawable's bitmap is drawn at its own size from the top-left corner. Any other
        // drawable is rendered into a new view-sized bitmap on every draw.
        var mask = drawable?.let { maskDrawable ->
            when {
                (drawable is BitmapDrawable) && drawable.bitmap != null -> drawable.bitmap
                else -> {
                    val newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    newBitmap.eraseColor(Color.TRANSPARENT)
                    newBitmap.let {
                        val c = Canvas(newBitmap)
                        maskDrawable.setBounds(0, 0, c.width, c.height)
                        maskDrawable.draw(c)
                    }
                    newBitmap
                }
            }
        }

        mask?.let {
            canvas.drawBitmap(it, 0f, 0f, myPaint)
        }

        // Restoring the layer composites the masked result onto the view's canvas; with no mask,
        // the image is drawn unmasked.
        canvas.restoreToCount(layer)

    }
}
