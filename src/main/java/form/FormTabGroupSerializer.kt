/*
 * Converts FormTabGroup to and from kotlinx.serialization formats as a three-element structure. id
 * and label are required strings, and internalTabs is an optional list of nested FormTabGroup. The
 * descriptor from init fixes the indexes 0 to 2 that serialize, childSerializers and deserialize
 * share. Decoding accepts the elements in any order before building the group.
 */
package form

import androidx.datastore.preferences.protobuf.l1_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FormTabGroupSerializer : GeneratedSerializer<FormTabGroup> {
    override val descriptor: SerialDescriptor

    init {
        // The count 3 must match the addElement calls, and formats see this serial name, not the
        // Kotlin package.
        val serialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.form.FormTabGroup", this, 3)
        serialDescriptor.addElement("id", false)
        serialDescriptor.addElement("label", false)
        // Only internalTabs is marked optional, so only it may be absent from the input.
        serialDescriptor.addElement("internalTabs", true)
        this.descriptor = serialDescriptor
    }

    override fun serialize(encoder: Encoder, value: FormTabGroup) {
        val beginStructure = encoder.beginStructure(this.descriptor)
        // id and label are always written. internalTabs is written when it is non-null or when the
        // format asks for defaults, so a group with no tabs and defaults off encodes just id and
        // label.
        beginStructure.encodeStringElement(this.descriptor, 0, value.id)
        beginStructure.encodeStringElement(this.descriptor, 1, value.label)
        if (beginStructure.shouldEncodeElementDefault(this.descriptor, 2) || value.internalTabs != null) {
            beginStructure.encodeNullableSerializableElement(
                this.descriptor,
                2,
                FormTabGroup.CHILD_SERIALIZERS[2].value,
                value.internalTabs
            )
        }
        beginStructure.endStructure(this.descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only index 2 passes through l1_2.F; the two strings are used directly, matching how
        // serialize writes them.
        val kSerializer = l1_2.F(FormTabGroup.CHILD_SERIALIZERS[2].value)
        return arrayOf(
            String.serializer(),
            String.serializer(),
            kSerializer
        )
    }

    override fun deserialize(decoder: Decoder): FormTabGroup {
        val beginStructure = decoder.beginStructure(this.descriptor)
        var id = null as String?
        var label = null as String?
        // Bit mask of the elements that were read
        var seen = 0
        var internalTabs = null as List<*>?
        var reading = true
        while (reading) {
            // -1 marks the end of the elements, and an index above 2 throws UnknownFieldException.
            // A repeated index overwrites the earlier value.
            when (val decodeElementIndex = beginStructure.decodeElementIndex(this.descriptor)) {
                -1 -> reading = false
                0 -> {
                    id = beginStructure.decodeStringElement(this.descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    label = beginStructure.decodeStringElement(this.descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    // The result is cast only to List<*> here; the List<FormTabGroup> cast at the
                    // end is unchecked, so item types are not verified.
                    internalTabs = beginStructure.decodeNullableSerializableElement(
                        this.descriptor,
                        2,
                        FormTabGroup.CHILD_SERIALIZERS[2].value,
                        internalTabs
                    ) as List<*>?
                    seen = seen or 4
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // Closes the structure before the required-field checks run.
        beginStructure.endStructure(this.descriptor)
        // A missing id or label fails with MissingFieldException; a missing internalTabs stays null.
        return FormTabGroup(
            id ?: throw MissingFieldException("id", this.descriptor.serialName),
            label ?: throw MissingFieldException("label", this.descriptor.serialName),
            internalTabs as List<FormTabGroup>?
        )
    }
}
