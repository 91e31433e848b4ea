// Written like a plugin-generated serializer, which uses the runtime's internal descriptor and exception classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serial2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Reads and writes FirefightingAffectedProductsResponse as a two-element structure; indices 0
 * (items) and 1 (product) must stay in the same order in the descriptor, childSerializers,
 * serialize and deserialize.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AffectedProductsResponseSerializer : GeneratedSerializer<FirefightingAffectedProductsResponse> {
    /**
     * Both elements are marked optional, so a decoder accepts input where either is absent;
     * formats see the serial name given here, which does not follow the Kotlin package.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.firefighting.FirefightingAffectedProductsResponse", this, 2).apply {
            addElement("items", true)
            addElement("product", true)
        }

    /**
     * Reuses the lazily built list serializer from the data class companion for items and wraps
     * FirefightingProductSummaryResponseSerializer as nullable for product, in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(FirefightingAffectedProductsResponse.childSerializers[0]!!.value, FirefightingProductSummaryResponseSerializer.nullable)

    override fun serialize(encoder: Encoder, value: FirefightingAffectedProductsResponse) {
        val product = value.product
        val items = value.items
        val output = encoder.beginStructure(descriptor)
        // An element is written when the encoder asks for defaults or the value differs from its
        // default; list equality compares contents, so any empty items list is skipped. With
        // defaults off, empty items and a null product yield an empty structure.
        if (output.shouldEncodeElementDefault(descriptor, 0) || items != emptyList<Any>()) {
            output.encodeSerializableElement(
                descriptor,
                0,
                FirefightingAffectedProductsResponse.childSerializers[0]!!.value as KSerializer<List<FirefightingProductSummaryResponse>>,
                items
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || product != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                1,
                FirefightingProductSummaryResponseSerializer,
                product
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FirefightingAffectedProductsResponse {
        val input = decoder.beginStructure(descriptor)
        var items: List<FirefightingProductSummaryResponse>? = null
        var product: FirefightingProductSummaryResponse? = null
        var reading = true
        // Takes element indices in whatever order the format reports them and stops on -1; any
        // other index besides 0 and 1 throws UnknownFieldException.
        while (reading) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    // The value read so far is passed as previousValue so a format may merge a
                    // repeated key into it; a format that ignores it just replaces the earlier
                    // value.
                    items = input.decodeSerializableElement(
                        descriptor,
                        0,
                        FirefightingAffectedProductsResponse.childSerializers[0]!!.value as KSerializer<List<FirefightingProductSummaryResponse>>,
                        items
                    )
                }
                1 -> {
                    product = input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        FirefightingProductSummaryResponseSerializer,
                        product
                    )
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Absent items become an empty list and an absent product stays null, so input with
        // neither element decodes to the same value as the constructor defaults.
        return FirefightingAffectedProductsResponse(
            items ?: emptyList(),
            product
        )
    }
}
