/*
 * Renders the IMS list page. ImsScreen sets up the shared FormSearchableScreen with tabs, search
 * and filters turned off and one scan action in the nav bar. It passes each list entry to
 * CardItem. CardItem draws a fixed database icon beside the entry's title and subtitle, and sends
 * a tap to the view model's onItemClick. The scan action calls openScanner, which moves to the QR
 * route through RouteService's controller, outside any composition.
 */
package pages.ims

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import controls.screen.Dimens
import pages.forms.FormScreenParameters
import pages.forms.NavBarAction
import pages.forms.FormSearchableScreen
import app.compose.locals.CompositionLocals
import app.ims.models.ImsEntityModel
import app.theme3.LocalTypography
import viewmodels.ims.ImsViewModel
import analysis.NavigationRoute
import app.ui.RouteService

import ru.telvolin.app.R

@Composable
fun CardItem(item: ImsEntityModel, model: ImsViewModel) {
    // The click lambda is remembered with both model and item as keys. Recomposition then hands
    // clickable the same instance, and a new lambda is built only when either key changes.
    val onClick: () -> Unit = remember(model, item) { { model.onItemClick(item) } }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = Dimens.itemHorizontalPadding, vertical = Dimens.itemVerticalPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 52 dp tile with corners rounded at 16 percent holds a 24 dp icon at its centre.
        // The icon does not depend on the item, so every row's leading tile looks the same.
        Box(
            modifier = Modifier
                .size(52.dp)
                .clip(RoundedCornerShape(16))
                .background(CompositionLocals.localValue.current.backgroundSecondary),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_database_size_24_style_fill),
                contentDescription = "Icon",
                modifier = Modifier.size(24.dp).align(Alignment.Center),
                tint = CompositionLocals.localValue.current.iconPrimary,
            )
        }
        // weight(1f) gives the text column all the row width left after the 52 dp tile and the 12
        // dp gap.
        Column(modifier = Modifier.weight(1f)) {
            // Each text line is drawn only when its value is non-null. An item with neither title
            // nor subtitle still shows the tile and an empty column, and can still be clicked.
            if (item.title != null) {
                Text(
                    text = item.title,
                    color = CompositionLocals.localValue.current.textPrimary,
                    maxLines = 2,
                    style = LocalTypography.current.p2.medium,
                )
            }
            if (item.subtitle != null) {
                Text(
                    text = item.subtitle,
                    color = CompositionLocals.localValue.current.textSecondary,
                    maxLines = 1,
                    style = LocalTypography.current.caption.regular,
                )
            }
        }
    }
}

@Composable
fun ImsScreen(viewModel: ImsViewModel) {
    val noContentMessageProvider = "Поиск"
    // Remembered with viewModel as the key, so the nav bar action keeps one click lambda across
    // recompositions for the same view model.
    val onClick: () -> Unit = remember(viewModel) { { openScanner() } }
    val navbarActions: List<NavBarAction> = listOf(
        NavBarAction(
            icon = R.drawable.ic_scan_qr_size_24_style_outline,
            onClick = onClick,
        )
    )
    val backgroundColor: Color = CompositionLocals.localValue.current.color18
    val colorFormsArea: Color = CompositionLocals.localValue.current.color18
    // The item slot casts every entry to ImsEntityModel, so the view model must supply only that
    // type; any other type throws ClassCastException. The loading slot is empty, so nothing extra
    // is drawn while loading.
    FormSearchableScreen(
        contentModifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        title = "IMS",
        params = FormScreenParameters(
            hasTabs = false,
            hasSearch = false,
            hasFilters = false,
            hasFiltersButton = false,
            searchPlaceholder = noContentMessageProvider,
            actions = navbarActions,
        ),
        viewModel = viewModel,
        item = { item -> CardItem(item as ImsEntityModel, viewModel) },
        loading = {},
    )
}

/** The IMS search's scan action: the code scanner (its codes lead to the scan results). */
fun openScanner() {
    // This is a plain function that reaches navigation through the app-wide RouteService
    // controller, so any click handler can call it without composable context.
    RouteService.controller.navigate(NavigationRoute.qrRoute.toPath(false))
}
