/*
 * Converts ObservabilityScenarioResponse to and from a structure of five indexed elements: a
 * required id string, an optional title, a theme color, one availability value and a list of
 * indicators. The descriptor is built once in init. serialize and childSerializers take the list
 * serializer from entry 4 of the response's own childSerializers. deserialize reads indexes until
 * -1, then calls the primary constructor directly and throws MissingFieldException when no id
 * arrived.
 */
package observability2

import androidx.datastore.preferences.protobuf.l1_2
import serialization.internal.GeneratedSerializer
import serialization.internal.PluginGeneratedSerialDescriptor
import serialization.internal.StringSerializer
import app.files.model.ThemeColor
import app.files.model.ThemeColorSerializer
import reflect.access.PrimitiveEncoder
import reflect.access.PrimitiveReader
import serialization.descriptors.KSerializer
import serialization.UnknownFieldException
import serialization.descriptors.SerialDescriptor
import kotlinx.serialization.MissingFieldException

object ObservabilityScenarioResponseSerializer :
    GeneratedSerializer<ObservabilityScenarioResponse> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor =
            PluginGeneratedSerialDescriptor(
                "definitions.api.observability.ObservabilityScenarioResponse",
                this,
                5
            )
        // Element order sets indexes 0 to 4, which serialize, childSerializers and deserialize
        // share; only id is required.
        serialDescriptor.addElement("id", false)
        serialDescriptor.addElement("title", true)
        serialDescriptor.addElement("titleIndicator", true)
        serialDescriptor.addElement("value", true)
        serialDescriptor.addElement("indicators", true)
        descriptor = serialDescriptor
    }

    override fun serialize(
        encoder: PrimitiveEncoder,
        value: ObservabilityScenarioResponse
    ) {
        val descriptor = descriptor
        // Entry 4 holds the serializer used for the indicators list, and the !! below throws
        // NullPointerException if that entry is null.
        val childSerializers = ObservabilityScenarioResponse.childSerializers
        val compositeEncoder = encoder.beginCollectionFunction(descriptor)
        val id = value.id
        val indicators = value.indicators
        val scenarioValue = value.value
        val titleIndicator = value.titleIndicator
        val title = value.title
        // id is written first and always, since it has no default.
        compositeEncoder.encodeStringElement(descriptor, 0, id)
        // Each optional element is emitted only when non-null or when the encoder asks for
        // defaults, so a scenario with only id and value set writes indexes 0 and 3.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor) || title != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 1, StringSerializer, title
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor) || titleIndicator != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 2, ThemeColorSerializer, titleIndicator
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor) || scenarioValue != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 3, ObservabilityProductAvailabilityValueSerializer, scenarioValue
            )
        }
        // Unlike the other elements, the list serializer is not named directly but looked up from
        // the response's childSerializers entry 4 at call time.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor) || indicators != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 4, childSerializers[4]!!.value as KSerializer<*>, indicators
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Array positions match element indexes; positions 1 to 4 pass their serializer through l1_2.F
     * and position 0 does not, in line with id being the only non-optional element in the
     * descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = ObservabilityScenarioResponse.childSerializers
        val stringSerializer: KSerializer<*> = StringSerializer
        return arrayOf(
            stringSerializer,
            l1_2.F(stringSerializer),
            l1_2.F(ThemeColorSerializer),
            l1_2.F(ObservabilityProductAvailabilityValueSerializer),
            l1_2.F(childSerializers[4]!!.value as KSerializer<*>)
        )
    }

    override fun deserialize(decoder: PrimitiveReader): ObservabilityScenarioResponse {
        val descriptor = descriptor
        // Every element read happens between this begin call and the reset call after the loop.
        val compositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = ObservabilityScenarioResponse.childSerializers
        var seen = 0
        var id: String? = null
        var title: String? = null
        var titleIndicator: ThemeColor? = null
        var scenarioValue: ObservabilityProductAvailabilityValue? = null
        var indicators: List<ObservabilityProductAvailabilityValue>? = null
        var decoding = true
        while (decoding) {
            // An index of -1 stops the loop, indexes 0 to 4 fill the matching locals, and any
            // other index throws UnknownFieldException.
            val number = compositeDecoder.getNumber(descriptor)
            when (number) {
                -1 -> {
                    decoding = false
                }

                0 -> {
                    // If index 0 arrives twice, the later string overwrites the earlier one.
                    id = compositeDecoder.readString(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    // Each optional read passes in the value held so far for that index and casts
                    // the result back to the field's type.
                    title = compositeDecoder.readMessageField(
                        descriptor,
                        1,
                        StringSerializer,
                        title
                    ) as String?
                    seen = seen or 2
                }

                2 -> {
                    titleIndicator =
                        compositeDecoder.readMessageField(
                            descriptor,
                            2,
                            ThemeColorSerializer,
                            titleIndicator
                        ) as ThemeColor?
                    seen = seen or 4
                }

                3 -> {
                    scenarioValue =
                        compositeDecoder.readMessageField(
                            descriptor,
                            3,
                            ObservabilityProductAvailabilityValueSerializer,
                            scenarioValue
                        ) as ObservabilityProductAvailabilityValue?
                    seen = seen or 8
                }

                4 -> {
                    // The element serializer here is the same entry-4 serializer that serialize
                    // uses, and the result is cast unchecked to the list type.
                    indicators = compositeDecoder.readMessageField(
                        descriptor,
                        4,
                        childSerializers[4]!!.value as KSerializer<*>,
                        indicators
                    ) as List<ObservabilityProductAvailabilityValue>?
                    seen = seen or 16
                }

                else -> throw UnknownFieldException(number)
            }
        }
        // This runs after the loop, before construction. Only id is required; an element never
        // read is passed as null, its default.
        compositeDecoder.reset(descriptor)
        // Unlike the summary serializer, no bitmask check is made at construction, so a missing id
        // is caught by this elvis and reported with the field name and the response's serial name.
        return ObservabilityScenarioResponse(
            id ?: throw MissingFieldException(
                "id", ObservabilityScenarioResponse.serializer().descriptor.serialName
            ),
            title, titleIndicator, scenarioValue, indicators
        )
    }
}
