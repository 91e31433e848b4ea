package app.qr

import activities.MainActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import hw.CodeResult
import hw.CodeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.ui.TextValidator
import com.google.mlkit.vision.text.Text
import lens.CameraFeed
import lens.TextReader
import viewmodels.qr.QrViewModel

/**
 * The code scanner: the camera's frames are read for a code (zxing), a new code goes to the view model's handlers;
 * a code can also be entered by hand.
 */
@Composable
fun QrScreen(viewModel: QrViewModel) {
    val loading by viewModel.isLoading.collectAsState()
    var typed by remember { mutableStateOf("") }
    ScanCodes(viewModel, { viewModel.codes.isEmpty() || it.type in viewModel.codes }) { resolve(viewModel, it) }
    Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(viewModel.label ?: "Наведите камеру на код")
        OutlinedTextField(value = typed, onValueChange = { typed = it }, label = { Text("Код") }, singleLine = true)
        Button(onClick = { if (typed.isNotBlank()) viewModel.launchIo { resolve(viewModel, CodeResult(typed.trim(), CodeType.Text)) } },
            enabled = !loading) { Text("Найти") }
    }
}

/** Reads the camera's frames while shown (keyed on [key]): each new code that [accept]s goes to [onCode]. */
@Composable
fun ScanCodes(key: Any, accept: (CodeResult) -> Boolean, onCode: suspend (CodeResult) -> Unit) {
    LaunchedEffect(key) {
        var handled: String? = null
        while (true) {
            val code = withContext(Dispatchers.Default) { CameraFeed.frame?.let(::readCode) }?.takeIf(accept)
            if (code != null && code.value != handled) {
                handled = code.value
                onCode(code)
            }
            delay(200)
        }
    }
}

private suspend fun resolve(viewModel: QrViewModel, code: CodeResult) {
    viewModel.isLoading.value = true
    try {
        viewModel.resolveQrCodes(MainActivity.services, listOf(code))
    } finally {
        viewModel.isLoading.value = false
    }
}

/** The code a frame shows: a QR code, or else a barcode, or else the first code written in it; null when it shows none. */
fun readCode(frame: CameraFeed.Frame): CodeResult? = try {
    val result = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, frame.pixels))))
    CodeResult(result.text, if (result.barcodeFormat == BarcodeFormat.QR_CODE) CodeType.QrCode else CodeType.BarCode)
} catch (e: NotFoundException) {
    textCodes(TextReader.process(frame)).firstOrNull()
}

/**
 * The codes in a picture's recognised text: each word split at its colons, without the spaces, dots and colons
 * around ("Инв.: INV-0003." gives "INV-0003"), that [TextValidator] takes for a code.
 */
fun textCodes(text: Text): List<CodeResult> =
    text.textBlocks.flatMap { it.lines }.flatMap { it.elements }
        .flatMap { it.text.trim(' ', '.', ':').split(':') }
        .map { it.trim(' ', '.', ':') }
        .filter(TextValidator::isValidText)
        .map { CodeResult(it, CodeType.Text) }
