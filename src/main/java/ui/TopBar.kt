package ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import controls.screen.Actions
import controls.screen.NavBarImpl
import pages.forms.NavBarAction
import toolbar.ToolbarAction

/**
 * A screen's bar: [title] in its middle, the back arrow (shown when [showBack], active when [enabled]) and the
 * [actions]' buttons at its end.
 */
@Composable
fun TopBar(
    modifier: Modifier,
    title: @Composable ColumnScope.() -> Unit,
    enabled: Boolean,
    showBack: Boolean,
    actions: List<ToolbarAction>,
) {
    NavBarImpl(modifier, title, enabled, showBack, onBack = null, content2 = {
        Actions(it, actions.map { action -> NavBarAction(action.drawableId, action.onTap) })
    })
}
