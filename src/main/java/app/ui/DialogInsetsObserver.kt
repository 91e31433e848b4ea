package app.ui

import android.graphics.Color
import android.os.Build
import android.view.WindowManager
import androidx.core.view.i0_2
import androidx.core.view.m2_2
import androidx.core.view.n2_2
import androidx.core.view.o2_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.banner.ModalDialogFragment

private class DialogInsetsObserver(
    private val dialogFragment: ModalDialogFragment,
    private val navigationBarColor: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Reapplied on each resume; nothing happens while the fragment has no dialog or window.
        if (event == Lifecycle.Event.ON_RESUME) {
            dialogFragment.dialog?.window?.let { window ->
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                val controller = i0_2(window.decorView)
                // The controller is chosen by SDK level: 35 and up, 30 to 34, and below 30.
                val edgeToEdgeController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    o2_2(window, controller)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    n2_2(window, controller)
                } else {
                    m2_2(window, controller)
                }
                edgeToEdgeController.i0(true)
                // From SDK 35 the window bar colour setters are deprecated, so the navigation bar
                // is handled by the insets listener; older levels set the colours directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    window.decorView.setOnApplyWindowInsetsListener(NavBarInsetsListener())
                } else {
                    @Suppress("DEPRECATION")
                    window.statusBarColor = Color.TRANSPARENT
                    window.navigationBarColor = navigationBarColor
                }
                // Asks for a fresh inset pass so the new setup applies without waiting for the
                // next layout change.
                window.decorView.requestApplyInsets()
            }
        }
    }
}
