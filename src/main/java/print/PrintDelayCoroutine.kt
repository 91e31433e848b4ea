package print

import app.ui.AppViewModel
import viewmodels.print.BasePrintViewModel

/**
 * _cp selects the step: 0 reads the print limits, 1 shows the cancel dialog, anything else opens the
 * capture flow.
 */
suspend fun PrintDelayCoroutine(model: BasePrintViewModel<*>, _cp: Int) {
    when (_cp) {
        0 -> {
            model.runWithState { f ->
                // When the configuration has no print limits, the defaults are 10 copies and
                // 10485760 bytes, which is 10 × 1024 × 1024.
                val limits = (f.environment as AppViewModel).config?.print
                model.maxFileCopies = limits?.maxCopies ?: 10
                model.maxFileSize = limits?.maxFileSize ?: 10485760L
            }
        }

        1 -> {
            model.runWithState { f ->
                PrintDialogCoroutine(model, f, 0)
            }
        }

        else -> {
            model.runWithState { f ->
                PrintDialogCoroutine(model, f, 1)
            }
        }
    }
}
