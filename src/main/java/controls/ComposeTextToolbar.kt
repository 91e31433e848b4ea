package controls

import android.graphics.Rect as AndroidRect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus
import app.ui.indicator.ActionModeHelper

/**
 * The text selection toolbar of the app's text fields: a floating action mode on [view] with the
 * copy, paste, cut and select-all actions that the selection offers.
 */
class ComposeTextToolbar(private val view: View) : TextToolbar {
    private var actionMode: ActionMode? = null
    private var rect = Rect.Zero
    private var actions = emptyMap<Int, () -> Unit>()

    override var status: TextToolbarStatus = TextToolbarStatus.Hidden
        private set

    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?,
    ) {
        this.rect = rect
        actions = listOfNotNull(
            onCopyRequested?.let { android.R.id.copy to it },
            onPasteRequested?.let { android.R.id.paste to it },
            onCutRequested?.let { android.R.id.cut to it },
            onSelectAllRequested?.let { android.R.id.selectAll to it },
        ).toMap()
        val mode = actionMode
        if (mode == null) {
            status = TextToolbarStatus.Shown
            actionMode = ActionModeHelper.startActionMode(view, callback, ActionMode.TYPE_FLOATING)
        } else {
            mode.invalidate()
        }
    }

    override fun hide() {
        status = TextToolbarStatus.Hidden
        actionMode?.finish()
        actionMode = null
    }

    private val callback = object : ActionMode.Callback2() {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = onPrepareActionMode(mode, menu)

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            menu.clear()
            for ((order, id) in actions.keys.withIndex()) {
                val title = when (id) {
                    android.R.id.copy -> android.R.string.copy
                    android.R.id.paste -> android.R.string.paste
                    android.R.id.cut -> android.R.string.cut
                    else -> android.R.string.selectAll
                }
                menu.add(0, id, order, title).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            actions[item.itemId]?.invoke() ?: return false
            mode.finish()
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            status = TextToolbarStatus.Hidden
        }

        override fun onGetContentRect(mode: ActionMode, view: View, outRect: AndroidRect) {
            outRect.set(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
        }
    }
}
