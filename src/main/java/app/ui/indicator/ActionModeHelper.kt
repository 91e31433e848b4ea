/*
 * Starts an action mode on the given view, passing the callback and type straight through.
 */
package app.ui.indicator

import android.view.ActionMode
import android.view.View

object ActionModeHelper {
    fun startActionMode(view: View, actionModeCallback: ActionMode.Callback, type: Int): ActionMode? {
        return view.startActionMode(actionModeCallback, type)
    }
}
