package app.serial2

import form.FormEmptyScreen
import kotlinx.serialization.Serializable

/**
 * Only items is required; hasSnapshot is true when the server leaves it out.
 */
@Serializable
data class FirefightingProductsResponse(
    val items: List<FirefightingProductSummaryResponse>,
    val emptyScreen: FormEmptyScreen? = null,
    val focusSearchEmptyScreen: FormEmptyScreen? = null,
    val title: String? = null,
    val hasSnapshot: Boolean = true,
    val dataUpdatedAt: String? = null,
)
