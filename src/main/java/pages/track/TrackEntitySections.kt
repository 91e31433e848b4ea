package pages.track

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalAppColors
import app.files.model.ThemeImageUrl
import app.forms.FormEntityAttributeGroupModel
import app.theme3.LocalTypography
import coil.compose.AsyncImage
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import track.coroutines.TrackEntityCommentModel
import track.coroutines.TrackEntityComplexModel
import viewmodels.track.TrackEntityViewModel

/** The entity card's bar (back, its key, share) and its header with title and badges. */
@Composable
fun TrackEntityTopBarContent(model: TrackEntityViewModel, entity: TrackEntityComplexModel?) {
    Column { with(TrackEntityContent(entity, model)) { TrackEntityTopBar() } }
    TrackEntityHeader(entity, 0f)
}

/** The card's short description (or its empty screen), which opens the full description. */
@Composable
fun TrackEntityDescriptionContent(entity: TrackEntityComplexModel?, model: TrackEntityViewModel) {
    Column { with(TrackEntityContent(entity, model)) { TrackEntityDescription() } }
}

/** The header's top line: a gap under the bar. */
@Composable
fun TrackEntityHeaderTopContent() {
    VerticalSpacer(Dimens.spacingSmall)
}

/** The header's body: the entity's title, subtitle and badges, or their placeholder while it loads. */
@Composable
fun BannerSwitchMaps(entity: TrackEntityComplexModel?) {
    if (entity == null) {
        TrackEntityHeaderShimmer()
        return
    }
    entity.title?.let { Text(text = it, color = LocalAppColors.current.textPrimary, style = LocalTypography.current.h3.bold) }
    entity.subtitle?.let { Text(text = it, color = LocalAppColors.current.textSecondary, style = LocalTypography.current.p3.regular) }
    if (entity.badges.isNotEmpty()) {
        VerticalSpacer(Dimens.spacingSmall)
        TrackEntityHeader(entity)
    }
}

/**
 * The attribute groups as tabs; the selected one shows its attributes: the relations group its
 * linked entities, the development group its merge requests, any other its named values.
 */
@Composable
fun TrackEntityAttributesContent(
    entity: TrackEntityComplexModel?,
    model: TrackEntityViewModel,
    trackState: State<List<FormEntityAttributeGroupModel>>,
    selectedIndex: State<Int>,
) {
    if (entity == null) {
        TrackEntityAttributesShimmer()
        return
    }
    val groups = trackState.value
    if (groups.isEmpty()) return
    val index = selectedIndex.value.coerceIn(0, groups.lastIndex)
    if (groups.size > 1) {
        ScrollableTabRow(selectedTabIndex = index, containerColor = Color.Transparent, edgePadding = Dimens.horizontalPadding) {
            groups.forEachIndexed { i, group ->
                Tab(selected = i == index, onClick = { model.selectedIndexState.value = i }, text = { Text(group.label) })
            }
        }
    }
    val group = groups[index]
    when (group.id) {
        "relations" -> TrackEntityRelations(group)
        "development" -> TrackEntityDevelopment(group)
        else -> group.attributes.forEach { attribute ->
            Column(Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingSmall)) {
                attribute.name?.let { Text(text = it, color = LocalAppColors.current.textSecondary, style = LocalTypography.current.p4.regularText) }
                Text(
                    text = attribute.stringValue ?: attribute.dateValue ?: attribute.loginValue ?: attribute.linkValue?.linkText.orEmpty(),
                    color = LocalAppColors.current.textPrimary,
                    style = LocalTypography.current.p3.regular,
                )
            }
        }
    }
}

/**
 * The card's comments section: its placeholder while the last comment loads, then the last
 * comment, which opens all comments when [enabled].
 */
@Composable
fun TrackEntityCommentsContent(
    commentState: State<TrackEntityCommentModel?>,
    error: TrackEntityCommentModel?,
    model: TrackEntityViewModel,
    enabled: Boolean,
    visible: State<Boolean>,
) {
    Text(text = "Комментарии", color = LocalAppColors.current.textPrimary, style = LocalTypography.current.h3.bold)
    VerticalSpacer(Dimens.spacingMedium)
    val comment = error ?: commentState.value
    when {
        comment != null -> TrackEntityComment(comment) { if (enabled) model.openComments() }
        visible.value -> TrackEntityCommentsShimmer()
    }
}

/** The card's floating button to its comments, shown once the entity has loaded. */
@Composable
fun TrackEntityFab(modifier: Modifier, viewModel: TrackEntityViewModel, track: State<TrackEntityComplexModel?>) {
    Box(modifier) {
        AnimatedVisibility(visible = track.value != null) { TrackEntitySectionContent(viewModel) }
    }
}

/** Under the header: the description, the attribute groups and the comments. */
@Composable
fun TrackEntityBody(viewModel: TrackEntityViewModel, entity: TrackEntityComplexModel?) {
    VerticalSpacer(Dimens.spacingSmall)
    TrackEntityDescription(entity, viewModel)
    VerticalSpacer(Dimens.spacingSmall)
    TrackEntityAttributes(entity, viewModel)
    VerticalSpacer(Dimens.spacingSmall)
    TrackEntityComments(viewModel)
    VerticalSpacer(Dimens.bottomBarHeight + Dimens.horizontalPadding)
}

/** The small image of a related entity. */
val RelationSmallImageHeight: Dp = 24.dp
val RelationSmallImageWidth: Dp = 24.dp

/** No filter on a related entity's image. */
val NoopImageFilter: ColorFilter? = null

/** The image's address for the system theme, the other one when that is missing. */
@Composable
fun ThemeImageUrl.getImageUrl(): String? = if (isSystemInDarkTheme()) dark ?: light else light ?: dark

/** An image loaded from [url] in a [boxSize] box on [backgroundColor], showing [resource] while it loads or fails. */
@Composable
fun ShimmeringImage(
    modifier: Modifier,
    url: String?,
    contentDescription: String?,
    resource: Int,
    filter: ColorFilter?,
    contentScale: ContentScale,
    boxSize: Dp,
    backgroundColor: Color,
) {
    Box(Modifier.size(boxSize).background(backgroundColor)) {
        AsyncImage(
            model = url,
            contentDescription = contentDescription,
            modifier = modifier,
            placeholder = painterResource(resource),
            error = painterResource(resource),
            contentScale = contentScale,
            colorFilter = filter,
        )
    }
}
