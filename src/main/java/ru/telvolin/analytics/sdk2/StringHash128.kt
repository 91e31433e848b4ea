/*
 * Computes a MurmurHash3-style 128-bit hash of a string and returns it as text. The string's bytes
 * are read through a little-endian ByteBuffer in 16-byte blocks, each split into two longs that
 * are scrambled into the running halves h1 and h2. The 0 to 15 leftover bytes are then packed into
 * k1 and k2 and mixed in once. Finally the length is folded in, the halves are cross-added, passed
 * through mix64 and cross-added again.
 */
package ru.telvolin.analytics.sdk2

import java.lang.Long.rotateLeft
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

// MurmurHash3-style 128-bit hash (seed 0) of the string's bytes, returned as two unpadded hex longs
internal object StringHash128 {
    fun hash(data: String): String {
        val bytes = data.toByteArray(Charsets.UTF_8)
        // Character count of the string, not the byte count; it is xored into both halves during
        // finalization.
        val length = data.length
        val buffer = ByteBuffer.wrap(bytes)
        // Little-endian order makes buffer.long treat byte 0 as the lowest byte, matching how the
        // tail cases below assemble partial longs by hand.
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        var h1: Long = 0
        var h2: Long = 0
        // Consumes whole 16-byte blocks only; a 20-byte input runs once and leaves 4 bytes for the
        // tail.
        while(buffer.remaining() >= 16) {
            var k1 = buffer.long // first 8 bytes
            var k2 = buffer.long // second 8 bytes
            h1 = h1 xor (rotateLeft(k1 * -8663945395140668459, 31) * 5545529020109919103)
            // h1 is combined with h2 before h2 is updated, and h2 then uses the new h1, so the two
            // lanes depend on each other and the step order must be kept.
            h1 = rotateLeft(h1, 27) + h2
            h1 = h1 * 5 + 1390208809
            h2 = h2 xor (rotateLeft(k2 * 5545529020109919103, 33) * -8663945395140668459)
            h2 = rotateLeft(h2, 31) + h1
            h2 = h2 * 5 + 944331445
        }
        var k1: Long = 0
        var k2: Long = 0
        // compact moves the unread tail to index 0, and flip sets position 0 and limit to the tail
        // size, so remaining() is 0 to 15 and the absolute indices below address tail bytes
        // directly.
        buffer.compact()
        (buffer as Buffer).flip()
        if(buffer.remaining() > 0) {
            // Tails of 9 to 15 bytes put bytes 8 and up into k2 and read bytes 0 to 7 as k1 with
            // one relative long read; shorter tails fill only k1, for example 4 bytes give k1 = b0
            // | b1<<8 | b2<<16 | b3<<24.
            when(buffer.remaining()) {
                15 -> {
                    k2 = k2 xor ((buffer[14].toLong() and 0xffL) shl 48)
                    k2 = k2 xor ((buffer[13].toLong() and 0xffL) shl 40)
                    k2 = k2 xor ((buffer[12].toLong() and 0xffL) shl 32)
                    k2 = k2 xor ((buffer[11].toLong() and 0xffL) shl 24)
                    k2 = k2 xor ((buffer[10].toLong() and 0xffL) shl 16)
                    k2 = k2 xor ((buffer[9].toLong() and 0xffL) shl 8)
                    k2 = k2 xor (buffer[8].toLong() and 0xffL)
                    k1 = buffer.long
                }

                14 -> {
                    k2 = k2 xor ((buffer[13].toLong() and 0xffL) shl 40)
                    k2 = k2 xor ((buffer[12].toLong() and 0xffL) shl 32)
                    k2 = k2 xor ((buffer[11].toLong() and 0xffL) shl 24)
                    k2 = k2 xor ((buffer[10].toLong() and 0xffL) shl 16)
                    k2 = k2 xor ((buffer[9].toLong() and 0xffL) shl 8)
                    k2 = k2 xor (buffer[8].toLong() and 0xffL)
                    k1 = buffer.long
                }

                13 -> {
                    k2 = k2 xor ((buffer[12].toLong() and 0xffL) shl 32)
                    k2 = k2 xor ((buffer[11].toLong() and 0xffL) shl 24)
                    k2 = k2 xor ((buffer[10].toLong() and 0xffL) shl 16)
                    k2 = k2 xor ((buffer[9].toLong() and 0xffL) shl 8)
                    k2 = k2 xor (buffer[8].toLong() and 0xffL)
                    k1 = buffer.long
                }

                12 -> {
                    k2 = k2 xor ((buffer[11].toLong() and 0xffL) shl 24)
                    k2 = k2 xor ((buffer[10].toLong() and 0xffL) shl 16)
                    k2 = k2 xor ((buffer[9].toLong() and 0xffL) shl 8)
                    k2 = k2 xor (buffer[8].toLong() and 0xffL)
                    k1 = buffer.long
                }

                11 -> {
                    k2 = k2 xor ((buffer[10].toLong() and 0xffL) shl 16)
                    k2 = k2 xor ((buffer[9].toLong() and 0xffL) shl 8)
                    k2 = k2 xor (buffer[8].toLong() and 0xffL)
                    k1 = buffer.long
                }

                10 -> {
                    k2 = k2 xor ((buffer[9].toLong() and 0xffL) shl 8)
                    k2 = k2 xor (buffer[8].toLong() and 0xffL)
                    k1 = buffer.long
                }

                9 -> {
                    k2 = k2 xor (buffer[8].toLong() and 0xffL)
                    k1 = buffer.long
                }

                8 -> {
                    k1 = buffer.long
                }

                7 -> {
                    k1 = k1 xor ((buffer[6].toLong() and 0xffL) shl 48)
                    k1 = k1 xor ((buffer[5].toLong() and 0xffL) shl 40)
                    k1 = k1 xor ((buffer[4].toLong() and 0xffL) shl 32)
                    k1 = k1 xor ((buffer[3].toLong() and 0xffL) shl 24)
                    k1 = k1 xor ((buffer[2].toLong() and 0xffL) shl 16)
                    k1 = k1 xor ((buffer[1].toLong() and 0xffL) shl 8)
                    k1 = k1 xor (buffer[0].toLong() and 0xffL)
                }

                6 -> {
                    k1 = k1 xor ((buffer[5].toLong() and 0xffL) shl 40)
                    k1 = k1 xor ((buffer[4].toLong() and 0xffL) shl 32)
                    k1 = k1 xor ((buffer[3].toLong() and 0xffL) shl 24)
                    k1 = k1 xor ((buffer[2].toLong() and 0xffL) shl 16)
                    k1 = k1 xor ((buffer[1].toLong() and 0xffL) shl 8)
                    k1 = k1 xor (buffer[0].toLong() and 0xffL)
                }

                5 -> {
                    k1 = k1 xor ((buffer[4].toLong() and 0xffL) shl 32)
                    k1 = k1 xor ((buffer[3].toLong() and 0xffL) shl 24)
                    k1 = k1 xor ((buffer[2].toLong() and 0xffL) shl 16)
                    k1 = k1 xor ((buffer[1].toLong() and 0xffL) shl 8)
                    k1 = k1 xor (buffer[0].toLong() and 0xffL)
                }

                4 -> {
                    k1 = k1 xor ((buffer[3].toLong() and 0xffL) shl 24)
                    k1 = k1 xor ((buffer[2].toLong() and 0xffL) shl 16)
                    k1 = k1 xor ((buffer[1].toLong() and 0xffL) shl 8)
                    k1 = k1 xor (buffer[0].toLong() and 0xffL)
                }

                3 -> {
                    k1 = k1 xor ((buffer[2].toLong() and 0xffL) shl 16)
                    k1 = k1 xor ((buffer[1].toLong() and 0xffL) shl 8)
                    k1 = k1 xor (buffer[0].toLong() and 0xffL)
                }

                2 -> {
                    k1 = k1 xor ((buffer[1].toLong() and 0xffL) shl 8)
                    k1 = k1 xor (buffer[0].toLong() and 0xffL)
                }

                1 -> k1 = k1 xor (buffer[0].toLong() and 0xffL)
                else ->                 // cannot happen
                    throw AssertionError("Code should not reach here!")
            }
            // mix
            h1 = h1 xor (rotateLeft(((k1 * -8663945395140668459)), 31) * 5545529020109919103)
            // Tails mix in with the lane scrambling only, without the rotate-add-multiply steps of
            // the block loop; when k2 stays 0 it multiplies to 0 and leaves h2 unchanged.
            h2 = h2 xor (rotateLeft(((k2 * 5545529020109919103)), 33) * -8663945395140668459)
        }
        h1 = h1 xor length.toLong()
        h2 = h2 xor length.toLong()
        // The cross-additions before and after mix64 make each output half depend on both lanes.
        h1 += h2
        h2 += h1
        h1 = mix64(h1.toLong())
        h2 = mix64(h2.toLong())
        h1 += h2
        h2 += h1

        // toHexString drops leading zeros, so the result is 2 to 32 characters long; an empty
        // string keeps both halves 0 through mix64 and yields "00".
        return longArrayOf(
            h1, h2
        ).joinToString("") { java.lang.Long.toHexString(it) }
    }

    /**
     * Finalizer that alternates xor with the value shifted right by 33 and two fixed
     * multiplications, so every input bit affects every output bit.
     */
    private fun mix64(k: Long): Long {
        var k = k
        k = k xor k.ushr(33)
        k *= -0xae502812aa7333L
        k = k xor k.ushr(33)
        k *= -0x3b314601e57a13adL
        k = k xor k.ushr(33)
        return k
    }
}
