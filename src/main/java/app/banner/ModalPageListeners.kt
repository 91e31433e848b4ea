package app.banner

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import databinding.FragmentLayoutMtsModalPageBinding

/**
 * Back on the modal page's dialog: goes back in the content's own back stack while it holds more
 * than the first content fragment, else closes the page when it is cancelable.
 */
class ModalPageKeyListener(private val fragment: MTSModalPageFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) return false
        val children = fragment.childFragmentManager
        if (children.backStackEntryCount > 1) {
            children.popBackStack()
        } else if (fragment.isCancelable) {
            fragment.dismissAllowingStateLoss()
        }
        return true
    }
}

/** Shows the back icon while the content's back stack holds more than the first content fragment. */
class ChildFragmentListener(
    private val binding: FragmentLayoutMtsModalPageBinding,
    private val fragment: MTSModalPageFragment,
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        binding.backIcon.isVisible = fragment.childFragmentManager.backStackEntryCount > 1
    }
}
