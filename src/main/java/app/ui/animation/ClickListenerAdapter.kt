/*
 * Serves two click behaviours picked by constructor: mode 0 forwards clicks to a wrapped listener
 * at most once per 1000 ms using a shared LongRef timestamp, and mode 1 has the CallerIdOverlay
 * hide the view animated through a ViewManager. The untyped fields hold per-mode objects that
 * onClick casts back by mode.
 */
package app.ui.animation

import android.view.View
import android.view.ViewManager
import app.callerid.CallerIdOverlay
import kotlin.jvm.internal.Ref

public class ClickListenerAdapter : View.OnClickListener {
    private val mode: Int
    private val view: View
    private val clickState: Any
    private val target: Any?

    public constructor(lastClickTime: Ref.LongRef, onClickListener: View.OnClickListener?, view: View) {
        mode = 0
        clickState = lastClickTime
        target = onClickListener
        this.view = view
    }

    public constructor(callerIdOverlay: CallerIdOverlay, view: View, viewManager: ViewManager?) {
        mode = 1
        clickState = callerIdOverlay
        this.view = view
        target = viewManager
    }

    public override fun onClick(view: View?) {
        when (this.mode) {
            0 -> {
                val inputState = this.clickState as Ref.LongRef
                val onClickListener = this.target as View.OnClickListener?
                val currentTimeMillis = System.currentTimeMillis()
                // With the last accepted click at 5000 ms, one at 5800 is dropped and one at 6000
                // passes; the timestamp advances even with no listener.
                if (currentTimeMillis - inputState.element >= 1000L) {
                    inputState.element = System.currentTimeMillis()
                    if (onClickListener != null) {
                        onClickListener.onClick(this.view)
                        return
                    }
                    return
                }
                return
            }

            else -> {
                return (this.clickState as CallerIdOverlay).hideAnimated(this.view, this.target as ViewManager?)
            }
        }
    }
}
