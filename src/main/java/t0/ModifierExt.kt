package t0

/**
 * The string builders' ending that the first commit's data classes call from their toString: the last int value, the
 * closing character, and the built string.
 */
object ModifierExt {
    @JvmStatic
    fun appendAndToString(builder: StringBuilder, value: Int, end: Char): String =
        builder.append(value).append(end).toString()
}
