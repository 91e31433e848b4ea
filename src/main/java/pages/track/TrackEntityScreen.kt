/*
 * Composable pieces of a track entity detail screen, built around one view model.
 * TrackEntityScreen collects the view model's track state and passes it to the scaffold's fab, top
 * bar and body. The section composables (header, attributes, description, comments) each place
 * their content inside a rounded column container. Each section has a shimmer placeholder that
 * mimics its layout during loading. The entity can be null, and sections pass it on unchanged to
 * their content composables, which decide what to show.
 */
package pages.track

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalAppColors
import app.theme3.LocalTypography

import app.ui.shimmer.ShimmerBox
import app.ui.shimmer.WithOverlayShimmer
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.ScreenScaffold
import controls.screen.TopScreenRoundedColumn
import controls.screen.VerticalSpacer
import fg.CellValueText
import app.ui.news.DefaultShimmer
import track.coroutines.TrackEntityCommentModel
import track.coroutines.TrackEntityComplexModel
import viewmodels.track.TrackEntityViewModel

@Composable
fun TrackEntityAttributes(
    entity: TrackEntityComplexModel?,
    model: TrackEntityViewModel
) {
    // Both State objects are passed on rather than their values, so the reads of .value happen
    // inside TrackEntityAttributesContent.
    val trackState = model.trackStateIn.collectAsState()
    val selectedIndex = model.selectedIndexState.collectAsState()

    MiddleScreenRoundedColumn(
        modifier = Modifier.fillMaxWidth(),
        horizontal = Alignment.Start
    ) {
        TrackEntityAttributesContent(
            entity = entity,
            model = model,
            trackState = trackState,
            selectedIndex = selectedIndex
        )
    }
}

@Composable
fun TrackEntityAttributesShimmer() {
    // Medium spacing above and below keeps the placeholder's vertical footprint close to the
    // padded attributes block.
    val spacing = Dimens.spacingMedium
    VerticalSpacer(spacing)
    DefaultShimmer()
    VerticalSpacer(spacing)
}

@Composable
fun TrackEntityColumn(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The caller's modifier sits between fillMaxWidth and padding. A clickable passed in, as
    // TrackEntityDescription does, therefore covers the padded area too, not only the inner
    // content.
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .padding(Dimens.screenPadding),
        horizontal = Alignment.Start,
    ) {
        content()
    }
}

@Composable
fun TrackEntityComment(
    comment: TrackEntityCommentModel,
    onClick: () -> Unit
) {
    // Clip comes before background and clickable, so both the card colour and the press ripple
    // follow the rounded corners. Padding comes last so the whole card, including its margins,
    // responds to clicks.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(LocalAppColors.current.cardBackground)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = Dimens.spacingSmall),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
    ) {
        // The author line and its divider appear only when authorLogin is non-null. If both
        // authorLogin and text are null, an empty but still clickable card is drawn.
        comment.authorLogin?.let {
            WithOverlayShimmer {
                Text(text = it)
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = LocalAppColors.current.stroke
            )
        }

        comment.text?.let {
            // Text is limited to three lines. The two handlers are remembered so the same lambda
            // instances are reused across recompositions.
            CellValueText(
                modifier = Modifier.fillMaxWidth(),
                color = LocalAppColors.current.textPrimary,
                maxLines = 3,
                style = LocalTypography.current.p3.regular.copy(color = LocalAppColors.current.textSecondary),
                value = it,
                onClick = remember {
                    {
                    }
                },
                onLongClick = remember {
                    {
                    }
                }
            )
        }
    }
}

@Composable
fun TrackEntityDescription(entity: TrackEntityComplexModel?, model: TrackEntityViewModel) {
    // Clicks are disabled only when a non-null entity has a descriptionEmptyScreen. A null entity
    // leaves enabled true, because entity?.descriptionEmptyScreen evaluates to null.
    val enabled = entity?.descriptionEmptyScreen == null
    // Keyed on model, so the bound method reference keeps its identity until the view model
    // instance changes.
    val openDescription = remember(model) { model::openDescription }
    TrackEntityColumn(
        modifier = Modifier.clickable(enabled = enabled, onClick = openDescription)
    ) {
        TrackEntityDescriptionContent(entity, model)
    }
}

@Composable
fun TrackEntityDescriptionShimmer() {
    ShimmerBox(
        Modifier
            .width(132.dp)
            .height(24.dp)
            .clip(RoundedCornerShape(Dimens.spacingMedium))
    )
    // Draws three bars separated by medium spacers; indices 0 and 1 span the full width and index
    // 2 spans 70%.
    repeat(3) { index ->
        val fraction = if (index == 2) 0.7f else 1.0f // Vary the length
        VerticalSpacer(Dimens.spacingMedium)
        ShimmerBox(
            Modifier
                .fillMaxWidth(fraction)
                .height(20.dp)
                .clip(RoundedCornerShape(Dimens.spacingMedium))
        )
    }
}

@Composable
fun TrackEntityHeader(entity: TrackEntityComplexModel?, topInset: Float) {
    // The top padding adds the inset to a fixed 16. For example, a topInset of 24f gives 40.dp,
    // pushing the header below that inset.
    TopScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.screenPadding,
                top = (16 + topInset).dp,
                end = Dimens.screenPadding,
                bottom = Dimens.spacingMedium
            ),
        horizontal = Alignment.Start,
        header = {
            TrackEntityHeaderTopContent()
        },
    ) {
        BannerSwitchMaps(entity)
    }
}

@Composable
fun TrackEntityHeaderShimmer() {
    val spacing = Dimens.spacingMedium
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        ShimmerBox(
            Modifier
                .fillMaxWidth()
                .height(24.dp)
                .clip(RoundedCornerShape(spacing))
        )
        ShimmerBox(
            Modifier
                .fillMaxWidth(0.8f)
                .height(24.dp)
                .clip(RoundedCornerShape(spacing))
        )
        // The two short bars sit in a row with extra top and bottom padding.
        Row(
            modifier = Modifier.padding(top = Dimens.spacingMedium, bottom = Dimens.spacingSmall),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Top
        ) {
            ShimmerBox(
                Modifier
                    .width(120.dp)
                    .height(24.dp)
                    .clip(RoundedCornerShape(spacing))
            )
            ShimmerBox(
                Modifier
                    .width(100.dp)
                    .height(24.dp)
                    .clip(RoundedCornerShape(spacing))
            )
        }
    }
}

@Composable
fun TrackEntityScreen(viewModel: TrackEntityViewModel) {
    // The track state is collected once here. The fab receives the State object itself, while the
    // top bar and body receive its current value.
    val track = viewModel.track.collectAsState()

    ScreenScaffold(
        controller = viewModel,
        scrollable = true,
        fab = {
            TrackEntityFab(
                modifier = Modifier,
                viewModel = viewModel,
                track = track
            )
        },
        topBar = {
            TrackEntityTopBar(viewModel, track.value)
        },
        content = {
            TrackEntityBody(viewModel, track.value)
        }
    )
}

@Composable
fun TrackEntityTopBar(model: TrackEntityViewModel, entity: TrackEntityComplexModel?) {
    TopScreenRoundedColumn {
        TrackEntityTopBarContent(model, entity)
    }
}

@Composable
fun TrackEntityComments(model: TrackEntityViewModel) {
    val commentState = model.lastComment.collectAsState()
    val visible = model.isVisible.collectAsState()
    // The section is enabled when a last comment exists or when isVisible is false. For example, a
    // null comment while visible is true gives enabled false.
    val enabled = commentState.value != null || !visible.value
    // error holds the comment itself when its htmlText is null, and is null whenever there is no
    // comment or htmlText is present.
    val error = commentState.value?.takeIf {
        it.htmlText == null
    }
    TrackEntityColumn {
        TrackEntityCommentsContent(
            commentState = commentState,
            error = error,
            model = model,
            enabled = enabled,
            visible = visible
        )
    }
}

@Composable
fun TrackEntityCommentsShimmer() {
    // The 16.dp padding is applied after the fixed 44.dp height, so it sits inside that height
    // rather than adding to it.
    ShimmerBox(
        Modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(16.dp)
    )
}
