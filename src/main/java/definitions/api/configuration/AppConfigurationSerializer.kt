/*
 * Encodes and decodes AppConfiguration by hand against a 13-element descriptor whose names and
 * positions match the data class constructor. deserialize walks the indices the decoder reports,
 * keeps each decoded section in a local and builds the object once the structure ends. serialize
 * writes each property under the same index and skips nulls unless the format asks for defaults.
 * The string lists borrow the lazy serializers from AppConfiguration's companion by index, so the
 * descriptor, both methods, childSerializers and the constructor order must change together.
 */
package definitions.api.configuration

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The descriptor and GeneratedSerializer types are internal and experimental library API, so their
 * use must be opted in here.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AppConfigurationSerializer : GeneratedSerializer<AppConfiguration> {
    /**
     * The serial name is the fully qualified class name and 13 is the element count; the
     * addElement calls must total exactly that count, in constructor order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "definitions.api.configuration.AppConfiguration", this, 13
    ).apply {
        // The true flag marks each element optional, so input may omit any key and the matching
        // property stays null.
        addElement("dashboard", true)
        // The key is caller-id, matching the @SerialName on callerId rather than the property
        // name.
        addElement("caller-id", true)
        addElement("print", true)
        addElement("search", true)
        addElement("serviceDesk", true)
        addElement("authenticator", true)
        addElement("observability", true)
        addElement("track", true)
        addElement("qrScanner", true)
        // Elements 9 to 12 are the list fields; 9 to 11 take their serializers from the companion
        // array, and 12 uses a list of AppServiceGroup.
        addElement("internalDomains", true)
        addElement("trustedDomains", true)
        addElement("enabledFeatures", true)
        addElement("enabledServices", true)
    }
    
    /**
     * Keys arrive in whatever order the format delivers them: a JSON object holding only track and
     * print sets indices 7 and 2 and leaves the other eleven locals null.
     */
    override fun deserialize(decoder: Decoder): AppConfiguration {
        val input = decoder.beginStructure(descriptor)
        var dashboard: DashboardConfiguration? = null
        var callerId: CallerIdConfiguration? = null
        var print: PrintConfiguration? = null
        var search: DashboardSearchConfiguration? = null
        var serviceDesk: ServiceDeskConfiguration? = null
        var authenticator: AuthenticatorConfiguration? = null
        var observability: ObservabilityConfiguration? = null
        var track: TrackConfiguration? = null
        var qrScanner: QrScannerConfiguration? = null
        var internalDomains: List<String>? = null
        var trustedDomains: List<String>? = null
        var enabledFeatures: List<String>? = null
        var enabledServices: List<AppServiceGroup>? = null
        
        var continueRead = true
        while (continueRead) {
            // decodeElementIndex returns DECODE_DONE once the structure has no more keys; an index
            // outside 0 to 12 ends in SerializationException.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueRead = false
                // Each call passes the value read so far as the previous value, which the
                // serializer receives if the same key appears again.
                0 -> dashboard = input.decodeNullableSerializableElement(descriptor, 0, DashboardConfigurationSerializer, dashboard)
                1 -> callerId = input.decodeNullableSerializableElement(descriptor, 1, CallerIdConfigurationSerializer, callerId)
                2 -> print = input.decodeNullableSerializableElement(descriptor, 2, PrintConfigurationSerializer, print)
                3 -> search = input.decodeNullableSerializableElement(descriptor, 3, DashboardSearchConfigurationSerializer, search)
                4 -> serviceDesk = input.decodeNullableSerializableElement(descriptor, 4, ServiceDeskConfigurationSerializer, serviceDesk)
                5 -> authenticator = input.decodeNullableSerializableElement(descriptor, 5, AuthenticatorConfigurationSerializer, authenticator)
                6 -> observability = input.decodeNullableSerializableElement(descriptor, 6, ObservabilityConfigurationSerializer, observability)
                7 -> track = input.decodeNullableSerializableElement(descriptor, 7, TrackConfigurationSerializer, track)
                8 -> qrScanner = input.decodeNullableSerializableElement(descriptor, 8, QrScannerConfigurationSerializer, qrScanner)
                9 -> internalDomains = input.decodeNullableSerializableElement(descriptor, 9, AppConfiguration.childSerializers[9]!!.value, internalDomains)
                10 -> trustedDomains = input.decodeNullableSerializableElement(descriptor, 10, AppConfiguration.childSerializers[10]!!.value, trustedDomains)
                11 -> enabledFeatures = input.decodeNullableSerializableElement(descriptor, 11, AppConfiguration.childSerializers[11]!!.value, enabledFeatures)
                // A new list serializer for AppServiceGroup is built on every call instead of
                // coming from the companion array.
                12 -> enabledServices = input.decodeNullableSerializableElement(descriptor, 12, ListSerializer(AppServiceGroup.serializer()), enabledServices)
                else -> throw SerializationException("Unexpected element index $i")
            }
        }
        
        // endStructure must follow the loop so the decoder can finish the object before
        // construction.
        input.endStructure(descriptor)
        // Arguments are positional and must stay in constructor order.
        return AppConfiguration(dashboard, callerId, print, search, serviceDesk, authenticator, observability, track, qrScanner, internalDomains, trustedDomains, enabledFeatures, enabledServices)
    }
    
    /**
     * Writes the indices in ascending order, each only when shouldEncodeElementDefault returns
     * true or the value is non-null; when it returns false everywhere, AppConfiguration(track = t)
     * writes just the track key.
     */
    override fun serialize(encoder: Encoder, value: AppConfiguration) {
        val output = encoder.beginStructure(descriptor)
        val desc = descriptor
        
        if (output.shouldEncodeElementDefault(desc, 0) || value.dashboard != null) {
            output.encodeNullableSerializableElement(desc, 0, DashboardConfigurationSerializer, value.dashboard)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.callerId != null) {
            output.encodeNullableSerializableElement(desc, 1, CallerIdConfigurationSerializer, value.callerId)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.print != null) {
            output.encodeNullableSerializableElement(desc, 2, PrintConfigurationSerializer, value.print)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.search != null) {
            output.encodeNullableSerializableElement(desc, 3, DashboardSearchConfigurationSerializer, value.search)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.serviceDesk != null) {
            output.encodeNullableSerializableElement(desc, 4, ServiceDeskConfigurationSerializer, value.serviceDesk)
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.authenticator != null) {
            output.encodeNullableSerializableElement(desc, 5, AuthenticatorConfigurationSerializer, value.authenticator)
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.observability != null) {
            output.encodeNullableSerializableElement(desc, 6, ObservabilityConfigurationSerializer, value.observability)
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.track != null) {
            output.encodeNullableSerializableElement(desc, 7, TrackConfigurationSerializer, value.track)
        }
        if (output.shouldEncodeElementDefault(desc, 8) || value.qrScanner != null) {
            output.encodeNullableSerializableElement(desc, 8, QrScannerConfigurationSerializer, value.qrScanner)
        }
        // The three string lists reuse the companion's lazy serializers, so the first encode or
        // decode that reaches one initializes it.
        if (output.shouldEncodeElementDefault(desc, 9) || value.internalDomains != null) {
            output.encodeNullableSerializableElement(desc, 9, AppConfiguration.childSerializers[9]!!.value, value.internalDomains)
        }
        if (output.shouldEncodeElementDefault(desc, 10) || value.trustedDomains != null) {
            output.encodeNullableSerializableElement(desc, 10, AppConfiguration.childSerializers[10]!!.value, value.trustedDomains)
        }
        if (output.shouldEncodeElementDefault(desc, 11) || value.enabledFeatures != null) {
            output.encodeNullableSerializableElement(desc, 11, AppConfiguration.childSerializers[11]!!.value, value.enabledFeatures)
        }
        if (output.shouldEncodeElementDefault(desc, 12) || value.enabledServices != null) {
            output.encodeNullableSerializableElement(desc, 12, ListSerializer(AppServiceGroup.serializer()), value.enabledServices)
        }
        // Closing the structure is required even when every element was skipped, which leaves an
        // empty object.
        output.endStructure(desc)
    }
    
    /**
     * Returns each element's serializer, made nullable, in descriptor order. The plugin descriptor
     * created with this object takes its element descriptors from this array, so the array must
     * stay aligned with the indices above.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(DashboardConfigurationSerializer.nullable, CallerIdConfigurationSerializer.nullable, PrintConfigurationSerializer.nullable, DashboardSearchConfigurationSerializer.nullable, ServiceDeskConfigurationSerializer.nullable, AuthenticatorConfigurationSerializer.nullable, ObservabilityConfigurationSerializer.nullable, TrackConfigurationSerializer.nullable, QrScannerConfigurationSerializer.nullable, AppConfiguration.childSerializers[9]!!.value.nullable, AppConfiguration.childSerializers[10]!!.value.nullable, AppConfiguration.childSerializers[11]!!.value.nullable, ListSerializer(AppServiceGroup.serializer()).nullable)
    }
}
