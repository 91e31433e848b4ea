/*
 * Shows scan results as a list inside the shared searchable form screen, with search turned off.
 * The screen collects the view model's item list as state and, while drawing each item, puts the
 * view model's summary above whichever item equals the list's first element. Each result row is
 * built from a leading icon, a title with a loading or subtitle line, and a trailing chevron. The
 * leading icon and title style depend on the item's found flag, and tapping a row hands the item
 * to the view model's onItemClick.
 */
package pages.ims

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import app.ui.indicator.TextWithGradient
import controls.screen.Dimens
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import viewmodels.ims.ImsScanResultsViewModel
import app.ims.models.ImsScanResultModel
import ru.telvolin.app.R

@Composable
fun ImsScanResultsScreen(viewModel: ImsScanResultsViewModel) {

    // With search disabled, the form screen is used only for its title and item list.
    val params = FormScreenParameters(
        hasSearch = false,
    )

    val colors = LocalColors.current

    // Collecting as state recomposes the screen when the list changes, so the first-item check
    // always compares against the current list.
    val items = viewModel.itemsState.collectAsState()
    FormSearchableScreen(
        contentModifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        viewModel = viewModel,
        title = "Выбор штрих-кода",
        params = params,
        item = { item ->
            // The summary heads the list, over its first code.
            if (item == items.value.firstOrNull()) Text(viewModel.summary, color = colors.color3, style = LocalTypography.current.p4.mediumText)
            ScanResultView(viewModel, item as ImsScanResultModel)
        },
        loading = {},
    )
}

@Composable
fun ScanResultView(viewModel: ImsScanResultsViewModel, item: ImsScanResultModel) {
    // The click modifier is applied before padding, so the padded area is tappable too.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .clickable { viewModel.onItemClick(item) }
            .padding(
                vertical = Dimens.itemVerticalPadding,
                horizontal = Dimens.itemHorizontalPadding,
            )
    ) {
        LeadingIcon(item = item)
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Found items get the regular weight and unfound ones the medium weight; either way
            // the title is cut to one line.
            TextWithGradient(
                text = item.title,
                style = if (item.found) LocalTypography.current.p3.regular
                else LocalTypography.current.p3.medium,
                color = LocalColors.current.color2,
                maxLines = 1,
            )
            // Loading wins over the subtitle: while loading, only the ellipsis shows even if a
            // subtitle exists, and with neither nothing is drawn under the title.
            if (item.loading) {
                Text(text = "…", color = LocalColors.current.color3)
            } else if (item.subtitle != null) {
                Text(
                    text = item.subtitle,
                    color = LocalColors.current.color3,
                    style = LocalTypography.current.p4.mediumText,
                    maxLines = 1,
                )
            }
        }
        // The row's own scope is passed so the icon can use the align modifier that only exists in
        // RowScope.
        TrailingIcon(this)
    }
}

@Composable
fun TrailingIcon(rowScope: RowScope) {
    Icon(
        modifier = with(rowScope) {
            Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically)
        },
        painter = painterResource(id = R.drawable.ic_chevron_right_size_24_style_outline),
        tint = LocalColors.current.color38,
        contentDescription = "Icon",
    )
}

@Composable
fun LeadingIcon(item: ImsScanResultModel) {
    // A found item gets the database icon and any other item the barcode icon.
    val drawableId = if (item.found) {
        R.drawable.ic_database_size_24_style_fill
    } else {
        R.drawable.ic_barcode_alt_24_style_fill
    }
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .size(52.dp)
            .clip(shape = RoundedCornerShape(16.dp))
            .background(LocalColors.current.color43)
    ) {
        // The icon's own align centres it in the 52 dp tile, overriding the box's top-start
        // default.
        Icon(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            painter = painterResource(id = drawableId),
            tint = LocalColors.current.color38,
            contentDescription = "Icon",
        )
    }
}
