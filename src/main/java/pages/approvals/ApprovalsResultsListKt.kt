/*
 * Draws one approval as a rounded, clickable card. The card shows the initiator's avatar with the
 * creation text, then the title, then an optional description, and last a row of optional deadline
 * and system-name chips. It collects the view model's isLoadingFlow as Compose state, so a
 * selection toggle appears or disappears as that flow emits. Tapping the toggle calls approveItem
 * with the model and its id, while tapping elsewhere on the card runs onClick.
 */
package pages.approvals

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalAppColors
import app.theme3.LocalTypography
import controls.mts.user.AvatarSize
import avatar.UserView
import app.approvals.models.DetailedApprovalModel
import ru.telvolin.app.images.SharedResourcesImages
import controls.screen.Dimens
import toggles.ToggleIndicator
import toggles.ToggleSwitch
import viewmodels.approvals.ApprovalsViewModel

/**
 * id is used only when it is handed to approveItem together with the model, so the caller must
 * pass the id that matches approvalModel.
 */
@Composable
fun ResultApproval(id: Int, viewModel: ApprovalsViewModel, approvalModel: DetailedApprovalModel, onClick: () -> Unit) {
    val approvalModel2 = approvalModel
    // The title and the description share this limit, so text longer than three lines is cut off
    // with an ellipsis.
    val maxLines = 3
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(Dimens.cornerRadius))
        .background(LocalAppColors.current.cardBackground)
        .clickable { onClick() }
        .padding(Dimens.cardPadding)) {
        // Collecting here subscribes the card to the flow, and each new value recomposes the card
        // so the toggle below can be added or removed.
        val isLoadingState = viewModel.isLoadingFlow.collectAsState()
        // The end padding of 20dp keeps the toggle clear of the card's right edge.
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.padding(end = 20.dp)) {
            UserView(userName = approvalModel2.initiatorLogin, subtext = approvalModel2.created, size = AvatarSize.Small)
            // The toggle exists only while the flow's value is true; otherwise the row holds just
            // the avatar.
            if (isLoadingState.value) {
                // The switch state comes from the model's isSelected field, and the 24dp size is
                // required so the switch keeps that size whatever constraints the row gives it.
                ToggleSwitch(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .requiredSize(24.dp),
                    isSwitchOn = approvalModel2.isSelected,
                    indicator = ToggleIndicator.ROUND,
                    null,
                    onClick = { 
                        viewModel.approveItem(approvalModel, id)
                    },
                    false
                )
            }
        }
        Spacer(Modifier.height(18.dp))
        Text(text = approvalModel2.title, style = LocalTypography.current.p3.medium, color = LocalAppColors.current.textPrimary, overflow = TextOverflow.Ellipsis, maxLines = maxLines)
        Spacer(Modifier.height(18.dp))
        // When the description is null, both its text and its spacer are skipped, so the title's
        // spacer leads straight to the chip row.
        approvalModel2.description?.let {
            Text(text = it, style = LocalTypography.current.p4.regularText, color = LocalAppColors.current.textPrimary, overflow = TextOverflow.Ellipsis, maxLines = maxLines)
            Spacer(Modifier.height(18.dp))
        }
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            // The deadline chip and its trailing 8dp gap appear only when a deadline exists, so
            // without one the system name starts at the row's left edge.
            approvalModel2.deadline?.let {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(LocalAppColors.current.background)
                    .padding(4.dp)) {
                    Icon(
                        painter = painterResource(SharedResourcesImages.duties),
                        contentDescription = null,
                        modifier = Modifier
                            .size(12.dp)
                            .align(Alignment.CenterVertically),
                        tint = LocalAppColors.current.iconSecondary,
                    )
                    Spacer(Modifier.width(2.dp))
                    Text(it, style = LocalTypography.current.caption.regular, color = LocalAppColors.current.textPrimary)
                }
                Spacer(Modifier.width(8.dp))
            }
            // The system name is held to one line and ends in an ellipsis when it is too long.
            approvalModel2.systemName?.let { Text(text = it, style = LocalTypography.current.caption.regular, color = LocalAppColors.current.textPrimary, modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(LocalAppColors.current.background).padding(4.dp), overflow = TextOverflow.Ellipsis, maxLines = 1) }
        }
    }
}
