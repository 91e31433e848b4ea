package views

import android.view.View
import android.view.ViewGroup

/** Looks up the views of an inflated layout, as a view binding does. */
object ViewLookup {

    /** The first view with [id] among [root]'s children and their descendants; null if none. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val found = root.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }
}
