/*
 * Formats a byte as two lowercase hex digits: 10 gives 0a, and -1 gives ff.
 */
package ru.telvolin.analytics.sdk2

/* synthetic class */
object HexByteFormatter : Function1<Byte, String> {
    override operator fun invoke(value: Byte): String {
        return String.format("%02x", value)
    }
}
