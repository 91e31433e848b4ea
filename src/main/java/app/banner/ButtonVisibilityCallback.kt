/*
 * Toggles the sheet's chrome whenever the shown fragment changes. With more than one back-stack
 * entry, the close button and actions show and the content hides; otherwise the reverse.
 */
package app.banner

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.sheet.SheetBinding
import fragments.FragmentStackCallback

class ButtonVisibilityCallback(
    val binding: SheetBinding,
    fragment: MTSModalPageFragment,
) : FragmentStackCallback() {
    override fun onFragmentChanged(fm: FragmentManager, f: Fragment) {
        // A count of 1 keeps the root layout, and 2 switches to the nested one.
        binding.closeButton.visibility = if (fm.backStackEntryCount > 1) View.VISIBLE else View.GONE
        binding.actions.visibility = if (fm.backStackEntryCount > 1) View.VISIBLE else View.GONE
        binding.content.visibility = if (fm.backStackEntryCount > 1) View.GONE else View.VISIBLE
    }
}
