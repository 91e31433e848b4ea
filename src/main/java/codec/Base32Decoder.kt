package codec

/**
 * Decodes Base32 (RFC 4648's alphabet, upper or lower case, '=' padding) in a stream: each call
 * adds the decoded bytes of [length] input bytes to the state's buffer; a negative length ends the
 * input, and the bits of an unfinished byte are dropped. A byte outside the alphabet is refused.
 */
class Base32Decoder {

    fun decode(input: ByteArray, length: Int, state: DecodeState) {
        if (state.eof) return
        if (length < 0) {
            state.eof = true
            state.bits = 0
            state.bitCount = 0
            return
        }
        for (i in 0 until length) {
            val c = input[i].toInt().toChar()
            if (c == '=') {
                state.eof = true
                break
            }
            val value = ALPHABET.indexOf(c.uppercaseChar())
            require(value >= 0) { "Illegal Base32 character '$c'" }
            state.bits = (state.bits shl 5) or value.toLong()
            state.bitCount += 5
            if (state.bitCount >= 8) {
                state.bitCount -= 8
                ensureCapacity(state, 1)
                state.buffer[state.pos++] = (state.bits shr state.bitCount).toByte()
                state.bits = state.bits and ((1L shl state.bitCount) - 1)
            }
        }
    }

    private fun ensureCapacity(state: DecodeState, size: Int) {
        if (state.pos + size > state.buffer.size) {
            state.buffer = state.buffer.copyOf(maxOf(state.buffer.size * 2, state.pos + size, 8))
        }
    }

    private companion object {
        const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
    }
}
