/*
 * Declares per-element writes into a structure or collection, each value addressed by an index
 * together with a descriptor or an f1_2 accessor, and endStructure to close the structure.
 * beginCollection takes the collection's size and returns a PrimitiveEncoder for writing it.
 */
package reflect.access

import serialization.descriptors.a_2

import hn.g_2

import jn.f1_2

interface PrimitiveWriter {
    fun encodeSerializableElement(
        descriptor: g_2,
        index: Int,
        serializer: a_2<Any?>,
        value: Any?
    )

    /**
     * By default returns true.
     */
    fun shouldEncodeElementDefault(descriptor: g_2): Boolean = true

    fun endStructure(descriptor: g_2)

    fun encodeNullableSerializableElement(
        descriptor: g_2,
        index: Int,
        serializer: a_2<Any?>,
        value: Any?
    )

    fun writeBoolean(descriptor: g_2, index: Int, value:Boolean)

    fun writeByte(collectionAccessor: f1_2, index:Int, value:Byte)

    fun writeShort(collectionAccessor: f1_2, index:Int, value:Short)

    /**
     * Unlike the other element writers, writeInt takes the index and value before the descriptor,
     * so positional callers must follow this order.
     */
    fun writeInt(index: Int, value: Int, descriptor: g_2)

    fun writeLong(descriptor: g_2, index: Int, value:Long)

    fun writeFloat(collectionAccessor: f1_2, index:Int, value:Float)

    fun writeDouble(collectionAccessor: f1_2, index:Int, value:Double)

    fun writeChar(collectionAccessor: f1_2, index:Int, value:Char)

    fun encodeStringElement(descriptor: g_2, index: Int, value: String)

    fun beginCollection(collectionAccessor: f1_2, collectionSize:Int) : PrimitiveEncoder
}
