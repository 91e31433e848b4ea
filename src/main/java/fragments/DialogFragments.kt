package fragments

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** The dialog fragment that shows [fragment]: itself, or the nearest dialog among its parents; null if none. */
fun findDialogFragment(fragment: Fragment): DialogFragment? {
    var current: Fragment? = fragment
    while (current != null) {
        if (current is DialogFragment) return current
        current = current.parentFragment
    }
    return null
}
