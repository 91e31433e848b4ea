/*
 * Renders a blurred, downscaled copy of what the target view group draws behind blurView.
 * updateSize creates an offscreen bitmap about one sixth of the view's size, with its width
 * rounded up to a multiple of 64, and marks the stage initialized. updateBlur then redraws the
 * target into that bitmap, shifted by blurView's position on screen, and blurs it in place with
 * RenderScript objects held in the shared BlurState. draw scales the bitmap back up and tints it.
 * withAutoUpdate hooks updateBlur to the activity's pre-draw pass, and destroy unhooks it and
 * releases the RenderScript objects.
 */
package blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import android.view.ViewGroup
import ru.telvolin.design.blur.BlurView
import ui.findActivity
import kotlin.math.ceil

class RenderScriptBlur(
    private val blurView: BlurView,
    private val target: ViewGroup,
    private var overlayColor: Int,
    private val scripts: BlurState
) : BlurStage {

    /**
     * Stays false until updateSize has created the bitmap and canvas, and goes back to false in
     * destroy; draw and updateBlur do nothing while it is false.
     */
    private var initialized: Boolean = false

    private var overlay: Drawable? = null

    fun setOverlayDrawable(drawable: Drawable?) {
        overlay = drawable
    }

    private val locTarget = IntArray(2)
    private val locBlur = IntArray(2)

    var blurRadius = 16f
    private var blurEnabled = true


    private lateinit var internalCanvas: BitmapCanvas

    private lateinit var internalBitmap: Bitmap

    private val preDrawListener = BlurPreDrawListener(this)

    init {
        updateSize(
            measuredWidth = blurView.measuredWidth,
            measuredHeight = blurView.measuredHeight
        )
    }

    override fun draw(canvas: Canvas): Boolean {

        if (blurEnabled.not()) {
            return true
        }

        if (initialized) {

            // updateBlur passes a BitmapCanvas to target.draw, so returning false here keeps the
            // blurred bitmap out of its own source.
            if (canvas is BitmapCanvas) {
                return false
            }

            // The scale maps the bitmap back to view size; for example, a 300x200 view with a
            // 64x43 bitmap gives about 4.69 by 4.65.
            val scaleFactorH = blurView.height.toFloat() / internalBitmap.height
            val scaleFactorW = blurView.width.toFloat() / internalBitmap.width

            canvas.save()
            canvas.scale(scaleFactorW, scaleFactorH)

            canvas.drawBitmap(internalBitmap, 0f, 0f, scripts.paint as Paint)

            canvas.restore()

            if (overlayColor != Color.TRANSPARENT) {
                canvas.drawColor(overlayColor)
            }
        }

        return true
    }

    fun updateSize(measuredWidth: Int, measuredHeight: Int) {

        // This re-registers the pre-draw listener, which is first removed, so repeated calls never
        // add it twice.
        withAutoUpdate(true)

        val scaleFactor = 6f

        // For example, a 300x200 measurement gives bW = 50 and bH = ceil(33.3) = 34.
        val bH = ceil((measuredHeight / scaleFactor).toDouble()).toInt()
        val bW = ceil((measuredWidth / scaleFactor).toDouble()).toInt()

        // These are zero only when a measured size is zero or less; the view then stops drawing
        // and the previous bitmap is kept.
        if (bH == 0 || bW == 0) {
            blurView.setWillNotDraw(true)
            return
        }

        blurView.setWillNotDraw(false)

        // Round the bitmap width up to a multiple of 64
        val bitmapWidth = when (bW % 64 != 0) {
            true -> {
                // For example, 50 becomes 50 - 50 + 64 = 64, while 128 stays unchanged.
                bW - (bW % 64) + 64
            }

            else -> {
                bW
            }
        }

        // The height keeps the measured aspect ratio against the widened width: 200 / (300 / 64) =
        // 42.67, which rounds up to 43, so bH serves only the zero check.
        val bitmapHeight = ceil((measuredHeight / (measuredWidth / bitmapWidth.toFloat())).toDouble()).toInt()

        internalBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

        internalCanvas = BitmapCanvas(internalBitmap)

        // This must be set before updateBlur, which returns early while it is false.
        initialized = true


        updateBlur()
    }

    fun updateBlur() {

        if (blurEnabled.not() || initialized.not()) {
            return
        }

        // With no overlay the bitmap is cleared; otherwise the overlay drawable is painted over
        // the old contents as a backdrop.
        if (overlay == null) {
            internalBitmap.eraseColor(Color.TRANSPARENT)
        } else {
            overlay?.draw(internalCanvas)
        }

        internalCanvas.save()

        target.getLocationOnScreen(locTarget)
        blurView.getLocationOnScreen(locBlur)

        // These give blurView's offset inside target in screen pixels.
        val left = locBlur[0] - locTarget[0]
        val top = locBlur[1] - locTarget[1]

        val scaleFactorH = blurView.height.toFloat() / internalBitmap.height
        val scaleFactorW = blurView.width.toFloat() / internalBitmap.width

        // The translate comes before the scale, so the offset is divided into bitmap units; for
        // example, a view 100px below the target's top with a scale of 4.65 gives sY ≈ -21.5.
        val sX = (-left / scaleFactorW)
        val sY = (-top / scaleFactorH)

        internalCanvas.translate(sX, sY)
        internalCanvas.scale(1f / scaleFactorW, 1f / scaleFactorH)

        // A failed draw is only logged, and the blur still runs on whatever was drawn.
        try {
            target.draw(internalCanvas)
        } catch (ex: Exception) {
            Log.d("BLUR_TAG", "Блюр не отрисован", Exception(ex))
        }

        internalCanvas.restore()


        val data = scripts.let { state ->

            val bmpOut: Bitmap = internalBitmap
            val radius = blurRadius

            // A new input allocation is made on every pass and destroyed after the copy back.
            val blurInput = Allocation.createFromBitmap(state.renderScript as RenderScript, bmpOut)

            // The output allocation lives in state.buffer and is rebuilt, after the old one is
            // destroyed, only when the bitmap size differs from the last recorded size.
            var blurOutput = state.buffer as Allocation?

            if ((bmpOut.height != state.lastHeight) || (bmpOut.width != state.lastWidth)) {

                (state.buffer as Allocation?)?.destroy()

                blurOutput = Allocation.createTyped(state.renderScript, blurInput.type)
                state.buffer = blurOutput

                state.lastWidth = bmpOut.width
                state.lastHeight = bmpOut.height
            }

            val blurScript = state.blurScript as ScriptIntrinsicBlur
            blurScript.setRadius(radius)

            blurScript.setInput(blurInput)

            blurScript.forEach(blurOutput)

            // The blurred result is copied into the same bitmap, so data is the same object as
            // internalBitmap.
            blurOutput?.copyTo(bmpOut)

            blurInput.destroy()

            bmpOut
        }

        internalBitmap = data

    }

    override fun destroy() {
        // After this, the shared RenderScript objects are gone and initialized is false, so later
        // draw and updateBlur calls do nothing.
        withAutoUpdate(autoUpdate = false)
        (scripts.blurScript as ScriptIntrinsicBlur).destroy()
        (scripts.renderScript as RenderScript).destroy()
        (scripts.buffer as Allocation?)?.destroy()
        initialized = false
    }

    override fun withOverlayColor(color: Int): BlurStage {
        // The view is invalidated only when the color actually changes.
        if (overlayColor != color) {
            overlayColor = color
            blurView.invalidate()
        }
        return this
    }

    override fun withEnabled(enabled: Boolean): BlurStage {
        // On a view without hardware acceleration this call changes nothing.
        if (blurView.isHardwareAccelerated.not()) {
            Unit
        } else {
            blurEnabled = enabled
            withAutoUpdate(autoUpdate = enabled)
            blurView.invalidate()
        }
        return this
    }

    override fun withAutoUpdate(autoUpdate: Boolean): BlurStage {

        // The listener is attached to the activity decor view's observer; if no activity is found,
        // nothing is registered or removed.
        target.context
            .findActivity()
            ?.window
            ?.decorView
            ?.viewTreeObserver
            ?.let { observer ->

                observer.removeOnPreDrawListener(preDrawListener)

                when (autoUpdate) {
                    true -> {
                        observer.addOnPreDrawListener(preDrawListener)
                    }

                    else -> Unit
                }
            }


        return this
    }

    /**
     * This rebuilds the bitmap from the current measured size and blurs it at once.
     */
    override fun updateBlurViewSize() {
        updateSize(
            measuredWidth = blurView.measuredWidth,
            measuredHeight = blurView.measuredHeight
        )
    }
}
