/*
 * Converts SmartEntityComplex to and from kotlinx.serialization formats by hand, across 22
 * elements indexed 0 to 21. Elements 0 to 2 (id, group and title) are required and written
 * unconditionally. The other 19 are nullable and written only when non-null or when the format
 * asks for defaults. Nested objects go through their own serializers and list-valued elements
 * through entries held in lazySerializers. The descriptor is assembled from childSerializers(), so
 * element order in the descriptor, in that array and in both methods must stay aligned.
 * Deserialize fills nullable locals from whatever elements arrive and throws MissingFieldException
 * for any of the three required ones left unread.
 */
package jalnefen

import dates.BirthDate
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object SmartEntityComplexSerializer : GeneratedSerializer<SmartEntityComplex> {
    // Lazily created element serializers held by the model class
    private val lazySerializers = SmartEntityComplex.childSerializers

    /**
     * Must stay below lazySerializers because property initializers run top to bottom.
     * childSerializers() indexes lazySerializers at 10 and at 15 to 19, and those entries would
     * still be null if this property came first.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("definitions.api.veltalix.SmartEntityComplex") {
            // Element descriptors come from the child serializers, in element order
            val children = childSerializers()
            // Elements 0 to 2 carry no isOptional flag, matching the three fields that deserialize
            // insists on.
            element("id", children[0].descriptor)
            // group is a nested, non-nullable object, so SmartEntityGroupSerializer's descriptor
            // is used as is, without a nullable wrapper.
            element("group", children[1].descriptor)
            element("title", children[2].descriptor)
            element("assignedGroup", children[3].descriptor, isOptional = true)
            element("impact", children[4].descriptor, isOptional = true)
            element("status", children[5].descriptor, isOptional = true)
            element("blocker", children[6].descriptor, isOptional = true)
            // blockInterval is an optional Int, so absent input leaves it null rather than zero.
            element("blockInterval", children[7].descriptor, isOptional = true)
            element("header", children[8].descriptor, isOptional = true)
            element("description", children[9].descriptor, isOptional = true)
            // descriptionAttributes, and the list elements at 15 to 19, take their descriptors
            // from lazySerializers entries wrapped in nullable.
            element("descriptionAttributes", children[10].descriptor, isOptional = true)
            element("shortDescription", children[11].descriptor, isOptional = true)
            element("shareLink", children[12].descriptor, isOptional = true)
            element("submitDate", children[13].descriptor, isOptional = true)
            element("deadline", children[14].descriptor, isOptional = true)
            element("users", children[15].descriptor, isOptional = true)
            element("actions", children[16].descriptor, isOptional = true)
            element("badges", children[17].descriptor, isOptional = true)
            element("properties", children[18].descriptor, isOptional = true)
            element("attributes", children[19].descriptor, isOptional = true)
            element("banner", children[20].descriptor, isOptional = true)
            element("hint", children[21].descriptor, isOptional = true)
        }

    /**
     * Writes the three required elements first, then elements 3 to 21 in index order, each behind
     * the same default check.
     */
    override fun serialize(encoder: Encoder, value: SmartEntityComplex) {
        val output = encoder.beginStructure(descriptor)
        // id, group and title are non-null in the model, so they skip the default check. group
        // goes through its own nested serializer.
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeSerializableElement(descriptor, 1, SmartEntityGroupSerializer, value.group)
        output.encodeStringElement(descriptor, 2, value.title)
        // When the format skips defaults and assignedGroup is null, no key is written, and a
        // decode leaves it null. Example: a value with only id, group, title and status set writes
        // four elements, at indices 0, 1, 2 and 5.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.assignedGroup != null) {
            output.encodeNullableSerializableElement(descriptor, 3, SmartEntityAssignedGroupSerializer, value.assignedGroup)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.impact != null) {
            output.encodeNullableSerializableElement(descriptor, 4, SmartEntityImpactSerializer, value.impact)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.status != null) {
            output.encodeNullableSerializableElement(descriptor, 5, SmartEntityStatusSerializer, value.status)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.blocker != null) {
            output.encodeNullableSerializableElement(descriptor, 6, SmartEntityBlockerSerializer, value.blocker)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.blockInterval != null) {
            // blockInterval is a boxed Int?. A value of 0 is non-null, so it is still written when
            // the format skips defaults.
            output.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.blockInterval)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.header != null) {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.header)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.description != null) {
            output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.description)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.descriptionAttributes != null) {
            // The lazySerializers entry is cast to KSerializer<Any> so the nullable encode call
            // accepts the list without knowing its element type.
            output.encodeNullableSerializableElement(
                descriptor,
                10,
                lazySerializers[10].value as KSerializer<Any>,
                value.descriptionAttributes,
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.shortDescription != null) {
            output.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.shortDescription)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.shareLink != null) {
            output.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.shareLink)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.submitDate != null) {
            output.encodeNullableSerializableElement(descriptor, 13, jn.h0_2, value.submitDate)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.deadline != null) {
            output.encodeNullableSerializableElement(descriptor, 14, SmartEntityDeadlineSerializer, value.deadline)
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.users != null) {
            // Indices 15 to 19 repeat the index 10 pattern. The lazySerializers slot read in each
            // case matches the element index.
            output.encodeNullableSerializableElement(
                descriptor,
                15,
                lazySerializers[15].value as KSerializer<Any>,
                value.users,
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.actions != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                16,
                lazySerializers[16].value as KSerializer<Any>,
                value.actions,
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.badges != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                17,
                lazySerializers[17].value as KSerializer<Any>,
                value.badges,
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.properties != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                18,
                lazySerializers[18].value as KSerializer<Any>,
                value.properties,
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.attributes != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                19,
                lazySerializers[19].value as KSerializer<Any>,
                value.attributes,
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 20) || value.banner != null) {
            output.encodeNullableSerializableElement(descriptor, 20, String.serializer(), value.banner)
        }
        if (output.shouldEncodeElementDefault(descriptor, 21) || value.hint != null) {
            // hint is the last element. endStructure follows and closes the composite opened by
            // beginStructure.
            output.encodeNullableSerializableElement(descriptor, 21, SmartEntityHintResponseSerializer, value.hint)
        }
        output.endStructure(descriptor)
    }

    /**
     * Index order here defines the descriptor's element order. The plain serializers at 0 to 2
     * make those elements non-nullable; the rest are wrapped in nullable, so null is a legal value
     * for them.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        SmartEntityGroupSerializer,
        String.serializer(),
        SmartEntityAssignedGroupSerializer.nullable,
        SmartEntityImpactSerializer.nullable,
        SmartEntityStatusSerializer.nullable,
        SmartEntityBlockerSerializer.nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        (lazySerializers[10].value as KSerializer<Any>).nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        jn.h0_2.nullable,
        SmartEntityDeadlineSerializer.nullable,
        (lazySerializers[15].value as KSerializer<Any>).nullable,
        (lazySerializers[16].value as KSerializer<Any>).nullable,
        (lazySerializers[17].value as KSerializer<Any>).nullable,
        (lazySerializers[18].value as KSerializer<Any>).nullable,
        (lazySerializers[19].value as KSerializer<Any>).nullable,
        String.serializer().nullable,
        SmartEntityHintResponseSerializer.nullable,
    )

    /**
     * Reads elements as the decoder reports them, so input order does not matter. Each element is
     * kept in a local until DECODE_DONE.
     */
    override fun deserialize(decoder: Decoder): SmartEntityComplex {
        val input = decoder.beginStructure(descriptor)
        // All 22 locals start null. The three required ones are checked after the loop; the rest
        // pass null straight to the model when absent.
        var id: String? = null
        var group: SmartEntityGroup? = null
        var title: String? = null
        var assignedGroup: SmartEntityAssignedGroup? = null
        var impact: SmartEntityImpact? = null
        var status: SmartEntityStatus? = null
        var blocker: SmartEntityBlocker? = null
        var blockInterval: Int? = null
        var header: String? = null
        var description: String? = null
        // The list locals are typed List<Any>? because their element serializers come from
        // lazySerializers rather than being named here.
        var descriptionAttributes: List<Any>? = null
        var shortDescription: String? = null
        var shareLink: String? = null
        var submitDate: BirthDate? = null
        var deadline: SmartEntityDeadline? = null
        var users: List<Any>? = null
        var actions: List<Any>? = null
        var badges: List<Any>? = null
        var properties: List<Any>? = null
        var attributes: List<Any>? = null
        var banner: String? = null
        var hint: SmartEntityHintResponse? = null
        // Ends only on DECODE_DONE. An index the descriptor does not define throws
        // SerializationException naming that index.
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> id = input.decodeStringElement(descriptor, 0)
                // group passes its earlier value back too, so a repeated group key is decoded
                // again with the first result as the previous value.
                1 -> group = input.decodeSerializableElement(descriptor, 1, SmartEntityGroupSerializer, group)
                2 -> title = input.decodeStringElement(descriptor, 2)
                3 -> assignedGroup =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        SmartEntityAssignedGroupSerializer,
                        assignedGroup,
                    )
                4 -> impact =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        SmartEntityImpactSerializer,
                        impact,
                    )
                5 -> status =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        SmartEntityStatusSerializer,
                        status,
                    )
                6 -> blocker =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        SmartEntityBlockerSerializer,
                        blocker,
                    )
                // Each nullable decode passes the earlier value back, so a repeated key merges
                // with, or replaces, the first result depending on the format.
                7 -> blockInterval =
                    input.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), blockInterval)
                8 -> header = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), header)
                9 -> description =
                    input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), description)
                // The cast checks only that the result is a List. Element types are erased, so a
                // mismatched element would surface only when that element is read.
                10 -> descriptionAttributes =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        10,
                        lazySerializers[10].value,
                        descriptionAttributes,
                    ) as List<Any>?
                11 -> shortDescription =
                    input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), shortDescription)
                12 -> shareLink =
                    input.decodeNullableSerializableElement(descriptor, 12, String.serializer(), shareLink)
                13 -> submitDate =
                    input.decodeNullableSerializableElement(descriptor, 13, jn.h0_2, submitDate)
                14 -> deadline =
                    input.decodeNullableSerializableElement(descriptor, 14, SmartEntityDeadlineSerializer, deadline)
                // Indices 15 to 19 repeat the index 10 pattern, each reading its own
                // lazySerializers slot with the same List-only cast.
                15 -> users =
                    input.decodeNullableSerializableElement(descriptor, 15, lazySerializers[15].value, users) as List<Any>?
                16 -> actions =
                    input.decodeNullableSerializableElement(descriptor, 16, lazySerializers[16].value, actions) as List<Any>?
                17 -> badges =
                    input.decodeNullableSerializableElement(descriptor, 17, lazySerializers[17].value, badges) as List<Any>?
                18 -> properties =
                    input.decodeNullableSerializableElement(descriptor, 18, lazySerializers[18].value, properties) as List<Any>?
                19 -> attributes =
                    input.decodeNullableSerializableElement(descriptor, 19, lazySerializers[19].value, attributes) as List<Any>?
                20 -> banner = input.decodeNullableSerializableElement(descriptor, 20, String.serializer(), banner)
                21 -> hint =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        21,
                        SmartEntityHintResponseSerializer,
                        hint,
                    )
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // The structure is closed before the required-field checks, so the input is fully consumed
        // even when construction then throws.
        input.endStructure(descriptor)
        // Required fields are checked in order: id, group, then title. The elvis operator throws
        // at the first null, so with both id and title missing, only the exception for id is
        // raised. Example: input with id and title but no group throws MissingFieldException for
        // group, with serial name definitions.api.veltalix.SmartEntityComplex.
        return SmartEntityComplex(
            id = id ?: throw MissingFieldException("id", descriptor.serialName),
            group = group ?: throw MissingFieldException("group", descriptor.serialName),
            title = title ?: throw MissingFieldException("title", descriptor.serialName),
            assignedGroup = assignedGroup,
            impact = impact,
            status = status,
            blocker = blocker,
            blockInterval = blockInterval,
            header = header,
            description = description,
            descriptionAttributes = descriptionAttributes,
            shortDescription = shortDescription,
            shareLink = shareLink,
            submitDate = submitDate,
            deadline = deadline,
            users = users,
            actions = actions,
            badges = badges,
            properties = properties,
            attributes = attributes,
            banner = banner,
            hint = hint,
        )
    }
}
