package print

import viewmodels.print.BasePrintViewModel

/**
 * _cp selects the step: 0 starts printing, 1 shows the cancel dialog, anything else opens the
 * capture flow.
 */
suspend fun PrintDelayCoroutine(model: BasePrintViewModel, _cp: Int) {
    when (_cp) {
        0 -> {
            model.runWithState {
                InvokePrintCoroutine(model, 20)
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
