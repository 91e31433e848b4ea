/*
 * Draws an entity's title block inside a column: header text, then a wrapping row of status
 * badges, then an optional grey banner. Every part reads from one nullable model, so a null model
 * gives an empty header and no badges or banner.
 */
package pages.veltaLix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.ui.InfoBanner
import controls.ui.StatusBadge
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import pages.forms.items.FormCardHeader
import veltalix.models.SmartEntityComplexModel
import theme.BackgroundState

class EntityTitleContent(
    private val data: SmartEntityComplexModel?
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        FormCardHeader(
            body = data?.header ?: ""
        )

        // FlowRow wraps badges onto new lines when they overflow and keeps 8dp gaps both across
        // and down.
        FlowRow(
            modifier = Modifier.padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            data?.badges?.forEach { badge ->
                StatusBadge(badge = badge)
            }
        }

        data?.banner?.let { bannerText ->
            InfoBanner(
                text = bannerText,
                model = BackgroundState.GREY
            )
            // The spacer is only added after a banner, so no extra gap is left when banner is
            // null.
            VerticalSpacer(height = Dimens.spacingLarge)
        }
    }
}
