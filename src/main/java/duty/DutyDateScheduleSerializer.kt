/*
 * Encodes and decodes DutyDateSchedule as a three-element structure where date (element 0) is
 * required and indicatorColor and schedule are optional. Element 0 uses h0_2, element 1 uses
 * SharedColorSerializer, and element 2 takes the list serializer from slot 2 of
 * DutyDateSchedule.childSerializers. Decoding records each element it sees in a bit mask and
 * rejects input that lacks date.
 */
package duty

import app.files.model.SharedColor
import date.BirthDate
import jn.h0_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.color.SharedColorSerializer

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object DutyDateScheduleSerializer : GeneratedSerializer<DutyDateSchedule> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.duty.DutyDateSchedule", this, 3).apply {
        addElement("date", false)
        // true marks the element optional, which matches the null default in the class.
        addElement("indicatorColor", true)
        addElement("schedule", true)
    }

    override fun serialize(encoder: Encoder, value: DutyDateSchedule) {
        val serialDesc = descriptor
        val child = DutyDateSchedule.childSerializers
        val output = encoder.beginStructure(serialDesc)
        val serializer = h0_2
        val date = value.date
        val schedule = value.schedule
        val color = value.indicatorColor
        output.encodeSerializableElement(serialDesc, 0, serializer, date)
        // Optional elements are written only when they are non-null or when the format asks for
        // defaults. With default Json settings a null colour is left out entirely; with
        // encodeDefaults on, it is written as null.
        val time = output.shouldEncodeElementDefault(serialDesc, 1)
        if (time || color != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, SharedColorSerializer, color)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || schedule != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, child[2]!!.value as KSerializer<List<DutyMemberSchedule>>, schedule)
        }
        output.endStructure(serialDesc)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val child = DutyDateSchedule.childSerializers
        return arrayOf(h0_2, SharedColorSerializer.nullable, (child[2]!!.value as KSerializer<List<DutyMemberSchedule>>).nullable)
    }

    override fun deserialize(decoder: Decoder): DutyDateSchedule {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        val child = DutyDateSchedule.childSerializers
        var date: BirthDate? = null
        var schedule: List<DutyMemberSchedule>? = null
        var color: SharedColor? = null
        var time = true
        // Bits 1, 2 and 4 stand for elements 0, 1 and 2. Input holding only a schedule gives index
        // 4, and 4 and 1 is 0, so the missing-field check throws.
        var index = 0
        while (time) {
            when (val elementIndex = input.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> time = false
                0 -> {
                    date = input.decodeSerializableElement(serialDesc, 0, h0_2, date)
                    index = index or 1
                }

                1 -> {
                    color = input.decodeNullableSerializableElement(serialDesc, 1, SharedColorSerializer, color)
                    index = index or 2
                }

                2 -> {
                    schedule = input.decodeNullableSerializableElement(serialDesc, 2, child[2]!!.value, schedule) as List<DutyMemberSchedule>?
                    index = index or 4
                }

                else -> {
                    // Any index outside 0..2 is rejected, since the descriptor declares only three
                    // elements.
                    throw UnknownFieldException(elementIndex)
                }
            }
        }
        input.endStructure(serialDesc)
        // "date" is required
        if (1 != (index and 1)) throwMissingFieldException(index, 1, serialDesc)
        // Optional elements that never appeared stay null, which matches the constructor defaults.
        return DutyDateSchedule(date!!, color, schedule)
    }
}
