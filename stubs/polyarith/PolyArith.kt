/* Stand-in (with stubs/seal) for the engine's polynomial arithmetic: coefficient-wise sums, negacyclic products
 * modulo q, and the plaintext modulus's transform (evaluation at the odd powers of a 2n-th root of unity). */
package polyarith

import iterator.PolyIter
import modarith.multiplyUintMod
import seal.Modulus
import seal.NttTables

fun schemeEquals(scheme: Int, value: Int) = scheme == value

fun addPolyCoeffMod(a: PolyIter, b: PolyIter, coeffModulusSize: Int, coeffModulus: Array<Modulus>, result: PolyIter) {
    for (j in 0 until coeffModulusSize) {
        val q = coeffModulus[j].value
        for (i in 0 until a.coeffCount) {
            val sum = a.iters[j].getCoeff(i) + b.iters[j].getCoeff(i)
            result.iters[j].setCoeff(i, if (sum >= q) sum - q else sum)
        }
    }
}

/** The negacyclic product a * b modulo (x^n + 1, q). */
fun multiplyPolyMod(a: LongArray, b: LongArray, modulus: Modulus): LongArray {
    val n = a.size
    val q = modulus.value
    val out = LongArray(n)
    for (i in 0 until n) {
        if (a[i] == 0L) continue
        for (j in 0 until n) {
            val p = multiplyUintMod(a[i], b[j], modulus)
            val k = i + j
            out[k % n] = if (k < n) (out[k] + p) % q else (out[k - n] - p + q) % q
        }
    }
    return out
}

/** values (slots in transform order) become the coefficients whose transform they are, modulo t. */
fun inverseNtt(values: LongArray, offset: Int, tables: NttTables) {
    val n = tables.n
    val t = tables.modulus
    val out = LongArray(n) { j ->
        var sum = 0L
        for (k in 0 until n) {
            val power = (2 * n - ((2 * k + 1).toLong() * j % (2 * n)).toInt()) % (2 * n)
            sum = (sum + multiplyUintMod(values[offset + k], tables.powers[power], t)) % t.value
        }
        multiplyUintMod(sum, tables.inverseN, t)
    }
    out.copyInto(values, offset)
}

/** The transform of the coefficients: entry k is the polynomial's value at psi^(2k+1), modulo t. */
fun forwardNtt(values: LongArray, tables: NttTables): LongArray {
    val n = tables.n
    val t = tables.modulus
    return LongArray(n) { k ->
        var sum = 0L
        for (j in 0 until n) {
            val power = ((2 * k + 1).toLong() * j % (2 * n)).toInt()
            sum = (sum + multiplyUintMod(values[j], tables.powers[power], t)) % t.value
        }
        sum
    }
}
