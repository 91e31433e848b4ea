/*
 * Prints a mixed queue of computer and phone files, passing the checksum on to each print task.
 * printSelected picks the route. Computer files go through runWithState. Phone files go through
 * printAllFiles, which gathers per-file results into one.
 */
package viewmodels.print

import app.tasks.ClassRegistry
import app.tasks.TitleLambda
import print.QrPrintCoroutine
import app.payload.ComputerPrintFile
import app.payload.PhonePrintFile
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import analysis.ErrorResult
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

class PrintQrCodeViewModel : BaseViewModel() {
    val filesState: MutableStateFlow<List<Any>> = createState(listOf())

    override suspend fun onStart() {
        launchIo { QrPrintCoroutine(this@PrintQrCodeViewModel, 0) }
    }

    suspend fun printAllFiles(list: ArrayList<PhonePrintFile>, checksum: String): ErrorResult {
        // The follow-up IO task starts only after coroutineScope returns, once every child has
        // finished.
        val results: List<ErrorResult> = coroutineScope(ClassRegistry(list, this, checksum, null, 14))
        launchIo { QrPrintCoroutine(this@PrintQrCodeViewModel, 1) }
        // The first failed result wins; otherwise an empty result is returned
        return results.firstOrNull { v -> !v.isSuccess() } ?: ErrorResult(null)
    }

    companion object {
        @JvmStatic
        suspend fun printSelected(model: PrintQrCodeViewModel, checksum: String): Any {
            // Computer files take priority: when any are present, phone files in the same queue
            // are not printed.
            model.filesState.value.filterIsInstance<ComputerPrintFile>()
                .takeIf { v -> v.isNotEmpty() }
                ?.let { v -> return model.runWithState(block = TitleLambda(checksum, v, null, 23)) }
            model.filesState.value.filterIsInstance<PhonePrintFile>()
                .takeIf { v -> v.isNotEmpty() }
                ?.let { v ->
                    return model.printAllFiles(
                        list = ArrayList<PhonePrintFile>(v.filter { v -> v.copies > 0 }),
                        checksum = checksum
                    )
                }
            return ErrorResult(null)
        }

        // Returns the trimmed value of the first "key: value" line whose key contains "модель"
        @JvmStatic
        fun extractModel(text: String): String? {
            // Only the text between the first and second colon is returned, so anything after a
            // second colon is lost.
            for (line in text.split("\n")) {
                val parts = line.split(":")
                if (parts.size < 2) continue
                val key = parts[0]
                val value = parts[1]
                if (key.lowercase().contains("\u043c\u043e\u0434\u0435\u043b\u044c", false)) {
                    return value.trim()
                }
            }
            return null
        }
    }
}
