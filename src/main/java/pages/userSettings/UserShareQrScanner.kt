package pages.userSettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.qr.DetectCodes
import hw.CodeType
import scanning.ScanResultBlock
import viewmodels.userSettings.UserShareQrScannerViewModel

/** The shared profile's scanner: a colleague's QR code (their vCard) read from the camera opens their card. */
@Composable
fun userShareQrScanner(viewModel: UserShareQrScannerViewModel) {
    DetectCodes(listOf(CodeType.QrCode)) { codes ->
        viewModel.execute(ScanResultBlock(codes, null, 1))
    }
    Column(Modifier.fillMaxWidth().padding(20.dp)) {
        Text("Наведите камеру на QR-код профиля коллеги")
    }
}
