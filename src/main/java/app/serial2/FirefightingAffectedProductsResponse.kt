/*
 * Holds a list of product summaries, empty by default, plus an optional product; the companion
 * keeps a lazily built list serializer for the items slot and null for product.
 */
package app.serial2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class FirefightingAffectedProductsResponse(
    val items: List<FirefightingProductSummaryResponse> = emptyList(),
    val product: FirefightingProductSummaryResponse? = null,
) {
    companion object {
        @JvmField
        val childSerializers = arrayOf<Lazy<KSerializer<*>>?>(
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(
                    FirefightingProductSummaryResponse.serializer()
                )
            },
            null,
        )
    }
}
