package print

import app.chat.SwitchingFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import viewmodels.print.PrintPhoneViewModel

suspend fun PhonePrintCoroutine(model: PrintPhoneViewModel, _cp: Int) {
    when (_cp) {
        0 -> {
            model.runWithState {
                SwitchReceiverCoroutine(8)
            }
        }

        1 -> {
            // drop(1) skips the first emitted value, so only later changes reach
            // FilesUpdateCoroutine. collectLatest cancels an unfinished update when a newer value
            // arrives.
            SwitchingFlow(model.files, 5)
                .drop(1)
                .collectLatest { value ->
                    FilesUpdateCoroutine(model, value, 5)
                }
        }

        else -> {
            model.runWithState {
                SwitchReceiverCoroutine(9)
            }
        }
    }
}
