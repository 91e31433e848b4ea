package servicedesk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalAppColors
import app.theme3.LocalTypography
import controls.mts.MTSBadgeContent
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import controls.toColor
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import servicedesk2.ServiceDeskApplicationSimpleModel
import viewmodels.servicedesk.ServiceDeskApplicationsViewModel

/**
 * The user's applications: tabs by status, a search over their names, one card per application
 * (its name, creation date and status); a tap opens its details. The screen loads the next page
 * at the list's end.
 */
@Composable
fun ServiceDeskApplicationsScreen(viewModel: ServiceDeskApplicationsViewModel) {
    FormSearchableScreen(
        contentModifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        title = "Мои заявки",
        params = FormScreenParameters(hasTabs = true, searchPlaceholder = "Поиск по заявкам"),
        viewModel = viewModel,
        item = { entity ->
            val item = entity as ServiceDeskApplicationSimpleModel
            // Padding comes after clickable, so taps anywhere in the padded card open the
            // details.
            MiddleScreenRoundedColumn(
                modifier = Modifier
                    .clickable { viewModel.showDetails(item) }
                    .padding(horizontal = 20.dp, vertical = 20.dp)
            ) {
                ServiceDeskApplicationsItem(itemData = item)
            }
            VerticalSpacer(8.dp)
        },
    )
}

/** An application's card content: its name, when it was created and its status badges. */
@Composable
fun ServiceDeskApplicationsItem(itemData: ServiceDeskApplicationSimpleModel) {
    Text(
        text = itemData.name,
        style = LocalTypography.current.h4.text,
        color = LocalAppColors.current.textPrimary,
    )
    itemData.created?.let {
        Text(
            text = "Создана $it",
            style = LocalTypography.current.p3.regular,
            color = LocalAppColors.current.textSecondary,
        )
    }
    if (itemData.badges.isNotEmpty()) {
        VerticalSpacer(8.dp)
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            itemData.badges.forEach { badge ->
                val color = badge.color?.light?.toColor()
                if (color != null) {
                    MTSBadgeContent(text = badge.label, backgroundColor = color, imageUrl = badge.icon)
                } else {
                    MTSBadgeContent(text = badge.label, imageUrl = badge.icon)
                }
            }
        }
    }
}
