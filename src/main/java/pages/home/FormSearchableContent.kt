/*
 * A composable function object that fills its box with a Column. The Column's top and bottom
 * padding come from the two Float fields, read as dp. Inside is a single rounded container showing
 * an empty-screen view built from an InfoItem's title, description and badge.
 */
package pages.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sheets.InfoItem
import controls.EmptyScreen
import controls.screen.MiddleScreenRoundedColumn

class FormSearchableContent(
    val topPadding: Float,
    val bottomPadding: Float
) : @Composable (BoxScope, InfoItem, Dp, Dp) -> Unit {
    // The paddings passed in by the screen are ignored; the captured ones are used instead.
    @Composable
    override operator fun invoke(
        scope: BoxScope,
        state: InfoItem,
        top: Dp,
        bottom: Dp
    ) {
        // Only the vertical padding comes from the fields, and start and end are fixed at zero.
        // For example, topPadding 16 and bottomPadding 24 give 16.dp above and 24.dp below.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 0.dp, top = topPadding.dp, end = 0.dp, bottom = bottomPadding.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) makes this only child take all the height left inside the padding. An
            // empty description is turned into null before it is passed on.
            MiddleScreenRoundedColumn(
                modifier = Modifier.weight(1f),
                content = {
                    // The state's empty screen: its title, description and picture.
                    EmptyScreen(title = state.title, description = state.description.ifEmpty { null }, iconRes = state.badge)
                }
            )
        }

    }
}
