/*
 * Holds a color as a packed ARGB Long, serialized through SharedColorSerializer. parse takes a
 * "#"-prefixed hex string of 3, 6 or 8 digits, adds opaque alpha to the shorter forms, and returns
 * null rather than throwing on null, blank or bad input; toHexString writes the value back out.
 */
package app.files.model

import kotlinx.serialization.Serializable
import serializers.color.SharedColorSerializer

@Serializable(with = SharedColorSerializer::class)
data class SharedColor(val value: Long) {
    // Format = "#AARRGGBB"
    @OptIn(ExperimentalStdlibApi::class)
    fun toHexString(): String {
        // Long.toHexString gives all 16 digits, so takeLast(8) drops the leading zeros: 0xFF112233
        // becomes "#FF112233".
        return "#" + value.toHexString(HexFormat.UpperCase).takeLast(8)
    }

    companion object {
        @Throws(Exception::class)
        private fun parseStrict(hex: String): SharedColor {
            var parsedHex = hex
            when (parsedHex.length) {
                // Each digit is doubled, so "abc" becomes "FFaabbcc".
                3 -> parsedHex = "FF${parsedHex[0]}${parsedHex[0]}${parsedHex[1]}${parsedHex[1]}${parsedHex[2]}${parsedHex[2]}"
                6 -> parsedHex = "FF${parsedHex}"
                8 -> {}
                else -> throw IllegalArgumentException("Hex color has invalid length")
            }

            // Non-hex characters throw here; parse catches this and returns null.
            val long: Long = parsedHex.toLong(radix = 16)
            return SharedColor(long)
        }

        fun parse(hex: String?): SharedColor? {
            try {
                if (hex == null) {
                    return null
                }
                val cleaned = hex.trim().toString()
                if (cleaned.isNotEmpty()) {
                    if (cleaned.startsWith('#')) {
                        return parseStrict(cleaned.substring(1))
                    } else {
                        throw IllegalArgumentException("Hex color should starts with # symbol")
                    }
                } else {
                    return null
                }
            } catch (_: Exception) {
                return null
            }
        }
    }
}
