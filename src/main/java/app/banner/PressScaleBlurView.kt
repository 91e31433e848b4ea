/*
 * A BlurView base that shrinks slightly while pressed and springs back on release, animating
 * scaleX and scaleY together over 200 ms. Construction installs a MiscHelpers blur delegate and
 * reads the XML attributes.
 */
package app.banner

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.support.MiscHelpers
import markers.ListenerMarker
import ru.telvolin.design.blur.BlurView

abstract class PressScaleBlurView(context: Context, attrs: AttributeSet) : BlurView(context, attrs, 0) {

    init {
        blurDelegate = MiscHelpers()
        loadAttributes(attrs = attrs)
    }

    @ListenerMarker
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The superclass still handles the event so click listeners fire, and every event is then
        // reported as consumed.
        super.onTouchEvent(event)
        val value: Float

        when (event!!.action) {
            // A press scales the view to 0.96, and a release or cancel returns it to 1.0; moves
            // and other actions return early without animating.
            MotionEvent.ACTION_DOWN -> value = 0.96f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> value = 1.0f
            else -> return true
        }
        animateScale(this, value)
        return true
    }

    companion object {
        @JvmStatic
        fun animateScale(view: PressScaleBlurView, value: Float) {
            ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", value),
                PropertyValuesHolder.ofFloat("scaleY", value)
            ).apply {
                duration = 200L
                start()
            }
        }
    }
}
