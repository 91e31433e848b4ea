/*
 * Converts FirefightingProductsResponse to and from a structured format through six indexed
 * elements: a required items list of FirefightingProductSummaryResponse, two optional
 * FormEmptyScreen values, an optional title, a hasSnapshot flag, and an optional dataUpdatedAt
 * handled by h0_2. serialize always writes items and writes the others only when set or when the
 * format asks for defaults. deserialize reads elements in any order and records the ones it saw in
 * a bit mask. It rejects input without items and uses true for hasSnapshot when that key is
 * absent.
 */
package app.serial2

import form.FormEmptyScreen
import form.FormEmptyScreenSerializer
import jn.h0_2
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import rm.f_2

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FirefightingProductsResponseSerializer : GeneratedSerializer<FirefightingProductsResponse> {
    /**
     * Element order fixes the indices 0 to 5 used by serialize, childSerializers and deserialize.
     * Only items is marked mandatory.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.firefighting.FirefightingProductsResponse", this, 6).apply {
            addElement("items", false)
            addElement("emptyScreen", true)
            addElement("focusSearchEmptyScreen", true)
            addElement("title", true)
            addElement("hasSnapshot", true)
            addElement("dataUpdatedAt", true)
        }
    override fun serialize(encoder: Encoder, value: FirefightingProductsResponse) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val list = value.items
        val l2 = FirefightingProductsResponse.childSerializers
        // The list serializer comes from the lazy entry at index 0 of
        // FirefightingProductsResponse.childSerializers. The cast is unchecked, so that entry must
        // serialize List<FirefightingProductSummaryResponse>.
        val s2 = l2[0]!!.value as KSerializer<List<FirefightingProductSummaryResponse>>
        // items is non-nullable and required, so it is always written, using the non-nullable
        // element call.
        output.encodeSerializableElement(desc, 0, s2, list)
        if (output.shouldEncodeElementDefault(desc, 1) || value.emptyScreen != null) {
            output.encodeNullableSerializableElement(
                desc, 1, FormEmptyScreenSerializer,
                value.emptyScreen
            )
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.focusSearchEmptyScreen != null) {
            output.encodeNullableSerializableElement(
                desc, 2, FormEmptyScreenSerializer,
                value.focusSearchEmptyScreen
            )
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.title != null) {
            output.encodeNullableSerializableElement(desc, 3, String.serializer(), value.title)
        }
        // hasSnapshot defaults to true, so only false is written unless defaults are encoded.
        if (output.shouldEncodeElementDefault(desc, 4) || !value.hasSnapshot) {
            output.encodeBooleanElement(desc, 4, value.hasSnapshot)
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.dataUpdatedAt != null) {
            output.encodeNullableSerializableElement(
                desc, 5,
                h0_2, value.dataUpdatedAt
            )
        }
        output.endStructure(desc)
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        val l2 = FirefightingProductsResponse.childSerializers
        // The order must match the descriptor. Index 4 gets a plain Boolean serializer because
        // hasSnapshot is never null, while the optional elements are wrapped in nullable.
        return arrayOf(
            l2[0]!!.value,
            FormEmptyScreenSerializer.nullable,
            FormEmptyScreenSerializer.nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            h0_2.nullable
        )
    }

    override fun deserialize(decoder: Decoder): FirefightingProductsResponse {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val l2 = FirefightingProductsResponse.childSerializers
        var index = 0
        var bitMask0 = 0
        var name: List<FirefightingProductSummaryResponse>? = null
        var name2: FormEmptyScreen? = null
        var name3: FormEmptyScreen? = null
        var name4: String? = null
        // flag starts as false, but that value is never used when element 4 is absent, because the
        // constructor call tests bit 0x10 instead.
        var flag = false
        var name5: f_2? = null
        var shouldContinue = true
        while (shouldContinue) {
            // decodeElementIndex returns -1 once no elements remain. Any index outside 0 to 5
            // throws UnknownFieldException.
            index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> shouldContinue = false
                0 -> {
                    name = input.decodeSerializableElement(
                        desc,
                        0,
                        l2[0]!!.value as KSerializer<List<FirefightingProductSummaryResponse>>, name
                    )
                    bitMask0 = bitMask0 or 0x00000001
                }

                1 -> {
                    name2 = input.decodeNullableSerializableElement(desc, 1, FormEmptyScreenSerializer, name2)
                    bitMask0 = bitMask0 or 0x00000002
                }

                2 -> {
                    name3 = input.decodeNullableSerializableElement(desc, 2, FormEmptyScreenSerializer, name3)
                    bitMask0 = bitMask0 or 0x00000004
                }

                3 -> {
                    name4 = input.decodeNullableSerializableElement(desc, 3, String.serializer(), name4)
                    bitMask0 = bitMask0 or 0x00000008
                }

                4 -> {
                    flag = input.decodeBooleanElement(desc, 4)
                    bitMask0 = bitMask0 or 0x00000010
                }

                5 -> {
                    // dataUpdatedAt is read with h0_2, the same serializer serialize uses for
                    // index 5.
                    name5 = input.decodeNullableSerializableElement(desc, 5, h0_2, name5)
                    bitMask0 = bitMask0 or 0x00000020
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        // "items" is the only required element.
        if ((bitMask0 and 0x00000001) != 0x00000001) {
            throwMissingFieldException(bitMask0, 0x00000001, desc)
        }
        // Arguments are passed by position in descriptor order, and name!! holds because bit 0 was
        // checked above. Example: input with only items and title gives bitMask0 = 0x9, so bit
        // 0x10 is clear and hasSnapshot becomes true. Input that also has hasSnapshot = false
        // gives 0x19, so flag (false) is passed.
        return FirefightingProductsResponse(
            name!!,
            name2,
            name3,
            name4,
            if ((bitMask0 and 0x00000010) == 0) true else flag,
            name5
        )
    }
}
