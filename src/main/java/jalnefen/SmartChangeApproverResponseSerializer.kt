/*
 * Encodes and decodes SmartChangeApproverResponse by hand through kotlinx.serialization's
 * GeneratedSerializer contract. The descriptor fixes nine elements at indices 0 to 8. serialize,
 * childSerializers and deserialize all address elements by those same indices, so adding, removing
 * or reordering a property means changing all four places together. Serialization always writes
 * id, and writes each optional element only when it is non-null or the format asks for defaults.
 * Deserialization collects elements in whatever order the decoder yields them, builds the
 * response, and rejects input that lacks id.
 */
package jalnefen

import app.files.model.SharedColor
import form.FormEntityAttributeBadge
import form.FormEntityAttributeBadgeSerializer
import jn.h0_2
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serializers.color.SharedColorSerializer
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class, ExperimentalTime::class)
object SmartChangeApproverResponseSerializer : GeneratedSerializer<SmartChangeApproverResponse> {
    /**
     * Built once and shared by the descriptor, serialize and deserialize. It must stay declared
     * above descriptor, because object properties initialize in declaration order and the
     * descriptor builder reads it.
     */
    private val delegatesSerializer: KSerializer<List<SmartChangeApproverResponse>> =
        ListSerializer(SmartChangeApproverResponse.serializer())

    /**
     * This serial name, not the Kotlin package, is what descriptor.serialName reports, including
     * in the MissingFieldException thrown for a missing id.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("definitions.api.veltalix.SmartChangeApproverResponse") {
            // Not marked optional, so id counts as required: it is always written, and its absence
            // fails decoding.
            element("id", String.serializer().descriptor)
            element("login", String.serializer().nullable.descriptor, isOptional = true)
            element("icon", String.serializer().nullable.descriptor, isOptional = true)
            element("iconColor", SharedColorSerializer.nullable.descriptor, isOptional = true)
            element("badge", FormEntityAttributeBadgeSerializer.nullable.descriptor, isOptional = true)
            element("comment", String.serializer().nullable.descriptor, isOptional = true)
            // approvalDate goes through h0_2 and decodes to Instant, the same serializer
            // SmartEntityComplex uses for submitDate.
            element("approvalDate", h0_2.nullable.descriptor, isOptional = true)
            // Each delegate is handled by SmartChangeApproverResponse.serializer(), so approvers
            // can nest inside delegates as deep as the input goes.
            element("delegates", delegatesSerializer.nullable.descriptor, isOptional = true)
            element("position", String.serializer().nullable.descriptor, isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: SmartChangeApproverResponse) {
        val output = encoder.beginStructure(descriptor)

        // Written with no null or default check because id is non-nullable on the value.
        output.encodeStringElement(descriptor, 0, value.id)

        // Optional elements are skipped when null unless shouldEncodeElementDefault is true. For
        // example, with Json and encodeDefaults off, a null login writes no key; with
        // encodeDefaults on, it writes login as null.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.login != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.login)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.icon != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.icon)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.iconColor != null) {
            output.encodeNullableSerializableElement(descriptor, 3, SharedColorSerializer, value.iconColor)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.badge != null) {
            output.encodeNullableSerializableElement(descriptor, 4, FormEntityAttributeBadgeSerializer, value.badge)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.comment != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.comment)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.approvalDate != null) {
            output.encodeNullableSerializableElement(descriptor, 6, h0_2, value.approvalDate)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.delegates != null) {
            output.encodeNullableSerializableElement(descriptor, 7, delegatesSerializer, value.delegates)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.position != null) {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.position)
        }
        // endStructure closes the object only after all nine indices have been visited in
        // ascending order.
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Order must match descriptor indices 0 to 8; index 0 is the only non-nullable serializer.
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            SharedColorSerializer.nullable,
            FormEntityAttributeBadgeSerializer.nullable,
            String.serializer().nullable,
            h0_2.nullable,
            delegatesSerializer.nullable,
            String.serializer().nullable
        )
    }

    /**
     * Every local starts at null, so an element absent from the input stays null. The loop below
     * fills the locals as the decoder reports indices.
     */
    override fun deserialize(decoder: Decoder): SmartChangeApproverResponse {
        val input = decoder.beginStructure(descriptor)
        var id: String? = null
        var login: String? = null
        var icon: String? = null
        var iconColor: SharedColor? = null
        var badge: FormEntityAttributeBadge? = null
        var comment: String? = null
        var approvalDate: Instant? = null
        var delegates: List<SmartChangeApproverResponse>? = null
        var position: String? = null

        while (true) {
            // -1 ends the loop; indices outside 0 to 8 throw UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> id = input.decodeStringElement(descriptor, 0)
                // The current value is passed as previousValue. When a key repeats, the element is
                // decoded again and the result replaces the local.
                1 -> login = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), login)
                2 -> icon = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), icon)
                3 -> iconColor = input.decodeNullableSerializableElement(descriptor, 3, SharedColorSerializer, iconColor)
                4 -> badge = input.decodeNullableSerializableElement(descriptor, 4, FormEntityAttributeBadgeSerializer, badge)
                5 -> comment = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), comment)
                6 -> approvalDate = input.decodeNullableSerializableElement(descriptor, 6, h0_2, approvalDate)
                // A null in the input leaves delegates null rather than an empty list, while an
                // empty array gives an empty list.
                7 -> delegates = input.decodeNullableSerializableElement(descriptor, 7, delegatesSerializer, delegates)
                8 -> position = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), position)
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure runs before the id check, so the whole structure is consumed even when the
        // exception follows.
        input.endStructure(descriptor)
        // "id" is the only required element
        if (id == null) {
            throw MissingFieldException("id", descriptor.serialName)
        }
        // Arguments are positional, so their order must match the SmartChangeApproverResponse
        // constructor's parameters. After the check above, id is smart-cast to String.
        return SmartChangeApproverResponse(id, login, icon, iconColor, badge, comment, approvalDate, delegates, position)
    }
}
