package util

/**
 * The string builders' shared ending, as the first commit's data classes call it from their toString: the last
 * value, the closing character, and the built string.
 */
object ModifierExt {
    @JvmStatic
    fun appendAndFinish(builder: StringBuilder, value: Float, end: Char): String =
        builder.append(value).append(end).toString()
}
