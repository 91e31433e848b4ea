package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import controls.screen.NavBarImpl
import pages.forms.NavBarAction
import scaffold.ToolbarAction

/** A screen's bar: back, the [title] and the [actions]' buttons at its end. */
@Composable
fun TopBar(
    modifier: Modifier,
    title: @Composable () -> Unit,
    enabled: Boolean,
    showBack: Boolean,
    actions: List<ToolbarAction>,
) {
    NavBarImpl(modifier, { title() }, enabled, showBack, actions.map { NavBarAction(icon = it.drawableId, onClick = it.onTap) })
}
