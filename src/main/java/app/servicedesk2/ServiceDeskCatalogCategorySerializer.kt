/*
 * Converts a catalog category between its object form and a structured encoding. A category has
 * three required strings (id, name, tap URL), a required blueprint list and an optional
 * empty-screen form. The blueprint list has no serializer named here: the descriptor, serialize,
 * childSerializers and deserialize each take it from entry 3 of
 * ServiceDeskCatalogCategory.childSerializers, so all four stay in step only as long as that entry
 * does. Reading gathers fields in any order into nullable locals and checks the required ones only
 * when the object is built.
 */
package app.servicedesk2

import form.FormEmptyScreen
import form.FormEmptyScreenSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonElement

/**
 * [ServiceDeskCatalogCategorySerializer] - Объект [ServiceDeskCatalogCategory] сериализатора ([KSerializer]) для Serialization.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object ServiceDeskCatalogCategorySerializer : GeneratedSerializer<ServiceDeskCatalogCategory> {
    /**
     * Indices follow this order, 0 to 4, and only emptyScreen is marked optional.
     */
    override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("definitions.api.servicedesk.ServiceDeskCatalogCategory") {
                element("id", String.serializer().descriptor, isOptional = false)
                element("name", String.serializer().descriptor, isOptional = false)
                element("tapUrl", String.serializer().descriptor, isOptional = false)
                element("blueprints", ServiceDeskCatalogCategory.childSerializers[3].value.descriptor, isOptional = false)
                element("emptyScreen", FormEmptyScreenSerializer.nullable.descriptor, isOptional = true)
            }

    override fun serialize(encoder: Encoder, value: ServiceDeskCatalogCategory): Unit =
            encoder.beginStructure(descriptor).run {
                // The three required strings are always written as plain string elements, with no
                // null check, because encodeStringElement takes a non-null String.
                encodeStringElement(descriptor, 0, value.id)
                encodeStringElement(descriptor, 1, value.name)
                encodeStringElement(descriptor, 2, value.tapUrl)
                // Because of type erasure the cast to KSerializer<List<ServiceDeskBlueprint>> is unchecked.
                // The entry at index 3 must stay a serializer for that list type, or a mismatch
                // shows up only at runtime.
                encodeSerializableElement(
                    descriptor,
                    3,
                    ServiceDeskCatalogCategory.childSerializers[3].value as KSerializer<List<ServiceDeskBlueprint>>,
                    value.blueprints
                )
                // emptyScreen is the only element that can be skipped: when it is null, it is
                // written only if the format asks to encode defaults.
                if (shouldEncodeElementDefault(descriptor, 4) || value.emptyScreen != null)
                    encodeNullableSerializableElement(descriptor, 4, FormEmptyScreenSerializer, value.emptyScreen)
                endStructure(descriptor)
            }

    /**
     * Entry 3 reuses the same blueprint serializer as the descriptor, so the element serializers
     * reported here match what serialize and deserialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        ServiceDeskCatalogCategory.childSerializers[3].value,
        FormEmptyScreenSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): ServiceDeskCatalogCategory =
            decoder.beginStructure(descriptor).run {
                // All five locals start as null. For the four required fields, this null survives
                // only when the input lacks the field.
                var `$id`: String? = null
                var `$name`: String? = null
                var `$tapUrl`: String? = null
                var `$blueprints`: List<ServiceDeskBlueprint>? = null
                var `$emptyScreen`: FormEmptyScreen? = null
                var isDecoding = true

                while (isDecoding) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> `$id` = decodeStringElement(descriptor, 0)
                        1 -> `$name` = decodeStringElement(descriptor, 1)
                        2 -> `$tapUrl` = decodeStringElement(descriptor, 2)
                        3 -> `$blueprints` = decodeSerializableElement(
                            descriptor,
                            3,
                            ServiceDeskCatalogCategory.childSerializers[3].value as KSerializer<List<ServiceDeskBlueprint>>,
                            `$blueprints`
                        )
                        // A missing or null emptyScreen leaves the local null, which the
                        // constructor accepts.
                        4 -> `$emptyScreen` = decodeNullableSerializableElement(descriptor, 4, FormEmptyScreenSerializer, `$emptyScreen`)
                        CompositeDecoder.DECODE_DONE -> isDecoding = false
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                // The !! on id, name, tapUrl and blueprints turns a field absent from the input
                // into a NullPointerException here, after the structure has already been ended.
                // emptyScreen passes through as is.
                ServiceDeskCatalogCategory(
                    id = `$id`!!,
                    name = `$name`!!,
                    tapUrl = `$tapUrl`!!,
                    blueprints = `$blueprints`!!,
                    emptyScreen = `$emptyScreen`
                )
            }
}
