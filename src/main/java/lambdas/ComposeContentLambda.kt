/*
 * Bundles many small UI and callback bodies behind one three-argument function object. The
 * constructor takes a captured value and an index, and each call to invoke picks a body from that
 * index. Indexes 12 and 14 to 16 are handled directly in invoke, either by building a string on
 * the captured holder or by forwarding to coroutine internals. Every other index falls through to
 * the composable content lambda, which receives the receiver, Composer and changed flags. Each
 * branch casts captured to the one type it expects, so a mismatched value and index fail with
 * ClassCastException on the first call.
 */
package lambdas

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import approvaldetails.ApprovalDetails
import approvals.ApprovalTopBarDefaults
import approvalviews.DetailedApprovalHeader

import buttons.ButtonSize
import app.theme2.ButtonStyle

import app.theme.ThemeColors

import controls.mts.DurationSize
import controls.mts.MTSBadge
import controls.mts.MTSButton
import controls.mts.MTSEmptyScreen
import controls.mts.MtsCounter
import controls.mts.MtsTooltip

import dashboard.DashboardHeaderImage
import dashboard.DashboardHeaderTitle

import designsystem.ImageSize
import designsystem.drawableIdOrNull
import designsystem.minSize

import duty.DutyMember

import app.files.model.FileItem

import firefighting.FirefightingIncident
import firefighting.FirefightingProduct

import pages.forms.FormFiltersPanel

import headers.SectionHeader

import homewidgets.DashboardWidget
import homewidgets.SearchResult
import homewidgets.SearchResultImage

import icons.MtsIcon

import ims.EquipmentProperties
import ims.ImsEquipment
import ims.ImsLocation

import app.sheets.InfoItem

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

import modifiers.roundedCorners

import news.NewsImage
import news.NewsTags

import newsfeed.NewsItem

import notifications.NotificationScenario

import observability.ObservabilityCard

import popups.UserPopup

import printfiles.ComputerFile
import printfiles.PhoneFile

import productdata.MetricsBlock

import productviews.MetricsBlockContent
import productviews.MetricsBlockView

import ru.telvolin.app.R

import searchuser.AbsenceLegendItem
import searchuser.BirthdayPopup
import searchuser.MonthCalendar
import searchuser.MonthRowSpacing
import searchuser.UserTeamAbsenceContent
import searchuser.YearCardTopPadding
import searchuser.calendarMonths

import servicedeskdata.ServiceDeskApplication

import controls.screen.Dimens
import spacing.VerticalSpacer

import popup.TooltipDirection

import app.ui.text.DesignSystemTypography

import usercalendar.AbsenceType
import usercalendar.BirthdaysGroup
import usercalendar.YearCard

import controls.mts.user.AvatarSize
import userviews.ImageContainer
import controls.mts.user.NameFormat
import userviews.UserCell
import userviews.UserCellLayout

import viewmodels.employees.UserTeamAbsenceViewModel
import viewmodels.forms.FormSearchableViewModel
import viewmodels.home.HomeViewModel
import viewmodels.servicedesk.ServiceDeskApplicationViewModel

import widgets.AttributeRow
import widgets.FilesList
import widgets.SectionTitle

/**
 * Three-argument function whose body is chosen by [index]; [captured] is the value the body works on.
 */
class ComposeContentLambda(
    private val captured: Any?,
    private val index: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Returns Unit for index 12 and whatever the forwarded call returns for 14 to 16. For every
     * other index the three arguments go unchanged to content, so the caller must pass them in the
     * order a composable lambda takes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (index) {
        // Inside this branch the local index shadows the field: it is p1, an argument position,
        // while the field has already chosen this branch.
        12 -> {
            val holder = captured as tb.s_2<*>
            val index = p1 as Int
            val argName = p2 as String
            val navType = p3 as e4.r0<*>
            // PATH is chosen only when navType is not an e4.e_2 and the check on holder.c for this
            // position returns false. If either condition fails, the argument becomes QUERY.
            val paramType = if (navType !is e4.e_2<*> && !(holder.c as fn.a_2<*>).e().m(index)) {
                i4.f_2.PATH
            } else {
                i4.f_2.QUERY
            }

            when (paramType) {
                // Appends a slash and the braced name: with d equal to "items" and argName "id", d
                // becomes "items/{id}". Repeated calls append in call order, so segments follow
                // the order of the calls.
                i4.f_2.PATH -> holder.d = "${holder.d}/{$argName}"
                // Passes the name and its braced placeholder, for example "sort" and "{sort}", to
                // H and leaves d unchanged.
                i4.f_2.QUERY -> holder.H(argName, "{$argName}")
            }
            // The inner when is only a statement, so an explicit Unit gives invoke its result for
            // this branch.
            Unit
        }
        // Forwards the captured one-argument function, the throwable, the value and the context
        // unchanged. The casts on p1 and p3 throw at once if the caller passes other types.
        14 -> CancellableContinuationImpl.a(captured as Function1<Any?, Any?>, p1 as Throwable, p2, p3 as CoroutineContext)
        // Forwards the captured mutex, the select instance and the two untyped arguments as they
        // arrive.
        15 -> MutexImpl.b(captured as MutexImpl, p1 as SelectInstance<*>, p2, p3)
        // Same forwarding as index 14, but p2 must be Unit and the first argument is the captured
        // SemaphoreAndMutexImpl.
        16 -> SemaphoreAndMutexImpl.a(captured as SemaphoreAndMutexImpl, p1 as Throwable, p2 as Unit, p3 as CoroutineContext)
        // A compiled composable lambda takes the receiver, the Composer and the changed flags,
        // which are exactly the arguments received here.
        else -> (content as (Any?, Any?, Any?) -> Any?).invoke(p1, p2, p3)
    }

    /**
     * Built once per instance. The when inside runs on every composition, so each branch reads
     * captured and receiver afresh. Indexes 12 and 14 to 16 are answered in invoke and never reach
     * this lambda through invoke. Any index above 28 lands in the final branch.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalLayoutApi::class)
    private val content: @Composable (Any?) -> Unit = { receiver ->
        when (index) {
            // Draws only the member's position, centred in the secondary text colour.
            0 -> {
                val item = captured as DutyMember
                Text(
                    item.position,
                    color = ThemeColors.current.textSecondary,
                    textAlign = TextAlign.Center,
                    style = DesignSystemTypography.current.body.small,
                )
            }
            // Delegates the whole panel to FormFiltersPanel with the captured view model.
            1 -> FormFiltersPanel(captured as FormSearchableViewModel)
            2 -> {
                val item = captured as FileItem
                MtsIcon(item.icon)
            }
            // Emits one MTSBadge per badge with the default duration size. key(badge.id) ties each
            // badge's composition to its id, so reordering the list moves badges instead of
            // recomposing them by position.
            3 -> {
                val item = captured as FirefightingProduct
                item.badges.forEach { badge ->
                    key(badge.id) {
                        MTSBadge(
                            badgeModel = badge,
                            durationSize = DurationSize.Default
                        )
                    }
                }
            }
            // Same as index 3, but incident badges use DurationSize.Small.
            4 -> {
                val item = captured as FirefightingIncident
                item.badges.forEach { badge ->
                    key(badge.id) {
                        MTSBadge(
                            badgeModel = badge,
                            durationSize = DurationSize.Small
                        )
                    }
                }
            }
            // The receiver is cast to ColumnScope because weight(1f) is only available there. The
            // box takes the column's leftover height and centres the empty-screen message in it. A
            // receiver of any other scope throws here.
            5 -> {
                val item = captured as InfoItem
                with(receiver as ColumnScope) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(Dimens.screenPadding),
                        contentAlignment = Alignment.Center
                    ) {
                        MTSEmptyScreen(
                            title = item.title,
                            description = item.description,
                            image = item.image
                        )
                    }
                }
            }
            // Renders a fixed feedback prompt and a button. Clicking the button calls sendFeedback
            // on this captured model instance, because the method reference is bound to it.
            6 -> {
                val model = captured as HomeViewModel
                SectionTitle(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 6.dp)
                        .padding(top = 6.dp, bottom = 16.dp),
                    text = "Поделитесь вашими идеями о приложении",
                    style = DesignSystemTypography.current.title.regular
                )
                MTSButton(
                    text = "Написать",
                    onClick = model::sendFeedback,
                    modifier = Modifier.padding(top = Dimens.sectionSpacing),
                    buttonStyle = ButtonStyle.SECONDARY
                )
            }
            // Stacks the optional image, the tags with the date, then the title and the preview. A
            // null image emits nothing, while a null title or preview still emits an empty Text
            // instead of being skipped.
            7 -> {
                val item = captured as NewsItem
                item.image?.let { NewsImage(it) }
                NewsTags(item.tags, item.date)
                Text(
                    item.title ?: "",
                    color = ThemeColors.current.textPrimary,
                    style = DesignSystemTypography.current.title.regular,
                    maxLines = 5,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    item.preview ?: "",
                    color = ThemeColors.current.textPrimary,
                    style = DesignSystemTypography.current.body.small,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Draws the image only when both image and its url are non-null; otherwise this branch
            // emits nothing.
            8 -> {
                val item = captured as SearchResult
                val imageUrl = item.image?.url
                if (imageUrl != null) {
                    val imageSize = ImageSize.MediumImage
                    ImageContainer(
                        modifier = Modifier.size(imageSize.size),
                        shape = imageSize.shape
                    ) {
                        // Receives both the url and the whole result item.
                        SearchResultImage(url = imageUrl, result = item)
                    }
                }
            }
            // Shows the header image when one is present. Only a null image falls back to the
            // title and subtitle. The receiver must be a RowScope.
            9 -> {
                val item = captured as DashboardWidget
                with(receiver as RowScope) {
                    item.image?.let { DashboardHeaderImage(it) }
                        ?: DashboardHeaderTitle(item.title, item.subtitle)
                }
            }
            // The title is drawn only when present. A null attributes list emits no rows, but the
            // trailing small spacer is added in every case.
            10 -> {
                val item = captured as ImsLocation
                with(receiver as ColumnScope) {
                    item.title?.let { title ->
                        SectionTitle(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dimens.screenPadding)
                                .padding(
                                    top = Dimens.smallSpacing,
                                    bottom = Dimens.itemSpacing
                                ),
                            text = title,
                            style = DesignSystemTypography.current.title.regular
                        )
                    }

                    item.attributes?.forEach { attribute ->
                        AttributeRow(attribute)
                    }
                    VerticalSpacer(Dimens.smallSpacing)
                }
            }
            // The tag chip appears only for a non-null tag. The bottom padding comes before clip
            // and background, so the gap below the chip stays unfilled. The padding after
            // background lies inside the grey fill.
            11 -> {
                val item = captured as ImsEquipment
                item.tag?.let { txt ->
                    Text(
                        txt,
                        modifier = Modifier
                            .padding(
                                bottom = Dimens.smallSpacing
                            )
                            .clip(RoundedCornerShape(8.dp))
                            .background(ThemeColors.current.backgroundSecondary)
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = ThemeColors.current.textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = DesignSystemTypography.current.body.large
                    )
                }
                // Layout values derived from count, for example: count 4 without a tag gives
                // maxItemsInRow 1, columns 3 and spacing smallSpacing. Count 4 with a tag gives 3,
                // 3 and smallSpacing. Count 3 gives 3, 3 and 2.dp. Count 2 gives 3, 1 and -2.dp.
                val count = item.count
                // One item per row once count exceeds 5, or once it exceeds 3 when there is no
                // tag; otherwise up to three items per row.
                val maxItemsInRow = if (count > 3 && (count > 5 || item.tag == null)) 1 else 3
                val columns = if (count <= 2) 1 else 3
                // Negative spacing for one or two items pulls the rows closer together than their
                // measured heights.
                val padding =
                    if (count <= 2) (-2).dp else if (count > 3) Dimens.smallSpacing else 2.dp

                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
                    verticalArrangement = Arrangement.spacedBy(padding),
                    itemVerticalAlignment = Alignment.CenterVertically,
                    maxItemsInEachRow = maxItemsInRow
                ) {
                    // columns and maxItemsInEachRow are derived separately. For a count of 4 or 5
                    // without a tag, the row limit is 1 while columns is 3.
                    EquipmentProperties(equipment = item, columns = columns)
                }
            }
            // One Row per benefit. The icon box appears only when drawableIdOrNull finds a
            // drawable, while the text column is drawn either way. A null items list emits no
            // rows.
            13 -> {
                val item = captured as ObservabilityCard
                item.items?.forEach { benefit ->
                    Row(
                        modifier = Modifier.padding(
                            horizontal = Dimens.screenPadding,
                            vertical = Dimens.screenPadding / 2
                        ),
                        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val icon = drawableIdOrNull(benefit.iconName)

                        if (icon != null) {
                            // Background and tint each fall back to theme colours when the
                            // benefit's value is null or resolves to null.
                            val backgroundColor = benefit.iconBackground?.resolve()
                                ?: ThemeColors.current.iconContainerBackground
                            Box(
                                modifier = Modifier
                                    .size(Dimens.iconContainerSize)
                                    .clip(RoundedCornerShape(Dimens.iconCornerRadius))
                                    .background(backgroundColor),
                                contentAlignment = Alignment.Center
                            ) {
                                val painter = painterResource(icon)
                                val tint = benefit.iconTint?.resolve() ?: ThemeColors.current.iconPrimary
                                Icon(
                                    painter,
                                    "image",
                                    Modifier.size(Dimens.iconSize),
                                    tint
                                )
                            }
                        }

                        // A null title or subtitle still renders, as an empty single-line Text.
                        Column {
                            Text(
                                benefit.title ?: "",
                                color = ThemeColors.current.textPrimary,
                                style = DesignSystemTypography.current.subtitle.regular,
                                maxLines = 1,
                            )
                            Text(
                                benefit.subtitle ?: "",
                                color = ThemeColors.current.textSecondary,
                                style = DesignSystemTypography.current.body.small,
                                maxLines = 1,
                            )
                        }
                    }
                }
                // The 10.dp spacer is always added after the rows. The metrics block is drawn only
                // when metrics is non-null.
                VerticalSpacer(10.dp)
                item.metrics?.let { model ->
                    MetricsBlockView(model)
                }
            }
            // Passes the captured chart straight to MetricsBlockContent.
            17 -> {
                val chart = captured as MetricsBlock
                MetricsBlockContent(chart)
            }
            // Here captured is a nullable Int. A null count emits nothing, while zero or a
            // negative number is still drawn as text.
            18 -> {
                val count = captured as Int?
                if (count != null) {
                    // clip comes before background so the accent fill is circular. The padding
                    // after background keeps the digits inside the fill.
                    val modifier = Modifier
                        .clip(CircleShape)
                        .background(ThemeColors.current.accent)
                        .padding(horizontal = 5.dp, vertical = 1.dp)
                        .minSize(8.dp)
                    MaterialText(
                        count.toString(),
                        modifier = modifier,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = DesignSystemTypography.current.caption.medium
                    )
                }
            }
            // Draws the computer file's icon through MtsIcon, as index 2 does for FileItem.
            19 -> {
                val file = captured as ComputerFile
                MtsIcon(file.icon)
            }
            // Unlike index 19, the phone file's icon is loaded as a drawable resource and drawn at
            // a fixed 44.dp, scaled to fit.
            20 -> {
                val file = captured as PhoneFile
                Image(
                    painter = painterResource(
                        file.icon
                    ),
                    contentDescription = "File type icon",
                    modifier = Modifier.size(44.dp),
                    contentScale = ContentScale.Fit
                )
            }
            // Only a non-null hint produces a tooltip, pointing down-left. The receiver must be a
            // RowScope.
            21 -> {
                val scenario = captured as NotificationScenario
                with(receiver as RowScope) {
                    scenario.hint?.let { text ->
                        MtsTooltip(
                            text = text,
                            direction = TooltipDirection.DOWN_LEFT
                        )
                    }
                }
            }
            // Shows the group title, then one cell per person. Each person's popup state starts
            // null, and clicking the cell stores the value the cell passes to onClick.
            22 -> {
                val item = captured as BirthdaysGroup
                Text(
                    item.title ?: "",
                    modifier = Modifier
                        .padding(horizontal = Dimens.screenPadding)
                        .padding(bottom = Dimens.sectionSpacing),
                    color = ThemeColors.current.textPrimary,
                    style = DesignSystemTypography.current.subtitle.large
                )
                // remember is called inside key(absence), so each popup state belongs to a person,
                // not to a list position. Reordering people keeps the popup with its person.
                item.people.forEach { absence ->
                    key(absence) {
                    val tooltipState = remember { mutableStateOf<UserPopup?>(null) }

                    Box {
                        UserCell(
                            title = absence.name,
                            onClick = { tooltipState.value = it },
                            modifier = Modifier.padding(
                                horizontal = Dimens.screenPadding,
                                vertical = Dimens.itemVerticalPadding
                            ),
                            style = UserCellLayout.Row,
                            nameFormat = NameFormat.FirstNameAndLastName
                        )
                        val avatarSize = AvatarSize.Default
                        // An overlay box one avatar high and as wide as the avatar plus twice the
                        // screen padding. As the second child of a Box with default alignment, it
                        // sits over the cell's top-start corner. The popup hangs 14.dp below its
                        // bottom centre.
                        Box(
                            modifier = Modifier
                                .width(Dimens.screenPadding * 2 + avatarSize.size)
                                .height(avatarSize.size),
                        ) {
                            // Receives the current popup value, which stays null until that
                            // person's cell is clicked.
                            BirthdayPopup(
                                Modifier
                                    .offset(y = 14.dp)
                                    .align(Alignment.BottomCenter),
                                tooltipState.value
                            )
                        }
                    }
                    }
                }
            }
            // The captured value must be an ArrayList, not just any List. A type whose colour is
            // null or resolves to null is skipped entirely. A null name shows as empty text, and a
            // null fontColor is passed on as null.
            23 -> {
                val items = captured as ArrayList<AbsenceType>
                items.forEach { absenceType ->
                    val name = absenceType.name ?: ""
                    val color = absenceType.color?.resolve()
                    if (color != null) {
                        AbsenceLegendItem(
                            name,
                            color,
                            absenceType.fontColor?.resolve()
                        )
                    }
                }
            }
            // Shows the year as a heading, then the months in rows of three.
            24 -> {
                val card = captured as YearCard
                Column(
                    modifier = Modifier
                        .padding(horizontal = Dimens.screenPadding)
                        .padding(
                            top = YearCardTopPadding,
                            bottom = Dimens.cardBottomPadding
                        )
                ) {

                    Text(
                        card.year.toString(),
                        color = ThemeColors.current.textPrimary,
                        style = DesignSystemTypography.current.headline.large
                    )

                    VerticalSpacer(Dimens.sectionSpacing)

                    // chunked(3) puts three months in each row. Twelve months give four rows;
                    // seven would give rows of 3, 3 and 1, and the lone month would fill the full
                    // width through weight(1f).
                    calendarMonths.chunked(3).forEach { monthsBatch ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                            verticalAlignment = Alignment.Top
                        ) {
                            monthsBatch.forEach { month ->
                                MonthCalendar(
                                    Modifier.weight(1f),
                                    card.year,
                                    month,
                                    card.calendarItems,
                                    card.absenceTypes
                                )
                            }
                        }

                        // Added after every row, including the last one.
                        VerticalSpacer(MonthRowSpacing)
                    }
                }
            }
            // The captured value is the caller's Modifier. It is extended here with size, rounded
            // corners and a background for the drag handle icon.
            25 -> {
                val modifier = captured as Modifier
                val painter = painterResource(R.drawable.ic_draggable_size_24_style_outline)
                val tint = ThemeColors.current.iconPrimary
                Icon(
                    painter,
                    "Icon",
                    modifier
                        .size(Dimens.iconSize)
                        .roundedCorners(36)
                        .background(Dimens.dragHandleBackground()),
                    tint
                )
            }
            // Delegates the whole absence content to UserTeamAbsenceContent with the captured view
            // model.
            26 -> UserTeamAbsenceContent(captured as UserTeamAbsenceViewModel)
            // The top bar spacer comes before the header. Both content descriptions come from
            // ApprovalTopBarDefaults.
            27 -> {
                val details = captured as ApprovalDetails

                VerticalSpacer(Dimens.topBarSpacing)

                DetailedApprovalHeader(
                    state = details,
                    backButtonContentDescription = ApprovalTopBarDefaults.backButtonContentDescription,
                    shareButtonContentDescription = ApprovalTopBarDefaults.shareButtonContentDescription
                )
            }
            28 -> {
                val model = captured as ServiceDeskApplicationViewModel
                // remember(model) keeps one bound method reference for as long as the same model
                // is passed, so MTSButton gets an equal onClick across recompositions. A different
                // model creates a new reference.
                val onClick = remember(model) { model::openApprovalsAndExecutions }
                MTSButton(
                    text = "согласование и исполнение",
                    onClick = onClick,
                    buttonStyle = ButtonStyle.SECONDARY,
                    buttonSize = ButtonSize.MEDIUM
                )
            }
            else -> {
                // This final branch also catches any index not listed above, so every unknown
                // index expects a ServiceDeskApplication. A header row with the attachment count
                // comes first, then the file list.
                val details = captured as ServiceDeskApplication

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.screenPadding)
                        .padding(
                            bottom = Dimens.itemVerticalPadding
                        )
                ) {
                    SectionHeader(
                        text = "Вложения",
                        style = DesignSystemTypography.current.title.medium
                    )

                    // The count is the size of the same items list that FilesList draws below, so
                    // both show the same number within one composition.
                    MtsCounter(
                        modifier = Modifier
                            .padding(
                                start = 8.dp, top = 2.dp
                            ),
                        count = details.attachments.items.size
                    )
                }
                FilesList(details.attachments.items)
            }
        }
    }
}
