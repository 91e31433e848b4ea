package app.banner

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.DigitsKeyListener

/**
 * The KeyListener limits the digits after the decimal point
 */
class DecimalDigitsFilter(
    isAddSigned: Boolean,
    isDecimal: Boolean,
) : DigitsKeyListener(
    isAddSigned,
    isDecimal
) {

    /**
     * The digits we allow after the decimal point in the editText.
     */
    var mIntegerDigits = 0


    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dStart: Int,
        dEnd: Int
    ): CharSequence {
        // DigitsKeyListener returns null when it accepts the source unchanged, and otherwise
        // returns replacement text, so the indices are reset to cover that text.
        var sourceAcceptView: CharSequence? = super.filter(source, start, end, dest, dStart, dEnd)
        var sourceStart = start
        var sourceEnd = end
        if (sourceAcceptView != null) {
            sourceStart = 0
            sourceEnd = sourceAcceptView.length
        } else {
            sourceAcceptView = source
        }

        val insertLen = sourceEnd - sourceStart
        // Deletions, and input the parent rejected entirely, pass through unchanged.
        if (insertLen == 0) {
            return sourceAcceptView
        }
        val destLen: Int = dest.length

        // A dot before the cursor: limit the digits after it
        for (i in 0 until dStart) {
            if (dest[i] == '.') {
                // mIntegerDigits is the limit on digits after the dot. For example, with dest
                // "12.3", a dot at 2 and one inserted digit, 4 - 3 + 1 = 2 digits, which is
                // accepted when mIntegerDigits >= 2. Returning "" rejects the whole insertion.
                return if (destLen - (i + 1) - (dEnd - dStart) + insertLen <= mIntegerDigits) {
                    SpannableStringBuilder(sourceAcceptView, sourceStart, sourceEnd)
                } else {
                    ""
                }
            }
        }

        // Limit the digits after a dot in the inserted text
        for (i in sourceStart until sourceEnd) {
            if (sourceAcceptView[i] == '.') {
                // This counts the inserted characters after the dot plus the existing characters
                // after the replaced range. For example, inserting ".25" at the end gives 2 + 0.
                val integerEnd = sourceEnd - i - 1
                val integerStart = destLen - dEnd
                if (integerEnd + integerStart > mIntegerDigits) {
                    return ""
                }
                // Only the first dot in the inserted text is checked.
                break
            }
        }
        return SpannableStringBuilder(sourceAcceptView, sourceStart, sourceEnd)
    }
}
