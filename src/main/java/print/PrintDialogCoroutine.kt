package print

import app.capture.CaptureSource
import viewmodels.print.BasePrintViewModel

suspend fun PrintDialogCoroutine(model: BasePrintViewModel, f: ServiceLocator, _cp: Int) {
    when (_cp) {
        0 -> {
            // Confirmation is asked only when files are selected. With an empty list, going back
            // loses nothing.
            if (model.filesState.value.isNotEmpty()) {
                f.dialog.sendRequest(
                    title = "Отменить печать",
                    message = "",
                    confirm = "Да, отменить",
                    dismiss = "Закрыть",
                    onConfirm = { f.navigation.navigateBack() },
                )
            } else {
                f.navigation.navigateBack()
            }
        }

        else -> {
            val source = CaptureSource.CAMERA
            // The capture step is started from the permission request callback, not directly.
            f.permissions.request {
                CaptureDialogCoroutine(model, f, 6)
            }
        }
    }
}
