/*
 * Reads and writes FormEntityAttributeModel through kotlinx.serialization by hand. The model has
 * nineteen elements, and each element's position in the descriptor is the index used everywhere
 * else. The init block builds the descriptor, and childSerializers lists one serializer per index.
 * Serialize and deserialize walk those same indices, pulling the list and bundle serializers from
 * the model's own array of lazies. Writing always emits id and name, and skips other elements
 * while they are null unless the format keeps defaults. Reading fills locals in whatever order the
 * format yields elements, and records the indices it saw in a bit mask passed to the model's
 * constructor.
 */
package app.forms

import app.files.model.BadgeModel
import app.files.model.BadgeModelSerializer
import app.files.model.ThemeImageUrl
import app.files.model.ThemeImageUrlSerializer
import form.FormDivider
import form.FormDividerSerializer
import form.FormEntityLazyAttributeValue
import form.FormEntityLazyAttributeValueSerializer
import form.FormEntityLink
import form.FormEntityLinkSerializer
import form.SerialBundle
import form.SerialBundleEntry
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object FormEntityAttributeModelSerializer : GeneratedSerializer<FormEntityAttributeModel> {
    /**
     * This is assigned once in init, and every method passes this same instance, so element
     * indices line up with the names added there.
     */
    override val descriptor: SerialDescriptor

    init {
        // The count 19 must equal the number of addElement calls that follow, since each call
        // takes the next index counting up from 0.
        val pluginClass = PluginGeneratedSerialDescriptor("viewmodels.forms.FormEntityAttributeModel", this, 19)
        // Only id and name are added with optional set to false, so the descriptor reports them as
        // required through isElementOptional. All seventeen later elements are reported optional.
        pluginClass.addElement("id", false)
        pluginClass.addElement("name", false)
        pluginClass.addElement("stringValue", true)
        pluginClass.addElement("stringValueType", true)
        pluginClass.addElement("maxLines", true)
        pluginClass.addElement("dateValue", true)
        pluginClass.addElement("loginValue", true)
        pluginClass.addElement("userViewSize", true)
        pluginClass.addElement("filesValue", true)
        pluginClass.addElement("linkValue", true)
        pluginClass.addElement("lazyValue", true)
        pluginClass.addElement("dividerValue", true)
        pluginClass.addElement("badge", true)
        pluginClass.addElement("badgeValues", true)
        pluginClass.addElement("imageUrl", true)
        pluginClass.addElement("themeImageUrl", true)
        pluginClass.addElement("properties", true)
        pluginClass.addElement("internalAttributes", true)
        pluginClass.addElement("attributes", true)
        descriptor = pluginClass
    }

    override fun serialize(encoder: Encoder, value: FormEntityAttributeModel) {
        // beginStructure returns the writer for this object's elements. Each write names its
        // index, which must match the order set up in init.
        val desc: SerialDescriptor = descriptor
        val output = encoder.beginStructure(desc)
        // Entries of the model's lazy array are read only at indices 3, 7, 8, 13, 16, 17 and 18,
        // the element types with no fixed serializer object here. The casts are unchecked, so a
        // wrong entry fails only when a value is written.
        val serializers = FormEntityAttributeModel.childSerializers
        output.encodeStringElement(desc, 0, value.id)
        // Name is nullable, yet it is written unconditionally, even as null, because it is one of
        // the two non-optional elements.
        output.encodeNullableSerializableElement<String>(desc, 1, StringSerializer, value.name)
        // Every optional element follows this rule: it is written when its value is non-null, or
        // when shouldEncodeElementDefault says the format keeps defaults. With that off, a null
        // stringValue leaves no entry in the output at all.
        if (output.shouldEncodeElementDefault(desc, 2) || value.stringValue != null) {
            output.encodeNullableSerializableElement<String>(desc, 2, StringSerializer, value.stringValue)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.stringValueType != null) {
            output.encodeNullableSerializableElement<SerialBundle>(desc, 3, serializers[3].value as KSerializer<SerialBundle>, value.stringValueType)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.maxLines != null) {
            // A maxLines of 0 is still non-null, so it is written. Only null is skipped.
            output.encodeNullableSerializableElement<Int>(desc, 4, IntSerializer, value.maxLines)
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.dateValue != null) {
            output.encodeNullableSerializableElement<String>(desc, 5, StringSerializer, value.dateValue)
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.loginValue != null) {
            output.encodeNullableSerializableElement<String>(desc, 6, StringSerializer, value.loginValue)
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.userViewSize != null) {
            output.encodeNullableSerializableElement<SerialBundleEntry>(desc, 7, serializers[7].value as KSerializer<SerialBundleEntry>, value.userViewSize)
        }
        if (output.shouldEncodeElementDefault(desc, 8) || value.filesValue != null) {
            output.encodeNullableSerializableElement<List<SerialBundle>>(desc, 8, serializers[8].value as KSerializer<List<SerialBundle>>, value.filesValue)
        }
        if (output.shouldEncodeElementDefault(desc, 9) || value.linkValue != null) {
            output.encodeNullableSerializableElement<FormEntityLink>(desc, 9, FormEntityLinkSerializer, value.linkValue)
        }
        if (output.shouldEncodeElementDefault(desc, 10) || value.lazyValue != null) {
            output.encodeNullableSerializableElement<FormEntityLazyAttributeValue>(desc, 10, FormEntityLazyAttributeValueSerializer, value.lazyValue)
        }
        if (output.shouldEncodeElementDefault(desc, 11) || value.dividerValue != null) {
            output.encodeNullableSerializableElement<FormDivider>(desc, 11, FormDividerSerializer, value.dividerValue)
        }
        if (output.shouldEncodeElementDefault(desc, 12) || value.badge != null) {
            output.encodeNullableSerializableElement<BadgeModel>(desc, 12, BadgeModelSerializer, value.badge)
        }
        if (output.shouldEncodeElementDefault(desc, 13) || value.badgeValues != null) {
            output.encodeNullableSerializableElement<List<BadgeModel>>(desc, 13, serializers[13].value as KSerializer<List<BadgeModel>>, value.badgeValues)
        }
        if (output.shouldEncodeElementDefault(desc, 14) || value.imageUrl != null) {
            output.encodeNullableSerializableElement<String>(desc, 14, StringSerializer, value.imageUrl)
        }
        if (output.shouldEncodeElementDefault(desc, 15) || value.themeImageUrl != null) {
            output.encodeNullableSerializableElement<ThemeImageUrl>(desc, 15, ThemeImageUrlSerializer, value.themeImageUrl)
        }
        if (output.shouldEncodeElementDefault(desc, 16) || value.properties != null) {
            output.encodeNullableSerializableElement<List<FormEntityProperty>>(desc, 16, serializers[16].value as KSerializer<List<FormEntityProperty>>, value.properties)
        }
        if (output.shouldEncodeElementDefault(desc, 17) || value.internalAttributes != null) {
            // internalAttributes and attributes are lists of this same model type, so writing them
            // nests further structures of this same shape, one level per nesting.
            output.encodeNullableSerializableElement<List<FormEntityAttributeModel>>(desc, 17, serializers[17].value as KSerializer<List<FormEntityAttributeModel>>, value.internalAttributes)
        }
        if (output.shouldEncodeElementDefault(desc, 18) || value.attributes != null) {
            output.encodeNullableSerializableElement<List<FormEntityAttributeModel>>(desc, 18, serializers[18].value as KSerializer<List<FormEntityAttributeModel>>, value.attributes)
        }
        // endStructure closes the object only after every element call, and no element may be
        // written after it.
        output.endStructure(desc)
    }

    /**
     * Returns one serializer per element in index order. Id is the only non-nullable one, and the
     * rest are wrapped with nullable. The descriptor built in init reads these to describe its
     * elements, so reordering this array without reordering the addElement calls would mismatch
     * names and types.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = FormEntityAttributeModel.childSerializers
        return arrayOf(
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            (serializers[3].value as KSerializer<Any>).nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            (serializers[7].value as KSerializer<Any>).nullable,
            (serializers[8].value as KSerializer<Any>).nullable,
            FormEntityLinkSerializer.nullable,
            FormEntityLazyAttributeValueSerializer.nullable,
            FormDividerSerializer.nullable,
            BadgeModelSerializer.nullable,
            (serializers[13].value as KSerializer<Any>).nullable,
            StringSerializer.nullable,
            ThemeImageUrlSerializer.nullable,
            (serializers[16].value as KSerializer<Any>).nullable,
            (serializers[17].value as KSerializer<Any>).nullable,
            (serializers[18].value as KSerializer<Any>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): FormEntityAttributeModel {
        val input = decoder.beginStructure(descriptor)
        val serializers = FormEntityAttributeModel.childSerializers
        // Bit n is set once element n has been read
        var mask = 0
        // Every local starts null. An element the input never contains stays null, and its bit in
        // mask stays clear.
        var id: String? = null
        var name: String? = null
        var stringValue: String? = null
        var stringValueType: SerialBundle? = null
        var maxLines: Int? = null
        var dateValue: String? = null
        var loginValue: String? = null
        var userViewSize: SerialBundleEntry? = null
        var filesValue: List<SerialBundle>? = null
        var linkValue: FormEntityLink? = null
        var lazyValue: FormEntityLazyAttributeValue? = null
        var dividerValue: FormDivider? = null
        var badge: BadgeModel? = null
        var badgeValues: List<BadgeModel>? = null
        var imageUrl: String? = null
        var themeImageUrl: ThemeImageUrl? = null
        var properties: List<FormEntityProperty>? = null
        var internalAttributes: List<FormEntityAttributeModel>? = null
        var attributes: List<FormEntityAttributeModel>? = null
        var reading = true
        while (reading) {
            // decodeElementIndex yields indices in the order the format finds them, not
            // necessarily ascending, and may yield the same index twice. The value -1 means no
            // elements remain.
            val index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    // Each bit value is 1 shl index. For example, input holding only id and
                    // maxLines leaves mask = 1 or 16 = 17.
                    mask = mask or 1
                }

                1 -> {
                    // The current local is passed as the previous value, so a repeated element is
                    // decoded with the earlier result available to the decoder.
                    name = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
                    mask = mask or 2
                }

                2 -> {
                    stringValue = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, stringValue)
                    mask = mask or 4
                }

                3 -> {
                    // The casted entries come from the same lazy array that serialize uses, so
                    // both directions use the same serializer for a given index.
                    stringValueType = input.decodeNullableSerializableElement(descriptor, 3, serializers[3].value as KSerializer<SerialBundle>, stringValueType)
                    mask = mask or 8
                }

                4 -> {
                    maxLines = input.decodeNullableSerializableElement(descriptor, 4, IntSerializer, maxLines)
                    mask = mask or 16
                }

                5 -> {
                    dateValue = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, dateValue)
                    mask = mask or 32
                }

                6 -> {
                    loginValue = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, loginValue)
                    mask = mask or 64
                }

                7 -> {
                    userViewSize = input.decodeNullableSerializableElement(descriptor, 7, serializers[7].value as KSerializer<SerialBundleEntry>, userViewSize)
                    mask = mask or 128
                }

                8 -> {
                    filesValue = input.decodeNullableSerializableElement(descriptor, 8, serializers[8].value as KSerializer<List<SerialBundle>>, filesValue)
                    mask = mask or 256
                }

                9 -> {
                    linkValue = input.decodeNullableSerializableElement(descriptor, 9, FormEntityLinkSerializer, linkValue)
                    mask = mask or 512
                }

                10 -> {
                    lazyValue = input.decodeNullableSerializableElement(descriptor, 10, FormEntityLazyAttributeValueSerializer, lazyValue)
                    mask = mask or 1024
                }

                11 -> {
                    dividerValue = input.decodeNullableSerializableElement(descriptor, 11, FormDividerSerializer, dividerValue)
                    mask = mask or 2048
                }

                12 -> {
                    badge = input.decodeNullableSerializableElement(descriptor, 12, BadgeModelSerializer, badge)
                    mask = mask or 4096
                }

                13 -> {
                    badgeValues = input.decodeNullableSerializableElement(descriptor, 13, serializers[13].value as KSerializer<List<BadgeModel>>, badgeValues)
                    mask = mask or 8192
                }

                14 -> {
                    imageUrl = input.decodeNullableSerializableElement(descriptor, 14, StringSerializer, imageUrl)
                    mask = mask or 16384
                }

                15 -> {
                    themeImageUrl = input.decodeNullableSerializableElement(descriptor, 15, ThemeImageUrlSerializer, themeImageUrl)
                    mask = mask or 32768
                }

                16 -> {
                    properties = input.decodeNullableSerializableElement(descriptor, 16, serializers[16].value as KSerializer<List<FormEntityProperty>>, properties)
                    mask = mask or 65536
                }

                17 -> {
                    internalAttributes = input.decodeNullableSerializableElement(descriptor, 17, serializers[17].value as KSerializer<List<FormEntityAttributeModel>>, internalAttributes)
                    mask = mask or 131072
                }

                18 -> {
                    attributes = input.decodeNullableSerializableElement(descriptor, 18, serializers[18].value as KSerializer<List<FormEntityAttributeModel>>, attributes)
                    mask = mask or 262144
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow the loop, so that the decoder consumes the end of the object
        // before the caller reads on.
        input.endStructure(descriptor)
        // Arguments follow the mask in descriptor order. Id is passed as String?, so the
        // constructor receives null with bit 0 clear when the input lacked it.
        return FormEntityAttributeModel(mask, id, name, stringValue, stringValueType,
            maxLines, dateValue, loginValue, userViewSize, filesValue,
            linkValue, lazyValue, dividerValue, badge,
            badgeValues, imageUrl, themeImageUrl, properties,
            internalAttributes, attributes)
    }
}
