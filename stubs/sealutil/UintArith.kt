/* Stand-in (with stubs/seal) for the engine's unsigned 64/128-bit arithmetic and its validity checks. */
package sealutil

import java.math.BigInteger
import seal.Plaintext
import seal.PublicKey
import seal.SEALContext

private val TWO_64 = BigInteger.ONE.shiftLeft(64)

private fun unsigned(value: Long) = BigInteger.valueOf(value).let { if (value < 0) it.add(TWO_64) else it }

private fun fromWords(words: LongArray) = unsigned(words[1]).shiftLeft(64).add(unsigned(words[0]))

private fun toWords(value: BigInteger, words: LongArray) {
    words[0] = value.toLong()
    words[1] = value.shiftRight(64).toLong()
}

/** result[0] = a + b modulo 2^64; returns the carry. */
fun addUint64(a: Long, b: Long, result: LongArray): Long {
    val sum = a + b
    result[0] = sum
    return if (java.lang.Long.compareUnsigned(sum, a) < 0) 1L else 0L
}

/** The 128-bit product of a and b, low word first. */
fun multiplyUint64(a: Long, b: Long, result: LongArray) = toWords(unsigned(a).multiply(unsigned(b)), result)

/** numerator becomes the remainder of its division by divisor, quotient the quotient (both 128-bit). */
fun divideUint128Inplace(numerator: LongArray, divisor: Long, quotient: LongArray) {
    val parts = fromWords(numerator).divideAndRemainder(unsigned(divisor))
    toWords(parts[0], quotient)
    toWords(parts[1], numerator)
}

fun isMetadataValidFor(key: PublicKey, context: SEALContext): Boolean =
    context.getContextData(key.parmsId) != null &&
        key.data.size == 2 * context.keyContextData().parms.polyModulusDegree

fun isValidFor(plain: Plaintext, context: SEALContext): Boolean {
    val parms = context.firstContextData().parms
    return plain.coeffCount <= parms.polyModulusDegree &&
        plain.data.values.all { it >= 0 && it < parms.plainModulus.value }
}
