package pages.servicedesk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerBox
import app.ui.modifier.rounded
import app.theme.LocalColors
import servicedesk2.ApplicationComplexModel
import app.servicedesk2.ServiceDeskAlarmNews
import viewmodels.servicedesk.ServiceDeskApplicationViewModel
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.LazyMiddleScreenColumn
import controls.screen.ScreenScaffold
import controls.screen.ScreenError
import controls.screen.Dimens
import controls.screen.topBottomPadding
import app.ui.news.NullBasedShimmeringScreenState
import app.ui.news.RefreshBasedShimmeringScreenState

@Composable
fun ServiceDeskApplicationScreen(viewModel: ServiceDeskApplicationViewModel) {
    val details by viewModel.details.collectAsState()
    val error by viewModel.error.collectAsState()
    // The error state is collected alongside the details so the content area can show ScreenError
    // in place of an empty result.
    ScreenScaffold(
        viewModel = viewModel,
        scrollable = true,
        header = {
            Title(
                application = details,
                alarmNews = viewModel.alarmNews,
                topPadding = it,
                viewModel = viewModel
            )
        },
        top = {
            LazyMiddleScreenColumn(
                modifier = Modifier.topBottomPadding(topPadding = it),
                arrangement = Arrangement.spacedBy(0.dp),
                alignment = Alignment.Start
            ) {
                // Sections render top to bottom in this order. Spacing is 0.dp, so the gap between
                // sections comes only from each section's own padding.
                CreatedInfo(application = details, viewModel = viewModel)
                Description(application = details, viewModel = viewModel)
                StateDescription(application = details, viewModel = viewModel)
                Files(application = details, viewModel = viewModel)
                Subscribers(application = details, viewModel = viewModel)
            }
        },
        content = {
            RefreshBasedShimmeringScreenState(
                details = details,
                refreshState = error,
                emptyContent = { ScreenError(viewModel) },
                contentPadding = it.dp
            )
        }
    )
}

@Composable
private fun Title(
    application: ApplicationComplexModel?,
    alarmNews: ServiceDeskAlarmNews?,
    topPadding: Float,
    viewModel: ServiceDeskApplicationViewModel
) {
    // The shimmer is keyed on the name alone, so the header keeps shimmering until a name is
    // present, even if other fields have loaded.
    NullBasedShimmeringScreenState(
        details = application?.name,
        shimmerContent = { TopShimmer() },
        content = {
            TitleContent(
                topPadding = topPadding,
                application = application,
                alarmNews = alarmNews,
                viewModel = viewModel
            )
        }
    )
}

@Composable
private fun CardHeader(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    maxLines: Int = 3
) {
    // The Row aligns to Top, but the Text overrides this with CenterVertically through its own
    // align modifier.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Long headers are cut to maxLines (3 by default) with an ellipsis instead of growing the
        // card.
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = text,
            color = LocalColors.current.color2,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = style
        )
    }
}

@Composable
private fun HeaderShimmer(modifier: Modifier = Modifier) = ShimmerBox(
    modifier = modifier
        .size(132.dp, 24.dp)
        .rounded(8f)
)

@Composable
private fun StateShimmer() {
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        alignment = Alignment.Start
    ) {
        // Five placeholder bars approximate the status card's height. DescriptionShimmer uses
        // three and CreatedShimmer uses one.
        HeaderShimmer()
        HeaderShimmer()
        HeaderShimmer()
        HeaderShimmer()
        HeaderShimmer()
    }
}

@Composable
fun CreatedShimmer() {
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        alignment = Alignment.Start
    ) {
        HeaderShimmer()
    }
}

@Composable
fun DescriptionShimmer() {
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        alignment = Alignment.Start
    ) {
        HeaderShimmer()
        HeaderShimmer()
        HeaderShimmer()
    }
}

@Composable
fun TopShimmer() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // These three bars stand in for the title block: a 132×24 bar, a 76×24 bar, then a
        // full-width 24-high bar, each rounded by 8.
        ShimmerBox(
            modifier = Modifier
                .padding(vertical = 10.dp)
                .size(132.dp, 24.dp)
                .rounded(8f)
        )
        ShimmerBox(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .size(76.dp, 24.dp)
                .rounded(8f)
        )
        ShimmerBox(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .height(24.dp)
                .fillMaxWidth()
                .rounded(8f)
        )
    }
}

@Composable
private fun CreatedInfo(
    application: ApplicationComplexModel?,
    viewModel: ServiceDeskApplicationViewModel
) {
    // Waits on attributes rather than the whole model. The model is still passed along so Created
    // can read fields beyond the attributes.
    NullBasedShimmeringScreenState(
        details = application?.attributes,
        shimmerContent = { CreatedShimmer() },
        content = { Created(x = it, application = application) }
    )
}

@Composable
private fun Description(
    application: ApplicationComplexModel?,
    viewModel: ServiceDeskApplicationViewModel
) {
    // Keyed on the whole model, so this section shows as soon as any details arrive, whatever
    // fields are empty.
    NullBasedShimmeringScreenState(
        details = application,
        shimmerContent = { DescriptionShimmer() },
        content = { DescriptionContent(application = it, viewModel = viewModel) }
    )
}

@Composable
private fun StateDescription(
    application: ApplicationComplexModel?,
    viewModel: ServiceDeskApplicationViewModel
) {
    // Shimmers until a status is present, independent of the other sections.
    NullBasedShimmeringScreenState(
        details = application?.status,
        shimmerContent = { StateShimmer() },
        content = { State(status = it, viewModel = viewModel) }
    )
}

@Composable
fun EntityColumn(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = Dimens.horizontalPadding,
    verticalPadding: Dp = 20.dp,
    content: @Composable () -> Unit
) {
    MiddleScreenRoundedColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        alignment = Alignment.Start,
        content = content
    )
}

@Composable
private fun Files(
    application: ApplicationComplexModel?,
    viewModel: ServiceDeskApplicationViewModel
) {
    // A null model, null attachments or an empty list all hide the section. There is no shimmer
    // here, so nothing shows while loading.
    val files = application?.attachments?.items
    if (files != null && files.any()) {
        // Horizontal padding is zeroed so the list content can span the full card width.
        EntityColumn(horizontalPadding = 0.dp) {
            FilesContent(application = application)
        }
    }
}

@Composable
private fun Subscribers(
    application: ApplicationComplexModel?,
    viewModel: ServiceDeskApplicationViewModel
) {
    // Hidden both while loading (null model) and when there are no subscribers. As with Files, no
    // placeholder is drawn.
    if (application != null && application.subscribers.any()) {
        EntityColumn(horizontalPadding = 0.dp) {
            SubscribersContent(
                application = application,
                viewModel = viewModel
            )
        }
    }
}
