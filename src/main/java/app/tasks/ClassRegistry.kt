package app.tasks

import analysis.ErrorResult
import app.payload.PhonePrintFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import print.PrintTask
import viewmodels.print.PrintQrCodeViewModel
import kotlin.coroutines.Continuation

/**
 * The QR screen's print batch (kind 14): every phone file sent at once, with its copies, to the printer
 * that the scanned code names; the outcome of each, in the files' order.
 */
class ClassRegistry(
    private val files: List<PhonePrintFile>,
    private val model: PrintQrCodeViewModel,
    private val printerName: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> List<ErrorResult> {

    override suspend fun invoke(scope: CoroutineScope): List<ErrorResult> = when (kind) {
        14 -> files.map { file ->
            scope.async {
                model.runWithState { PrintTask(file.copies).submitPrint(it.api.apiClient, file.file, printerName, file.copies) }
            }
        }.awaitAll()
        else -> throw IllegalStateException("ClassRegistry kind $kind")
    }
}
