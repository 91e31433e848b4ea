/*
 * Reads and writes FormEntityAttributeGroupModel as a ten-element structure with
 * kotlinx.serialization. deserialize takes element indices from the decoder until it signals the
 * end, keeps each value in a local and sets one bit per element read, then passes the mask and the
 * values to the model constructor. serialize always writes the first four elements and writes each
 * of the last six only when it is non-null or the format asks for defaults. Indices must agree
 * across the descriptor, both methods and childSerializers. The serializers for elements 3 and 4
 * come from the model's $serializers table.
 */
package app.forms

import form.FormEmptyScreen
import form.FormEmptyScreenSerializer
import form.FormEntityAttributeGroupTabStateStyle
import form.FormEntityAttributeGroupTabStateStyleSerializer
import form.SerialListEntry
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

/**
 * Сериализатор для [FormEntityAttributeGroupModel].
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object FormAttributeGroupSerializer : GeneratedSerializer<FormEntityAttributeGroupModel> {


    /**
     * The serial name must match whatever the format or other readers expect for this type,
     * because it identifies the structure.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "viewmodels.forms.FormEntityAttributeGroupModel",
        generatedSerializer = this,
        elementsCount = 10,
    ).apply {
        // Indices follow call order, so id is 0 and json is 9. The boolean marks the element
        // optional: the first four are required, the last six optional.
        addElement("id", false)
        addElement("label", false)
        addElement("lazy", false)
        addElement("attributes", false)
        addElement("layout", true)
        addElement("emptyScreen", true)
        addElement("fetchUrl", true)
        addElement("selectedTab", true)
        addElement("unselectedTab", true)
        addElement("json", true)
    }


    /**
     * Elements may arrive in any order. Ones that never appear keep their null or false local, and
     * their bit stays unset.
     */
    override fun deserialize(decoder: Decoder): FormEntityAttributeGroupModel {
        val desc = descriptor
        val map = decoder.beginStructure(desc)
        val `$serializers` = FormEntityAttributeGroupModel.`$serializers`

        var id: String? = null
        var label: String? = null
        var lazy = false
        var attributes: List<*>? = null
        var layout: SerialListEntry? = null
        var emptyScreen: FormEmptyScreen? = null
        var fetchUrl: String? = null
        var selectedTab: FormEntityAttributeGroupTabStateStyle? = null
        var unselectedTab: FormEntityAttributeGroupTabStateStyle? = null
        var json: String? = null
        // Битовая маска прочитанных полей
        var seen = 0
        var flag = true

        while (flag) {
            val index = map.decodeElementIndex(desc)
            when (index) {
                -1 -> flag = false
                0 -> {
                    id = map.decodeStringElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    label = map.decodeStringElement(desc, 1)
                    seen = seen or 2
                }
                2 -> {
                    lazy = map.decodeBooleanElement(desc, 2)
                    seen = seen or 4
                }
                3 -> {
                    // The previous value is passed so a repeated element can be merged with the
                    // earlier one or replace it, as the decoder decides.
                    attributes = map.decodeSerializableElement(desc, 3, `$serializers`[3].value, attributes) as List<*>
                    seen = seen or 8
                }
                4 -> {
                    layout = map.decodeNullableSerializableElement(desc, 4, `$serializers`[4].value, layout) as SerialListEntry?
                    seen = seen or 0x10
                }
                5 -> {
                    emptyScreen = map.decodeNullableSerializableElement(desc, 5, FormEmptyScreenSerializer, emptyScreen)
                    seen = seen or 0x20
                }
                6 -> {
                    fetchUrl = map.decodeNullableSerializableElement(desc, 6, String.serializer(), fetchUrl)
                    seen = seen or 0x40
                }
                7 -> {
                    selectedTab = map.decodeNullableSerializableElement(desc, 7, FormEntityAttributeGroupTabStateStyleSerializer, selectedTab)
                    seen = seen or 0x80
                }
                8 -> {
                    unselectedTab = map.decodeNullableSerializableElement(desc, 8, FormEntityAttributeGroupTabStateStyleSerializer, unselectedTab)
                    seen = seen or 0x100
                }
                9 -> {
                    json = map.decodeNullableSerializableElement(desc, 9, String.serializer(), json)
                    seen = seen or 0x200
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure comes after the loop and before construction, so the decoder closes the
        // structure even when required fields are absent.
        map.endStructure(desc)
        // The mask goes in first, letting the constructor tell a lazy value read as false from one
        // never read.
        return FormEntityAttributeGroupModel(
            seen,
            id,
            label,
            lazy,
            attributes,
            layout,
            emptyScreen,
            fetchUrl,
            selectedTab,
            unselectedTab,
            json,
        )
    }


    override fun serialize(encoder: Encoder, value: FormEntityAttributeGroupModel) {
        val desc = descriptor
        val map = encoder.beginStructure(desc)
        val `$serializers` = FormEntityAttributeGroupModel.`$serializers`
        // The four required elements are written unconditionally, so id and label are never
        // omitted.
        map.encodeStringElement(desc, 0, value.id)
        map.encodeStringElement(desc, 1, value.label)
        map.encodeBooleanElement(desc, 2, value.lazy)
        map.encodeSerializableElement(desc, 3, `$serializers`[3].value as KSerializer<Any?>, value.attributes)
        // A nullable element is skipped only when it is null and the format does not encode
        // defaults. For example, a null fetchUrl then leaves no key, and deserialize later leaves
        // bit 0x40 unset.
        if (map.shouldEncodeElementDefault(desc, 4) || value.layout != null) {
            map.encodeNullableSerializableElement(desc, 4, `$serializers`[4].value as KSerializer<Any>, value.layout)
        }
        if (map.shouldEncodeElementDefault(desc, 5) || value.emptyScreen != null) {
            map.encodeNullableSerializableElement(desc, 5, FormEmptyScreenSerializer, value.emptyScreen)
        }
        if (map.shouldEncodeElementDefault(desc, 6) || value.fetchUrl != null) {
            map.encodeNullableSerializableElement(desc, 6, String.serializer(), value.fetchUrl)
        }
        if (map.shouldEncodeElementDefault(desc, 7) || value.selectedTab != null) {
            map.encodeNullableSerializableElement(desc, 7, FormEntityAttributeGroupTabStateStyleSerializer, value.selectedTab)
        }
        if (map.shouldEncodeElementDefault(desc, 8) || value.unselectedTab != null) {
            map.encodeNullableSerializableElement(desc, 8, FormEntityAttributeGroupTabStateStyleSerializer, value.unselectedTab)
        }
        if (map.shouldEncodeElementDefault(desc, 9) || value.json != null) {
            map.encodeNullableSerializableElement(desc, 9, String.serializer(), value.json)
        }
        map.endStructure(desc)
    }


    /**
     * The array position must equal the descriptor index. The optional elements 4 to 9 are wrapped
     * in nullable to match the nullable encode and decode calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val `$serializers` = FormEntityAttributeGroupModel.`$serializers`
        val string = String.serializer()
        return arrayOf(
            string,
            string,
            Boolean.serializer(),
            `$serializers`[3].value,
            (`$serializers`[4].value as KSerializer<Any>).nullable,
            FormEmptyScreenSerializer.nullable,
            string.nullable,
            FormEntityAttributeGroupTabStateStyleSerializer.nullable,
            FormEntityAttributeGroupTabStateStyleSerializer.nullable,
            string.nullable,
        )
    }
}
