/*
 * Immutable screen state for loading a product list: the items, load and error flags, and optional
 * current and source products.
 */
package app.firefighting

data class FirefightingAffectedProductsState @JvmOverloads constructor(
    val items: List<FirefightingProductSummaryModel> = emptyList(),
    val isLoading: Boolean = false,
    val isLoaded: Boolean = false,
    val hasError: Boolean = false,
    val product: FirefightingProductSummaryModel? = null,
    val sourceProduct: FirefightingProductSummaryModel? = null
)
