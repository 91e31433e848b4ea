package app.serial2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = AffectedProductsResponseSerializer::class)
data class FirefightingAffectedProductsResponse(
    val items: List<ProductSummaryResponse> = emptyList(),
    val product: FirefightingProductSummaryResponse? = null,
) {
    /**
     * Slots follow element indices. A null slot means that element's serializer is referenced
     * directly. Under PUBLICATION, threads may race to build the serializer, but only one result
     * is kept.
     */
    companion object {
        @JvmField
        val childSerializers = arrayOf<Lazy<KSerializer<*>>?>(
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(
                    ProductSummaryResponse.serializer()
                )
            },
            null,
        )
    }
}
