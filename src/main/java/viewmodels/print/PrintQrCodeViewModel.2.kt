// Moved out of viewmodels/print/PrintQrCodeViewModel.kt unchanged, so that the QR print's model compiles: the
// outcome dialogs rest on classes that no file holds yet (app.data.response.PrintOutcome, dashboard2.ContinuationCase0,
// unnamed.ServiceCallback, pages.home.HomeScreenCoroutine, pages.forms.items.ViewModelActionCoroutine,
// print.DialogDismissCoroutine, ServiceLocator.dialogManager). Not in the build; fold it back into the model once they exist.
package viewmodels.print

import pages.forms.items.ViewModelActionCoroutine
import print.DialogDismissCoroutine
import pages.home.HomeScreenCoroutine
import app.ui.AppTask
import ru.telvolin.app.images.SharedResourcesImages
import app.data.response.PrintOutcome
import unnamed.ServiceCallback
import dashboard2.ContinuationCase0
import kotlinx.coroutines.Dispatchers
import unnamed.ServiceLocator

class PrintQrCodeViewModel {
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
}
