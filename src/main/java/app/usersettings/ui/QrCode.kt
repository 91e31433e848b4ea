package app.usersettings.ui

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerBox
import viewmodels.userSettings.UserShareQrViewModel

/** The QR code's side: the width given, less the screen's side paddings. */
private fun qrSide(maxWidth: Dp): Dp = maxWidth - 40.dp

/** Stands where the QR code will be until its image arrives. */
@Composable
fun QrCodePlaceholder(maxWidth: Dp) {
    ShimmerBox(modifier = Modifier.size(qrSide(maxWidth)))
}

/** The QR image of the user's card, as the server drew it. */
@Composable
fun QrCodeContent(maxWidth: Dp, viewModel: UserShareQrViewModel) {
    val file = viewModel.qr.collectAsState().value ?: return
    val image = remember(file.path) { BitmapFactory.decodeFile(file.path)?.asImageBitmap() } ?: return
    Image(bitmap = image, contentDescription = "QR-код визитной карточки", modifier = Modifier.size(qrSide(maxWidth)))
}
