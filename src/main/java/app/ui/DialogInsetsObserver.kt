/*
 * Restyles a modal dialog's window each time its lifecycle owner resumes. It lets the window draw
 * system bar backgrounds, makes status-bar icons dark, and handles the navigation bar according to
 * the platform version. It then requests a fresh insets pass.
 */
package app.ui

import android.graphics.Color
import android.os.Build
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.banner.ModalDialogFragment

internal class DialogInsetsObserver(
    private val dialogFragment: ModalDialogFragment,
    private val navigationBarColor: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Nothing is changed when the fragment has no dialog or the dialog has no window yet.
            dialogFragment.dialog?.window?.let { window ->
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Dark status-bar icons over the transparent bar above the sheet.
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
                // On Vanilla Ice Cream and later, a NavBarInsetsListener is installed instead of
                // setting bar colours on the window.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    window.decorView.setOnApplyWindowInsetsListener(NavBarInsetsListener())
                } else {
                    @Suppress("DEPRECATION")
                    window.statusBarColor = Color.TRANSPARENT
                    window.navigationBarColor = navigationBarColor
                }
                // Asks the decor view to dispatch insets again, so a newly installed listener
                // receives them.
                window.decorView.requestApplyInsets()
            }
        }
    }
}
