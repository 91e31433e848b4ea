/*
 * Draws the approvals screen and its selection sheet from ApprovalsViewModel flows.
 * ApprovalsScreen collects a loading flag and two approval lists. It hands FormSearchableScreen a
 * nav-bar action, one card per item, a bottom bar and a loading placeholder, and every tap goes
 * back to the view model through onSelect or approveItem. BottomSelect collects selection mode,
 * search results and refresh state by itself and sends close, mode-switch and actions taps to the
 * same view model. Shimmer fills the list area while it loads.
 */
package pages.approvals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalAppColors
import app.theme3.LocalTypography
import app.keyed.SelectionMode
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import controls.mts.MTSButton
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import pages.forms.FormScreenParameters
import pages.forms.NavBarAction
import pages.forms.FormCaption
import pages.forms.TabsPlacement
import pages.forms.FormSearchableScreen
import app.approvals.models.DetailedApprovalModel
import viewmodels.approvals.ApprovalsViewModel

@Composable
fun ApprovalsScreen(viewModel: ApprovalsViewModel) {
    // lcl gates two opposite things: the nav-bar text shows only while it is false, and the
    // BottomSelect sheet only while it is true, so the two never appear together.
    val lcl by viewModel.isLoadingFlow.collectAsState()
    val approvals by viewModel.combinedApprovals.collectAsState()
    // approvals (combined) is only what onSelect receives; myApprovals (filtered) drives the
    // action text, each card's index and the selected count.
    val myApprovals by viewModel.filteredApprovals.collectAsState()

    val formParameters = FormScreenParameters(
        hasTabs = true,
        tabsBehavior = FormCaption.Fixed,
        tabsPlacement = TabsPlacement.Bottom,
        hasSearch = false,
        hasFilters = false,
        searchPlaceholder = "Название или ФИО",
        // The search by title or initiator's name (the first commit's own search content, in no file) is the bar's field.
        showSearch = true
    )
    // The action keeps its onClick even when its content draws nothing; the text appears only when
    // lcl is false and myApprovals has at least one item.
    formParameters.actions = mutableListOf(
        NavBarAction(
            onClick = { viewModel.onSelect(approvals, SelectionMode.APPROVE) },
            content = {
                if (!lcl && myApprovals.isNotEmpty()) {
                    Text(text = "Согласовать")
                }
            }))
    // The shown tab's approvals, a card each (a tap opens it, or in the selection mode selects it),
    // moving into their new places when the list changes; the selection bar stands under the list.
    FormSearchableScreen(
        viewModel = viewModel,
        params = formParameters,
        title = "Согласования",
        contentModifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        item = { entity ->
            val approval = entity as DetailedApprovalModel
            val index = myApprovals.indexOf(approval)
            Column(Modifier.animateItem().padding(bottom = Dimens.itemSpacing)) {
                // index is found by equals in myApprovals, so duplicates get the first match and
                // an entity missing from that list gets -1; the same value goes to the card and to
                // approveItem.
                ResultApproval(index, viewModel, approval) { viewModel.approveItem(approval, index) }
            }
        },
        bottomBar = { if (lcl) BottomSelect(myApprovals.count { it.isSelected }, viewModel) },
        loading = { Shimmer(Dimens.itemSpacing) }
    )
}

@Composable
fun BottomSelect(
    selected: Int,
    viewModel: ApprovalsViewModel
) {
    val selectionMode by viewModel.selectionMode.collectAsState()
    val list by viewModel.searchResults.collectAsState()
    // Together with list, this decides the Действия button: it is enabled only while searchResults
    // has items and no refresh is running.
    val mayRefresh by viewModel.isRefreshingFlow.collectAsState()

    val sectionText = LocalTypography.current.p3

    // Order matters: drawBehind comes before clip, so the divider line is not cut by the rounded
    // corners; clip before background rounds only the top corners; padding after background is
    // inner spacing, and navigationBarsPadding then keeps the content above the system bar.
    Column(modifier = Modifier
        .drawBehind {
            // thin divider along the top edge of the sheet
            drawLine(Color.LightGray, Offset.Zero, Offset(size.width, 0f))
        }
        .clip(RoundedCornerShape(topStart = Dimens.cornerRadius, topEnd = Dimens.cornerRadius))
        .background(LocalAppColors.current.background)
        .fillMaxWidth()
        .padding(start = 20.dp, end = 20.dp, top = 24.dp, bottom = 24.dp)
        .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start)
    {
        Row(
            modifier = Modifier.padding(bottom = 32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        )
        {
            Text(
                "Выбрано",
                style = sectionText.bold,
                color = LocalAppColors.current.textPrimary,
                modifier = Modifier.align(Alignment.CenterVertically),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            Text(
                text = selected.toString(),
                style = LocalTypography.current.caption.bold,
                color = LocalAppColors.current.textPrimary,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 8.dp)
                    .clip(CircleShape)
                    .background(color = LocalAppColors.current.backgroundSecondary)
                    .padding(horizontal = 6.dp, vertical = 3.dp),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            // The Row measures unweighted children one by one against the width left over. This
            // spacer takes 85% of what remains after the two texts, which pushes CloseButton
            // toward the end.
            Spacer(Modifier.fillMaxWidth(0.85f))
            // remember keyed on viewModel keeps one onClick instance across recompositions, so
            // CloseButton does not see a new lambda each time.
            CloseButton(
                onClick = remember(viewModel) { { viewModel.cancelSelect() } }
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The lambda is also keyed on selectionMode, so it passes the current mode; keyed on
            // viewModel alone it would keep passing the mode from its first composition.
            MTSButton(
                text = selectionMode.label,
                modifier = Modifier.fillMaxWidth(0.48f),
                buttonStyle = ButtonStyle.SECONDARY,
                onClick = remember(viewModel, selectionMode) { { viewModel.updateSelectionMode(selectionMode) } }
            )
            Spacer(modifier = Modifier.width(12.dp))
            // fillMaxWidth(1f) takes whatever the first button and spacer leave: on a 320dp row
            // the mode button gets 153.6dp, the spacer 12dp and this button 154.4dp.
            MTSButton(
                text = "Действия",
                onClick = remember(viewModel) { { viewModel.showActions() } },
                modifier = Modifier.fillMaxWidth(1f),
                isEnabled = list.isNotEmpty() && !mayRefresh,
                buttonSize = ButtonSize.MEDIUM,
            )
        }
    }
}

@Composable
fun Shimmer(bottom: Dp) {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        VerticalSpacer(bottom)
        // Three 64dp rounded placeholder blocks, each followed by itemSpacing; the leading spacer
        // uses bottom, which ApprovalsScreen sets to that same itemSpacing.
        repeat(3) {
            MiddleScreenRoundedColumn(Modifier.fillMaxWidth(), Alignment.Start) {
                Spacer(Modifier.fillMaxWidth().height(64.dp))
            }
            VerticalSpacer(Dimens.itemSpacing)
        }
    }
}
