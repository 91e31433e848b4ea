/*
 * Works as a no-argument callback whose kind, fixed at construction, picks what a call does. Kind
 * 0 flips the favourite flag of the product in mutableState9 and launches a ShowMessageEffect with
 * a matching text. Any other kind launches a LinkPPInfoProductTask for the product read from
 * state10. Every call returns Unit.
 */
package pages.ppinfo

import effects.ShowMessageEffect
import kotlinx.coroutines.flow.update
import tasks.LinkPPInfoProductTask
import viewmodels.base.BaseViewModel
import viewmodels.ppinfo.PPInfoProductViewModel

class PPInfoProductActionFunction(
    val viewModel: PPInfoProductViewModel,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Toggle favorite state and pick the message to show
                var message: String? = null
                // update may rerun this lambda if the state changes at the same time, so message
                // keeps the text from the attempt that was stored. A null product stays null and
                // leaves message null, so no effect is launched.
                viewModel.mutableState9.update { product ->
                    if (product == null) {
                        return@update null
                    }
                    message = when (product.isFavourite) {
                        false -> "Продукт добавлен в избранное"
                        true -> "Продукт удален из избранного"
                    }

                    product.copy(isFavourite = !product.isFavourite)
                }

                message?.let { text ->
                    BaseViewModel.launchIo(viewModel, ShowMessageEffect(viewModel, text, null, 1))
                }
            }

            // Kind 1 and every other non-zero kind take the same steps; nothing is launched while
            // state10 holds null.
            1 -> {
                // Launch task for the current product if it exists
                viewModel.state10.value.also { product ->
                    if (product != null) {
                        BaseViewModel.launchIo(viewModel, LinkPPInfoProductTask(viewModel, product, null, 25))
                    }
                }
            }

            else -> {
                // Launch task for the current product if it exists
                viewModel.state10.value.also { product ->
                    if (product != null) {
                        BaseViewModel.launchIo(viewModel, LinkPPInfoProductTask(viewModel, product, null, 25))
                    }
                }
            }
        }
        return Unit
    }
}
