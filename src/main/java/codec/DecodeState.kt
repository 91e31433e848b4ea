package codec

/**
 * What a streaming decoder keeps between calls: the decoded bytes in [buffer], written up to [pos]
 * and read from [readPos], and the bits of a quantum not yet completed.
 */
class DecodeState {
    @JvmField var buffer: ByteArray = ByteArray(0)
    @JvmField var pos: Int = 0
    @JvmField var readPos: Int = 0
    @JvmField var bits: Long = 0
    @JvmField var bitCount: Int = 0
    @JvmField var eof: Boolean = false
}
