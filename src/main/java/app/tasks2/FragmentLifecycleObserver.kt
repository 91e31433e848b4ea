/*
 * Reacts to fragment lifecycle callbacks only for ModalDialogFragment instances: resuming one sets
 * the activity's isReady state to true, and pausing one sets it back to false and resets the
 * status bar to the transparent color.
 */
package app.tasks2

import activities.MainActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.banner.ModalDialogFragment
import ru.telvolin.app.R
import systembars.SystemBars

class FragmentLifecycleObserver(
    val activity: MainActivity,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (f is ModalDialogFragment) {
            activity.isReady.value = true
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        if (f is ModalDialogFragment) {
            val c: BaseActivity = activity
            c.isReady.value = false
            SystemBars.setStatusBarColor(c, ContextCompat.getColor(c, R.color.transparent), true)
        }
    }
}
