/*
 * Holds a fixed-point number as an Int scaled by a power of ten, so value 1234 with digits 2 reads
 * as 12.34. Comparison, and therefore equality, first rescales both sides to the larger digit
 * count, so 150 at 2 digits equals 15 at 1 digit.
 */
package decimal

import text.TextUtils2

class DecimalFraction(
    @JvmField val value: Int,
    @JvmField val digits: Int
): Comparable<DecimalFraction>  {
    init {
        require(digits >= 0) { "Digits must be non-negative, but was $digits" }
    }

    override fun compareTo(other: DecimalFraction): Int {
        val commonPrecision = maxOf(digits, other.digits)
        return this.rescale(commonPrecision).compareTo(other.rescale(commonPrecision))
    }

    /**
     * Scaling up multiplies, while scaling down divides with truncation toward zero, so 1239 at 2
     * digits becomes 123 at 1 digit.
     */
    fun rescale(newPrecision: Int): Int{
        if (newPrecision == digits){
            return value
        }

        val table = Pow10Table.table

        return if (newPrecision > digits) {
            value * table[newPrecision - digits]
        } else {
            value / table[digits - newPrecision]
        }
    }

    override fun equals(other: Any?): Boolean {
        return (other is DecimalFraction && compareTo(other) == 0)
    }

    override fun hashCode(): Int {
        throw UnsupportedOperationException("DecimalFraction is not supposed to be used as a hash key")
    }

    override fun toString(): String {

        val pow = Pow10Table.table[digits]

        // Adding pow keeps the leading zeros of the fraction; the extra leading "1" is then stripped.
        val sign = if (value < 0 && value / pow == 0) "-" else ""
        // For -5 at 2 digits, the integer part -5 / 100 is 0, which drops the sign, so the prefix
        // adds it back and the result is "-0.05".
        return "$sign${value / pow}." + TextUtils2.stripPrefix("${Math.abs(value % pow) + pow}", "1")
    }
}
