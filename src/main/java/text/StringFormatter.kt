package text

object StringFormatter {
    /** The value followed by suffix, appended to sb (e.g. 256 and " MB" give "256 MB"). */
    @JvmStatic
    fun formatWithSuffix(value: Long, suffix: String, sb: StringBuilder): String =
        sb.append(value).append(suffix).toString()

    /** prefix, the value and the closing character: ("DurationNs(value=", 5, ')') gives "DurationNs(value=5)". */
    @JvmStatic
    fun join(prefix: String, value: Long, suffix: Char): String = prefix + value + suffix
}
