/*
 * Converts ServiceDeskApplicationComplex to and from any kotlinx.serialization format as a
 * structure of twenty indexed elements. The lazy descriptor, childSerializers() and both
 * conversion methods share one index order: id, name and shareLink at 0 to 2, the optional fields
 * at 3 to 19. An element added or moved must therefore change in all four places. Encoding always
 * writes the three strings, and writes an optional field only when it is non-null or the format
 * asks for defaults. Decoding takes elements in whatever order the format yields them, records
 * each index in a bit mask, and rejects an object lacking any of the first three.
 */
package app.servicedesk2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [ServiceDeskApplicationComplex].
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ServiceDeskApplicationComplexSerializer : GeneratedSerializer<ServiceDeskApplicationComplex> {
    /**
     * Built on first use from childSerializers(), so the companion's serializer table must be
     * ready by then. The order of the element() calls below fixes the index that serialize and
     * deserialize pass as a literal for each field.
     */
    override val descriptor: SerialDescriptor by lazy {
        val children = childSerializers()
        // Formats see this serial name, not the Kotlin class name, for example in missing-field
        // errors and polymorphic type lookups.
        buildClassSerialDescriptor("definitions.api.servicedesk.ServiceDeskApplicationComplex") {
            // Elements 0 to 2 are declared without isOptional, so the descriptor marks id, name
            // and shareLink as required. deserialize enforces the same rule with its mask of 7.
            element("id", children[0].descriptor)
            element("name", children[1].descriptor)
            element("shareLink", children[2].descriptor)
            // From here on every element is optional, so a format may skip it when encoding and
            // accept its absence when decoding, which leaves the field null.
            element("status", children[3].descriptor, isOptional = true)
            element("created", children[4].descriptor, isOptional = true)
            element("deadline", children[5].descriptor, isOptional = true)
            element("attributes", children[6].descriptor, isOptional = true)
            element("statusDescription", children[7].descriptor, isOptional = true)
            element("startDescription", children[8].descriptor, isOptional = true)
            element("shortDescription", children[9].descriptor, isOptional = true)
            element("descriptionAttributes", children[10].descriptor, isOptional = true)
            element("subscribers", children[11].descriptor, isOptional = true)
            element("comment", children[12].descriptor, isOptional = true)
            element("attachments", children[13].descriptor, isOptional = true)
            element("header", children[14].descriptor, isOptional = true)
            element("approvement", children[15].descriptor, isOptional = true)
            element("statusTasks", children[16].descriptor, isOptional = true)
            element("executionTasks", children[17].descriptor, isOptional = true)
            element("applicationType", children[18].descriptor, isOptional = true)
            element("actions", children[19].descriptor, isOptional = true)
        }
    }

    /**
     * Writes elements in index order between beginStructure and endStructure, passing the same
     * descriptor and the literal index from the descriptor's element order to every call.
     */
    override fun serialize(encoder: Encoder, value: ServiceDeskApplicationComplex) {
        // The companion table supplies the List<String> serializers for indices 6, 10, 11, 15, 16,
        // 17 and 19. Each of those entries must be non-null, since !! throws otherwise, and each
        // is cast unchecked to KSerializer<List<String>>.
        val childSerializers = ServiceDeskApplicationComplex.childSerializers
        encoder.beginStructure(descriptor).run {
            // The three required strings are written without any condition or null check, because
            // the properties passed to encodeStringElement are non-null Strings.
            encodeStringElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.name)
            encodeStringElement(descriptor, 2, value.shareLink)
            // This is the pattern for indices 3 to 19. A null field is left out unless
            // shouldEncodeElementDefault returns true for the format, for example Json with
            // encodeDefaults enabled, and a non-null field is always written. So a null status on
            // encode and a missing status on decode both end up as null.
            if (shouldEncodeElementDefault(descriptor, 3) || value.status != null) {
                encodeNullableSerializableElement(descriptor,
                                                  3,
                                                  ServiceDeskApplicationStatus.serializer(),
                                                  value.status)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.created != null) {
                // created and deadline at 4 and 5 use the same serializer object, jn.h0_2, here,
                // in childSerializers() and in deserialize. A change to one of those places means
                // changing all three.
                encodeNullableSerializableElement(descriptor, 4, jn.h0_2, value.created)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.deadline != null) {
                encodeNullableSerializableElement(descriptor, 5, jn.h0_2, value.deadline)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.attributes != null) {
                // The companion table is indexed by element index, so element 6 reads entry 6.
                // Keeping those two numbers equal is what pairs each list field with its
                // serializer.
                encodeNullableSerializableElement(descriptor,
                                                  6,
                                                  childSerializers[6]!!.value as KSerializer<List<String>>,
                                                  value.attributes)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.statusDescription != null) {
                encodeNullableSerializableElement(descriptor,
                                                  7,
                                                  String.serializer(),
                                                  value.statusDescription)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.startDescription != null) {
                encodeNullableSerializableElement(descriptor,
                                                  8,
                                                  String.serializer(),
                                                  value.startDescription)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.shortDescription != null) {
                encodeNullableSerializableElement(descriptor,
                                                  9,
                                                  String.serializer(),
                                                  value.shortDescription)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.descriptionAttributes != null) {
                encodeNullableSerializableElement(descriptor,
                                                  10,
                                                  childSerializers[10]!!.value as KSerializer<List<String>>,
                                                  value.descriptionAttributes)
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.subscribers != null) {
                encodeNullableSerializableElement(descriptor,
                                                  11,
                                                  childSerializers[11]!!.value as KSerializer<List<String>>,
                                                  value.subscribers)
            }
            if (shouldEncodeElementDefault(descriptor, 12) || value.comment != null) {
                encodeNullableSerializableElement(descriptor,
                                                  12,
                                                  String.serializer(),
                                                  value.comment)
            }
            if (shouldEncodeElementDefault(descriptor, 13) || value.attachments != null) {
                // attachments is a single ServiceDeskAttachment value, not a list, and is written
                // with that class's own serializer.
                encodeNullableSerializableElement(descriptor,
                                                  13,
                                                  ServiceDeskAttachment.serializer(),
                                                  value.attachments)
            }
            if (shouldEncodeElementDefault(descriptor, 14) || value.header != null) {
                encodeNullableSerializableElement(descriptor,
                                                  14,
                                                  String.serializer(),
                                                  value.header)
            }
            if (shouldEncodeElementDefault(descriptor, 15) || value.approvement != null) {
                encodeNullableSerializableElement(descriptor,
                                                  15,
                                                  childSerializers[15]!!.value as KSerializer<List<String>>,
                                                  value.approvement)
            }
            if (shouldEncodeElementDefault(descriptor, 16) || value.statusTasks != null) {
                encodeNullableSerializableElement(descriptor,
                                                  16,
                                                  childSerializers[16]!!.value as KSerializer<List<String>>,
                                                  value.statusTasks)
            }
            if (shouldEncodeElementDefault(descriptor, 17) || value.executionTasks != null) {
                encodeNullableSerializableElement(descriptor,
                                                  17,
                                                  childSerializers[17]!!.value as KSerializer<List<String>>,
                                                  value.executionTasks)
            }
            if (shouldEncodeElementDefault(descriptor, 18) || value.applicationType != null) {
                encodeNullableSerializableElement(descriptor,
                                                  18,
                                                  ServiceDeskApplicationType.serializer(),
                                                  value.applicationType)
            }
            if (shouldEncodeElementDefault(descriptor, 19) || value.actions != null) {
                encodeNullableSerializableElement(descriptor,
                                                  19,
                                                  childSerializers[19]!!.value as KSerializer<List<String>>,
                                                  value.actions)
            }
            // Closes the structure after the last optional check. A format may write its closing
            // token here, so leaving before this call would leave the output unfinished.
            endStructure(descriptor)
        }
    }

    /**
     * Returns one serializer per element in index order, and the descriptor is built from this
     * array, so entry i gives element i's descriptor. Optional entries are wrapped with .nullable
     * so their descriptors report nullability. serialize and deserialize instead pass the plain
     * serializers to the Nullable element calls, which handle null themselves.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = ServiceDeskApplicationComplex.childSerializers
        // The array must hold exactly 20 entries, because the descriptor builder reads children[0]
        // through children[19] and one entry fewer would fail there.
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            ServiceDeskApplicationStatus.serializer().nullable,
            jn.h0_2.nullable,
            jn.h0_2.nullable,
            (childSerializers[6]!!.value as KSerializer<List<String>>).nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            (childSerializers[10]!!.value as KSerializer<List<String>>).nullable,
            (childSerializers[11]!!.value as KSerializer<List<String>>).nullable,
            String.serializer().nullable,
            ServiceDeskAttachment.serializer().nullable,
            String.serializer().nullable,
            (childSerializers[15]!!.value as KSerializer<List<String>>).nullable,
            (childSerializers[16]!!.value as KSerializer<List<String>>).nullable,
            (childSerializers[17]!!.value as KSerializer<List<String>>).nullable,
            ServiceDeskApplicationType.serializer().nullable,
            (childSerializers[19]!!.value as KSerializer<List<String>>).nullable
        )
    }

    /**
     * Collects each element into a nullable local, because the input may give elements in any
     * order or leave out the optional ones. The object is built only after the structure has been
     * read to its end.
     */
    override fun deserialize(decoder: Decoder): ServiceDeskApplicationComplex {
        // Reads the lazy property once into a local, so each loop step and each element call uses
        // that local.
        val descriptor = descriptor
        val childSerializers = ServiceDeskApplicationComplex.childSerializers
        // All twenty locals start as null. After the loop, a null can mean the element was absent
        // or held an explicit null, and only the seen mask tells these cases apart.
        var id: String? = null
        var name: String? = null
        var shareLink: String? = null
        var status: ServiceDeskApplicationStatus? = null
        var created: rm.f_2? = null
        var deadline: rm.f_2? = null
        var attributes: List<String>? = null
        var statusDescription: String? = null
        var startDescription: String? = null
        var shortDescription: String? = null
        var descriptionAttributes: List<String>? = null
        var subscribers: List<String>? = null
        var comment: String? = null
        var attachments: ServiceDeskAttachment? = null
        var header: String? = null
        var approvement: List<String>? = null
        var statusTasks: List<String>? = null
        var executionTasks: List<String>? = null
        var applicationType: ServiceDeskApplicationType? = null
        var actions: List<String>? = null
        // Bit mask of the element indices that were read
        var seen = 0
        decoder.run {
            beginStructure(descriptor).run {
                // Loops until decodeElementIndex returns DECODE_DONE. Indices arrive in the order
                // the input holds them, so no branch may rely on another branch having run first.
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        // Each branch stores its value and sets bit i of seen: 0x1 for index 0,
                        // 0x2 for index 1, up to 0x80000 for index 19. An optional index is
                        // recorded even when its decoded value is null.
                        0 -> {
                            id = decodeStringElement(descriptor, 0)
                            seen = seen or 0x1
                        }
                        1 -> {
                            name = decodeStringElement(descriptor, 1)
                            seen = seen or 0x2
                        }
                        2 -> {
                            shareLink = decodeStringElement(descriptor, 2)
                            seen = seen or 0x4
                        }
                        3 -> {
                            // The current local is passed as the previous value, so when a key
                            // repeats the format receives what was already read. The returned
                            // value replaces the local in every case.
                            status = decodeNullableSerializableElement(descriptor,
                                                                       3,
                                                                       ServiceDeskApplicationStatus.serializer(),
                                                                       status)
                            seen = seen or 0x8
                        }
                        4 -> {
                            created = decodeNullableSerializableElement(descriptor, 4, jn.h0_2, created)
                            seen = seen or 0x10
                        }
                        5 -> {
                            deadline = decodeNullableSerializableElement(descriptor, 5, jn.h0_2, deadline)
                            seen = seen or 0x20
                        }
                        6 -> {
                            // Uses the same companion-table lookup and unchecked cast as
                            // serialize, so each list field is encoded and decoded with one
                            // serializer.
                            attributes = decodeNullableSerializableElement(descriptor,
                                                                           6,
                                                                           childSerializers[6]!!.value as KSerializer<List<String>>,
                                                                           attributes)
                            seen = seen or 0x40
                        }
                        7 -> {
                            statusDescription = decodeNullableSerializableElement(descriptor,
                                                                                  7,
                                                                                  String.serializer(),
                                                                                  statusDescription)
                            seen = seen or 0x80
                        }
                        8 -> {
                            startDescription = decodeNullableSerializableElement(descriptor,
                                                                                 8,
                                                                                 String.serializer(),
                                                                                 startDescription)
                            seen = seen or 0x100
                        }
                        9 -> {
                            shortDescription = decodeNullableSerializableElement(descriptor,
                                                                                 9,
                                                                                 String.serializer(),
                                                                                 shortDescription)
                            seen = seen or 0x200
                        }
                        10 -> {
                            descriptionAttributes = decodeNullableSerializableElement(descriptor,
                                                                                      10,
                                                                                      childSerializers[10]!!.value as KSerializer<List<String>>,
                                                                                      descriptionAttributes)
                            seen = seen or 0x400
                        }
                        11 -> {
                            subscribers = decodeNullableSerializableElement(descriptor,
                                                                            11,
                                                                            childSerializers[11]!!.value as KSerializer<List<String>>,
                                                                            subscribers)
                            seen = seen or 0x800
                        }
                        12 -> {
                            comment = decodeNullableSerializableElement(descriptor, 12, String.serializer(), comment)
                            seen = seen or 0x1000
                        }
                        13 -> {
                            attachments = decodeNullableSerializableElement(descriptor,
                                                                            13,
                                                                            ServiceDeskAttachment.serializer(),
                                                                            attachments)
                            seen = seen or 0x2000
                        }
                        14 -> {
                            header = decodeNullableSerializableElement(descriptor, 14, String.serializer(), header)
                            seen = seen or 0x4000
                        }
                        15 -> {
                            approvement = decodeNullableSerializableElement(descriptor,
                                                                            15,
                                                                            childSerializers[15]!!.value as KSerializer<List<String>>,
                                                                            approvement)
                            seen = seen or 0x8000
                        }
                        16 -> {
                            statusTasks = decodeNullableSerializableElement(descriptor,
                                                                            16,
                                                                            childSerializers[16]!!.value as KSerializer<List<String>>,
                                                                            statusTasks)
                            seen = seen or 0x10000
                        }
                        17 -> {
                            executionTasks = decodeNullableSerializableElement(descriptor,
                                                                               17,
                                                                               childSerializers[17]!!.value as KSerializer<List<String>>,
                                                                               executionTasks)
                            seen = seen or 0x20000
                        }
                        18 -> {
                            applicationType = decodeNullableSerializableElement(descriptor,
                                                                                18,
                                                                                ServiceDeskApplicationType.serializer(),
                                                                                applicationType)
                            seen = seen or 0x40000
                        }
                        19 -> {
                            actions = decodeNullableSerializableElement(descriptor,
                                                                        19,
                                                                        childSerializers[19]!!.value as KSerializer<List<String>>,
                                                                        actions)
                            seen = seen or 0x80000
                        }
                        else -> throw SerializationException("Unknown element index $i")
                    }
                }
                // endStructure runs before the required-field check, so the whole object is read
                // even when a required field turns out to be missing.
                endStructure(descriptor)
                // id, name and shareLink are required
                if ((seen and 7) != 7) {
                    // Worked example: input with only id, name and status gives seen = 0x1 or 0x2
                    // or 0x8 = 0xB. 0xB and 7 = 3, which is not 7, so this throws, and the unset
                    // bit 0x4 marks shareLink as the missing field.
                    throwMissingFieldException(seen, 7, descriptor)
                }
                // The three !! operators cannot throw after the check above, because bits 0 to 2
                // are set only right after decodeStringElement has assigned a String. Optional
                // fields that were absent pass through as null.
                return ServiceDeskApplicationComplex(
                    id = id!!,
                    name = name!!,
                    shareLink = shareLink!!,
                    status = status,
                    created = created,
                    deadline = deadline,
                    attributes = attributes,
                    statusDescription = statusDescription,
                    startDescription = startDescription,
                    shortDescription = shortDescription,
                    descriptionAttributes = descriptionAttributes,
                    subscribers = subscribers,
                    comment = comment,
                    attachments = attachments,
                    header = header,
                    approvement = approvement,
                    statusTasks = statusTasks,
                    executionTasks = executionTasks,
                    applicationType = applicationType,
                    actions = actions
                )
            }
        }
    }
}
