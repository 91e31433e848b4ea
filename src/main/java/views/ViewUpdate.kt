package views

import android.view.View

/**
 * An AndroidView's update callback, chosen by [kind]. Kinds whose screens are not in the build yet
 * are added with them.
 */
class ViewUpdate(private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            // The caller-ID alert's preview: a new user or text rebuilds the view (its key), so the
            // built view is laid out again as it stands.
            2 -> view.requestLayout()
            else -> throw IllegalStateException("ViewUpdate kind $kind")
        }
    }
}
