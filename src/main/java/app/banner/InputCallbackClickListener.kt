/*
 * Invokes the Input's main button callback for mode 0, or its state button callback otherwise, if
 * that callback is set.
 */
package app.banner

import android.view.View
import ru.telvolin.design.Input

class InputCallbackClickListener(val input: Input, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (mode == 0) input.mainButtonAction?.invoke()
        else input.stateButtonAction?.invoke()
    }
}
