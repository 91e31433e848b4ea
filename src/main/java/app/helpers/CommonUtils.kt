package app.helpers

/**
 * Byte helpers shared across the app.
 */
object CommonUtils {

    /**
     * Two lowercase hex digits a byte, with no separator.
     */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String =
        bytes.joinToString("") { ((it.toInt() and 0xff) + 0x100).toString(16).substring(1) }
}
