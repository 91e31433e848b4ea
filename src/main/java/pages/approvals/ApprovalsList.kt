package pages.approvals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.approvals.models.DetailedApprovalModel
import controls.screen.Dimens
import viewmodels.approvals.ApprovalsViewModel

/**
 * The shown tab's approvals, a card each: a tap opens the approval, or in the selection mode
 * ([selecting]) selects it, and then the selection bar stands under the list. With [animate] the
 * cards move into their new places when the list changes.
 */
@Composable
fun AnimatedScreen(viewModel: ApprovalsViewModel, animate: Boolean, selecting: Boolean, approvals: List<DetailedApprovalModel>) {
    Column(Modifier.fillMaxSize()) {
        LazyColumn(
            Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(Dimens.horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        ) {
            itemsIndexed(approvals, key = { _, item -> item.id }) { index, item ->
                Column(if (animate) Modifier.animateItem() else Modifier) {
                    ResultApproval(index, viewModel, item) { viewModel.approveItem(item, index) }
                }
            }
        }
        if (selecting) BottomSelect(approvals.count { it.isSelected }, viewModel)
    }
}
