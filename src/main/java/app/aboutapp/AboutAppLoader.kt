/*
 * Wraps the view model as a suspend function of a coroutine scope: invoking it passes one block,
 * chosen by the integer variant, to runWithState, and the scope argument is never read.
 */
package app.aboutapp

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import viewmodels.aboutApp.AboutAppViewModel

// Runs one of the view model's blocks, picked by [variant].
class AboutAppLoader(private val model: AboutAppViewModel, private val variant: Int) : suspend (CoroutineScope) -> Unit {

    /**
     * Accepts a continuation but forwards only the model and variant.
     */
    constructor(model: AboutAppViewModel, continuation: Continuation<*>?, variant: Int) : this(model, variant)

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> model.runWithState(block = AboutAppLoadBlock(2, 0, null))
            1 -> {
                model.runWithState(block = AboutAppRefreshBlock(2, 0, null))
                // Only variant 1 reads the version, after the refresh call returns.
                model.readVersion()
            }
            2 -> model.runWithState(block = AboutAppLoadBlock(2, 1, null))
            else -> model.runWithState(block = AboutAppLoadBlock(2, 2, null))
        }
    }
}
