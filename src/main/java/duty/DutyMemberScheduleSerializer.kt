/*
 * Encodes and decodes DutyMemberSchedule as six elements, of which only memberLogin (element 0) is
 * required. The login goes through the primitive string calls, the two period bounds through h0_2,
 * and the text and flags through nullable built-in serializers. Serialize skips null optional
 * elements unless the format asks for defaults. Deserialize loops over element indices, sets one
 * bit per element seen, and throws when the login bit is absent.
 */
package duty

import date.BirthDate
import jn.h0_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DutyMemberScheduleSerializer : GeneratedSerializer<DutyMemberSchedule> {
    /**
     * The names and order here fix the indices used by every encode and decode call below, so a
     * new field must be added at the same index in all of them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.duty.DutyMemberSchedule", this, 6).apply {
        addElement("memberLogin", false)
        addElement("description", true)
        addElement("periodStart", true)
        addElement("periodStop", true)
        addElement("isUpcoming", true)
        addElement("isActive", true)
    }

    override fun serialize(encoder: Encoder, value: DutyMemberSchedule) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        val memberLogin = value.memberLogin
        val isActive = value.isActive
        val isUpcoming = value.isUpcoming
        val periodStop = value.periodStop
        val periodStart = value.periodStart
        val description = value.description
        // The login is written unconditionally because it has no default.
        output.encodeStringElement(serialDesc, 0, memberLogin)
        // Each optional element follows the same rule. For example, a schedule with only a login
        // and isActive = true is written under default Json settings as the login plus isActive,
        // and the four null elements are left out.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || description != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), description)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || periodStart != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, h0_2, periodStart)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || periodStop != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, h0_2, periodStop)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || isUpcoming != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, Boolean.serializer(), isUpcoming)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || isActive != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, Boolean.serializer(), isActive)
        }
        output.endStructure(serialDesc)
    }

    /**
     * Types are listed in element order, and the nullable wrappers let a format describe elements
     * 1 to 5 as accepting null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val member = String.serializer()
        val description = member.nullable
        val periodStart = h0_2.nullable
        val periodStop = h0_2.nullable
        val isUpcoming = Boolean.serializer().nullable
        return arrayOf(member, description, periodStart, periodStop, isUpcoming, Boolean.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): DutyMemberSchedule {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        var isActive: Boolean? = null
        var isUpcoming: Boolean? = null
        var periodStop: BirthDate? = null
        var periodStart: BirthDate? = null
        var description: String? = null
        // Bits 0x01 through 0x20 stand for elements 0 through 5. For example, reading only
        // description and isActive yields 0x22; 0x22 and 1 is 0, so the login check throws.
        var index = 0
        var memberLogin: String? = null
        var time = true
        while (time) {
            when (val elementIndex = input.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> time = false
                0 -> {
                    memberLogin = input.decodeStringElement(serialDesc, 0)
                    index = index or 1
                }

                1 -> {
                    description = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), description)
                    index = index or 2
                }

                2 -> {
                    periodStart = input.decodeNullableSerializableElement(serialDesc, 2, h0_2, periodStart)
                    index = index or 4
                }

                3 -> {
                    periodStop = input.decodeNullableSerializableElement(serialDesc, 3, h0_2, periodStop)
                    index = index or 8
                }

                4 -> {
                    isUpcoming = input.decodeNullableSerializableElement(serialDesc, 4, Boolean.serializer(), isUpcoming)
                    index = index or 0x10
                }

                5 -> {
                    isActive = input.decodeNullableSerializableElement(serialDesc, 5, Boolean.serializer(), isActive)
                    index = index or 0x20
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // endStructure runs before the required-field check, so the decoder finishes the structure
        // even when the check then throws.
        input.endStructure(serialDesc)
        // "memberLogin" is required
        if (1 != (index and 1)) throwMissingFieldException(index, 1, serialDesc)
        // Elements that were never seen stay null, which matches the constructor defaults.
        return DutyMemberSchedule(memberLogin!!, description, periodStart, periodStop, isUpcoming, isActive)
    }
}
