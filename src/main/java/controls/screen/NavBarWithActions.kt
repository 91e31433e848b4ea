package controls.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import pages.forms.NavBarAction

/** A screen's top bar (NavBarWithContent) with its actions' icons at its end; null or none shows no icon. */
@Composable
fun NavBarWithActions(
    title: String,
    modifier: Modifier = Modifier,
    actions: List<NavBarAction>? = null,
) {
    Box(modifier) {
        NavBarWithContent(title = title)
        Row(Modifier.align(Alignment.CenterEnd)) {
            actions.orEmpty().forEach { action ->
                Row(action.modifier.clickable(onClick = action.onClick).padding(start = 12.dp)) {
                    action.icon?.let {
                        Icon(
                            painter = painterResource(it),
                            contentDescription = null,
                            tint = action.color ?: CompositionLocals.current.primaryText,
                            modifier = Modifier.size(24.dp),
                        )
                    }
                    action.content(this)
                }
            }
        }
    }
}
