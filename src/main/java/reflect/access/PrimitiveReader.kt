/*
 * Declares reads for primitive values, inline elements, not-null marks, element indices and
 * structures.
 */
package reflect.access

import serialization.descriptors.a_2

import hn.g_2

interface PrimitiveReader {
    fun decodeElementIndex(descriptor: g_2): Int
    fun decodeBoolean(): Boolean
    fun decodeByte(): Byte
    fun decodeShort(): Short
    fun decodeChar(): Char
    fun decodeInt(): Int
    fun decodeLong(): Long
    fun decodeFloat(): Float
    fun decodeDouble(): Double
    fun decodeString(): String
    fun decodeInlineElement(descriptor: g_2): PrimitiveReader
    fun decodeNotNullMark(): Boolean
    fun beginStructure(descriptor: g_2): FieldAccessor

    /**
     * Hands this reader to the deserializer's d method and returns its result, so the deserializer
     * decides which reads happen and in what order.
     */
    fun <T : Any?> decodeSerializableValue(deserializer: a_2<T>): T {
        return deserializer.d(this)
    }
}
