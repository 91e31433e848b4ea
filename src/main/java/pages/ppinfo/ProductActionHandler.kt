package pages.ppinfo

import product.PPInfoListProduct
import viewmodels.ppinfo.PPInfoViewModel

/**
 * Selects the given product in the view model; every kind does the same.
 */
class ProductActionHandler(
    val viewModel: PPInfoViewModel,
    val product: PPInfoListProduct,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 and every other value take the same path, so any Int works and only product
        // affects the result.
        when (kind) {
            0 -> {
                viewModel.launchIo {
                    viewModel.setProduct(product)
                }
            }

            else -> {
                viewModel.launchIo {
                    viewModel.setProduct(product)
                }
            }
        }
    }
}
