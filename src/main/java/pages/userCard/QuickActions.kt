/*
 * Lays out up to two buttons in a row: a call button when the user has a phone and an email button
 * when there is an email. A null state gives an empty row.
 */
package pages.userCard

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import app.usercard.UserCardModel
import controls.mts.MTSButton
import viewmodels.userCard.UserCardViewModel

@Composable
fun QuickActions(state: UserCardModel?, viewModel: UserCardViewModel) {
    Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
        // Dark theme gets the secondary style, otherwise the always-white style.
        val style = if (isSystemInDarkTheme()) ButtonStyle.SECONDARY else ButtonStyle.ALWAYS_WHITE
        // The number is a remember key, so a new phone rebuilds the handler that shows the view
        // model's phone actions. This button takes half the row.
        state?.user?.phone?.let { MTSButton(
            text = "Позвонить",
            onClick = remember(viewModel, it) { { viewModel.showActions(viewModel.buildPhoneActions(it, true)) } },
            modifier = Modifier.fillMaxWidth(0.5f),
            buttonSize = ButtonSize.MEDIUM,
            buttonStyle = style
        ) }
        // Takes the width the row still has left, or all of it when there is no phone button.
        state?.user?.email?.let { MTSButton(
            text = "Написать",
            onClick = remember(viewModel) { viewModel::sendEmail },
            modifier = Modifier.fillMaxWidth(),
            buttonSize = ButtonSize.MEDIUM,
            buttonStyle = style
        ) }
    }
}
