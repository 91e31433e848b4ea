/*
 * Converts FirefightingProductSummaryResponse to and from any kotlinx.serialization format through
 * a descriptor of 22 indexed elements, of which only id is required. serialize writes id, then
 * writes each other property only when it is non-null or the format asks for defaults. deserialize
 * asks the decoder which element comes next and stores it in a local. It sets bit n of an Int mask
 * for element n, checks the id bit after the loop and builds the object. The List<String> elements
 * use the companion's lazy serializers, and all three methods depend on one shared index order.
 */
package app.serial2

import hint.SmartEntityHintResponse
import jalnefen.SmartEntityHintResponseSerializer
import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.internal.throwMissingFieldException
import app.files.model.ThemeColor
import app.files.model.ThemeColorSerializer
import app.files.model.ThemePaint
import app.files.model.ThemePaintSerializer

/**
 * The opt-ins are needed because this object uses internal and experimental kotlinx.serialization
 * APIs, such as the descriptor class and throwMissingFieldException.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FirefightingProductSummaryResponseSerializer : GeneratedSerializer<FirefightingProductSummaryResponse> {
    /**
     * The descriptor identifies the type by the serial name string, not the Kotlin class name. The
     * count 22 must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.firefighting.FirefightingProductSummaryResponse", this, 22).apply {
            // Each addElement call takes the next index, starting at 0, so reordering these lines
            // renumbers every element and breaks the index literals in serialize and deserialize.
            // The second argument marks an element optional, and only id passes false.
            addElement("id", false)
            addElement("name", true)
            addElement("badges", true)
            addElement("tapUrl", true)
            addElement("affectedProducts", true)
            addElement("affectedProductsUrl", true)
            addElement("incidentsUrl", true)
            addElement("productUrl", true)
            addElement("attributes", true)
            addElement("hint", true)
            addElement("generateHintUrl", true)
            addElement("rootIncidentNumber", true)
            addElement("background", true)
            addElement("titleColor", true)
            addElement("secondary", true)
            addElement("rootIncidentDuration", true)
            addElement("rootIncidentDurationIcon", true)
            addElement("heading", true)
            addElement("rootIncidentDurationColor", true)
            addElement("rootIncidentDurationIconColor", true)
            addElement("rootIncidentDurationTooltip", true)
            // Index 21 is the last element, and its mask bit is 1 shl 21 = 0x00200000. That still
            // fits in one Int, so one bitMask0 covers all 22 elements.
            addElement("incidentGroupsUrl", true)
        }
    override fun serialize(encoder: Encoder, value: FirefightingProductSummaryResponse) {
        val serialDesc = descriptor
        // beginStructure returns the composite encoder that receives every element. endStructure
        // at the end of the method is called on that encoder with the same descriptor.
        val output = encoder.beginStructure(serialDesc)
        // Only entries 2, 4 and 8 of this array are non-null. The !! below is used at just those
        // indices, and .value builds the list serializer on first use.
        val cachedChildSerializers = FirefightingProductSummaryResponse.Companion.childSerializers
        // id is written in every case because it is non-nullable and has no default.
        output.encodeStringElement(serialDesc, 0, value.id)
        // An optional element is skipped when it is null and the format does not ask for defaults.
        // Every default here is null, so a skipped key decodes back to the same null. Example:
        // name = null with defaults off writes nothing for index 1, while name = "A" writes it.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.name != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), value.name)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.badges != null) {
            // The unchecked cast relies on entry 2 serializing List<String>, which matches the
            // lazy ListSerializer(String.serializer()) in the companion.
            output.encodeNullableSerializableElement(
                serialDesc,
                2,
                cachedChildSerializers[2]!!.value as KSerializer<List<String>>,
                value.badges
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.tapUrl != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), value.tapUrl)
        }
        // affectedProducts uses entry 4 of the same array. An empty list is not null, so it is
        // still written.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.affectedProducts != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                4,
                cachedChildSerializers[4]!!.value as KSerializer<List<String>>,
                value.affectedProducts
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || value.affectedProductsUrl != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                5,
                String.serializer(),
                value.affectedProductsUrl
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || value.incidentsUrl != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                6,
                String.serializer(),
                value.incidentsUrl
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || value.productUrl != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), value.productUrl)
        }
        // attributes uses entry 8, the last non-null entry of the companion array.
        if (output.shouldEncodeElementDefault(serialDesc, 8) || value.attributes != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                8,
                cachedChildSerializers[8]!!.value as KSerializer<List<String>>,
                value.attributes
            )
        }
        // The nested hint object is delegated to SmartEntityHintResponseSerializer instead of a
        // String serializer.
        if (output.shouldEncodeElementDefault(serialDesc, 9) || value.hint != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                9,
                SmartEntityHintResponseSerializer,
                value.hint
            )
        }
        // Like the other URL properties, generateHintUrl is written as a plain string, and its
        // content is not checked here.
        if (output.shouldEncodeElementDefault(serialDesc, 10) || value.generateHintUrl != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                10,
                String.serializer(),
                value.generateHintUrl
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 11) || value.rootIncidentNumber != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                11,
                String.serializer(),
                value.rootIncidentNumber
            )
        }
        // background is the only element encoded with ThemePaintSerializer. The three color
        // elements at 13, 18 and 19 share ThemeColorSerializer.
        if (output.shouldEncodeElementDefault(serialDesc, 12) || value.background != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                12,
                ThemePaintSerializer,
                value.background
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 13) || value.titleColor != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                13,
                ThemeColorSerializer,
                value.titleColor
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 14) || value.secondary != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                14,
                String.serializer(),
                value.secondary
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 15) || value.rootIncidentDuration != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                15,
                String.serializer(),
                value.rootIncidentDuration
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 16) || value.rootIncidentDurationIcon != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                16,
                String.serializer(),
                value.rootIncidentDurationIcon
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 17) || value.heading != null) {
            output.encodeNullableSerializableElement(serialDesc, 17, String.serializer(), value.heading)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 18) || value.rootIncidentDurationColor != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                18,
                ThemeColorSerializer,
                value.rootIncidentDurationColor
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 19) || value.rootIncidentDurationIconColor != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                19,
                ThemeColorSerializer,
                value.rootIncidentDurationIconColor
            )
        }
        if (output.shouldEncodeElementDefault(serialDesc, 20) || value.rootIncidentDurationTooltip != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                20,
                String.serializer(),
                value.rootIncidentDurationTooltip
            )
        }
        // incidentGroupsUrl, index 21, is written last because these blocks follow descriptor
        // order.
        if (output.shouldEncodeElementDefault(serialDesc, 21) || value.incidentGroupsUrl != null) {
            output.encodeNullableSerializableElement(
                serialDesc,
                21,
                String.serializer(),
                value.incidentGroupsUrl
            )
        }
        // This call must come after the last element, because it closes the structure opened by
        // beginStructure with the same descriptor.
        output.endStructure(serialDesc)
    }

    /**
     * Returns the serializer for each element in descriptor order. id at index 0 stays
     * non-nullable, and the other 21 entries are wrapped in nullable to match their nullable
     * properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val cachedChildSerializers = FirefightingProductSummaryResponse.Companion.childSerializers
        // Entries 2, 4 and 8 reuse the companion's lazy list serializers, so encoding, decoding
        // and this array all get the same instances.
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            (cachedChildSerializers[2]!!.value as KSerializer<List<String>>).nullable,
            String.serializer().nullable,
            (cachedChildSerializers[4]!!.value as KSerializer<List<String>>).nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            (cachedChildSerializers[8]!!.value as KSerializer<List<String>>).nullable,
            SmartEntityHintResponseSerializer.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            ThemePaintSerializer.nullable,
            ThemeColorSerializer.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            ThemeColorSerializer.nullable,
            ThemeColorSerializer.nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    /**
     * Reads elements in whatever order the decoder reports them, so input keys may come in any
     * order. Each value waits in a typed local until the immutable object can be built in one
     * constructor call.
     */
    override fun deserialize(decoder: Decoder): FirefightingProductSummaryResponse {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        // This array is read only at indices 2, 4 and 8, the same as in serialize.
        val cachedChildSerializers = FirefightingProductSummaryResponse.Companion.childSerializers
        // Each bit marks an element that was present in the input.
        var bitMask0 = 0
        // Every local starts as null, which is also each optional property's default, so an
        // element that never appears needs no extra handling. Only localId must be filled, which
        // is checked after the loop.
        var localId: String? = null
        var localName: String? = null
        var localBadges: List<String>? = null
        var localTapUrl: String? = null
        var localAffectedProducts: List<String>? = null
        var localAffectedProductsUrl: String? = null
        var localIncidentsUrl: String? = null
        var localProductUrl: String? = null
        var localAttributes: List<String>? = null
        var localHint: SmartEntityHintResponse? = null
        var localGenerateHintUrl: String? = null
        var localRootIncidentNumber: String? = null
        var localBackground: ThemePaint? = null
        var localTitleColor: ThemeColor? = null
        var localSecondary: String? = null
        var localRootIncidentDuration: String? = null
        var localRootIncidentDurationIcon: String? = null
        var localHeading: String? = null
        var localRootIncidentDurationColor: ThemeColor? = null
        var localRootIncidentDurationIconColor: ThemeColor? = null
        var localRootIncidentDurationTooltip: String? = null
        var localIncidentGroupsUrl: String? = null
        // The loop runs until decodeElementIndex returns -1, the library's signal that the
        // structure has no more elements.
        var shouldContinue = true
        while (shouldContinue) {
            // Any index other than -1 or 0 to 21 stops decoding with UnknownFieldException.
            // Whether unknown input keys ever reach this point depends on the decoder.
            when (val childNumber = input.decodeElementIndex(serialDesc)) {
                -1 -> shouldContinue = false
                0 -> {
                    // decodeStringElement returns a non-null String, so once this branch runs,
                    // localId is set and bit 0 (0x00000001) is on.
                    localId = input.decodeStringElement(serialDesc, 0)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    // The current local is passed as the previous value, so if the decoder reports
                    // index 1 twice, the second read receives the first result.
                    localName = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), localName)
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    // badges is decoded with the same lazy serializer from entry 2 that serialize
                    // uses, so the list is written and read the same way.
                    localBadges = input.decodeNullableSerializableElement(
                        serialDesc,
                        2,
                        cachedChildSerializers[2]!!.value as KSerializer<List<String>>,
                        localBadges
                    )
                    // Example: input with id, name and badges leaves bitMask0 = 0x1 or 0x2 or 0x4
                    // = 0x7.
                    bitMask0 = bitMask0 or 0x00000004
                }
                3 -> {
                    localTapUrl = input.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), localTapUrl)
                    bitMask0 = bitMask0 or 0x00000008
                }
                4 -> {
                    localAffectedProducts = input.decodeNullableSerializableElement(
                        serialDesc,
                        4,
                        cachedChildSerializers[4]!!.value as KSerializer<List<String>>,
                        localAffectedProducts
                    )
                    bitMask0 = bitMask0 or 0x00000010
                }
                5 -> {
                    localAffectedProductsUrl = input.decodeNullableSerializableElement(
                        serialDesc,
                        5,
                        String.serializer(),
                        localAffectedProductsUrl
                    )
                    bitMask0 = bitMask0 or 0x00000020
                }
                6 -> {
                    localIncidentsUrl = input.decodeNullableSerializableElement(serialDesc, 6, String.serializer(), localIncidentsUrl)
                    bitMask0 = bitMask0 or 0x00000040
                }
                7 -> {
                    localProductUrl = input.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), localProductUrl)
                    bitMask0 = bitMask0 or 0x00000080
                }
                8 -> {
                    localAttributes = input.decodeNullableSerializableElement(
                        serialDesc,
                        8,
                        cachedChildSerializers[8]!!.value as KSerializer<List<String>>,
                        localAttributes
                    )
                    bitMask0 = bitMask0 or 0x00000100
                }
                9 -> {
                    // hint is read back with SmartEntityHintResponseSerializer, the same
                    // serializer that wrote it.
                    localHint = input.decodeNullableSerializableElement(
                        serialDesc,
                        9,
                        SmartEntityHintResponseSerializer,
                        localHint
                    )
                    bitMask0 = bitMask0 or 0x00000200
                }
                10 -> {
                    localGenerateHintUrl = input.decodeNullableSerializableElement(
                        serialDesc,
                        10,
                        String.serializer(),
                        localGenerateHintUrl
                    )
                    bitMask0 = bitMask0 or 0x00000400
                }
                11 -> {
                    localRootIncidentNumber = input.decodeNullableSerializableElement(
                        serialDesc,
                        11,
                        String.serializer(),
                        localRootIncidentNumber
                    )
                    bitMask0 = bitMask0 or 0x00000800
                }
                12 -> {
                    // background is read with ThemePaintSerializer, while indices 13, 18 and 19
                    // use ThemeColorSerializer, matching serialize element by element.
                    localBackground = input.decodeNullableSerializableElement(
                        serialDesc,
                        12,
                        ThemePaintSerializer,
                        localBackground
                    )
                    bitMask0 = bitMask0 or 0x00001000
                }
                13 -> {
                    localTitleColor = input.decodeNullableSerializableElement(
                        serialDesc,
                        13,
                        ThemeColorSerializer,
                        localTitleColor
                    )
                    bitMask0 = bitMask0 or 0x00002000
                }
                14 -> {
                    localSecondary = input.decodeNullableSerializableElement(
                        serialDesc,
                        14,
                        String.serializer(),
                        localSecondary
                    )
                    bitMask0 = bitMask0 or 0x00004000
                }
                15 -> {
                    localRootIncidentDuration = input.decodeNullableSerializableElement(
                        serialDesc,
                        15,
                        String.serializer(),
                        localRootIncidentDuration
                    )
                    bitMask0 = bitMask0 or 0x00008000
                }
                16 -> {
                    localRootIncidentDurationIcon = input.decodeNullableSerializableElement(
                        serialDesc,
                        16,
                        String.serializer(),
                        localRootIncidentDurationIcon
                    )
                    bitMask0 = bitMask0 or 0x00010000
                }
                17 -> {
                    localHeading = input.decodeNullableSerializableElement(serialDesc, 17, String.serializer(), localHeading)
                    bitMask0 = bitMask0 or 0x00020000
                }
                18 -> {
                    localRootIncidentDurationColor = input.decodeNullableSerializableElement(
                        serialDesc,
                        18,
                        ThemeColorSerializer,
                        localRootIncidentDurationColor
                    )
                    bitMask0 = bitMask0 or 0x00040000
                }
                19 -> {
                    localRootIncidentDurationIconColor = input.decodeNullableSerializableElement(
                        serialDesc,
                        19,
                        ThemeColorSerializer,
                        localRootIncidentDurationIconColor
                    )
                    bitMask0 = bitMask0 or 0x00080000
                }
                20 -> {
                    localRootIncidentDurationTooltip = input.decodeNullableSerializableElement(
                        serialDesc,
                        20,
                        String.serializer(),
                        localRootIncidentDurationTooltip
                    )
                    bitMask0 = bitMask0 or 0x00100000
                }
                21 -> {
                    localIncidentGroupsUrl = input.decodeNullableSerializableElement(
                        serialDesc,
                        21,
                        String.serializer(),
                        localIncidentGroupsUrl
                    )
                    // This is the highest bit the loop sets. An input containing all 22 elements
                    // yields bitMask0 = 0x003FFFFF.
                    bitMask0 = bitMask0 or 0x00200000
                }
                else -> throw UnknownFieldException(childNumber)
            }
        }
        // endStructure runs before the required-field check, so the decoder has consumed the whole
        // object even when id turns out to be missing.
        input.endStructure(serialDesc)
        // "id" is the only required element.
        if ((bitMask0 and 0x00000001) != 0x00000001) {
            // Only bit 0 is tested, and the optional bits never change the result.
            // throwMissingFieldException compares the seen mask with the required mask 0x1 and
            // throws for the absent id. Example: input with only name gives bitMask0 = 0x2, bit 0
            // is clear, so decoding fails.
            throwMissingFieldException(bitMask0, 0x00000001, serialDesc)
        }
        // localId!! cannot fail here because reaching this line means bit 0 was set, and that bit
        // is set only after localId is assigned. The optional locals are passed as they are, null
        // for any element that never appeared.
        return FirefightingProductSummaryResponse(
            id = localId!!,
            name = localName,
            badges = localBadges,
            tapUrl = localTapUrl,
            affectedProducts = localAffectedProducts,
            affectedProductsUrl = localAffectedProductsUrl,
            incidentsUrl = localIncidentsUrl,
            productUrl = localProductUrl,
            attributes = localAttributes,
            hint = localHint,
            generateHintUrl = localGenerateHintUrl,
            rootIncidentNumber = localRootIncidentNumber,
            background = localBackground,
            titleColor = localTitleColor,
            secondary = localSecondary,
            rootIncidentDuration = localRootIncidentDuration,
            rootIncidentDurationIcon = localRootIncidentDurationIcon,
            heading = localHeading,
            rootIncidentDurationColor = localRootIncidentDurationColor,
            rootIncidentDurationIconColor = localRootIncidentDurationIconColor,
            rootIncidentDurationTooltip = localRootIncidentDurationTooltip,
            incidentGroupsUrl = localIncidentGroupsUrl
        )
    }
}
