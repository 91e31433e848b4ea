// Written like a plugin-generated serializer, which uses the runtime's internal descriptor and exception classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dashboard

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * There is a single element, index 0, for buttonText, tracked by mask bit 1.
 */
@OptIn(InternalSerializationApi::class)
internal object DashboardWidgetButtonSerializer : GeneratedSerializer<DashboardWidgetButton>
{
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.dashboard.DashboardWidgetButton", this, 1).apply {
        // false marks buttonText as required, so the descriptor reports it as non-optional.
        addElement("buttonText", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The serializer is not wrapped in nullable because buttonText cannot be null.
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): DashboardWidgetButton = decoder.beginStructure(descriptor).run {
        var bitMask0 = 0
        var buttonText = null as String?
        // Section: Decode loop
        var missingFields = true
        while (missingFields) {
            when (val index = decodeElementIndex(descriptor)) {

                // Section: Decode fields
                0 -> {
                    // Setting the bit here is what lets the secondary constructor accept the
                    // value. Without it, construction throws even though a value was read.
                    buttonText = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }

                -1 -> missingFields = false
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure before the object is built. A missing buttonText is caught after
        // this, in the secondary constructor.
        endStructure(descriptor)

        // Section: Create data class
        DashboardWidgetButton(
            bitMask0,
            buttonText
        )
    }

    override fun serialize(encoder: Encoder, value: DashboardWidgetButton) = encoder.beginStructure(descriptor).run {
        // buttonText is always written, with no shouldEncodeElementDefault check, because it has
        // no default value.
        encodeStringElement(descriptor, 0, value.buttonText)
        endStructure(descriptor)
    }
}
