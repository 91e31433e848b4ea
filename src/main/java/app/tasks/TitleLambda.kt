package app.tasks

import app.payload.ComputerPrintFile
import unnamed.ServiceLocator
import kotlin.coroutines.Continuation

/** The QR screen's start of the computer's print jobs (kind 23): the queued files started on the printer that the code names. */
class TitleLambda(
    private val printerName: String,
    private val files: List<ComputerPrintFile>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (ServiceLocator) -> Unit {

    override suspend fun invoke(locator: ServiceLocator) {
        when (kind) {
            23 -> locator.api.primaryRequest.submitPrintJob(ArrayList(files.map { it.id }), printerName)
            else -> throw IllegalStateException("TitleLambda kind $kind")
        }
    }
}
