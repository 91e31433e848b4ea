/*
 * Encodes and decodes ObservabilityProductChartResponse as an eleven-element kotlinx.serialization
 * structure. Indices 0–10 run id, title, subtitle, subtitleIndicator, values, isAddedToHomeWidget,
 * the two home-widget button fields, the two details button fields and tapAction. The descriptor
 * takes its element descriptors from childSerializers, and serialize and deserialize address the
 * same indices, so all four must change together. The list serializer for element 4 is fetched
 * from the lazy array named childSerializers on the data class's companion. subtitleIndicator goes
 * through ThemeColorSerializer, and the rest use built-in String or Boolean serializers.
 */
package observability2

import app.files.model.ThemeColor
import app.files.model.ThemeColorSerializer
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
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ObservabilityProductChartResponseSerializer :
    GeneratedSerializer<ObservabilityProductChartResponse> {
    /**
     * Built when the object is initialised, which also forces the companion's lazy list serializer
     * through childSerializers. Only id is required; the other ten elements may be absent from
     * input.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "definitions.api.observability.ObservabilityProductChartResponse",
        ) {
            // Element descriptors are taken from the child serializers
            val children = childSerializers()
            element("id", children[0].descriptor)
            element("title", children[1].descriptor, isOptional = true)
            element("subtitle", children[2].descriptor, isOptional = true)
            element("subtitleIndicator", children[3].descriptor, isOptional = true)
            // The serial name here is "values" while the Kotlin property is propertyValues, so
            // both input and output use "values".
            element("values", children[4].descriptor, isOptional = true)
            element("isAddedToHomeWidget", children[5].descriptor, isOptional = true)
            element("homeWidgetButtonAction", children[6].descriptor, isOptional = true)
            element("homeWidgetButtonText", children[7].descriptor, isOptional = true)
            element("detailsButtonAction", children[8].descriptor, isOptional = true)
            element("detailsButtonText", children[9].descriptor, isOptional = true)
            element("tapAction", children[10].descriptor, isOptional = true)
        }

    /**
     * Writes id first and always, then each nullable element in index order, but only when it is
     * non-null or shouldEncodeElementDefault says the format wants defaults. With Json and
     * encodeDefaults off, an object with id "c1", title "CPU" and all else null becomes
     * {"id":"c1","title":"CPU"}.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ObservabilityProductChartResponse) {
        val serialDesc: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(serialDesc)
        // Index 4 is read from the companion's array of lazy serializers; the !! depends on that
        // slot being set.
        val serializers = ObservabilityProductChartResponse.childSerializers
        val id = value.id
        val tapAction = value.tapAction
        val detailsButtonText = value.detailsButtonText
        val detailsButtonAction = value.detailsButtonAction
        val homeWidgetButtonText = value.homeWidgetButtonText
        val homeWidgetButtonAction = value.homeWidgetButtonAction
        val isAddedToHomeWidget = value.isAddedToHomeWidget
        val propertyValues = value.propertyValues
        val subtitleIndicator = value.subtitleIndicator
        val subtitle = value.subtitle
        val title = value.title
        // id is non-null in the model, so it skips the default check and is written on every call.
        composite.encodeStringElement(serialDesc, 0, id)
        if (composite.shouldEncodeElementDefault(serialDesc, 1) || title != null) {
            composite.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), title)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 2) || subtitle != null) {
            composite.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), subtitle)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 3) || subtitleIndicator != null) {
            composite.encodeNullableSerializableElement(serialDesc, 3, ThemeColorSerializer, subtitleIndicator)
        }
        // A non-null list, even an empty one, is written; only null is skipped.
        if (composite.shouldEncodeElementDefault(serialDesc, 4) || propertyValues != null) {
            composite.encodeNullableSerializableElement(
                serialDesc,
                4,
                serializers[4]!!.value as KSerializer<List<ObservabilityProductChartValue>>,
                propertyValues
            )
        }
        // The check is against null, not false, so isAddedToHomeWidget = false is still written
        // when defaults are off.
        if (composite.shouldEncodeElementDefault(serialDesc, 5) || isAddedToHomeWidget != null) {
            composite.encodeNullableSerializableElement(serialDesc, 5, Boolean.serializer(), isAddedToHomeWidget)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 6) || homeWidgetButtonAction != null) {
            composite.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), homeWidgetButtonAction)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 7) || homeWidgetButtonText != null) {
            composite.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), homeWidgetButtonText)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 8) || detailsButtonAction != null) {
            composite.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), detailsButtonAction)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 9) || detailsButtonText != null) {
            composite.encodeNullableSerializableElement(serialDesc, 9, String.serializer(), detailsButtonText)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 10) || tapAction != null) {
            composite.encodeNullableSerializableElement(serialDesc, 10, String.serializer(), tapAction)
        }
        // Closes the structure once all eleven elements have been considered.
        composite.endStructure(serialDesc)
    }

    /**
     * Entry i describes element i of the descriptor. Every entry except id is wrapped in nullable
     * to match the nullable properties.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ObservabilityProductChartResponse.childSerializers
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            ThemeColorSerializer.nullable,
            (serializers[4]!!.value as KSerializer<List<ObservabilityProductChartValue>>).nullable,
            Boolean.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    /**
     * Reads elements in whatever order the decoder returns them, storing each in a local that
     * starts as null. Any omitted optional key therefore yields null, matching the constructor
     * default, and a key that appears twice keeps the later value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ObservabilityProductChartResponse {
        val serialDesc: SerialDescriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(serialDesc)
        // This is the same companion array serialize uses. Both sides must use the identical
        // serializer for element 4 so that output decodes back.
        val serializers = ObservabilityProductChartResponse.childSerializers
        var tapAction: String? = null
        var detailsButtonText: String? = null
        var detailsButtonAction: String? = null
        var homeWidgetButtonText: String? = null
        var homeWidgetButtonAction: String? = null
        var isAddedToHomeWidget: Boolean? = null
        var propertyValues: List<ObservabilityProductChartValue>? = null
        var subtitleIndicator: ThemeColor? = null
        var subtitle: String? = null
        var title: String? = null
        var id: String? = null
        var decoding = true
        while (decoding) {
            // Only -1 and 0–10 are handled; any other index falls to else and throws
            // SerializationException.
            when (val index: Int = composite.decodeElementIndex(serialDesc)) {
                // end of the structure
                -1 -> decoding = false
                0 -> id = composite.decodeStringElement(serialDesc, 0)
                1 -> title = composite.decodeNullableSerializableElement(
                    serialDesc,
                    1,
                    String.serializer(),
                    title
                )
                2 -> subtitle = composite.decodeNullableSerializableElement(
                    serialDesc,
                    2,
                    String.serializer(),
                    subtitle
                )
                // subtitleIndicator is the one ThemeColor element and decodes through
                // ThemeColorSerializer, as in serialize.
                3 -> subtitleIndicator = composite.decodeNullableSerializableElement(
                    serialDesc,
                    3,
                    ThemeColorSerializer,
                    subtitleIndicator
                )
                // The "values" key decodes into propertyValues using the same cached list
                // serializer as serialize.
                4 -> propertyValues = composite.decodeNullableSerializableElement(
                    serialDesc,
                    4,
                    serializers[4]!!.value as KSerializer<List<ObservabilityProductChartValue>>,
                    propertyValues
                )
                // The Boolean element is decoded as nullable, so an explicit null and an absent
                // key both leave isAddedToHomeWidget null.
                5 -> isAddedToHomeWidget = composite.decodeNullableSerializableElement(
                    serialDesc,
                    5,
                    Boolean.serializer(),
                    isAddedToHomeWidget
                )
                6 -> homeWidgetButtonAction = composite.decodeNullableSerializableElement(
                    serialDesc,
                    6,
                    String.serializer(),
                    homeWidgetButtonAction
                )
                7 -> homeWidgetButtonText = composite.decodeNullableSerializableElement(
                    serialDesc,
                    7,
                    String.serializer(),
                    homeWidgetButtonText
                )
                8 -> detailsButtonAction = composite.decodeNullableSerializableElement(
                    serialDesc,
                    8,
                    String.serializer(),
                    detailsButtonAction
                )
                9 -> detailsButtonText = composite.decodeNullableSerializableElement(
                    serialDesc,
                    9,
                    String.serializer(),
                    detailsButtonText
                )
                10 -> tapAction = composite.decodeNullableSerializableElement(
                    serialDesc,
                    10,
                    String.serializer(),
                    tapAction
                )
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // Closed before validating id, so the whole structure has been consumed when a missing id
        // is reported.
        composite.endStructure(serialDesc)
        // id is the one element with no fallback: {"title":"CPU"} leaves it null here and throws
        // MissingFieldException with the descriptor's serial name.
        if (id == null) {
            throw MissingFieldException("id", serialDesc.serialName)
        }
        // Arguments are positional in index order. Seven of them are String?, so a different
        // constructor order would compile yet put values in the wrong properties.
        return ObservabilityProductChartResponse(
            id,
            title,
            subtitle,
            subtitleIndicator,
            propertyValues,
            isAddedToHomeWidget,
            homeWidgetButtonAction,
            homeWidgetButtonText,
            detailsButtonAction,
            detailsButtonText,
            tapAction
        )
    }
}
