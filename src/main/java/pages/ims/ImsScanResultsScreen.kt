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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.lambdas.FormSearchableScreenContent
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import app.ui.indicator.TextWithGradient
import controls.mts.MtsCell
import controls.screen.Dimens
import pages.forms.FormScreenParameters
import pages.forms.formSearchableScreen
import viewmodels.ims.ImsScanResultsViewModel
import app.ims.models.ImsScanResultModel
import ru.telvolin.app.R

@Composable
fun ImsScanResultsScreen(viewModel: ImsScanResultsViewModel) {

    val params = FormScreenParameters(
        hasSearch = false,
    )

    val colors = LocalColors.current

    formSearchableScreen(
        viewModel = viewModel,
        title = "Выбор штрих-кода",
        params = params,
        backgroundColor = colors.Color50,
        content = {
            FormSearchableScreenContent(
                viewModel = viewModel,
                rowHeight = 3,
            )
        },
    )
}

@Composable
fun ScanResultView(viewModel: ImsScanResultsViewModel, item: ImsScanResultModel) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .clickable { ImsScanResultsItemClicked(viewModel, item) }
            .padding(
                vertical = Dimens.m,
                horizontal = Dimens.j,
            )
    ) {
        LeadingIcon(item = item)
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextWithGradient(
                text = item.title,
                style = if (item.found) LocalTypography.current.p3.regular
                else LocalTypography.current.p3.secondary,
                color = LocalColors.current.Color2,
                maxLines = 1,
            )
            // Loading takes precedence over the subtitle: a shimmer shows even if a subtitle is
            // set. When neither applies, only the title is drawn.
            if (item.loading) {
                MtsCell.secondaryShimmer()
            } else if (item.subtitle != null) {
                Text(
                    text = item.subtitle,
                    color = LocalColors.current.Color3,
                    style = LocalTypography.current.p4.style,
                    maxLines = 1,
                )
            }
        }
        // The row's own scope is passed so the chevron can use the RowScope-only align modifier.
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
        tint = LocalColors.current.Color38,
        contentDescription = "Icon",
    )
}

@Composable
fun LeadingIcon(item: ImsScanResultModel) {
    // The leading icon follows the same found flag: database icon when found, barcode icon
    // otherwise.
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
            .background(LocalColors.current.Color43)
    ) {
        // Align(Center) places this icon in the middle of the 52dp tile, overriding the box's
        // TopStart default.
        Icon(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            painter = painterResource(id = drawableId),
            tint = LocalColors.current.Color38,
            contentDescription = "Icon",
        )
    }
}
