package utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** Closes the sheet that shows [fragment]: the modal page it stands on, or the fragment itself. */
fun dismissSheet(fragment: Fragment) {
    (fragment.parentFragment as? DialogFragment ?: fragment as? DialogFragment)?.dismiss()
}
