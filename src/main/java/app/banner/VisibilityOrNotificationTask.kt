/*
 * A Runnable whose job is picked by mode. Modes 0 and 1 set the visibility of an Input's state
 * button, action button and optional label from its focus, its state and the visible flag, and
 * mode 1 also hides an action button that has no drawable. Mode 2, set by the Context constructor,
 * enables or clears the app's notification delegate for com.google.android.gms and always
 * completes the TaskCompletionSource afterwards.
 */
package app.banner

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log
import android.view.View
import com.google.android.gms.tasks.TaskCompletionSource
import ru.telvolin.design.Input
import databinding.StateButtonViews

class VisibilityOrNotificationTask : Runnable {
    val mode: Int
    val target: Any
    /**
     * Either the Input for the visibility modes or the TaskCompletionSource for the notification
     * mode.
     */
    val payload: Any
    /**
     * In modes 0 and 1 this allows the extra controls to show; in mode 2 it means setting the
     * delegate rather than clearing it.
     */
    val visible: Boolean

    constructor(context: Context, visible: Boolean, source: TaskCompletionSource<*>) {
        mode = 2
        target = context
        this.visible = visible
        payload = source
    }

    constructor(buttons: StateButtonViews, input: Input, visible: Boolean, mode: Int) {
        this.mode = mode
        target = buttons
        payload = input
        this.visible = visible
    }

    override fun run() {
        when (mode) {
            0 -> {
                target as StateButtonViews
                payload as Input
                // The state button shows only when the field is unfocused, visible is true and the
                // state is not NONE.
                target.stateButton.visibility =
                    if (payload.isFocused || !visible || payload.state == StateButtonMode.NONE) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // This reads the state button value set just above, so the two buttons never show
                // together.
                target.actionButton.visibility =
                    if (target.stateButton.visibility == View.VISIBLE || !visible) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // The label shows only when visible is true and optionalLabel is non-empty.
                target.optionalLabelTextView.visibility =
                    if (!visible ||
                        payload.optionalLabel
                            .isEmpty()
                    ) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
            1 -> {
                target as StateButtonViews
                payload as Input
                target.stateButton.visibility =
                    if (payload.isFocused || !visible || payload.state == StateButtonMode.NONE) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                target.actionButton.visibility =
                    if (target.stateButton.visibility == View.VISIBLE ||
                        !visible ||
                        target.actionButton.drawable == null
                    ) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                target.optionalLabelTextView.visibility =
                    if (!visible ||
                        payload.optionalLabel
                            .isEmpty()
                    ) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
            else -> {
                target as Context
                try {
                    var callerIsSelf = false
                    // Proceeds only when the binder caller's uid matches this app's uid; outside a
                    // binder call, getCallingUid returns the process's own uid.
                    if (Binder.getCallingUid() == target.applicationInfo.uid) {
                        callerIsSelf = true
                    }
                    if (!callerIsSelf) {
                        Log.e(("FirebaseMessaging"), ("error configuring notification delegate for package " + target.packageName))
                    } else {
                        val sharedPrefs = target.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                        // Records in private preferences that the proxy notification setup has
                        // run.
                        sharedPrefs.edit().putBoolean("proxy_notification_initialized", true).apply()
                        val notificationManager = target.getSystemService(NotificationManager::class.java)!!
                        // The delegate is cleared only if it is currently that package, so any
                        // other delegate is left in place.
                        if (visible) notificationManager.setNotificationDelegate("com.google.android.gms")
                        else if ("com.google.android.gms" == notificationManager.notificationDelegate) {
                            notificationManager.setNotificationDelegate(
                                null
                            )
                        }
                    }
                } finally {
                    // This sits in finally so the task completes even if the uid check or a system
                    // call throws.
                    @Suppress("UNCHECKED_CAST")
                    (payload as TaskCompletionSource<Any?>).trySetResult(null)
                }
            }
        }
    }
}
