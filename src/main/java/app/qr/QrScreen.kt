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
import hw.CodeResult
import hw.CodeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.QrCodeDetector
import app.ui.TextValidator
import com.google.mlkit.vision.text.Text
import lens.BarcodeReader
import lens.CameraFeed
import lens.TextReader
import viewmodels.qr.QrViewModel

/**
 * The code scanner: the codes that the camera's frames show go to a [QrCodeDetector], whose stable codes go to the
 * view model's handlers; a code can also be entered by hand.
 */
@Composable
fun QrScreen(viewModel: QrViewModel) {
    val loading by viewModel.isLoading.collectAsState()
    var typed by remember { mutableStateOf("") }
    DetectCodes(viewModel.codes) { resolve(viewModel, it) }
    Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(viewModel.label ?: "Наведите камеру на код")
        OutlinedTextField(value = typed, onValueChange = { typed = it }, label = { Text("Код") }, singleLine = true)
        Button(onClick = { if (typed.isNotBlank()) viewModel.launchIo { resolve(viewModel, listOf(CodeResult(typed.trim(), CodeType.Text))) } },
            enabled = !loading) { Text("Найти") }
    }
}

/**
 * While shown, the codes that each camera frame shows go to a [QrCodeDetector] over [detectCodes] (every kind when
 * empty), which hands the stable ones to [onDetected] and goes on once it has returned.
 */
@Composable
fun DetectCodes(detectCodes: List<CodeType>, onDetected: suspend (List<CodeResult>) -> Unit) {
    LaunchedEffect(detectCodes) {
        val detector = QrCodeDetector(MainActivity.services, {}, { codes, next ->
            launch { onDetected(codes) }.invokeOnCompletion { next() }
        }, detectCodes, true)
        while (true) {
            CameraFeed.frame?.let { frame -> detector.detect(withContext(Dispatchers.Default) { frameCodes(frame) }) }
            delay(200)
        }
    }
}

private suspend fun resolve(viewModel: QrViewModel, codes: List<CodeResult>) {
    viewModel.isLoading.value = true
    try {
        viewModel.resolveQrCodes(MainActivity.services, codes)
    } finally {
        viewModel.isLoading.value = false
    }
}

/** The codes a frame shows: its QR code or barcode, or else the codes written in it. */
fun frameCodes(frame: CameraFeed.Frame): List<CodeResult> =
    BarcodeReader.process(frame).map { CodeResult(it.text, if (it.barcodeFormat == BarcodeFormat.QR_CODE) CodeType.QrCode else CodeType.BarCode) }
        .ifEmpty { textCodes(TextReader.process(frame)) }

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
