/*
 * Renders a detail screen for one entity from a view model's state flows, drawing shimmer
 * placeholders where data is still null. VeltaLixEntityScreen collects the entity and loading
 * flows and passes the entity down to a fixed sequence of section composables inside
 * ScreenScaffold. Sections that need other data collect their own flows from the view model. Most
 * sections go through NullBasedShimmeringScreenState, which takes a nullable value, a shimmer
 * lambda and a content lambda that receives the value. SmartEntityColumn supplies the shared
 * full-width rounded container, and TopShimmer, HeaderShimmer and DescriptionShimmer draw the
 * placeholder shapes.
 */
package pages.veltaLix

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ext.getBrush
import app.compose.ext.getSolidColor
import app.compose.locals.LocalThemeColors
import app.ui.color.resolveThemeColor
import modifiers.roundedCorners
import app.ui.shimmer.ShimmerBox
import controls.mts.rememberFakeProgressState
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.ScreenScaffold
import controls.screen.TopScreenRoundedColumn
import controls.screen.VerticalSpacer
import kotlin.time.Duration.Companion.seconds
import veltalix.models.ErrorState
import veltalix.models.ExpandedState
import veltalix.models.LoadingState
import veltalix.models.SmartEntityComplexModel
import veltalix.models.SmartEntityState
import jalnefen.SmartEntityHintResponse
import viewmodels.veltaLix.VeltaLixEntityViewModel

@Composable
fun VeltaLixEntityScreen(viewModel: VeltaLixEntityViewModel) {
    // collectAsState turns each flow into Compose State, so the top bar, content and bottom bar
    // recompose whenever the entity or the loading flag changes.
    val entityState = viewModel.entityFlow.collectAsState()
    val loadingState = viewModel.isLoadingFlow.collectAsState()

    ScreenScaffold(
        viewModel = viewModel,
        scrollable = true,
        topBar = {
            TopBar(viewModel, entityState.value)
        },
        content = { topPadding: Float ->
            val entity = entityState.value
            if (entity == null && loadingState.value == true) {
                // The whole content collapses into one shimmer only while there is no entity and
                // the loading flag is exactly true. A null entity with a false loading flag falls
                // through to the sections, and each of them handles the null entity itself.
                TopShimmer()
            } else {
                // The call order fixes the vertical order of the sections. The scaffold's
                // topPadding is used as a dp offset by Title and Attributes only.
                Title(entity, topPadding)
                EntityHint(viewModel)
                Description(entity, viewModel)
                Attributes(entity, viewModel, topPadding)
                Descriptions(viewModel)
                WorkLog(viewModel)
                Blocker(entity)
            }
        },
        bottomBar = {
            EntityActions(model = viewModel, entity = entityState.value)
        }
    )
}

@Composable
fun Title(complexModel: SmartEntityComplexModel?, spacing: Float) {
    // The shimmer is chosen when either the entity or its title is null. Both branches apply the
    // same top padding, so the header keeps its position when the title arrives.
    NullBasedShimmeringScreenState(
        state = complexModel?.title,
        shimmer = {
            Box(modifier = Modifier.padding(top = spacing.dp)) {
                HeaderShimmer()
            }
        }
    ) { title ->
        Text(
            text = title,
            modifier = Modifier.padding(top = spacing.dp)
        )
    }
}

@Composable
fun TopBar(model: VeltaLixEntityViewModel, complexModel: SmartEntityComplexModel?) {
    TopScreenRoundedColumn {
        // orEmpty shows a blank title while the entity is still null.
        Text(text = complexModel?.title.orEmpty())
    }
}

@Composable
fun Blocker(complexModel: SmartEntityComplexModel?) {
    val blocker = complexModel?.blocker
    // With no blocker, nothing is emitted, not even the trailing spacer.
    if (blocker != null) {
        MiddleScreenRoundedColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = blocker.text)
        }
        VerticalSpacer(8.dp)
    }
}

@Composable
fun Description(complexModel: SmartEntityComplexModel?, model: VeltaLixEntityViewModel) {
    // The state here is the whole entity, so the shimmer shows only while the entity is null. A
    // null description still gets a card, with empty text.
    NullBasedShimmeringScreenState(
        state = complexModel,
        shimmer = { DescriptionShimmer() }
    ) { entity ->
        SmartEntityColumn {
            Text(text = entity.description.orEmpty())
        }
    }
}

@Composable
fun DescriptionShimmer() {
    SmartEntityColumn {
        TopShimmer()
    }
}

@Composable
fun SmartEntityColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // The caller's modifier comes first, so padding it adds (such as the top offset from
    // Attributes) sits outside the fill and horizontal padding added here.
    MiddleScreenRoundedColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(Dimens.horizontalPadding),
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

@Composable
fun Attributes(
    complexModel: SmartEntityComplexModel?,
    model: VeltaLixEntityViewModel,
    spacing: Float
) {
    val attachments = model.attachmentsFlow.collectAsState()
    val pendingCount = model.pendingCount.collectAsState()

    // An empty attribute list is treated like a missing one
    val attributes = complexModel?.attributes?.ifEmpty { null }

    // Because of the ifEmpty mapping, an entity whose attribute list is empty keeps showing the
    // shimmer instead of an empty card.
    NullBasedShimmeringScreenState(
        state = attributes,
        shimmer = { DescriptionShimmer() }
    ) { items ->
        SmartEntityColumn(modifier = Modifier.padding(top = spacing.dp)) {
            // Each attribute becomes one Text line from its toString, inside a single shared card.
            items.forEach { attribute ->
                Text(text = attribute.toString())
            }
        }
    }
}

@Composable
fun Descriptions(model: VeltaLixEntityViewModel) {
    val descriptionsState = model.approvalFlow.collectAsState()

    // While the flow value is null the shimmer is shown. Otherwise each description gets its own
    // card, so an empty list draws nothing at all.
    NullBasedShimmeringScreenState(
        state = descriptionsState.value,
        shimmer = { DescriptionShimmer() }
    ) { descriptions ->
        descriptions.forEach { description ->
            SmartEntityColumn {
                Text(text = description.toString())
            }
        }
    }
}

@Composable
fun WorkLog(model: VeltaLixEntityViewModel) {
    val workLogState = model.entityDetailsFlow.collectAsState()
    val workLog = workLogState.value

    // Shown while the work log is unknown; hidden only once it is known to be invisible
    if (workLog == null || workLog.visible) {
        // The spacer belongs to the section, so it disappears together with the card once the log
        // is known to be invisible.
        VerticalSpacer(8.dp)
        SmartEntityColumn {
            // Inside the card the shimmer appears only while the value is null. A known, visible
            // log leaves the card empty.
            if (workLogState.value == null) {
                TopShimmer()
            }
        }
    }
}

@Composable
fun EntityHint(model: VeltaLixEntityViewModel) {
    val hintState = model.refreshFlow.collectAsState()
    val entityHintState = model.combinedState.collectAsState()

    val hint = hintState.value
    // The card and its spacer are drawn only when both the hint and its state are non-null. If
    // either is missing, the section takes no space.
    if (hint != null) {
        val state = entityHintState.value
        if (state != null) {
            // The callbacks are bound view-model function references, so clicks in the card go
            // straight to the view model.
            EntityHintCard(
                hint,
                state,
                model::toggleEntityHintExpanded,
                model::loadEntityHint,
                model::onEntityHintLinkClicked
            )
            VerticalSpacer(Dimens.hintPadding)
        }
    }
}

@Composable
fun EntityHintCard(
    hint: SmartEntityHintResponse,
    state: SmartEntityState,
    onToggle: () -> Unit,
    onLoad: () -> Unit,
    onLink: (String) -> Unit
) {
    val background = hint.background
    val hintText = hint.hint ?: ""
    val brush = if (background != null)
        getBrush(background)
    else null
    val solidColor = if (background != null)
        getSolidColor(background)
    else null
    // The container falls back to the theme's primary colour when there is no background, or when
    // getSolidColor returns null for it.
    val containerColor = solidColor ?: LocalThemeColors.current.primary
    val titleColor = hint.titleColor?.resolveThemeColor()
        ?: LocalThemeColors.current.secondary

    // The loading, error and expanded flags are all derived from the runtime type of the state.
    val isLoading = state is LoadingState
    val errorMessage = (state as? ErrorState)?.message
    val isExpanded = state is ExpandedState

    // Simulated progress while the hint is being loaded
    val progress = rememberFakeProgressState(isLoading, 0.1f, 0.85f, 0.15f, 40.seconds, 6.seconds)

    SmartEntityColumn {
        // The whole row is clickable and calls onToggle.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(containerColor)
                .clickable(onClick = onToggle),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width left over after the fixed-size trailing box.
            Text(
                text = hintText,
                color = titleColor,
                modifier = Modifier.weight(1f)
            )
            EntityHintTrailing {
                if (isLoading) {
                    // The progress lambda reads the fake progress state's target on each draw. The
                    // indicator exists only while the state is LoadingState.
                    LinearProgressIndicator(
                        progress = { progress.value.target },
                        color = titleColor
                    )
                }
            }
        }
        // The error message appears only for ErrorState, and tapping it calls onLoad.
        if (errorMessage != null) {
            Text(
                text = errorMessage,
                color = titleColor,
                modifier = Modifier.clickable(onClick = onLoad)
            )
        }
    }
}

@Composable
fun TopShimmer() {
    // Two text-line bars, one full width and one at 80%, are followed by a row of three
    // fixed-width chips. Every piece is 24dp high with 8dp corners.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.smallSpacing)
    ) {
        ShimmerBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .roundedCorners(8.dp)
        )
        ShimmerBox(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(24.dp)
                .roundedCorners(8.dp)
        )
        Row(
            modifier = Modifier.padding(top = Dimens.smallSpacing, bottom = Dimens.mediumSpacing),
            horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing)
        ) {
            ShimmerBox(
                modifier = Modifier
                    .size(width = 76.dp, height = 24.dp)
                    .roundedCorners(8.dp)
            )
            ShimmerBox(
                modifier = Modifier
                    .size(width = 153.dp, height = 24.dp)
                    .roundedCorners(8.dp)
            )
            ShimmerBox(
                modifier = Modifier
                    .size(width = 34.dp, height = 24.dp)
                    .roundedCorners(8.dp)
            )
        }
    }
}

@Composable
fun EntityHintTrailing(content: @Composable BoxScope.() -> Unit) {
    // The end padding is Dimens.horizontalPadding minus Dimens.iconInset, and the box is fixed at
    // Dimens.iconSize with its content centred.
    Box(
        modifier = Modifier
            .padding(
                start = Dimens.smallSpacing, end = Dimens.horizontalPadding - Dimens.iconInset)
            .size(Dimens.iconSize),
        contentAlignment = Alignment.Center,
        content = content
    )
}

@Composable
fun HeaderShimmer(modifier: Modifier = Modifier) {
    // The caller's modifier is applied before the fixed 132 by 24 dp size, so outer padding such
    // as Title's top offset wraps the shimmer.
    ShimmerBox(
        modifier = modifier.size(width = 132.dp, height = 24.dp).roundedCorners(8.dp)
    )
}
