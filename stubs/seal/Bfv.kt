/*
 * Stand-in (with SEALContext.java) for the BFV engine that app/ui/CallerIdManager calls: keys, encryption of zero
 * under the public key, decryption, batching and the product of a ciphertext with a plaintext, over one
 * coefficient modulus. Only the members that CallerIdManager and the stand-in server call.
 */
package seal

import context.ParmsId
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.math.BigInteger
import java.security.SecureRandom
import polyarith.forwardNtt
import polyarith.inverseNtt
import polyarith.multiplyPolyMod

class Modulus(val value: Long)

class EncryptionParameters(
    val scheme: Int,
    val polyModulusDegree: Int,
    val coeffModulus: Array<Modulus>,
    val plainModulus: Modulus,
)

/** The plaintext modulus's transform: powers of psi, a primitive 2n-th root of unity modulo t. */
class NttTables(val n: Int, val modulus: Modulus) {
    val powers: LongArray
    val inverseN: Long

    init {
        val t = BigInteger.valueOf(modulus.value)
        val exponent = BigInteger.valueOf((modulus.value - 1) / (2 * n))
        var psi = BigInteger.TWO
        var x = 2L
        while (psi.modPow(BigInteger.valueOf(n.toLong()), t) != t.subtract(BigInteger.ONE)) {
            psi = BigInteger.valueOf(x++).modPow(exponent, t)
        }
        powers = LongArray(2 * n) { psi.modPow(BigInteger.valueOf(it.toLong()), t).toLong() }
        inverseN = BigInteger.valueOf(n.toLong()).modInverse(t).toLong()
    }
}

class ContextData(val parms: EncryptionParameters) {
    private val q = parms.coeffModulus.map { it.value }
    private val t = parms.plainModulus.value

    /** floor(q_j / t) for each coefficient modulus. */
    val coeffDivPlainModulus = LongArray(q.size) { q[it] / t }
    val plainUpperHalfThreshold = (t + 1) / 2
    val coeffModulusModPlainModulus = q[0] % t
    val plainNttTables = NttTables(parms.polyModulusDegree, parms.plainModulus)
}

class DynArray(var values: LongArray = LongArray(0))

class Plaintext {
    val data = DynArray()
    var parmsId = ParmsId.zero()
    var scale = 1.0
    val coeffCount get() = data.values.size

    fun resize(coeffCount: Int) {
        data.values = data.values.copyOf(coeffCount)
    }

    /** The stand-in keeps plaintexts as coefficients only. */
    fun isNttForm() = false
}

class Ciphertext {
    val data = DynArray()
    var parmsId = ParmsId.zero()
    var scale = 1.0
    var size = 0
    var polyModulusDegree = 0
    var coeffModulusSize = 0

    fun resize(size: Int, polyModulusDegree: Int, coeffModulusSize: Int) {
        this.size = size
        this.polyModulusDegree = polyModulusDegree
        this.coeffModulusSize = coeffModulusSize
        data.values = LongArray(size * polyModulusDegree * coeffModulusSize)
    }

    /** The polynomial index (c0, c1, ...) of the one coefficient modulus. */
    fun poly(index: Int) = data.values.copyOfRange(index * polyModulusDegree, (index + 1) * polyModulusDegree)

    companion object {
        /** Reads what modarith.writeCiphertext wrote. */
        fun read(bytes: ByteArray): Ciphertext {
            val input = DataInputStream(ByteArrayInputStream(bytes))
            val ciphertext = Ciphertext()
            ciphertext.resize(input.readInt(), input.readInt(), input.readInt())
            ciphertext.parmsId = ParmsId(input.readLong())
            for (i in ciphertext.data.values.indices) ciphertext.data.values[i] = input.readLong()
            return ciphertext
        }
    }
}

class SecretKey(val data: LongArray)

/** (-(a s + e), a), one polynomial after the other, modulo q. */
class PublicKey(val parmsId: ParmsId, val data: LongArray)

/** (-(a s + e) + s^2, a): an encryption of s^2 that turns a three-part product back into two parts. */
class RelinKeys(val key: PublicKey)

private val random = SecureRandom()

private fun ternary(n: Int, q: Long) = LongArray(n) { (random.nextInt(3) - 1).let { v -> if (v < 0) q - 1 else v.toLong() } }

private fun error(n: Int, q: Long) = LongArray(n) { (random.nextInt(7) - 3).let { v -> if (v < 0) q + v else v.toLong() } }

private fun add(a: LongArray, b: LongArray, q: Long) = LongArray(a.size) { (a[it] + b[it]) % q }

class KeyGenerator(val context: SEALContext) {
    private val parms = context.keyContextData().parms
    private val q = parms.coeffModulus[0]
    private val n = parms.polyModulusDegree
    private val s = ternary(n, q.value)

    fun secretKey() = SecretKey(s.copyOf())

    private fun encryptionOf(message: LongArray): PublicKey {
        val a = LongArray(n) { Math.floorMod(random.nextLong(), q.value) }
        val pk0 = add(multiplyPolyMod(a, s, q), error(n, q.value), q.value).map { (q.value - it) % q.value }.toLongArray()
        return PublicKey(context.firstParmsId, add(pk0, message, q.value) + a)
    }

    fun createPublicKey() = encryptionOf(LongArray(n))

    fun createRelinKeys() = RelinKeys(encryptionOf(multiplyPolyMod(s, s, q)))
}

class Encryptor(val context: SEALContext, val publicKey: PublicKey) {
    /** A fresh encryption of zero: (pk0 u + e1, pk1 u + e2) with u ternary. */
    fun encryptZero(parmsId: ParmsId, destination: Ciphertext) {
        val parms = context.getContextData(parmsId).parms
        val n = parms.polyModulusDegree
        val q = parms.coeffModulus[0]
        val u = ternary(n, q.value)
        destination.resize(2, n, 1)
        destination.parmsId = parmsId
        for (i in 0..1) {
            val part = add(multiplyPolyMod(publicKey.data.copyOfRange(i * n, (i + 1) * n), u, q), error(n, q.value), q.value)
            part.copyInto(destination.data.values, i * n)
        }
    }
}

class Decryptor(val context: SEALContext, private val secretKey: SecretKey) {
    /** round(t (c0 + c1 s) / q) mod t of the written ciphertext. */
    fun decrypt(bytes: ByteArray): Plaintext {
        val ciphertext = Ciphertext.read(bytes)
        val parms = context.getContextData(ciphertext.parmsId).parms
        val q = BigInteger.valueOf(parms.coeffModulus[0].value)
        val t = BigInteger.valueOf(parms.plainModulus.value)
        val v = add(ciphertext.poly(0), multiplyPolyMod(ciphertext.poly(1), secretKey.data, parms.coeffModulus[0]), q.toLong())
        val plain = Plaintext()
        plain.data.values = LongArray(v.size) {
            BigInteger.valueOf(v[it]).multiply(t).add(q.shiftRight(1)).divide(q).mod(t).toLong()
        }
        return plain
    }
}

class BatchEncoder(val context: SEALContext) {
    private val tables = context.firstContextData().plainNttTables
    val slotCount = context.firstContextData().parms.polyModulusDegree

    /** Slot i is the plaintext's value at psi^(2 indexMap[i] + 1). */
    val indexMap = IntArray(slotCount) { it }

    fun encode(values: LongArray): Plaintext {
        val plain = Plaintext()
        plain.resize(slotCount)
        values.forEachIndexed { i, value -> plain.data.values[indexMap[i]] = value }
        inverseNtt(plain.data.values, 0, tables)
        return plain
    }

    fun decode(plain: Plaintext): LongArray {
        val transformed = forwardNtt(plain.data.values.copyOf(slotCount), tables)
        return LongArray(slotCount) { transformed[indexMap[it]] }
    }
}

class Evaluator(val context: SEALContext) {
    /** Each part of the ciphertext times the plaintext (its coefficients taken in (-t/2, t/2]). */
    fun multiplyPlain(ciphertext: Ciphertext, plain: Plaintext): Ciphertext {
        val parms = context.getContextData(ciphertext.parmsId).parms
        val q = parms.coeffModulus[0]
        val t = parms.plainModulus.value
        val lifted = LongArray(ciphertext.polyModulusDegree) {
            val p = plain.data.values.getOrElse(it) { 0L }
            if (p > t / 2) q.value - (t - p) else p
        }
        val result = Ciphertext()
        result.resize(ciphertext.size, ciphertext.polyModulusDegree, 1)
        result.parmsId = ciphertext.parmsId
        for (i in 0 until ciphertext.size) {
            multiplyPolyMod(ciphertext.poly(i), lifted, q).copyInto(result.data.values, i * ciphertext.polyModulusDegree)
        }
        return result
    }
}
