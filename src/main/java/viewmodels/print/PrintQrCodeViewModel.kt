package viewmodels.print

import app.tasks.ClassRegistry
import app.tasks.TitleLambda
import pages.forms.items.ViewModelActionCoroutine
import print.DialogDismissCoroutine
import print.QrPrintCoroutine
import pages.home.HomeScreenCoroutine
import app.payload.ComputerPrintFile
import app.payload.PhonePrintFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import analysis.ErrorResult
import app.ui.AppTask
import ru.telvolin.app.images.SharedResourcesImages
import app.data.response.PrintOutcome
import unnamed.ServiceCallback
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel
import dashboard2.ContinuationCase0

class PrintQrCodeViewModel : BaseViewModel() {
    val filesState: MutableStateFlow<List<Any>> = createState(listOf())

    override suspend fun onStart() {
        launchIo(QrPrintCoroutine(this, null, 0))
    }

    suspend fun printAllFiles(list: ArrayList<PhonePrintFile>, checksum: String): ErrorResult {
        val results: List<ErrorResult> = coroutineScope(ClassRegistry(list, this, checksum, null, 14))
        // Relaunched after every batch, whether or not any file failed.
        launchIo(QrPrintCoroutine(this, null, 1))
        // The first failed result wins; otherwise an empty result is returned
        return results.firstOrNull { v -> !v.isSuccess() } ?: ErrorResult(null)
    }

    suspend fun handlePrintOutcome(
        serviceLocator: ServiceLocator,
        outcome: PrintOutcome,
        checksum: String
    ): ContinuationCase0 {
        // Branches on the ordinal, so reordering the PrintOutcome constants changes which branch
        // runs.
        when (outcome.ordinal) {
            0, 1, 3 -> return ContinuationCase0(false, true)
            2 -> {
                val dialogs = serviceLocator.dialogManager
                val icon = SharedResourcesImages.after_print
                val onDismiss = ServiceCallback(serviceLocator, 16)
                val onButtonClick = ServiceCallback(serviceLocator, 17)
                // Throws ClassCastException if the dialog manager is not an AppTask.
                val task = dialogs as AppTask
                task.launchOn(
                    Dispatchers.Main,
                    HomeScreenCoroutine(
                        task,
                        "\u041f\u0435\u0447\u0430\u0442\u044c \u043d\u0430\u0447\u0430\u0442\u0430",
                        "\u0412 \u0441\u0440\u0435\u0434\u043d\u0435\u043c \u043d\u0430 \u043d\u0435\u0451 \u0442\u0440\u0435\u0431\u0443\u0435\u0442\u0441\u044f \u043d\u0435 \u0431\u043e\u043b\u044c\u0448\u0435 \u043c\u0438\u043d\u0443\u0442\u044b",
                        "\u0417\u0430\u043a\u0440\u044b\u0442\u044c",
                        icon,
                        onButtonClick,
                        onDismiss,
                        null,
                        2
                    )
                )
                return ContinuationCase0(true, true)
            }
            4 -> {
                // Error dialog; the outcome chosen there is handled again
                val nextOutcome = serviceLocator.dialogManager.showDialog(
                    "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c\n\u0440\u0430\u0441\u043f\u0435\u0447\u0430\u0442\u0430\u0442\u044c \u0444\u0430\u0439\u043b",
                    "\u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437",
                    "\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c",
                    cancelText = "\u041e\u0442\u043c\u0435\u043d\u0430",
                    icon = SharedResourcesImages.print_error,
                    onConfirm = ViewModelActionCoroutine(this, checksum, null, 8),
                    onCancel = DialogDismissCoroutine(serviceLocator, null, 1),
                    onDismiss = ServiceCallback(serviceLocator, 15)
                ) as PrintOutcome
                // Recurses with the outcome returned by the dialog, so repeated errors keep
                // showing the error dialog until another outcome comes back.
                return handlePrintOutcome(serviceLocator, nextOutcome, checksum)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {
        @JvmStatic
        suspend fun printSelected(model: PrintQrCodeViewModel, checksum: String): Any {
            // Computer files take priority: if any are present, phone files in the same list are
            // not printed.
            model.filesState.value.filterIsInstance<ComputerPrintFile>()
                .takeIf { v -> v.isNotEmpty() }
                ?.let { v -> return model.runRequest(block = TitleLambda(checksum, v, null, 23)) }
            model.filesState.value.filterIsInstance<PhonePrintFile>()
                .takeIf { v -> v.isNotEmpty() }
                ?.let { v ->
                    return model.printAllFiles(
                        list = ArrayList<PhonePrintFile>(v.filter { v -> v.copies > 0 }),
                        checksum = checksum
                    )
                }
            // Reached when the list holds neither file type, including when it is empty.
            return ErrorResult(null)
        }

        // Returns the trimmed value of the first "key: value" line whose key contains "модель"
        @JvmStatic
        fun extractModel(text: String): String? {
            for (line in text.split("\n")) {
                // Splits on every colon, so a value containing a colon is cut short; for example,
                // "модель: A:1" yields "A". Lines with no colon are skipped.
                val parts = line.split(":")
                if (parts.size < 2) continue
                val key = parts[0]
                val value = parts[1]
                // The key is lowercased so any capitalisation matches, and any key containing the
                // word also matches.
                if (key.lowercase().contains("\u043c\u043e\u0434\u0435\u043b\u044c", false)) {
                    return value.trim()
                }
            }
            return null
        }
    }
}
