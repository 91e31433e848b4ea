package controls.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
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
            actions?.forEach { action ->
                Row(action.modifier.clickable(onClick = action.onClick)) {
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

/**
 * The searchable top bar's bar: [title] (and [subtitle]) in the design system's NavBar, the back arrow (enabled when
 * [isArrowBackEnabled]) running [onArrowBack], the arrow and the [actions]' icons tinted
 * [tintIconColor], the title [contentColor]. [isCutout] is a bar over a
 * cutout header; the NavBar draws both alike.
 */
@Composable
fun NavBarWithActions(
    title: String,
    modifier: Modifier,
    subtitle: String?,
    isCutout: Boolean,
    contentColor: Color,
    onArrowBack: () -> Unit,
    isArrowBackEnabled: Boolean,
    tintIconColor: Color,
    actions: List<NavBarAction>,
) = NavBar(
    heading = title,
    modifier = modifier,
    subtitle = subtitle,
    backArrowEnabled = isArrowBackEnabled,
    backColor = tintIconColor,
    onBack = onArrowBack,
    titleColor = contentColor,
    list = actions,
)
