/*
 * Step 0 loads the cached print files into the QR screen state, and any other step saves the
 * unprinted ones back.
 */
package print

import viewmodels.print.PrintQrCodeViewModel

suspend fun QrPrintCoroutine(model: PrintQrCodeViewModel, _cp: Int) {
    when (_cp) {
        0 -> {
            model.runWithState { f ->
                QrFilesLoader(model, f, 0)
            }
        }

        else -> {
            model.runWithState { f ->
                QrFilesLoader(model, f, 1)
            }
        }
    }
}
