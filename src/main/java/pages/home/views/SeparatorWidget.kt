package pages.home.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import controls.screen.Dimens

/** The thin line between two rows of a dashboard widget, inset like the rows' content. */
@Composable
fun SeparatorWidget() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        thickness = 1.dp,
        color = CompositionLocals.current.color4.copy(alpha = 0.2f),
    )
}
