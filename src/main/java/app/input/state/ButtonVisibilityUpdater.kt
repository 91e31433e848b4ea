/*
 * Runnable that does one of two jobs, chosen by kind. Kind 0 comes from the no-argument
 * constructor, which leaves all three fields null, so they must be set before run. It calls a
 * Callable and hands the result to a Consumer through a Handler. Kind 1 recomputes which of the
 * state, action and edit buttons beside an Input are visible, using focus, state mode, action
 * type, text type and text.
 */
package app.input.state

import android.os.Handler
import android.view.View
import app.banner.InputMode
import app.banner.StateButtonMode
import androidx.core.util.Consumer
import databinding.StateButtonViews
import input.ActionType
import java.util.concurrent.Callable
import ru.telvolin.design.Input

class ButtonVisibilityUpdater : Runnable {
    @JvmField
    val kind: Int

    @JvmField
    var buttons: Any? = null

    @JvmField
    var view: Any? = null

    @JvmField
    var input: Any? = null

    constructor() {
        this.kind = 0
    }

    constructor(buttons: StateButtonViews, view: View, input: Input) {
        this.kind = 1
        this.buttons = buttons
        this.view = view
        this.input = input
    }

    override fun run() {
        when (this.kind) {
            // Kind 0: buttons holds the Callable, view the Consumer and input the
            // Handler; the result is handed over through that handler's queue.
            0 -> {
                // A failed call still delivers a null result to the consumer
                var result: Any?
                try {
                    // Only Exception is caught; an Error thrown by the call propagates and nothing
                    // is posted.
                    result = (buttons as Callable<*>).call()
                } catch (e: Exception) {
                    result = null
                }

                // post runs the consumer on the handler's looper thread, not on the thread that
                // ran the callable.
                @Suppress("UNCHECKED_CAST")
                (input as Handler).post { (view as Consumer<Any?>).accept(result) }
            }
            else -> {
                (buttons as StateButtonViews).stateButton.visibility =
                    if (!(view as View).isFocused && (input as Input).state !== StateButtonMode.NONE) View.VISIBLE else View.GONE
                (buttons as StateButtonViews).actionButton.visibility =
                    if ((buttons as StateButtonViews).stateButton.visibility == View.VISIBLE || (buttons as StateButtonViews).actionButton
                            .drawable == null
                    ) View.GONE else View.VISIBLE
                // When this returns true, the runnable removes itself from the input's queue and
                // leaves the edit button as it was.
                if (Input.hideActionOnPhoneInput(input as Input)) {
                    (input as Input).removeCallbacks(this)
                } else {
                    (buttons as StateButtonViews).editButton.visibility =
                        if (!(view as View).isFocused || (input as Input).actionType !== ActionType.NONE || (input as Input).text!!.length <= 0) {
                            // This branch is reached when the view is unfocused, an action type is
                            // set, or the text is empty. A password with text shows the button;
                            // otherwise it shows only if the input is disabled. For example, an
                            // unfocused, enabled input with plain text "abc" gives GONE.
                            if ((input as Input).textType === InputMode.PASSWORD && (input as Input).text!!.length > 0) {
                                View.VISIBLE
                            } else {
                                if ((input as Input).isEnabled) View.GONE else View.VISIBLE
                            }
                        } else {
                            View.VISIBLE
                        }
                    if ((input as Input).state !== StateButtonMode.NONE && (input as Input).textType === InputMode.PASSWORD) {
                        (buttons as StateButtonViews).editButton.visibility = View.GONE
                    }
                }
            }
        }
    }
}
