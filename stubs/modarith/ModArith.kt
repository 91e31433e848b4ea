/* Stand-in (with stubs/seal) for the engine's modular arithmetic and its ciphertext writer. */
package modarith

import java.io.DataOutputStream
import java.io.OutputStream
import java.math.BigInteger
import seal.Ciphertext
import seal.Modulus

fun barrettReduce64(value: Long, modulus: Modulus): Long =
    java.lang.Long.remainderUnsigned(value, modulus.value)

fun multiplyUintMod(a: Long, b: Long, modulus: Modulus): Long =
    BigInteger.valueOf(a).multiply(BigInteger.valueOf(b)).mod(BigInteger.valueOf(modulus.value)).toLong()

/** Writes the ciphertext's sizes, parameter id and coefficients; the stand-in has no compression (mode). */
fun writeCiphertext(ciphertext: Ciphertext, stream: OutputStream, mode: Int) {
    val out = DataOutputStream(stream)
    out.writeInt(ciphertext.size)
    out.writeInt(ciphertext.polyModulusDegree)
    out.writeInt(ciphertext.coeffModulusSize)
    out.writeLong(ciphertext.parmsId.value)
    ciphertext.data.values.forEach { out.writeLong(it) }
    out.flush()
}
