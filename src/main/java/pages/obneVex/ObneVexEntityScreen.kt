/*
 * Builds the scrollable detail screen for a tech block. The screen collects the view model's
 * entity state and hands that State to the scaffold's top bar and content. Title, Description and
 * Attributes each wrap their content in NullBasedShimmeringScreenState, which shows a shimmer
 * placeholder until their slice of the model becomes non-null. The shimmer placeholders are
 * fixed-size rounded boxes, and the padded rounded columns keep each section's layout consistent.
 */
package pages.obneVex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import app.compose.locals.LocalAppColors
import app.theme3.LocalTypography
import app.ui.news.ShimmeringScreenState
import controls.screen.NavBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.ScreenScaffold
import controls.screen.TopScreenRoundedColumn
import controls.screen.VerticalSpacer
import modifiers.roundedCorners
import app.ui.shimmer.ShimmerBox
import unnamed.ObneVexDetailModel
import viewmodels.obneVex.ObneVexEntityViewModel

/**
 * Main screen component for displaying the details of a tech block entity.
 */
@Composable
fun ObneVexEntityScreen(viewModel: ObneVexEntityViewModel) {
    // The State object is passed on rather than its current value, and the screen recomposes
    // whenever the view model emits a new entity.
    val state = viewModel.entityStateFlow.collectAsState()
    ScreenScaffold(
        viewModel = viewModel,
        topBar = { TopBar(viewModel, state.value) },
    ) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            Title(state.value, Dimens.horizontalPadding)
            Description(state.value, viewModel)
            Attributes(state.value, viewModel, Dimens.horizontalPadding)
            WorkLog(viewModel)
        }
    }
}

@Composable
fun TopBar(
    viewModel: ObneVexEntityViewModel,
    obneVex: ObneVexDetailModel?
) {
    // The bar shows the block's title once it has loaded.
    TopScreenRoundedColumn(
        content = { NavBar(heading = obneVex?.title.orEmpty()) }
    )
}

@Composable
fun Title(
    obneVex: ObneVexDetailModel?,
    padding: Dp
) {
    // The shimmer and the real title both receive the same padding value. The shimmer stays
    // visible while either obneVex or its title is null.
    ShimmeringScreenState(
        value = obneVex?.title,
        placeholder = { Column(Modifier.padding(horizontal = padding)) { TopShimmer() } },
        content = {
            Column(Modifier.padding(horizontal = padding)) {
                Text(obneVex?.title.orEmpty(), style = LocalTypography.current.h4.text, color = LocalAppColors.current.textPrimary)
                VerticalSpacer(8.dp)
                ObneVexSlotLambda(obneVex, 0)()
            }
        }
    )
}

@Composable
fun HeaderShimmer(
    modifier: Modifier = Modifier
) {
    // The box is 132 by 24 dp with 8 dp corners, the same size as the first box in TopShimmer.
    ShimmerBox(
        modifier = modifier
            .size(132.dp, 24.dp)
            .roundedCorners(8.dp)
    )
}

@Composable
fun Description(
    obneVex: ObneVexDetailModel?,
    viewModel: ObneVexEntityViewModel
) {
    // Unlike Attributes, this section applies no emptiness check, so any non-null description
    // replaces the shimmer.
    ShimmeringScreenState(
        value = obneVex?.description,
        placeholder = { DescriptionShimmer() },
        content = {
            // The description is cut to 5 lines and ends with an ellipsis when longer; a tap opens
            // the whole description.
            SmartEntityColumn(Modifier.clickable(onClick = viewModel::openDescriptionScreen)) {
                Text(
                    obneVex?.description.orEmpty(),
                    style = LocalTypography.current.p3.regular,
                    color = LocalAppColors.current.textPrimary,
                    maxLines = 5,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    )

}

@Composable
fun DescriptionShimmer() {
    // The footer lambda sits inside the same full-width, screen-padded rounded column that WorkLog
    // uses.
    SmartEntityColumn {
        ShimmerBox(Modifier.fillMaxWidth().height(48.dp).roundedCorners(8.dp))
    }
}

/**
 * Attribute block; an empty attribute list is shown like missing data.
 */
@Composable
fun Attributes(
    obneVex: ObneVexDetailModel?,
    viewModel: ObneVexEntityViewModel,
    padding: Dp
) {
    // takeIf turns an empty list into null, and that is how a model with zero attributes reaches
    // the detail shimmer branch.
    ShimmeringScreenState(
        value = obneVex?.attributes?.takeIf { it.isNotEmpty() },
        placeholder = { DescriptionShimmer() },
        content = {
            SmartEntityColumn {
                obneVex?.attributes.orEmpty().forEach { attribute ->
                    Text(attribute, style = LocalTypography.current.p3.regular, color = LocalAppColors.current.textPrimary)
                }
            }
        }
    )

}

@Composable
fun TopShimmer() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first box gets 10 dp of vertical padding. The boxes in the row below start from
        // a fresh Modifier without it.
        val padding = Modifier
            .padding(vertical = 10.dp)
        ShimmerBox(
            padding
                .size(132.dp, 24.dp)
                .roundedCorners(8.dp)
        )

        // The three 24 dp tall boxes are 76, 153 and 34 dp wide, and with two 8 dp gaps the row
        // spans 279 dp.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            ShimmerBox(
                Modifier
                    .size(76.dp, 24.dp)
                    .roundedCorners(8.dp)
            )
            ShimmerBox(
                Modifier
                    .size(153.dp, 24.dp)
                    .roundedCorners(8.dp)
            )
            ShimmerBox(
                Modifier
                    .size(34.dp, 24.dp)
                    .roundedCorners(8.dp)
            )
        }

        // Adds 20 dp of empty space below the placeholder row.
        VerticalSpacer(20.dp)
    }
}

@Composable
fun WorkLog(
    viewModel: ObneVexEntityViewModel
) {
    // This modifier chain matches SmartEntityColumn, but here it is written inline and the caller
    // cannot pass a modifier.
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.screenPadding),
        horizontal = Alignment.Start,
    ) {
        // The works done on the block, each its author over what was done; the title opens them all.
        val works = viewModel.itemsStateFlow.collectAsState()
        Text("Ход работ", Modifier.clickable(onClick = viewModel::openWorksProgressScreen), style = LocalTypography.current.h4.text, color = LocalAppColors.current.textPrimary)
        works.value.forEach { work ->
            VerticalSpacer(8.dp)
            Text(work.author.orEmpty(), style = LocalTypography.current.p3.regular, color = LocalAppColors.current.textSecondary)
            Text(work.description.orEmpty(), style = LocalTypography.current.p3.regular, color = LocalAppColors.current.textPrimary)
        }
    }
}

@Composable
fun SmartEntityColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Full width and screen padding are chained after the caller's modifier, so they always apply
    // on top of whatever the caller passes.
    MiddleScreenRoundedColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(Dimens.screenPadding),
        horizontal = Alignment.Start,
        content = content
    )
}
