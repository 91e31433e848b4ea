// Written like a plugin-generated serializer, which uses the runtime's internal descriptor, serializers and exception classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serial2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializes FirefightingIncidentSummaryResponse as eight indexed elements, of which only id
 * (index 0) is required; the other seven fall back to the data class defaults when absent and are
 * skipped on output when they hold them.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object IncidentSummaryResponseSerializer : GeneratedSerializer<FirefightingIncidentSummaryResponse> {
    /**
     * Element order here fixes the indices 0 to 7 used by childSerializers, serialize and
     * deserialize; changing one place without the others would pair values with the wrong names.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.firefighting.FirefightingIncidentSummaryResponse", this, 8).apply {
            addElement("id", false)
            addElement("number", true)
            addElement("priority", true)
            addElement("priorityLabel", true)
            addElement("title", true)
            addElement("tapUrl", true)
            addElement("badges", true)
            addElement("secondary", true)
        }

    /**
     * Nullable strings are listed as StringSerializer.nullable, priority as the plain
     * IntSerializer, and badges as the companion's list serializer made nullable, since badges can
     * be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer,
            StringSerializer.nullable,
            IntSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            (FirefightingIncidentSummaryResponse.childSerializers[6]!!.value as KSerializer<List<FirefightingProductMetaResponse>>).nullable,
            StringSerializer.nullable,
        )

    override fun serialize(encoder: Encoder, value: FirefightingIncidentSummaryResponse) {
        val id = value.id
        val number = value.number
        val priority = value.priority
        val priorityLabel = value.priorityLabel
        val title = value.title
        val tapUrl = value.tapUrl
        val badges = value.badges
        val secondary = value.secondary
        val output = encoder.beginStructure(descriptor)
        // id has no default, so it is written unconditionally as a primitive string.
        output.encodeStringElement(descriptor, 0, id)
        // Nullable string fields go through encodeNullableSerializableElement with the non-null
        // StringSerializer; that call writes a null value itself, and a null only reaches it when
        // the encoder asks for defaults.
        if (output.shouldEncodeElementDefault(descriptor, 1) || number != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                1,
                StringSerializer,
                number
            )
        }
        // priority counts as default at 0: with defaults off, priority 0 is omitted and reads back
        // as 0 through the initial value of the decoder's local.
        if (output.shouldEncodeElementDefault(descriptor, 2) || priority != 0) {
            output.encodeIntElement(descriptor, 2, priority)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || priorityLabel != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                3,
                StringSerializer,
                priorityLabel
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || title != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                4,
                StringSerializer,
                title
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || tapUrl != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                5,
                StringSerializer,
                tapUrl
            )
        }
        // badges defaults to null rather than an empty list, so an empty badges list is still
        // written and round-trips as empty, not null.
        if (output.shouldEncodeElementDefault(descriptor, 6) || badges != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                6,
                FirefightingIncidentSummaryResponse.childSerializers[6]!!.value as KSerializer<List<FirefightingProductMetaResponse>>,
                badges
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || secondary != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                7,
                StringSerializer,
                secondary
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FirefightingIncidentSummaryResponse {
        val input = decoder.beginStructure(descriptor)
        // id uses null as a not-seen marker; every other local starts at the same value as its
        // constructor default, so an absent key leaves that default in place.
        var id: String? = null
        var number: String? = null
        var priority = 0
        var priorityLabel: String? = null
        var title: String? = null
        var tapUrl: String? = null
        var badges: List<FirefightingProductMetaResponse>? = null
        var secondary: String? = null
        var reading = true
        // The loop takes elements in whatever order the format reports them and stops on -1; any
        // index outside 0 to 7 throws UnknownFieldException.
        while (reading) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    // A repeated id key simply replaces the earlier string.
                    id = input.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    // Each nullable element passes its value so far as previousValue, which a
                    // format may use to merge a repeated key.
                    number = input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        StringSerializer,
                        number
                    )
                }
                2 -> {
                    priority = input.decodeIntElement(descriptor, 2)
                }
                3 -> {
                    priorityLabel = input.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        StringSerializer,
                        priorityLabel
                    )
                }
                4 -> {
                    title = input.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        StringSerializer,
                        title
                    )
                }
                5 -> {
                    tapUrl = input.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        StringSerializer,
                        tapUrl
                    )
                }
                6 -> {
                    // badges is decoded with the same lazily built list serializer used for
                    // encoding, so an explicit null in the input yields null and a list yields its
                    // items.
                    badges = input.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        FirefightingIncidentSummaryResponse.childSerializers[6]!!.value as KSerializer<List<FirefightingProductMetaResponse>>,
                        badges
                    )
                }
                7 -> {
                    secondary = input.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        StringSerializer,
                        secondary
                    )
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // A missing id throws MissingFieldException with this descriptor's serial name; for
        // example input holding only id "a" builds a summary with priority 0 and every other field
        // null.
        return FirefightingIncidentSummaryResponse(
            id ?: throw MissingFieldException("id", descriptor.serialName),
            number,
            priority,
            priorityLabel,
            title,
            tapUrl,
            badges,
            secondary
        )
    }
}
