/*
 * Converts FormEntityAttribute to and from any kotlinx.serialization format as a structure of
 * twenty indexed elements. The descriptor built in init names every element and marks which may be
 * absent. serialize, childSerializers and deserialize all address elements by the same index, so
 * all three must stay in step with the descriptor and with each other. Encoding always writes id,
 * and writes each other field only when it is non-null or the format asks for defaults. Decoding
 * reads elements in whatever order the format yields them, records each one in a bit mask, and
 * passes that mask with the collected values to the FormEntityAttribute constructor.
 */
package form

import androidx.datastore.preferences.protobuf.l1_2
import app.files.model.ThemeImageUrl
import app.files.model.ThemeImageUrlSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FormEntityAttributeSerializer : GeneratedSerializer<FormEntityAttribute> {
    /**
     * Built once in init and shared by every call; beginStructure, each element call and
     * endStructure must all use this same descriptor.
     */
    override val descriptor: SerialDescriptor

    init {
        // Formats see the serial name, not the Kotlin package, and the count 20 must equal the
        // number of addElement calls below.
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "definitions.api.form.FormEntityAttribute",
            this,
            20
        )
        // id is the only element added as non-optional; the descriptor lets all nineteen others be
        // absent from the input.
        serialDescriptor.addElement("id", false)
        serialDescriptor.addElement("name", true)
        serialDescriptor.addElement("stringValue", true)
        serialDescriptor.addElement("stringValueType", true)
        serialDescriptor.addElement("maxLines", true)
        serialDescriptor.addElement("dateValue", true)
        serialDescriptor.addElement("loginValue", true)
        serialDescriptor.addElement("userViewSize", true)
        serialDescriptor.addElement("fileValue", true)
        serialDescriptor.addElement("filesValue", true)
        serialDescriptor.addElement("linkValue", true)
        serialDescriptor.addElement("lazyValue", true)
        serialDescriptor.addElement("dividerValue", true)
        serialDescriptor.addElement("badge", true)
        serialDescriptor.addElement("badgeValues", true)
        serialDescriptor.addElement("imageUrl", true)
        serialDescriptor.addElement("themeImageUrl", true)
        serialDescriptor.addElement("properties", true)
        serialDescriptor.addElement("internalAttributes", true)
        // The order of addElement calls fixes the indexes, so attributes is 19. Inserting a name
        // mid-list would shift every later index used in the methods below.
        serialDescriptor.addElement("attributes", true)
        this.descriptor = serialDescriptor
    }

    override fun serialize(encoder: Encoder, value: FormEntityAttribute) {
        // Every element write goes through this composite encoder, in index order 0 to 19, and the
        // writes end with endStructure at the bottom.
        val beginStructure = encoder.beginStructure(this.descriptor)
        // id is written unconditionally, so it appears in every encoded object.
        beginStructure.encodeStringElement(this.descriptor, 0, value.id)
        // Each optional element follows this pattern: a null value is skipped unless
        // shouldEncodeElementDefault asks for it. For example, name = null with defaults off
        // writes nothing for index 1, while name = "x" is always written.
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 1) || value.name != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                1,
                String.serializer(),
                value.name
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 2) || value.stringValue != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                2,
                String.serializer(),
                value.stringValue
            )
        }
        // Some elements take their serializer from FormEntityAttribute.CHILD_SERIALIZERS at the
        // same index. childSerializers and deserialize read the same slots, so all three stay
        // consistent.
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 3) || value.stringValueType != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                3,
                FormEntityAttribute.CHILD_SERIALIZERS[3].value,
                value.stringValueType
            )
        }
        // Only null counts as the default here, so maxLines = 0 is a real value and is always
        // written.
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 4) || value.maxLines != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                4,
                Int.serializer(),
                value.maxLines
            )
        }
        // dateValue uses jn.h0_2.a here, in childSerializers and in deserialize; replacing it in
        // only one place could let encoded dates fail to decode.
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 5) || value.dateValue != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                5,
                jn.h0_2.a,
                value.dateValue
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 6) || value.loginValue != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                6,
                String.serializer(),
                value.loginValue
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 7) || value.userViewSize != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                7,
                FormEntityAttribute.CHILD_SERIALIZERS[7].value,
                value.userViewSize
            )
        }
        // The nested form types fileValue, linkValue, lazyValue, dividerValue and badge are
        // written with their own serializer objects rather than a CHILD_SERIALIZERS slot.
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 8) || value.fileValue != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                8,
                FormEntityFileSerializer,
                value.fileValue
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 9) || value.filesValue != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                9,
                FormEntityAttribute.CHILD_SERIALIZERS[9].value,
                value.filesValue
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 10) || value.linkValue != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                10,
                FormEntityLinkSerializer,
                value.linkValue
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 11) || value.lazyValue != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                11,
                FormEntityLazyAttributeValueSerializer,
                value.lazyValue
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 12) || value.dividerValue != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                12,
                FormDividerSerializer,
                value.dividerValue
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 13) || value.badge != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                13,
                FormEntityAttributeBadgeSerializer,
                value.badge
            )
        }
        // badgeValues at 14 is a list, unlike the single badge at 13, and it takes its serializer
        // from CHILD_SERIALIZERS slot 14.
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 14) || value.badgeValues != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                14,
                FormEntityAttribute.CHILD_SERIALIZERS[14].value,
                value.badgeValues
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 15) || value.imageUrl != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                15,
                String.serializer(),
                value.imageUrl
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 16) || value.themeImageUrl != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                16,
                ThemeImageUrlSerializer,
                value.themeImageUrl
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 17) || value.properties != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                17,
                FormEntityAttribute.CHILD_SERIALIZERS[17].value,
                value.properties
            )
        }
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 18) || value.internalAttributes != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                18,
                FormEntityAttribute.CHILD_SERIALIZERS[18].value,
                value.internalAttributes
            )
        }
        // Slots 18 and 19 hold lists of FormEntityAttribute, so an attribute can carry child
        // attributes.
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 19) || value.attributes != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                19,
                FormEntityAttribute.CHILD_SERIALIZERS[19].value,
                value.attributes
            )
        }
        // Closes the composite opened above; omitting this can leave output incomplete in formats
        // that write a closing delimiter.
        beginStructure.endStructure(this.descriptor)
    }

    /**
     * Returns one serializer per element in descriptor order, so its length and order must match
     * the twenty descriptor elements. Only id skips l1_2.F, which mirrors serialize writing id
     * alone with encodeStringElement. Elements 1 to 19 each pass through l1_2.F.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val kSerializer = l1_2.F(String.serializer())
        val kSerializer2 = l1_2.F(String.serializer())
        val kSerializer3 = l1_2.F(FormEntityAttribute.CHILD_SERIALIZERS[3].value)
        val kSerializer4 = l1_2.F(Int.serializer())
        val kSerializer5 = l1_2.F(jn.h0_2.a)
        val kSerializer6 = l1_2.F(String.serializer())
        val kSerializer7 = l1_2.F(FormEntityAttribute.CHILD_SERIALIZERS[7].value)
        val kSerializer8 = l1_2.F(FormEntityFileSerializer)
        val kSerializer9 = l1_2.F(FormEntityAttribute.CHILD_SERIALIZERS[9].value)
        val kSerializer10 = l1_2.F(FormEntityLinkSerializer)
        val kSerializer11 = l1_2.F(FormEntityLazyAttributeValueSerializer)
        val kSerializer12 = l1_2.F(FormDividerSerializer)
        val kSerializer13 = l1_2.F(FormEntityAttributeBadgeSerializer)
        val kSerializer14 = l1_2.F(FormEntityAttribute.CHILD_SERIALIZERS[14].value)
        val kSerializer15 = l1_2.F(String.serializer())
        val kSerializer16 = l1_2.F(ThemeImageUrlSerializer)
        val kSerializer17 = l1_2.F(FormEntityAttribute.CHILD_SERIALIZERS[17].value)
        // The slot indexes read here must match those used in serialize and deserialize; slot 18
        // feeds position 18 in the array below.
        val kSerializer18 = l1_2.F(
            FormEntityAttribute.CHILD_SERIALIZERS[18].value
        )
        // Positions 0 to 19 line up with the addElement calls in init; for example, position 5 is
        // the dateValue serializer.
        return arrayOf(
            String.serializer(),
            kSerializer,
            kSerializer2,
            kSerializer3,
            kSerializer4,
            kSerializer5,
            kSerializer6,
            kSerializer7,
            kSerializer8,
            kSerializer9,
            kSerializer10,
            kSerializer11,
            kSerializer12,
            kSerializer13,
            kSerializer14,
            kSerializer15,
            kSerializer16,
            kSerializer17,
            kSerializer18,
            l1_2.F(FormEntityAttribute.CHILD_SERIALIZERS[19].value)
        )
    }

    override fun deserialize(decoder: Decoder): FormEntityAttribute {
        // Every local starts as null and stays null when its element never appears in the input.
        val beginStructure = decoder.beginStructure(this.descriptor)
        var id = null as String?
        var name = null as String?
        var stringValue = null as String?
        var stringValueType = null as SerialBundle?
        var maxLines = null as Int?
        var dateValue = null as rm.f_2?
        var loginValue = null as String?
        var userViewSize = null as SerialBundleEntry?
        var fileValue = null as FormEntityFile?
        var filesValue = null as List<*>?
        var linkValue = null as FormEntityLink?
        var lazyValue = null as FormEntityLazyAttributeValue?
        var dividerValue = null as FormDivider?
        var badge = null as FormEntityAttributeBadge?
        var badgeValues = null as List<*>?
        var imageUrl = null as String?
        var themeImageUrl = null as ThemeImageUrl?
        var properties = null as List<*>?
        var internalAttributes = null as List<*>?
        var attributes = null as List<*>?
        // Bit mask of the elements that were read
        var seen = 0
        var reading = true
        while (reading) {
            // decodeElementIndex yields indexes in input order, not descriptor order, and -1 ends
            // the loop. Any index outside 0 to 19 throws UnknownFieldException. A repeated index
            // overwrites the earlier value.
            when (val decodeElementIndex = beginStructure.decodeElementIndex(this.descriptor)) {
                -1 -> reading = false
                0 -> {
                    // id is the one element read without a nullable wrapper.
                    id = beginStructure.decodeStringElement(this.descriptor, 0)
                    // Element i sets bit 1 shl i. For example, input holding id, maxLines and
                    // imageUrl leaves seen = 0x1 or 0x10 or 0x8000 = 0x8011.
                    seen = seen or 0x1
                }

                1 -> {
                    // The current name is handed to the decoder as the previous value, and the
                    // result is cast back to String?.
                    name = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        1,
                        String.serializer(),
                        name
                    ) as String?
                    seen = seen or 0x2
                }

                2 -> {
                    stringValue = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        2,
                        String.serializer(),
                        stringValue
                    ) as String?
                    seen = seen or 0x4
                }

                3 -> {
                    // This checked cast throws ClassCastException if CHILD_SERIALIZERS slot 3
                    // yields something other than a SerialBundle.
                    stringValueType = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        3,
                        FormEntityAttribute.CHILD_SERIALIZERS[3].value,
                        stringValueType
                    ) as SerialBundle?
                    seen = seen or 0x8
                }

                4 -> {
                    maxLines = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        4,
                        Int.serializer(),
                        maxLines
                    ) as Int?
                    seen = seen or 0x10
                }

                5 -> {
                    dateValue = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        5,
                        jn.h0_2.a,
                        dateValue
                    ) as rm.f_2?
                    seen = seen or 0x20
                }

                6 -> {
                    loginValue = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        6,
                        String.serializer(),
                        loginValue
                    ) as String?
                    seen = seen or 0x40
                }

                7 -> {
                    userViewSize = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        7,
                        FormEntityAttribute.CHILD_SERIALIZERS[7].value,
                        userViewSize
                    ) as SerialBundleEntry?
                    seen = seen or 0x80
                }

                8 -> {
                    fileValue = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        8,
                        FormEntityFileSerializer,
                        fileValue
                    ) as FormEntityFile?
                    seen = seen or 0x100
                }

                9 -> {
                    // List elements are cast only to List<*> here; their item types are asserted
                    // by the unchecked casts in the constructor call below.
                    filesValue = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        9,
                        FormEntityAttribute.CHILD_SERIALIZERS[9].value,
                        filesValue
                    ) as List<*>?
                    seen = seen or 0x200
                }

                10 -> {
                    linkValue = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        10,
                        FormEntityLinkSerializer,
                        linkValue
                    ) as FormEntityLink?
                    seen = seen or 0x400
                }

                11 -> {
                    lazyValue = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        11,
                        FormEntityLazyAttributeValueSerializer,
                        lazyValue
                    ) as FormEntityLazyAttributeValue?
                    seen = seen or 0x800
                }

                12 -> {
                    dividerValue = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        12,
                        FormDividerSerializer,
                        dividerValue
                    ) as FormDivider?
                    seen = seen or 0x1000
                }

                13 -> {
                    badge = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        13,
                        FormEntityAttributeBadgeSerializer,
                        badge
                    ) as FormEntityAttributeBadge?
                    seen = seen or 0x2000
                }

                14 -> {
                    badgeValues = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        14,
                        FormEntityAttribute.CHILD_SERIALIZERS[14].value,
                        badgeValues
                    ) as List<*>?
                    seen = seen or 0x4000
                }

                15 -> {
                    // imageUrl is a plain nullable string, decoded independently of themeImageUrl
                    // at index 16, so either, both or neither may be present.
                    imageUrl = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        15,
                        String.serializer(),
                        imageUrl
                    ) as String?
                    seen = seen or 0x8000
                }

                16 -> {
                    themeImageUrl = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        16,
                        ThemeImageUrlSerializer,
                        themeImageUrl
                    ) as ThemeImageUrl?
                    seen = seen or 0x10000
                }

                17 -> {
                    properties = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        17,
                        FormEntityAttribute.CHILD_SERIALIZERS[17].value,
                        properties
                    ) as List<*>?
                    seen = seen or 0x20000
                }

                18 -> {
                    internalAttributes = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        18,
                        FormEntityAttribute.CHILD_SERIALIZERS[18].value,
                        internalAttributes
                    ) as List<*>?
                    seen = seen or 0x40000
                }

                19 -> {
                    attributes = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        19,
                        FormEntityAttribute.CHILD_SERIALIZERS[19].value,
                        attributes
                    ) as List<*>?
                    seen = seen or 0x80000
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // Runs after the loop has seen the end marker, so the decoder finishes the object before
        // the model is built.
        beginStructure.endStructure(this.descriptor)
        // seen goes in as the first constructor argument, ahead of the twenty values. Unlike
        // FormTabGroupSerializer, nothing is checked here, so id is passed even if it was never
        // read. The List casts are unchecked, so a wrong item type surfaces only when an item is
        // used.
        return FormEntityAttribute(
            seen,
            id,
            name,
            stringValue,
            stringValueType,
            maxLines,
            dateValue,
            loginValue,
            userViewSize,
            fileValue,
            filesValue as List<FormEntityFile>?,
            linkValue,
            lazyValue,
            dividerValue,
            badge,
            badgeValues as List<FormEntityAttributeBadge>?,
            imageUrl,
            themeImageUrl,
            properties as List<FormEntityAttributeProperty>?,
            internalAttributes as List<FormEntityAttribute>?,
            attributes as List<FormEntityAttribute>?
        )
    }
}
