package controls.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.locals.CompositionLocals
import pages.forms.NavBarAction

/** The screen's bar: back, [title], and the [actions]' buttons at its end (none when null). */
@Composable
fun NavBarWithActions(
    title: String,
    modifier: Modifier = Modifier,
    actions: List<NavBarAction>? = null,
) {
    Box(modifier) {
        NavBarWithContent(title = title)
        Row(Modifier.align(Alignment.CenterEnd)) {
            actions?.forEach { action -> NavigationBarIcon(action, CompositionLocals.current.primaryText) }
        }
    }
}
