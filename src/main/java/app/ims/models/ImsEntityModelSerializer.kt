// Written like a plugin-generated serializer, which uses the runtime's internal descriptor and exception classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ims.models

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
 * Implementing GeneratedSerializer lets the runtime ask childSerializers for per-element
 * serializers, and this single object serves every ImsEntityModel.
 */
@OptIn(InternalSerializationApi::class)
object ImsEntityModelSerializer : GeneratedSerializer<ImsEntityModel> {
    /**
     * The indices 0 to 9 fixed here drive every index in serialize, childSerializers and
     * deserialize, and every bit in the model's mask. The serial name given here is what formats
     * report as the type name, separate from the Kotlin package.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("viewmodels.ims.ImsEntityModel", this, 10).apply {
        // Passing false marks each element as required, which is why the model's constructor
        // insists on all ten bits, even for nullable values.
        addElement("id", false)
        addElement("title", false)
        addElement("imageUrl", false)
        addElement("barcodeLabel", false)
        addElement("subtitle", false)
        addElement("attributeGroups", false)
        addElement("badges", false)
        addElement("shareLink", false)
        addElement("tapLink", false)
        addElement("qrLink", false)
    }

    /**
     * Writes the elements in descriptor index order between beginStructure and endStructure.
     */
    override fun serialize(encoder: Encoder, value: ImsEntityModel) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        val cachedSerializers = ImsEntityModel.childSerializers
        // A single string serializer instance is reused for all seven nullable string elements.
        val stringSerializer = String.serializer()
        // id uses the plain string call because the property can never be null.
        output.encodeStringElement(serialDesc, 0, value.id)
        // The null-aware call lets the format record a null rather than fail on it.
        output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, value.title)
        output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, value.imageUrl)
        output.encodeNullableSerializableElement(serialDesc, 3, stringSerializer, value.barcodeLabel)
        output.encodeNullableSerializableElement(serialDesc, 4, stringSerializer, value.subtitle)
        // The model's lazily built list serializer is reused here; the !! holds because slots 5
        // and 6 of the companion array are always filled.
        output.encodeNullableSerializableElement(serialDesc, 5, cachedSerializers[5]!!.value as KSerializer<Any>, value.attributeGroups)
        output.encodeNullableSerializableElement(serialDesc, 6, cachedSerializers[6]!!.value as KSerializer<Any>, value.badges)
        output.encodeNullableSerializableElement(serialDesc, 7, stringSerializer, value.shareLink)
        output.encodeNullableSerializableElement(serialDesc, 8, stringSerializer, value.tapLink)
        output.encodeNullableSerializableElement(serialDesc, 9, stringSerializer, value.qrLink)
        output.endStructure(serialDesc)
    }

    /**
     * Returns one serializer per descriptor index in the same order, with every element except id
     * wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val cachedSerializers = ImsEntityModel.childSerializers
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, (cachedSerializers[5]!!.value as KSerializer<Any>).nullable, (cachedSerializers[6]!!.value as KSerializer<Any>).nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable)
    }

    /**
     * Reads the elements in whatever order the decoder reports them, then hands all the values and
     * the presence mask to the model's checking constructor.
     */
    override fun deserialize(decoder: Decoder): ImsEntityModel {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        val cachedSerializers = ImsEntityModel.childSerializers
        var id: String? = null
        var title: String? = null
        var imageUrl: String? = null
        var barcodeLabel: String? = null
        var subtitle: String? = null
        var attributeGroups: List<*>? = null
        var badges: List<*>? = null
        var shareLink: String? = null
        var tapLink: String? = null
        var qrLink: String? = null
        // one bit per decoded property, checked by the model's constructor
        var localBitmask = 0
        var keepReading = true
        while (keepReading) {
            // -1 signals the end of the structure, and any other value is meant to be one of the
            // ten descriptor positions.
            val index = input.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> keepReading = false
                // Each bit is 2 to the power of the element index, so id sets 1, title sets 2, and
                // so on up to qrLink at 512. Input with only id and title yields mask 3, so
                // construction then throws.
                0 -> { id = input.decodeStringElement(serialDesc, 0); localBitmask = localBitmask or 1 }
                // The current value is passed as the previous one, so a repeated key lets the
                // decoder merge with, or replace, what was read first.
                1 -> { title = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), title); localBitmask = localBitmask or 2 }
                2 -> { imageUrl = input.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), imageUrl); localBitmask = localBitmask or 4 }
                3 -> { barcodeLabel = input.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), barcodeLabel); localBitmask = localBitmask or 8 }
                4 -> { subtitle = input.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), subtitle); localBitmask = localBitmask or 16 }
                5 -> { attributeGroups = input.decodeNullableSerializableElement(serialDesc, 5, cachedSerializers[5]!!.value as KSerializer<Any>, attributeGroups) as List<*>?; localBitmask = localBitmask or 32 }
                6 -> { badges = input.decodeNullableSerializableElement(serialDesc, 6, cachedSerializers[6]!!.value as KSerializer<Any>, badges) as List<*>?; localBitmask = localBitmask or 64 }
                7 -> { shareLink = input.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), shareLink); localBitmask = localBitmask or 128 }
                8 -> { tapLink = input.decodeNullableSerializableElement(serialDesc, 8, String.serializer(), tapLink); localBitmask = localBitmask or 256 }
                9 -> { qrLink = input.decodeNullableSerializableElement(serialDesc, 9, String.serializer(), qrLink); localBitmask = localBitmask or 512 }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the model checks the mask, so a missing-field failure
        // comes only after the whole object has been read.
        input.endStructure(serialDesc)
        // The argument order follows the bitmask constructor, with the three links before the two
        // lists.
        return ImsEntityModel(localBitmask, id, title, imageUrl, barcodeLabel, subtitle, shareLink, tapLink, qrLink, attributeGroups, badges)
    }
}
