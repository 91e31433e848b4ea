package print

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import viewmodels.print.PrintPhoneViewModel

suspend fun PhonePrintCoroutine(model: PrintPhoneViewModel, _cp: Int) {
    when (_cp) {
        0 -> {
            model.runWithState { f -> model.loadFiles(f) }
        }

        1 -> {
            // Only empty lists pass, and drop(1) skips the first one (the list before the load),
            // so the screen closes once the user has removed every file. collectLatest cancels an
            // unfinished update when a newer value arrives.
            model.files
                .filter { it.isEmpty() }
                .drop(1)
                .collectLatest {
                    model.runWithState { f -> f.navigation.navigateBack() }
                }
        }

        else -> {
            model.runWithState { f -> model.printFiles(f) }
        }
    }
}
