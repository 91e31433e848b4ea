/*
 * Converts ApprovalResponse to and from kotlinx.serialization formats through a nine-element
 * descriptor whose positions follow the constructor order. serialize writes id first and then each
 * optional element in index order. deserialize loops over the element indexes the decoder reports.
 * Both take the list serializers at positions 7 and 8 from ApprovalResponse.lazySerializers, and
 * all three methods use h0_2.a for elements 4 and 5. A bit mask built while decoding decides
 * whether the required id was seen.
 */
package approval

import androidx.datastore.preferences.protobuf.l1_2
import form.FormEntityAttributeGroup
import jn.h0_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import rm.f_2

object ApprovalResponseSerializer : GeneratedSerializer<ApprovalResponse> {
    /**
     * The indexes 0 to 8 assigned here are reused as literals in every method and as bit values 1
     * to 256 in deserialize, so this list cannot be reordered alone.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.approvals.data.ApprovalResponse", ApprovalResponseSerializer, 9).apply {
            addElement("id", false)
            addElement("title", true)
            addElement("description", true)
            addElement("initiatorLogin", true)
            addElement("deadline", true)
            addElement("created", true)
            addElement("systemName", true)
            addElement("actions", true)
            addElement("attributeGroups", true)
        }

    /**
     * Returns serializers in descriptor order: element 0 uses StringSerializer directly, elements
     * 1 to 8 pass through l1_2.F, and the two list entries resolve their Lazy values here.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = ApprovalResponse.lazySerializers
        return arrayOf(
            StringSerializer,
            l1_2.F(StringSerializer),
            l1_2.F(StringSerializer),
            l1_2.F(StringSerializer),
            l1_2.F(h0_2.a),
            l1_2.F(h0_2.a),
            l1_2.F(StringSerializer),
            l1_2.F(lazySerializers[7]!!.value as KSerializer<List<ApprovalAction>>),
            l1_2.F(lazySerializers[8]!!.value as KSerializer<List<FormEntityAttributeGroup>>),
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: ApprovalResponse,
    ) {
        val descriptor: SerialDescriptor = this.descriptor
        // beginStructure opens the object and must be matched by the endStructure call after the
        // last element.
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val lazySerializers = ApprovalResponse.lazySerializers
        val id = value.id
        val attributeGroups = value.attributeGroups
        val actions = value.actions
        val systemName = value.systemName
        val created = value.created
        val deadline = value.deadline
        val initiatorLogin = value.initiatorLogin
        val description = value.description
        val title = value.title
        output.encodeStringElement(descriptor, 0, id)
        // Each optional element is written when it is non-null or when output.h(descriptor)
        // returns true; with only id and title set and h false, just indexes 0 and 1 are written.
        if (output.h(descriptor) || title != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
        }
        if (output.h(descriptor) || description != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, description)
        }
        if (output.h(descriptor) || initiatorLogin != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, initiatorLogin)
        }
        // deadline and created share h0_2.a, the same serializer that childSerializers and
        // deserialize use for indexes 4 and 5.
        if (output.h(descriptor) || deadline != null) {
            output.encodeNullableSerializableElement(descriptor, 4, h0_2.a, deadline)
        }
        if (output.h(descriptor) || created != null) {
            output.encodeNullableSerializableElement(descriptor, 5, h0_2.a, created)
        }
        if (output.h(descriptor) || systemName != null) {
            output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, systemName)
        }
        // The Lazy at index 7 resolves on its first use here, building a ListSerializer over
        // ApprovalAction's serializer.
        if (output.h(descriptor) || actions != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                7,
                lazySerializers[7]!!.value as KSerializer<List<ApprovalAction>>,
                actions,
            )
        }
        if (output.h(descriptor) || attributeGroups != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                8,
                lazySerializers[8]!!.value as KSerializer<List<FormEntityAttributeGroup>>,
                attributeGroups,
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ApprovalResponse {
        val descriptor: SerialDescriptor = this.descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var lazySerializers = ApprovalResponse.lazySerializers
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var initiatorLogin: String? = null
        var deadline: f_2? = null
        var created: f_2? = null
        var systemName: String? = null
        var actions: List<ApprovalAction>? = null
        var attributeGroups: List<FormEntityAttributeGroup>? = null
        // One bit per element that was present in the input.
        var bitMask = 0
        var readingContent = true
        while (readingContent) {
            // -1 signals that no elements remain, and any other value is the descriptor index of
            // the element just found.
            val index = input.decodeElementIndex(descriptor)
            // Any index above 8 throws UnknownFieldException.
            when (index) {
                -1 -> {
                    readingContent = false
                }

                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 1
                }

                1 -> {
                    title = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, title) as String?
                    bitMask = bitMask or 2
                }

                2 -> {
                    description = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, description) as String?
                    bitMask = bitMask or 4
                }

                3 -> {
                    initiatorLogin = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, initiatorLogin) as String?
                    bitMask = bitMask or 8
                }

                4 -> {
                    // Each decode passes the variable's current value as the previous value, so a
                    // repeated key is decoded with the earlier result available.
                    deadline = input.decodeNullableSerializableElement(descriptor, 4, h0_2.a, deadline) as f_2?
                    bitMask = bitMask or 16
                }

                5 -> {
                    created = input.decodeNullableSerializableElement(descriptor, 5, h0_2.a, created) as f_2?
                    bitMask = bitMask or 32
                }

                6 -> {
                    systemName = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, systemName) as String?
                    bitMask = bitMask or 64
                }

                7 -> {
                    // actions and attributeGroups each decode a whole list in one call through
                    // lazySerializers[7] and [8], and an explicit null leaves the property null.
                    actions = input.decodeNullableSerializableElement(descriptor, 7, lazySerializers[7]!!.value as KSerializer<List<ApprovalAction>>, actions) as List<ApprovalAction>?
                    bitMask = bitMask or 128
                }

                8 -> {
                    attributeGroups = input.decodeNullableSerializableElement(descriptor, 8, lazySerializers[8]!!.value as KSerializer<List<FormEntityAttributeGroup>>, attributeGroups) as List<FormEntityAttributeGroup>?
                    bitMask = bitMask or 256
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // "id" is the only required element.
        if ((bitMask and 1) == 0) {
            // For example, input holding title and actions but no id ends with bitMask 2 or 128 =
            // 130; bit 1 is clear, so this throws with 1 as the required-elements mask.
            throwMissingFieldException(bitMask, 1, this.descriptor)
        }
        // id!! cannot fail here because the check above guarantees bit 1, and optional elements
        // that were never read stay null.
        return ApprovalResponse(
            id = id!!,
            title = title,
            description = description,
            initiatorLogin = initiatorLogin,
            deadline = deadline,
            created = created,
            systemName = systemName,
            actions = actions,
            attributeGroups = attributeGroups,
        )
    }
}
