package pages.print

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import java.util.WeakHashMap
import kotlinx.coroutines.NonCancellable
import print.PrintSelectionLoader
import utils.dismissSheet
import viewmodels.print.PrintSelectionViewModel

/** The print sheet's view model: its two cards choose printing from a computer or from the phone. */
typealias ScanContainer = PrintSelectionViewModel

/** A sheet's view-model factory: each call makes a [T] by its constructor without arguments. */
inline fun <reified T : Any> virtualClassHandlersProvider(): () -> T =
    { T::class.java.getDeclaredConstructor().newInstance() }

/** How many handlers each composition of the sheet has asked for, so that each call knows its card. */
private val handlerCounts = WeakHashMap<Composer, IntArray>()

/**
 * The sheet's card clicks, in the order its content asks for them: the first prints from a computer
 * (PrintSelectionLoader's first load), the next from the phone (its second). The sheet closes and the
 * load runs on the sheet's view model out of the sheet's cancellation.
 */
@Composable
fun <T> PrintBottomSheetFragment.handler(): () -> T {
    val composer = currentComposer
    val card = remember { handlerCounts.getOrPut(composer) { IntArray(1) }.let { it[0]++ } }
    val model = viewModel
    return remember(model, card) {
        {
            dismissSheet(this)
            model.launchOn(NonCancellable) {
                val loader = PrintSelectionLoader(model)
                if (card == 0) loader.loadSuspend() else loader.loadCoroutine()
            }
            @Suppress("UNCHECKED_CAST")
            (Unit as T)
        }
    }
}
