package ru.telvolin.design.blur

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import blur.BlurConstants
import blur.BlurStage
import ru.telvolin.app.R
import androidx.core.content.ContextCompat
import app.support.MiscHelpers

open class BlurView : FrameLayout {
    var overlayColor: Int = 0
    var blurDelegate: BlurStage = MiscHelpers()

    constructor(context: Context) : super(context)

    /**
     * This constructor skips loadAttributes, so overlayColor stays 0 even when attrs are passed.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
        super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadAttributes(attrs)
    }

    fun loadAttributes(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, BlurConstants.ATTRS, 0, 0)
        // Index 0 of BlurConstants.ATTRS; falls back to control_blur when the attribute is unset.
        overlayColor = ta.getColor(
            0,
            ContextCompat.getColor(context, R.color.control_blur)
        )
        ta.recycle()
    }

    override fun draw(canvas: Canvas) {
        // The blur stage decides whether the view content is drawn on top of it
        if (blurDelegate.draw(canvas)) {
            super.draw(canvas)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Auto-update is on only for hardware-accelerated views, and detaching always turns it off.
        if (this.isHardwareAccelerated) {
            blurDelegate.withAutoUpdate(true)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        blurDelegate.withAutoUpdate(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // onSizeChanged also runs on the first layout, so the size is taken then too.
        blurDelegate.updateBlurViewSize()
    }

    fun setBlurEnabled(enabled: Boolean) {
        blurDelegate.withEnabled(enabled)
    }
}
