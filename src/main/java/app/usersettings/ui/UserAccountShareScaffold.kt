/*
 * Lays out the body of the account-sharing screen as a vertical column: a centred QR area, a
 * caption, and two action buttons pinned to the bottom. The QR file and the sharing flag arrive as
 * Compose State objects, and Content reads their values, so it recomposes when either changes.
 * Both buttons pass their clicks straight to the view model. The caller chooses the spacing above
 * and below.
 */
package app.usersettings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import controls.button.AppButton
import controls.screen.VerticalSpacer
import app.files.model.PlatformFile
import app.theme2.ButtonStyle
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import app.ui.news.ShimmeringScreenState
import ru.telvolin.app.R
import viewmodels.userSettings.UserShareQrViewModel

/**
 * Keeps its inputs as plain properties so Content can be called from any composable. uiState may
 * hold null, and that value is handed on unchanged.
 */
class UserAccountShareScaffold(
    val viewModel: UserShareQrViewModel,
    val uiState: State<PlatformFile?>,
    val maxWidth: Dp,
    val sharing: State<Boolean>,
) {
    @Composable
    fun Content(topSpacing: Dp, bottomSpacing: Dp) {
        // This gap sits outside the Column, so it gets none of the background colour or the side
        // padding.
        VerticalSpacer(height = topSpacing)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(CompositionLocals.localValue.current.background)
                .padding(horizontal = 20.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // ShimmeringScreenState gets the current file value and both slots. The
                // placeholder and the QR content receive the same maxWidth.
                ShimmeringScreenState(
                    uiState.value,
                    placeholder = { QrCodePlaceholder(maxWidth) },
                    content = { QrCodeContent(maxWidth, viewModel) }
                )
            }
            VerticalSpacer(height = 12.dp)
            val textStyle = LocalTypography.current.p1.regular
            val textColor = CompositionLocals.localValue.current.secondaryText
            // The caption takes 80% of the padded width and is centred, so it wraps in a narrower
            // band than the buttons.
            Text(
                text = "Чтобы поделиться своей визитной карточкой, предложите коллегам отсканировать этот QR-код",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(0.8f),
                color = textColor,
                textAlign = TextAlign.Center,
                style = textStyle
            )

            // This weighted spacer takes all leftover height and pushes both buttons to the bottom
            // edge. Without it, the buttons would sit directly under the caption.
            Spacer(Modifier.weight(1f))

            AppButton(
                text = "Отсканировать",
                onClick = viewModel::goToScanner,
                drawableRes = R.drawable.ic_scan_qr_size_24_style_outline
            )
            VerticalSpacer(height = 12.dp)

            // Reading the state here ties the recomposition of Content to the sharing flag, so the
            // share button's loading indicator follows it.
            val isSharing = sharing.value
            AppButton(
                text = "Поделиться",
                onClick = viewModel::share,
                style = ButtonStyle.SECONDARY_INVERTED,
                loading = isSharing
            )
            // With a bottomSpacing of 0, as the screen passes, this leaves 8dp under the share
            // button.
            VerticalSpacer(height = 8.dp + bottomSpacing)
        }
    }
}
