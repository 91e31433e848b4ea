package pages.print.qr

import analysis.ErrorResult
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.files.model.FileItem
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import controls.screen.NavBarWithContent
import controls.screen.ScreenScaffold
import controls.screen.TopSpacer
import viewmodels.print.PrintQrCodeViewModel

/**
 * Printing by a printer's QR code: the files kept for print, and the camera that reads the code on the
 * printer. The first code read starts the print on the printer it names; once it has started the screen closes.
 */
@Composable
fun printQrCodeScreen(viewModel: PrintQrCodeViewModel) {
    val files by viewModel.filesState.collectAsState()
    val printing = remember { mutableStateOf(false) }
    ScreenScaffold(viewModel, topBar = { Column { TopSpacer(); NavBarWithContent(title = "Печать") } }) {
        Column(Modifier.padding(horizontal = 20.dp)) {
            Text("Наведите камеру на QR-код принтера")
            QrCodeCamera(Modifier.fillMaxWidth().aspectRatio(1f).padding(vertical = 12.dp)) { code ->
                if (!printing.value) {
                    printing.value = true
                    printByCode(viewModel, code) { printing.value = false }
                }
            }
            LazyColumn {
                items(files) { file -> Text((file as FileItem).name, Modifier.padding(vertical = 8.dp)) }
            }
        }
    }
}

/** Prints the kept files on the printer that [code] names (its "модель" line, else the whole code); a failure lets another code be read. */
fun printByCode(viewModel: PrintQrCodeViewModel, code: String, onFailure: () -> Unit) {
    viewModel.launchIo {
        val printer = PrintQrCodeViewModel.extractModel(code) ?: code
        val result = PrintQrCodeViewModel.printSelected(viewModel, printer)
        if ((result as? ErrorResult)?.isSuccess() == true) viewModel.runWithState { it.navigation.navigateBack() }
        else onFailure()
    }
}

/** The back camera's picture, read for QR codes; each code read goes to [onCode]. Without a camera it stays empty. */
@Composable
private fun QrCodeCamera(modifier: Modifier, onCode: (String) -> Unit) {
    val owner = LocalLifecycleOwner.current
    AndroidView(modifier = modifier, factory = { context ->
        PreviewView(context).also { view ->
            val executor = ContextCompat.getMainExecutor(context)
            // Without a camera set up (no CameraX implementation on the device) the picture stays empty.
            val future = runCatching { ProcessCameraProvider.getInstance(context) }.getOrNull() ?: return@also
            future.addListener({
                val provider = runCatching { future.get() }.getOrNull() ?: return@addListener
                val preview = Preview.Builder().build().also { it.surfaceProvider = view.surfaceProvider }
                val scanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build())
                owner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) scanner.close() })
                val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                analysis.setAnalyzer(executor) { frame ->
                    val image = frame.image
                    if (image == null) frame.close()
                    else scanner.process(InputImage.fromMediaImage(image, frame.imageInfo.rotationDegrees))
                        .addOnSuccessListener { codes -> codes.firstNotNullOfOrNull { it.rawValue }?.let(onCode) }
                        .addOnCompleteListener { frame.close() }
                }
                runCatching { provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis) }
            }, executor)
        }
    })
}
