package print

import app.payload.ScanEvent
import unnamed.ServiceLocator
import viewmodels.print.PrintQrCodeViewModel

/** Hands the files given to the QR screen to its model (kind 13), as the files it prints. */
class QrInvokingCoroutine(
    private val files: List<ScanEvent>,
    private val model: PrintQrCodeViewModel,
    private val kind: Int,
) : suspend (ServiceLocator) -> Any? {

    override suspend fun invoke(locator: ServiceLocator): Any? = when (kind) {
        13 -> { model.filesState.value = files; files }
        else -> throw IllegalStateException("QrInvokingCoroutine kind $kind")
    }
}
