/*
 * Declares writes for primitive values, enums, null, inline elements and collections, plus
 * defaults that hand a value to a serializer. encodeSerializableValue passes this encoder and the
 * value to the serializer's a method, and the nullable variant builds on it.
 */
package reflect.access

import serialization.descriptors.a_2

import hn.g_2

import mn.d_2

interface PrimitiveEncoder {
    fun encodeBoolean(value: Boolean)
    fun encodeByte(value: Byte)
    fun encodeShort(value: Short)
    fun encodeChar(value: Char)
    fun encodeInt(value: Int)
    fun encodeLong(value: Long)
    fun encodeFloat(value: Float)
    fun encodeDouble(value: Double)
    fun encodeString(value: String)
    fun encodeEnum(enumDescriptor: g_2, index: Int)
    fun encodeInlineElement(descriptor: g_2): PrimitiveEncoder
    fun encodeNull()
    fun beginCollectionFunction(descriptor: g_2): PrimitiveWriter
    val serializersModule: d_2

    fun <T : Any?> encodeSerializableValue(serializer: a_2<T>, value: T) {
        serializer.a(this, value)
    }

    /**
     * When serializer.e().f() is true, the serializer receives null itself through an unchecked
     * cast; otherwise null is written with encodeNull and only non-null values reach the
     * serializer.
     */
    fun <T : Any> encodeNullableSerializableValue(serializer: a_2<T>, value: T?) {
        if (serializer.e().f()) {
            @Suppress("UNCHECKED_CAST")
            encodeSerializableValue(serializer as a_2<T?>, value)
        } else {
            if (value == null)
                encodeNull()
            else
                encodeSerializableValue(serializer, value)
        }
    }
}
