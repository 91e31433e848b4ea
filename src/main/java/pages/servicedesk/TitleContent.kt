/*
 * Chooses the application's title by screenType. A value of 0 shows the name as a card header. Any
 * other value shows a single line with the id after "№".
 */
package pages.servicedesk

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import servicedesk2.ServiceDeskApplicationComplexModel

@Composable
fun TitleContent(screenType: Int, state: ServiceDeskApplicationComplexModel) {
    when (screenType) {
        0 -> {
            CardHeader(
                text = state.name,
                style = LocalTypography.current.h4.text
            )
        }

        else -> {
            // maxLines is 1, so for an id of 42 the line reads "№ 42" and never wraps.
            Text(
                modifier = androidx.compose.ui.Modifier.padding(vertical = 8.dp),
                text = "№ ${state.id}",
                color = LocalColors.current.textSecondary,
                maxLines = 1,
                style = LocalTypography.current.p4.mediumCompact
            )
        }
    }
}
