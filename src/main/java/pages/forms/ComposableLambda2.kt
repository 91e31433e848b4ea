/*
 * Renders one lazy-list item for a family of form screens. The page number fixed in the
 * constructor picks which layout is drawn and which model type the untyped item is cast to. Each
 * call receives the lazy item scope, view state, item index, the item and a FormScreenModifier
 * that carries the item's group position; only some branches read index or position, and no branch
 * reads scope or viewState. Page 0 shapes user rows by position. Pages 1 and 3 wrap content in
 * rounded bottom columns, pages 4 and 5 build work-detail cards, and any other page falls back to
 * a padded user row.
 */
package pages.forms

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import models.BirthdayComplexModel
import callbacks.ItemCallback
import cells.CellValueText
import controls.screen.BottomScreenRoundedColumn
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import pages.forms.items.FormAttributeFileCellContainer
import itemcontent.ItemContent
import app.compose.ext.clickableNoRipple
import ru.telvolin.app.R
import ru.telvolin.app.images.SharedResourcesImages
import servicedesk2.ServiceDeskApplicationTaskWorklogItemModel
import veltalix.models.SmartChangeApprovalStageModel
import veltalix.SmartWorkDetailsModel
import smartscreens.StageContent
import smartusers.SmartUserType
import statetoggle.StateToggle
import app.garnerel.ObneVexWorkDetailModel
import textviews.EllipsisStyles
import controls.mts.TextEllipsis
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import theme.themeColors
import theme.themeTypography
import controls.mts.user.AvatarSize
import controls.mts.user.FormLayoutType
import controls.mts.user.NameFormat
import userview.UserRowView
import userview.UserView
import app.ui.actions.UserRowViewModel
import app.sheets.ViewState
import worklog.RowContent
import pages.servicedesk.ServiceDeskApplicationTaskWorklogView

/**
 * Item content of the searchable form screens; [page] selects which screen's item is rendered.
 */
class ComposableLambda2(private val page: Int) :
    @Composable (LazyItemScope, ViewState, Int, Any, FormScreenModifier) -> Unit {

    /**
     * Because the class implements a composable function type, an instance can be passed wherever
     * the list expects item content. Page is read on every call, so one instance always draws the
     * same kind of layout. The opt-in is needed for the FlowRow used by page 4.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        viewState: ViewState,
        index: Int,
        item: Any,
        screenModifier: FormScreenModifier
    ) {
        // Each branch casts item with as, so the caller must supply the model type that page
        // expects. A mismatched item throws ClassCastException during composition.
        when (page) {
            0 -> {
                val entity = item as UserRowViewModel
                // Rounding and padding depend on the item's position inside its group
                when (screenModifier.position) {
                    // First rounds only the top corners and adds the larger padding on top,
                    // opening a grouped card. The same shape is passed to UserRowView, so the
                    // row's own drawing matches the clip.
                    ItemPosition.First -> {
                        val corner = Dimens.cornerRadius
                        UserRowView(
                            entity,
                            Modifier
                                .background(Dimens.backgroundColor())
                                .clip(RoundedCornerShape(topStart = corner, topEnd = corner))
                                .padding(horizontal = Dimens.paddingMedium)
                                .padding(top = Dimens.paddingMedium)
                                .padding(bottom = Dimens.paddingSmall),
                            shape = RoundedCornerShape(topStart = corner, topEnd = corner)
                        )
                    }
                    // Middle has no clip and equal small vertical padding, so middle rows join
                    // their neighbours above and below without gaps or corners.
                    ItemPosition.Middle -> {
                        UserRowView(
                            entity,
                            Modifier
                                .background(Dimens.backgroundColor())
                                .padding(horizontal = Dimens.paddingMedium)
                                .padding(vertical = Dimens.paddingSmall)
                        )
                    }
                    // Last mirrors First. It rounds the bottom corners and puts the
                    // larger padding at the bottom, closing the group.
                    ItemPosition.Last -> {
                        val corner = Dimens.cornerRadius
                        UserRowView(
                            entity,
                            Modifier
                                .background(Dimens.backgroundColor())
                                .clip(RoundedCornerShape(bottomEnd = corner, bottomStart = corner))
                                .padding(horizontal = Dimens.paddingMedium)
                                .padding(top = Dimens.paddingSmall)
                                .padding(bottom = Dimens.paddingMedium),
                            shape = RoundedCornerShape(bottomEnd = corner, bottomStart = corner)
                        )
                    }
                    // Single rounds all four corners and pads every side, so the item stands
                    // alone as a card.
                    ItemPosition.Single -> {
                        val corner = Dimens.cornerRadius
                        UserRowView(
                            entity,
                            Modifier
                                .background(Dimens.backgroundColor())
                                .clip(RoundedCornerShape(corner))
                                .padding(Dimens.paddingMedium),
                            shape = RoundedCornerShape(corner)
                        )
                    }
                }
            }
            1 -> {
                val birthday = item as BirthdayComplexModel
                // The card body comes from ItemContent built with the birthday model and the
                // constant 22. Vertical padding separates it from the content around it.
                BottomScreenRoundedColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.paddingMedium, bottom = Dimens.paddingSmall),
                    content = ItemContent(birthday, 22)
                )
                // The spacer follows every birthday card, including the last one, so consecutive
                // cards never touch.
                VerticalSpacer(Dimens.spacerHeight)
            }
            2 -> {
                ServiceDeskApplicationTaskWorklogView(item as ServiceDeskApplicationTaskWorklogItemModel)
            }
            3 -> {
                val stage = item as SmartChangeApprovalStageModel
                // remember without keys computes the initial value only on first composition.
                // Later changes to stage.expanded therefore do not reset this state while the item
                // stays composed.
                val expandedState = remember { mutableStateOf(stage.expanded) }
                // The same state object is shared by the StateToggle click handler and by
                // StageContent. animateContentSize comes last in the chain, so height changes of
                // the stage content are animated rather than jumping.
                BottomScreenRoundedColumn(
                    modifier = Modifier
                        .clickableNoRipple(remember { StateToggle(expandedState, 20) }, true)
                        .padding(vertical = Dimens.paddingMedium)
                        .animateContentSize(),
                    content = StageContent(0, stage, expandedState)
                )
                VerticalSpacer(Dimens.spacerHeight)
            }
            4 -> {
                val work = item as SmartWorkDetailsModel
                // The file list is read once and used twice: to decide whether the attachment
                // column is drawn and to choose the date's top padding.
                val files = work.files
                // The negative spacing of -2.dp makes adjacent children overlap by 2dp instead of
                // leaving a gap.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 18.dp)
                        .padding(top = 6.dp, bottom = 32.dp)
                        .background(themeColors().cardBackground)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy((-2).dp)
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        val user = work.user
                        // With no user, the inner column stays empty, and the chips, comment,
                        // files and date still render below it.
                        if (user != null) {
                            val type = user.type
                            // Only USER-type authors get a remembered avatar click handler. Every
                            // other type gets null and the team icon instead of the person avatar.
                            val onAvatarClick = when (type) {
                                SmartUserType.USER -> remember { ItemCallback(4) }
                                else -> null
                            }
                            UserView(
                                title = user.name,
                                subtitle = user.subtitle,
                                nameFormat = NameFormat.LastNameAndFirstName,
                                layoutType = FormLayoutType.TitleThenSubtitle,
                                avatarSize = AvatarSize.ExtraSmall,
                                avatarRes = when (type) {
                                    SmartUserType.USER -> R.drawable.ic_avatar_gender_male_large
                                    else -> SharedResourcesImages.icon_team
                                },
                                onAvatarClick = onAvatarClick
                            )
                        }
                    }
                    VerticalSpacer(10.dp)
                    // Chips from RowContent(work, 6) wrap onto new lines when they overflow, with
                    // 6dp gaps both ways. The 36dp start padding matches the comment bubble and
                    // file column, so all three share one left edge.
                    FlowRow(
                        modifier = Modifier.padding(start = 36.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        content = RowContent(work, 6)
                    )
                    VerticalSpacer(12.dp)
                    val comment = work.comment
                    if (comment != null) {
                        // The bubble has a sharp 6dp top-start corner and 20dp elsewhere. Clip
                        // comes before background, so the fill follows that shape; the inner
                        // padding then keeps the text away from the edges.
                        Box(
                            modifier = Modifier
                                .padding(start = 36.dp)
                                .clip(RoundedCornerShape(6.dp, 20.dp, 20.dp, 20.dp))
                                .background(themeColors().bubbleBackground)
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                        ) {
                            val ellipsis = EllipsisStyles.Default
                            val textColor = themeColors().textSecondary
                            val style = themeTypography().body.medium.copy(color = themeColors().textPrimary)
                            // The arguments are positional, so their order must match
                            // CellValueText's parameter list exactly. The click callback is
                            // remembered, so the same instance is reused across recompositions.
                            CellValueText(
                                comment,
                                null,
                                textColor,
                                0,
                                true,
                                style,
                                3,
                                0L,
                                0L,
                                0L,
                                false,
                                ellipsis,
                                null,
                                remember { ItemCallback(5) }
                            )
                        }
                    }
                    if (files.isNotEmpty()) {
                        // Spacing of -14.dp pulls consecutive file cells 14dp into each other.
                        // Each cell's content is built by RowContent with the file and the
                        // constant 7.
                        Column(
                            modifier = Modifier.padding(start = 36.dp),
                            verticalArrangement = Arrangement.spacedBy((-14).dp)
                        ) {
                            // Files are drawn in list order, and the column is skipped entirely
                            // when the list is empty.
                            for (file in files) {
                                FormAttributeFileCellContainer(content = RowContent(file, 7))
                            }
                        }
                    }
                    val date = work.date
                    if (date != null) {
                        // The date is pushed to the end edge. Its top padding is 8dp only when
                        // there are no files; with two files, for example, it sits directly under
                        // the last file cell with 0dp.
                        val dateModifier = Modifier
                            .align(Alignment.End)
                            .padding(top = (if (files.isEmpty()) 8 else 0).dp)
                        val style = LocalTypography.current.caption.small
                        val colors = LocalColors.current
                        Text(
                            date,
                            modifier = dateModifier,
                            color = colors.textTertiary,
                            maxLines = 1,
                            style = style
                        )
                    }
                }
            }
            // Unlike page 4, this card pads itself with Dimens values and takes its spacing from
            // the item index rather than from a trailing spacer.
            5 -> {
                val model = item as ObneVexWorkDetailModel
                // Index 0 gets no top padding, so the first card sits flush with the top of the
                // list. Index 3, for example, gets spacerHeight above it. Clip precedes
                // background, so the card fill is rounded.
                Box(
                    modifier = Modifier
                        .padding(top = if (index == 0) 0.dp else Dimens.spacerHeight)
                        .clip(RoundedCornerShape(Dimens.cornerRadius))
                        .background(themeColors().cardBackground)
                ) {
                    Column(
                        modifier = Modifier.padding(Dimens.paddingMedium),
                        verticalArrangement = Arrangement.spacedBy((-2).dp)
                    ) {
                        val author = model.author
                        if (author != null) {
                            // The avatar click callback is always attached here, and the male
                            // avatar image is always used, because this model has no user type to
                            // branch on.
                            UserView(
                                title = author,
                                layoutType = FormLayoutType.TitleThenSubtitle,
                                avatarSize = AvatarSize.Small,
                                avatarRes = R.drawable.ic_avatar_gender_male_large,
                                onAvatarClick = remember { ItemCallback(24) }
                            )
                        }
                        VerticalSpacer(12.dp)
                        val description = model.description
                        if (description != null) {
                            // The 52dp start indent keeps the description bubble clear of the
                            // author avatar column. It is drawn only when a description exists.
                            Box(
                                modifier = Modifier
                                    .padding(start = 52.dp)
                                    .clip(RoundedCornerShape(Dimens.smallCornerRadius))
                                    .background(themeColors().bubbleBackground)
                                    .padding(horizontal = 16.dp, vertical = 12.dp)
                            ) {
                                TextEllipsis(
                                    text = description,
                                    style = themeTypography().body.medium,
                                    color = themeColors().textPrimary
                                )
                            }
                        }
                        val createDate = model.createDate
                        // The creation date is right-aligned under the card contents, with tiny
                        // top padding and a single line.
                        if (createDate != null) {
                            Text(
                                createDate,
                                modifier = Modifier
                                    .align(Alignment.End)
                                    .padding(top = Dimens.paddingTiny),
                                color = themeColors().textTertiary,
                                maxLines = 1,
                                style = themeTypography().caption.small
                            )
                        }
                    }
                }
            }
            else -> {
                // Every page outside 0 to 5, negatives included, lands here. It also expects a
                // UserRowViewModel but applies fixed 16dp by 10dp padding, with no rounding or
                // position handling.
                val user = item as UserRowViewModel
                UserRowView(user, Modifier.padding(horizontal = 16.dp, vertical = 10.dp))
            }
        }
    }
}
