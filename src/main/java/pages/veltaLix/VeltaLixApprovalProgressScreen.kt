/*
 * Renders approval progress as a list of stages. The screen collects three view-model flows and
 * passes each stage item, cast to SmartChangeApprovalStageModel, to the searchable form screen.
 * Group prints an optional title and then each of its approvers through ApproverView. ApproverView
 * draws one row and then calls itself for each delegate, passing a growing index and depth. Every
 * approver row adds an avatar line with an optional status icon, an optional comment bubble and an
 * optional right-aligned date, all placed in the caller's ColumnScope.
 */
package pages.veltaLix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import controls.rememberResourceId
import controls.toColor
import controls.mts.MTSExpandableText
import controls.mts.user.AvatarSize
import controls.mts.user.MTSUserView
import controls.mts.user.NameFormat
import controls.screen.Dimens
import pages.department.hierarchyLine
import pages.forms.ComposableLambda2
import pages.forms.FormScreenModifier
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import veltalix.models.SmartChangeApprovalStageModel
import veltalix.models.SmartChangeApproverModel
import veltalix.models.SmartChangeStageGroupModel
import viewmodels.veltaLix.VeltaLixApprovalProgressViewModel

/**
 * Each list item is one stage; its groups' approvers and their delegates are laid out in the stage's card.
 */
@Composable
fun VeltaLixApprovalProgressScreen(viewModel: VeltaLixApprovalProgressViewModel) {
    // Each collectAsState read recomposes the screen when that flow emits, so the title follows
    // the search query as it is typed.
    val searchQuery by viewModel.searchQuery.collectAsState()
    val backStackTitle by viewModel.backStackTitle.collectAsState()
    val state by viewModel.state.collectAsState()

    // The title uses the query when it is non-empty and otherwise the back-stack title, with null
    // becoming "": a query of "" with title "Stages" shows "Stages".
    FormSearchableScreen(
        title = searchQuery.ifEmpty { backStackTitle.orEmpty() },
        params = FormScreenParameters(showSearch = false, showFilter = false, showFab = false),
        viewModel = viewModel,
        item = { stage ->
            // Each stage is ComposableLambda2's page 3: its card unfolds its groups, each drawn by Group.
            ComposableLambda2(3)(this, state, 0, stage as SmartChangeApprovalStageModel, FormScreenModifier())
        }
    )
}

@Composable
fun Group(scope: ColumnScope, group: SmartChangeStageGroupModel) {
    // With no title, nothing is emitted, so the first approver row starts with no top gap.
    group.title?.let {
        Text(
            modifier = Modifier
                .padding(horizontal = Dimens.Dimens.innerGap)
                .padding(top = Dimens.Dimens.iconGap * 2, bottom = Dimens.Dimens.rowGap),
            text = it,
            style = LocalTypography.current.p3.a,
            color = LocalColors.current.color3
        )
    }
    group.approvers?.forEach {
        // Top-level approvers get index 0, so they have no connecting line and no indent. The
        // depth is the delegate count plus one: an approver with 2 delegates gets 3.
        ApproverView(scope, it, 0, depth = (it.delegates?.size ?: 0) + 1)
    }
}

@Composable
fun ApproverView(
    scope: ColumnScope,
    approver: SmartChangeApproverModel,
    i: Int,
    depth: Int,
) {
    val avatarSize = AvatarSize.Small.size
    val radius = avatarSize / 2
    val hierarchyDepth = depth
    val hierarchyLineDownHeight = 2.dp
    // Only delegates (index above 0) are indented, by the avatar size minus 8dp. The value does
    // not grow with nesting, so a delegate of a delegate gets the same indent.
    val hierarchySize = if (i > 0) avatarSize - 8.dp else 0.dp
    // Horizontal offset of the status icon from the row start: half the avatar plus 28dp, before
    // any delegate indent is added.
    val userToIconSize = radius + (2 * 14).dp
    val iconTopOffset = 38.dp
    // requiredHeight fixes the row at the avatar size plus two row gaps, so the offset line and
    // icon overlap the avatar instead of stretching the row.
    Box(
        modifier = Modifier
            .requiredHeight(avatarSize + (2 * Dimens.Dimens.rowGap)),
        contentAlignment = Alignment.TopStart
    ) {
        // Delegates get a connecting line drawn from their parent approver's avatar
        if (i > 0) {
            Box(
                modifier = Modifier
                    .offset(x = radius + Dimens.Dimens.innerGap),
                contentAlignment = Alignment.TopStart
            ) {
                // The index and depth are passed one higher than this row's values, for example
                // index 1 and depth 3 become 2 and 4.
                hierarchyLine(
                    i + 1,
                    hierarchyDepth + 1,
                    false,
                    hierarchyLineDownHeight
                )
            }
        }
        MTSUserView(
            modifier = Modifier
                .padding(start = Dimens.Dimens.innerGap + hierarchySize)
                .padding(vertical = Dimens.Dimens.rowGap)
                .padding(end = Dimens.Dimens.innerGap),
            accountName = approver.login,
            isClickable = false,
            isSelected = false,
            nameDisplayMode = NameFormat.LastNameAndFirstName,
            statusIndicatorsInfoProvider = {
                approver.position?.let { Text(text = it) }
            },
            avatarSize = AvatarSize.Small,
            modelProvider = remember { { _: String -> null } })
        // When the approver has no icon name, statusIconResId stays null and no badge is drawn.
        val statusIconResId = approver.icon?.let { rememberResourceId(it) }
        if (statusIconResId != null) {
            val backgroundColor = LocalColors.current.color19
            // The approver's own iconColor wins; color38 is used only when it is absent.
            val iconColor = (approver.iconColor?.toColor() ?: LocalColors.current.color38)
            val iconToBorderSize = 22.dp
            // size comes before offset, so the 22dp box keeps its size and moves as a whole. Its x
            // is userToIconSize plus the indent, and its y is 38dp.
            Box(
                modifier = Modifier
                    .size(iconToBorderSize)
                    .offset(userToIconSize + hierarchySize, iconTopOffset)
                    .clip(RoundedCornerShape(8.dp))
                    .background(backgroundColor),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    modifier = Modifier.size(iconToBorderSize),
                    painter = painterResource(statusIconResId),
                    contentDescription = "Status icon",
                    tint = iconColor
                )
            }
        }
    }
    // The comment bubble uses the same start indent as the user view, so a delegate's comment
    // lines up under that delegate.
    approver.comment?.let {
        val cardPadding = Dimens.Dimens.cardPadding
        Column(
            modifier = Modifier
                .padding(start = Dimens.Dimens.innerGap + hierarchySize)
                .padding(end = Dimens.Dimens.innerGap)
                .padding(vertical = cardPadding)
                .clip(RoundedCornerShape(16.dp))
                .background(LocalColors.current.color22)
                .padding(horizontal = 2 * cardPadding, vertical = cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MTSExpandableText(
                text = it,
                style = LocalTypography.current.p3.c,
                color = LocalColors.current.color2
            )
        }
    }
    approver.approvalDate?.let {
        Text(
            modifier = with(scope) {
                Modifier
                    .align(Alignment.End)
                    .padding(
                        start = Dimens.Dimens.innerGap + hierarchySize,
                        end = Dimens.Dimens.innerGap,
                        bottom = Dimens.Dimens.cardPadding
                    )
            },
            text = it,
            maxLines = 1,
            style = LocalTypography.current.p4.e,
            color = LocalColors.current.color3
        )
    }
    // Delegates get idx + 1, so even the first one (idx 0) is indented and gets a line. Depth
    // grows by the delegate's own delegate count: at depth 3, a delegate with 1 sub-delegate is
    // drawn at depth 4.
    approver.delegates?.forEachIndexed { idx, delegate ->
        ApproverView(scope, delegate, idx + 1, depth + (delegate.delegates?.size ?: 0))
    }
}
