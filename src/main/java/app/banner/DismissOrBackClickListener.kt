/*
 * Handles a click on a modal page by dismissing the page or by stepping back, first through the
 * page's child fragments and then through its activity.
 */
package app.banner

import android.view.View
import androidx.fragment.app.FragmentActivity

class DismissOrBackClickListener(
    private val mFragment: MTSModalPageFragment,
    private val mAction: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 0 dismisses the page, any other action steps back
        when (mAction) {
            0 -> {
                mFragment.dismissAllowingStateLoss()
            }

            else -> {
                // Popping only while more than one entry exists keeps a child page on screen.
                // Otherwise back goes to the activity, and a null activity makes this a no-op.
                if (mFragment.childFragmentManager.getBackStackEntryCount() > 1) {
                    mFragment.childFragmentManager.popBackStack()
                    return
                }
                val activity: FragmentActivity? = mFragment.getActivity()
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
