/*
 * Draws the detail page of one service desk application from the view model's details and error
 * flows. The top-level screen collects both flows and shows an error placeholder only when no
 * details have loaded. Otherwise it stacks the sections in a scrolling column, each getting the
 * same possibly-null model. Most sections hand a part of the model to
 * NullBasedShimmeringScreenState with a shimmer of matching shape, while files and subscribers are
 * drawn only once there is something to list. The shimmer helpers and EntityColumn give every card
 * the same rounded, full-width, padded frame.
 */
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import app.ui.shimmer.ShimmerBox
import modifiers.roundedCorners
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import controls.EmptyScreen
import servicedesk2.ServiceDeskApplicationComplexModel
import servicedesk2.ServiceDeskApplicationStatusModel
import servicedesk2.ServiceDeskAttributeModel
import servicedesk2.ServiceDeskSubscriberModel
import viewmodels.servicedesk.ServiceDeskApplicationViewModel
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.ScreenScaffold
import controls.screen.TopSpacer
import controls.screen.Dimens
import app.ui.news.NullBasedShimmeringScreenState

@Composable
fun ServiceDeskApplicationScreen(viewModel: ServiceDeskApplicationViewModel) {
    // The State object itself is kept, not just its value, because the top bar and the trailing
    // content take the State and read it on their own.
    val detailsState = viewModel.details.collectAsState()
    val details by detailsState
    val error by viewModel.error.collectAsState()
    // The error state is collected alongside the details so the content area can show the error
    // in place of an empty result.
    ScreenScaffold(
        viewModel = viewModel,
        topBar = {
            Column {
                TopSpacer()
                ApplicationScreenColumnContent(detailsState, viewModel)
            }
        },
    ) {
        // Both conditions are needed: if details have loaded, a later error still leaves them on
        // screen, and if neither has arrived the sections below show their shimmers.
        if (details == null && error != null) {
            EmptyScreen(title = "Не удалось загрузить заявку", topPadding = 32.dp)
        } else {
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                    .padding(horizontal = Dimens.horizontalPadding),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Sections render top to bottom in this order.
                Title(application = details, viewModel = viewModel)
                CreatedInfo(application = details, viewModel = viewModel)
                Description(application = details, viewModel = viewModel)
                StateDescription(application = details, viewModel = viewModel)
                Files(application = details, viewModel = viewModel)
                Subscribers(application = details, viewModel = viewModel)
                // Goes last, after the subscribers, filling the width with 16dp padding on every
                // side.
                ApplicationScreenContent(Modifier.fillMaxWidth().padding(16.dp), detailsState, viewModel)
            }
        }
    }
}

/**
 * Uses the name as the loading key, so the shimmer stays up until the name itself arrives, not
 * merely the model.
 */
@Composable
private fun Title(
    application: ServiceDeskApplicationComplexModel?,
    viewModel: ServiceDeskApplicationViewModel
) {
    NullBasedShimmeringScreenState(
        details = application?.name,
        shimmerContent = { TopShimmer() },
        content = {
            Column {
                // The two calls, with indices 0 and 1, draw one after the other inside a single
                // column.
                TitleContent(0, application!!)
                TitleContent(1, application)
            }
        }
    )
}

/**
 * A single-child row of text in the secondary colour, cut with an ellipsis after maxLines lines
 * (three by default).
 */
@Composable
internal fun CardHeader(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    maxLines: Int = 3
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The child's own CenterVertically alignment overrides the row's Top alignment for this
        // text.
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = text,
            color = LocalColors.current.getColor2(),
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = style
        )
    }
}

/**
 * A 132 by 24 dp placeholder bar with 8dp corners, the building block of the card shimmers.
 */
@Composable
private fun HeaderShimmer(modifier: Modifier = Modifier) = ShimmerBox(
    modifier = modifier
        .size(132.dp, 24.dp)
        .roundedCorners(8.dp)
)

/**
 * Five bars stand in for the status card: its title plus its description lines.
 */
@Composable
private fun StateShimmer() {
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontal = Alignment.Start
    ) {
        HeaderShimmer()
        HeaderShimmer()
        HeaderShimmer()
        HeaderShimmer()
        HeaderShimmer()
    }
}

/**
 * One bar stands in for the created card.
 */
@Composable
fun CreatedShimmer() {
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontal = Alignment.Start
    ) {
        HeaderShimmer()
    }
}

/**
 * Three bars stand in for the description card: its header and the two links below it.
 */
@Composable
fun DescriptionShimmer() {
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontal = Alignment.Start
    ) {
        HeaderShimmer()
        HeaderShimmer()
        HeaderShimmer()
    }
}

/**
 * Matches the title area: a 132dp bar, a 76dp bar and a full-width bar, all 24dp tall.
 */
@Composable
fun TopShimmer() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before size, so the 10dp sits outside the 24dp bar as spacing rather than
        // shrinking it.
        ShimmerBox(
            modifier = Modifier
                .padding(vertical = 10.dp)
                .size(132.dp, 24.dp)
                .roundedCorners(8.dp)
        )
        ShimmerBox(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .size(76.dp, 24.dp)
                .roundedCorners(8.dp)
        )
        ShimmerBox(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .height(24.dp)
                .fillMaxWidth()
                .roundedCorners(8.dp)
        )
    }
}

@Composable
private fun CreatedInfo(
    application: ServiceDeskApplicationComplexModel?,
    viewModel: ServiceDeskApplicationViewModel
) {
    // Keyed on the attributes list, so this card waits for that list even if other fields are
    // already present.
    NullBasedShimmeringScreenState(
        details = application?.attributes,
        shimmerContent = { CreatedShimmer() },
        content = { Created(x = it, application = application) }
    )
}

@Composable
private fun Description(
    application: ServiceDeskApplicationComplexModel?,
    viewModel: ServiceDeskApplicationViewModel
) {
    // Keyed on the whole model, so the description card appears as soon as any details are loaded.
    NullBasedShimmeringScreenState(
        details = application,
        shimmerContent = { DescriptionShimmer() },
        content = { DescriptionContent(application = it, viewModel = viewModel) }
    )
}

@Composable
private fun StateDescription(
    application: ServiceDeskApplicationComplexModel?,
    viewModel: ServiceDeskApplicationViewModel
) {
    // Keyed on the status, so a model without a status keeps this card shimmering.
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
    // fillMaxWidth comes before padding, so the padding insets the content inside the full width;
    // passing 0dp horizontally lets the caller pad each child instead.
    MiddleScreenRoundedColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        horizontal = Alignment.Start,
        content = { content() }
    )
}

@Composable
private fun Files(
    application: ServiceDeskApplicationComplexModel?,
    viewModel: ServiceDeskApplicationViewModel
) {
    val files = application?.attachments?.files
    // An empty or missing file list draws nothing at all, not even an empty card.
    if (files != null && files.any()) {
        // Zero horizontal padding because FilesContent pads its own text with
        // Dimens.horizontalPadding.
        EntityColumn(horizontalPadding = 0.dp) {
            FilesContent(application = application)
        }
    }
}

@Composable
private fun Subscribers(
    application: ServiceDeskApplicationComplexModel?,
    viewModel: ServiceDeskApplicationViewModel
) {
    // Only drawn once the model exists and has at least one subscriber; SubscribersContent pads
    // its own rows.
    if (application != null && application.subscribers.any()) {
        EntityColumn(horizontalPadding = 0.dp) {
            SubscribersContent(
                application = application,
                viewModel = viewModel
            )
        }
    }
}

/** The application's attributes (who, when, deadline), each as a name and its value. */
@Composable
private fun Created(x: List<ServiceDeskAttributeModel>, application: ServiceDeskApplicationComplexModel?) {
    EntityColumn {
        // The creation and deadline rows come first and are skipped when their value is null.
        application?.created?.let { AttributeText("Создана", it) }
        application?.deadline?.let { AttributeText("Срок", it) }
        // The value falls back in turn to stringValue, dateValue, loginValue and then the link
        // text; for example, a null stringValue with a dateValue set shows the date, and if all
        // are null the row shows an empty string.
        x.forEach { attribute ->
            // A badge shows as itself, under the attribute's name.
            if (attribute.badge != null) Row { createdInfoCell(attribute) }
            else AttributeText(attribute.name, attribute.stringValue ?: attribute.dateValue ?: attribute.loginValue ?: attribute.linkValue?.linkText.orEmpty())
        }
    }
}

@Composable
private fun AttributeText(name: String, value: String) {
    Text(name, style = LocalTypography.current.p4.regularCompact, color = LocalColors.current.textSecondary)
    Text(value, modifier = Modifier.padding(bottom = 8.dp), style = LocalTypography.current.p3.regular, color = LocalColors.current.textPrimary)
}

/** The short description and the way to the full one and to the approvals and execution. */
@Composable
private fun DescriptionContent(application: ServiceDeskApplicationComplexModel, viewModel: ServiceDeskApplicationViewModel) {
    EntityColumn {
        // The short description is drawn only when present, so the links can be the first thing in
        // the card.
        application.shortDescription?.let { CardHeader(text = it, style = LocalTypography.current.p3.regular) }
        // clickable comes before padding, so the 10dp above and below the text is part of the tap
        // area; the tap calls refreshIfNeeded on the view model.
        Text("Описание", modifier = Modifier.fillMaxWidth().clickable { viewModel.refreshIfNeeded() }.padding(vertical = 10.dp),
            style = LocalTypography.current.p3.medium, color = LocalColors.current.textLink)
        // A tap here calls openApprovalsExecution on the view model.
        Text("Согласование и исполнение", modifier = Modifier.fillMaxWidth().clickable { viewModel.openApprovalsExecution() }.padding(vertical = 10.dp),
            style = LocalTypography.current.p3.medium, color = LocalColors.current.textLink)
    }
}

/** The application's status and what it means. */
@Composable
private fun State(status: ServiceDeskApplicationStatusModel, viewModel: ServiceDeskApplicationViewModel) {
    EntityColumn {
        // A missing status name gives an empty header rather than hiding the card.
        CardHeader(text = status.name.orEmpty(), style = LocalTypography.current.h4.text)
        // The description is read by collecting the details flow again here, not from the status
        // passed in, so this text follows the latest details; nothing is drawn when it is null.
        viewModel.details.collectAsState().value?.statusDescription?.let {
            Text(it, style = LocalTypography.current.p3.regular, color = LocalColors.current.textSecondary)
        }
    }
}

@Composable
private fun FilesContent(application: ServiceDeskApplicationComplexModel) {
    // Shows the attachments' count field rather than listing the files.
    Text("Файлы: ${application.attachments.count}", modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        style = LocalTypography.current.p3.regular, color = LocalColors.current.textPrimary)
}

@Composable
private fun SubscribersContent(application: ServiceDeskApplicationComplexModel, viewModel: ServiceDeskApplicationViewModel) {
    Text("Подписчики", modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        style = LocalTypography.current.h4.text, color = LocalColors.current.textPrimary)
    // Only entries of type ServiceDeskSubscriberModel are listed, one login per line; if none
    // match, the header is shown alone.
    application.subscribers.filterIsInstance<ServiceDeskSubscriberModel>().forEach {
        Text(it.login, modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 4.dp),
            style = LocalTypography.current.p3.regular, color = LocalColors.current.textPrimary)
    }
}
