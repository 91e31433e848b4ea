package app.chat2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.locals.LocalAppColors
import app.theme3.LocalAppTypography
import controls.screen.Dimens
import models.ChatMessage
import viewmodels.messaging.ChatViewModel

/** Under a message that could not be sent: the failure, and a tap sends it again. */
@Composable
fun MessageErrorContent(viewModel: ChatViewModel, message: ChatMessage) {
    Text(
        modifier = Modifier
            .clickable { viewModel.retry(message) }
            .padding(top = Dimens.rowGap),
        text = "Не отправлено. Повторить",
        color = LocalAppColors.current.negative,
        style = LocalAppTypography.current.caption.small,
    )
}
