/*
 * Converts SmartChangeApprovalStageResponse to and from kotlinx.serialization formats by hand. It
 * has one required string, id, and seven optional nullable elements, indexed 0 to 7. The
 * descriptor is built once from childSerializers(). Its element order, the array returned by
 * childSerializers() and the indices used in serialize() and deserialize() must all agree, so a
 * change to one must be made in all. Serialize writes id first, then each other element only when
 * it is non-null or the format asks for defaults. Deserialize collects elements in whatever order
 * the decoder yields them, then builds the model and rejects input without an id.
 */
package jalnefen

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import app.files.model.SharedColor
import serializers.color.SharedColorSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object SmartChangeApprovalStageResponseSerializer : GeneratedSerializer<SmartChangeApprovalStageResponse> {
    // Lazily created element serializers held by the model class
    private val lazySerializers = SmartChangeApprovalStageResponse.childSerializers

    /**
     * Must stay below lazySerializers because Kotlin runs property initializers top to bottom. The
     * builder calls childSerializers(), which reads lazySerializers[7], and that would still be
     * null if this property came first.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "definitions.api.veltalix.SmartChangeApprovalStageResponse",
        ) {
            // Element descriptors come from the child serializers, in element order
            val children = childSerializers()
            // Only id lacks isOptional. Deserialize also throws MissingFieldException when no id
            // was read.
            element("id", children[0].descriptor)
            element("title", children[1].descriptor, isOptional = true)
            element("titleImageColor", children[2].descriptor, isOptional = true)
            element("titleImage", children[3].descriptor, isOptional = true)
            element("shortDescription", children[4].descriptor, isOptional = true)
            element("isCompleted", children[5].descriptor, isOptional = true)
            element("isExpanded", children[6].descriptor, isOptional = true)
            // groups takes its descriptor from the list serializer held in lazySerializers, which
            // childSerializers() wraps as nullable.
            element("groups", children[7].descriptor, isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: SmartChangeApprovalStageResponse) {
        val output = encoder.beginStructure(descriptor)
        // id is a non-null String, so it is written unconditionally, with no default check.
        output.encodeStringElement(descriptor, 0, value.id)
        // Elements 1 to 7 follow this pattern: shouldEncodeElementDefault asks the format whether
        // defaulted elements are written. When it answers false and title is null, the key is
        // skipped, and a later decode leaves title at the null its local starts with. Example:
        // title = null and isCompleted = true, under a format that skips defaults, writes only id
        // and isCompleted.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.titleImageColor != null) {
            // Uses SharedColorSerializer, the same serializer that childSerializers() wraps as
            // nullable for element 2.
            output.encodeNullableSerializableElement(descriptor, 2, SharedColorSerializer, value.titleImageColor)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.titleImage != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.titleImage)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.shortDescription != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.shortDescription)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.isCompleted != null) {
            output.encodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), value.isCompleted)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.isExpanded != null) {
            output.encodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), value.isExpanded)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.groups != null) {
            // The lazySerializers entry is cast to KSerializer<Any> so the nullable encode call
            // accepts the list value without naming its element type.
            output.encodeNullableSerializableElement(
                descriptor,
                7,
                lazySerializers[7].value as KSerializer<Any>,
                value.groups,
            )
        }
        output.endStructure(descriptor)
    }

    /**
     * Returns the element serializers in index order, and the descriptor builder reads their
     * descriptors, so index i here must match element i there. Optional elements are wrapped in
     * nullable, while id at index 0 is not.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        SharedColorSerializer.nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable,
        Boolean.serializer().nullable,
        (lazySerializers[7].value as KSerializer<Any>).nullable,
    )

    /**
     * Reads elements as the decoder reports them, so input order does not matter. Each element is
     * kept in a nullable local until DECODE_DONE.
     */
    override fun deserialize(decoder: Decoder): SmartChangeApprovalStageResponse {
        val input = decoder.beginStructure(descriptor)
        // For the optional elements, this starting null is what the model receives when the
        // element never appears. For id, null marks it as unread.
        var id: String? = null
        var title: String? = null
        var titleImageColor: SharedColor? = null
        var titleImage: String? = null
        var shortDescription: String? = null
        var isCompleted: Boolean? = null
        var isExpanded: Boolean? = null
        var groups: List<SmartChangeStageGroupResponse>? = null
        // Ends only on DECODE_DONE. An index outside 0 to 7 throws SerializationException instead.
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> id = input.decodeStringElement(descriptor, 0)
                // The current value is passed back as the previous value, so a format that meets
                // the same key twice can merge with, or replace, what it read first.
                1 -> title = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), title)
                2 -> titleImageColor =
                    input.decodeNullableSerializableElement(descriptor, 2, SharedColorSerializer, titleImageColor)
                3 -> titleImage =
                    input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), titleImage)
                4 -> shortDescription =
                    input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), shortDescription)
                5 -> isCompleted =
                    input.decodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), isCompleted)
                6 -> isExpanded =
                    input.decodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), isExpanded)
                // The decoded value is cast to List<SmartChangeStageGroupResponse>? without
                // checking. Because of type erasure, a wrong element type would only fail when an
                // element is used.
                7 -> groups =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        lazySerializers[7].value,
                        groups,
                    ) as List<SmartChangeStageGroupResponse>?
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // The structure is closed before the id check, so the whole object is consumed before any
        // MissingFieldException.
        input.endStructure(descriptor)
        // Example: input holding only titleImage leaves id null here, so construction throws
        // MissingFieldException naming id and
        // definitions.api.veltalix.SmartChangeApprovalStageResponse.
        return SmartChangeApprovalStageResponse(
            id = id ?: throw MissingFieldException("id", descriptor.serialName),
            title = title,
            titleImageColor = titleImageColor,
            titleImage = titleImage,
            shortDescription = shortDescription,
            isCompleted = isCompleted,
            isExpanded = isExpanded,
            groups = groups,
        )
    }
}
