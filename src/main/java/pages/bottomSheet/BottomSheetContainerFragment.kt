/*
 * Hosts content taken from a cached holder inside a bare container view, found through the
 * cacheEntryId argument. The holder is fetched anew through ErrorHandler.safeFetch on each read of
 * state, so every lifecycle step sees its current value. onCreate prepares the child manager and
 * onViewCreated places the held fragment once. onResume closes the sheet when no holder is found,
 * and onDestroy runs a second fetch only when the activity is not being recreated.
 */
package pages.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.e1_2
import app.common.CameraPresence
import app.ui.AppContext
import app.ui.FlagSource

class BottomSheetContainerFragment : Fragment(), FlagSource {
    /**
     * Both flags are null when no holder is found.
     */
    override fun isAllowed(): Boolean? = state?.isPersistent
    override fun isBlocked(): Boolean? = state?.isRetained

    val state: CachedContentHolder?
        get() = ErrorHandler.instance.safeFetch(FeatureList(this, 0)) as CachedContentHolder?

    val cacheEntryId: String
        get() = requireArguments().getString(ARG_CACHE_ENTRY_ID)
            ?: error("$ARG_CACHE_ENTRY_ID is missing")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, which is where the base class restores saved child
        // fragments.
        childFragmentManager.B = e1_2(cacheEntryId, 1)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentContainerView(inflater.context).also {
        it.id = android.R.id.content
    }

    override fun onDestroy() {
        // Read before super.onDestroy, so that on a rotation or similar recreation the second
        // fetch is skipped.
        val isChangingConfigurations = activity?.isChangingConfigurations == true
        super.onDestroy()
        if (!isChangingConfigurations) {
            ErrorHandler.instance.safeFetch(FeatureList(this, 1))
        }
    }

    override fun onResume() {
        super.onResume()
        if (state == null) {
            val parent = parentFragment
            if (parent is DialogFragment) {
                parent.dismissAllowingStateLoss()
            } else {
                AppContext.mainActivity?.let { CameraPresence.closeBottomSheet(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val state = state ?: return
        // A child that is already placed, as after recreation, is kept rather than replaced by a
        // fresh take().
        if (childFragmentManager.findFragmentById(android.R.id.content) != null) return
        childFragmentManager.beginTransaction()
            .replace(android.R.id.content, state.take())
            .commitNow()
    }

    companion object {
        private const val ARG_CACHE_ENTRY_ID = "bottom_sheet_cache_entry_id"
    }
}
