/*
 * Moves the print file list between the persistent cache and the QR screen state, or starts the QR
 * invocation step. protoList is a ServiceLocator in steps 0 and 1 and a file list otherwise.
 */
package print

import app.payload.PhonePrintFile
import app.payload.ScanEvent as PrintableFileItem
import unnamed.ServiceLocator
import viewmodels.print.PrintQrCodeViewModel

suspend fun QrFilesLoader(model: PrintQrCodeViewModel, protoList: Any, _cp: Int): Any? {
    when (_cp) {
        0 -> {
            val f = protoList as ServiceLocator
            // Both serializers read the same key, primary first. If both give null the list is
            // empty, and an empty list leaves the current state unchanged.
            val files = f.persistentCache.fetchAndDecode("files-for-print", PrintFilesSerializers.primary)
                ?: f.persistentCache.fetchAndDecode("files-for-print", PrintFilesSerializers.fallback)
                ?: emptyList()
            if (files.isNotEmpty()) {
                model.filesState.value = files
            }
        }

        1 -> {
            val f = protoList as ServiceLocator
            // Saves only phone files not yet printed, using the primary serializer.
            f.persistentCache.putValue(
                key = "files-for-print",
                value = model.filesState.value.filterIsInstance<PhonePrintFile>().filter { !it.alreadyPrinted },
                serializer = PrintFilesSerializers.primary
            )
        }

        else -> {
            val files = protoList as List<PrintableFileItem>
            return model.awaitResultOf {
                QrInvokingCoroutine(files, model, 13)
            }
        }
    }
    return Unit
}
