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

/** The page's icons: 0 the close icon (closes the page), 1 the back icon (one step back in the content). */
class ModalPageClickHandler(private val fragment: MTSModalPageFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.dismissAllowingStateLoss()
            else -> {
                val children = fragment.childFragmentManager
                if (children.backStackEntryCount > 1) children.popBackStack() else fragment.dismissAllowingStateLoss()
            }
        }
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
