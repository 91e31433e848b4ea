package print

import analysis.NavigationRoute
import app.ui.DeviceActionsManager
import grant.AppGrant
import unnamed.ServiceLocator
import viewmodels.print.BasePrintViewModel

suspend fun PrintDialogCoroutine(model: BasePrintViewModel<*>, f: ServiceLocator, _cp: Int) {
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
            // The capture step is started from the permission request callback, not directly:
            // the selected files are stored for the QR screen, which scans the printer's code.
            (f.permissions as DeviceActionsManager).requestPermission(AppGrant.CAMERA, true) {
                model.printFiles(f)
                f.navigation.navigate(NavigationRoute.printQrCodeRoute)
            }
        }
    }
}
