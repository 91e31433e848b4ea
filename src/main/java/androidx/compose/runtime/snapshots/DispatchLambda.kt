/*
 * Bundles several one-argument callbacks into one class, where pattern picks the behaviour, arg1
 * and receiver are captured values and the invoke argument is the input. Patterns 1 and 2 bind a
 * captured Boolean or Long into a SQL statement, pattern 3 replaces one element of a view model's
 * file list through a compare-and-set retry loop, and pattern 0 hands its three values to
 * SnapshotStateList. Any other pattern reads a ciphertext from bytes, decrypts it with the shared
 * secret key, decodes the plaintext into slots and appends non-zero slot values to lists in the
 * captured map. The decryption takes one of two branches by scheme id, and both leave their result
 * in the same Plaintext that the slot decoding then reads.
 */
package androidx.compose.runtime.snapshots

import androidx.datastore.preferences.protobuf.l1_2
import app.ui.CallerIdManager
import encryption.Ciphertext
import encryption.Plaintext
import iterators.PolyIterator
import numbers.SafeMath
import parameters.ParmsIds
import polyarith.PolyArith
import polyarith.SchemeFlags
import app.payload.PhonePrintFile
import provider.CryptoProvider
import sqlite.SqlStatement
import streams.DecodingInputStream
import app.reflect.calls.SupportUtils
import network.response.CoroutineUtils
import viewmodels.print.PrintPhoneViewModel
import java.io.ByteArrayInputStream

/**
 * arg1 is a parameter index for patterns 1 to 3 and the slot array length for the decryption path,
 * while receiver is cast by each pattern to its own type, so a pattern paired with the wrong
 * receiver fails with ClassCastException only when invoked.
 */
class DispatchLambda(
    val arg1: Int,
    val receiver: Any?,
    val pattern: Int
) : (Any?) -> Any? {

    /**
     * Same as the primary constructor with the first two arguments in the other order; the Int and
     * Any? positions differ, so both signatures can coexist.
     */
    constructor(receiver: Any?, arg1: Int, pattern: Int) : this(arg1, receiver, pattern)

    override fun invoke(p1: Any?): Any? {
        return when (pattern) {
            0 -> SnapshotStateList.a(arg1, receiver as Collection<*>, p1 as List<*>)
            1 -> {
                val index = arg1
                val value = receiver as Boolean
                val statement = p1 as SqlStatement
                // SQL parameter positions start at 1, so arg1 is zero-based here; true is stored
                // as 1 and false as 0, e.g. arg1 0 with true binds 1 to the first parameter.
                statement.bindLong(index + 1, if (value) 1L else 0L)
                Unit
            }
            2 -> {
                val index = arg1
                val value = receiver as Long
                val statement = p1 as SqlStatement
                statement.bindLong(index + 1, value)
                Unit
            }
            3 -> {
                val index = arg1
                val model = receiver as PrintPhoneViewModel
                val newValue = p1 as Int
                val stateFlow = model.filesState
                // Retries until compareAndSet succeeds: if another writer replaced the list
                // between reading current and the swap, the edit is redone on the newer list, so
                // no concurrent update is lost. Editing a copy leaves the published list
                // unchanged; an index outside the list throws.
                do {
                    val current = stateFlow.value
                    val mutableList = current.toMutableList()
                    mutableList[index] = PhonePrintFile.copyWith(mutableList[index], newValue, 59)
                } while (!stateFlow.compareAndSet(current, mutableList))
                Unit
            }
            else -> {
                // Decrypts the ciphertext in the bytes, decodes its slots and adds every
                // non-zero slot value to the list stored under that slot's index.
                val counts = receiver as LinkedHashMap<Number, MutableList<Long>>
                val bytes = p1 as ByteArray

                val encrypted = Ciphertext()
                val secureRandom = CallerIdManager.random
                val parms = CryptoProvider.context()
                val inputStream = DecodingInputStream(ByteArrayInputStream(bytes))
                SupportUtils.readCiphertext(parms, encrypted, inputStream)
                inputStream.close()

                // The ciphertext is checked against the provider's context here and again below
                // against the key's context; either failure throws IllegalArgumentException with
                // its message.
                require(CoroutineUtils.isCiphertextValid(encrypted, parms)) { "ciphertext data is invalid" }

                val evaluator = Plaintext()
                val decryptor = CallerIdManager.secretKeyLazy.value
                val secretKey = decryptor.context

                require(CoroutineUtils.isCiphertextValid(encrypted, secretKey)) {
                    "encrypted is not valid for encryption parameters"
                }
                // A ciphertext with fewer than two polynomials throws here, before either branch
                // runs.
                require(encrypted.size >= 2) { "encrypted is empty" }

                val scheme = SchemeFlags.toSchemeId(secretKey.firstContextData().parms.scheme)
                val plainData = evaluator.data
                // Scheme id 1 takes the branch that requires coefficient form and rebuilds the
                // plaintext through an RNS base conversion; any other id must be 2, which requires
                // NTT form.
                if (scheme == 1) {
                    require(!encrypted.isNttForm) { "encrypted cannot be in NTT form" }
                    val context = secretKey.getContextData(encrypted.parmsId)
                    val contextData = context.parms
                    val polyCount = contextData.coeffModulus
                    var coeffCount = contextData.polyModulusDegree
                    val polyModulusSize = polyCount.size
                    // temp holds one row of coeffCount words per coefficient modulus;
                    // dotProductWithSecretKey fills it from the ciphertext.
                    val temp = PolyIterator(LongArray(coeffCount * polyModulusSize), 0, coeffCount, polyModulusSize)
                    decryptor.dotProductWithSecretKey(encrypted, temp)
                    evaluator.parmsId = ParmsIds.zero()
                    evaluator.resize(coeffCount)
                    val destination = plainData.values

                    val pl = context.rnsTool
                    val coeffModulus = pl.baseQ.size
                    val plainModulus = pl.baseTGamma.size
                    val tAccum = PolyIterator(LongArray(coeffCount * coeffModulus), 0, coeffCount, coeffModulus)
                    // Each residue row i is scaled by qFactors[i] modulo the i-th baseQ modulus
                    // into tAccum, leaving temp unchanged.
                    for (i in 0 until coeffModulus) {
                        PolyArith.multiplyScalarMod(
                            temp.rnsIters[i], coeffCount,
                            pl.qFactors[i],
                            pl.baseQ.moduli[i], tAccum.rnsIters[i]
                        )
                    }
                    val accumIters = tAccum.rnsIters

                    val wrappingV = PolyIterator(LongArray(coeffCount * plainModulus), 0, coeffCount, plainModulus)
                    val pe = pl.converter
                    val outputBase = pe.outputBase
                    val inputBase = pe.inputBase
                    val length = tAccum.coeffCount
                    // temp2 is transposed: row j holds coefficient j's residues across the input
                    // base, the layout dotProductMod reads below.
                    val temp2 = Array(length) { LongArray(tAccum.moduliCount) }

                    for (i in 0 until inputBase.size) {
                        // Where the punctured inverse is 1 the product would equal the value, so
                        // only a reduction is done; otherwise the residue is multiplied by the
                        // inverse modulo its modulus.
                        if (inputBase.puncturedInverses[i].operand == 1L) {
                            for (j in 0 until length) {
                                temp2[j][i] = SupportUtils.reduce(accumIters[i].getCoeff(j), inputBase.moduli[i])
                            }
                        } else {
                            for (j in 0 until length) {
                                temp2[j][i] = SupportUtils.multiplyMod(
                                    accumIters[i].getCoeff(j),
                                    inputBase.puncturedInverses[i],
                                    inputBase.moduli[i]
                                )
                            }
                        }
                    }

                    val weight = wrappingV.rnsIters
                    // Each output residue is the dot product of one coefficient's input residues
                    // with matrix row i, reduced by output modulus i, which converts the values
                    // from the input base to the output base.
                    for (i in 0 until outputBase.size) {
                        for (j in 0 until length) {
                            weight[i].setCoeff(
                                j,
                                SupportUtils.dotProductMod(temp2[j], pe.matrix[i], inputBase.size, outputBase.moduli[i])
                            )
                        }
                    }

                    // Scales each converted row in place by its tGammaFactors entry.
                    for (i in 0 until plainModulus) {
                        val out = weight[i]
                        PolyArith.multiplyScalarMod(
                            out, coeffCount,
                            pl.tGammaFactors[i],
                            pl.baseTGamma.moduli[i], out
                        )
                    }

                    // Residues modulo the second t-gamma modulus above half of it count as
                    // negative; with a modulus of 11, halfPlus is 5, so residues 6 to 10 take the
                    // first branch.
                    val halfPlus = pl.baseTGamma.moduli[1].value ushr 1
                    for (i in 0 until coeffCount) {
                        if (weight[1].getCoeff(i) > halfPlus) {
                            val first = weight[0].getCoeff(i)
                            // For an upper-half residue, gamma minus it, reduced by t, is added to
                            // the first residue, and one conditional subtraction keeps the sum
                            // below t since both terms are already below t.
                            val sub = SupportUtils.reduce(pl.gamma.value - weight[1].getCoeff(i), pl.tModulus)
                            val modulus = pl.tModulus
                            var sum = first + sub
                            val modulusValue = modulus.value
                            if (sum >= modulusValue) {
                                sum -= modulusValue
                            }
                            destination[i] = sum
                        } else {
                            val first = weight[0].getCoeff(i)
                            val sub = SupportUtils.reduce(weight[1].getCoeff(i), pl.tModulus)
                            val modulus = pl.tModulus
                            val diff = first - sub
                            // 1 when the subtraction wrapped around, so the modulus is added back
                            val borrow = if (java.lang.Long.compareUnsigned(diff, first) <= 0 &&
                                java.lang.Long.compareUnsigned(diff, 0L) >= 0
                            ) 0L else 1L
                            // -borrow is all ones when borrow is 1, so the mask adds t back; e.g.
                            // first 2, sub 5, t 7: diff is -3, unsigned larger than first, so
                            // borrow is 1 and 4 is stored.
                            destination[i] = diff + (-borrow and modulus.value)
                        }
                        val out2 = destination[i]
                        // Zero is skipped because multiplying it by gammaInverse would give zero
                        // anyway; other values are scaled by gammaInverse modulo t.
                        if (out2 != 0L) {
                            destination[i] = SupportUtils.multiplyMod(out2, pl.gammaInverse, pl.tModulus)
                        }
                    }

                    // Drop trailing zero coefficients, keeping at least one
                    val limb = plainData.values
                    var b = coeffCount - 1
                    // coeffCount is tested before limb[b], so an all-zero plaintext stops at a
                    // count of 0 without reading index -1, and the resize then keeps one zero
                    // coefficient.
                    while (coeffCount > 0 && limb[b] == 0L) {
                        b--
                        coeffCount--
                    }
                    evaluator.resize(maxOf(coeffCount, 1))
                } else {
                    // Any scheme id other than 1 or 2 throws IllegalArgumentException.
                    require(scheme == 2) { "unsupported scheme" }
                    require(encrypted.isNttForm) { "encrypted must be in NTT form" }
                    val contextData2 = secretKey.getContextData(encrypted.parmsId).parms
                    val coeffCount = contextData2.polyModulusDegree
                    val n = contextData2.coeffModulus.size
                    // The plaintext is sized to degree times modulus count so it holds every
                    // residue row, and the dot product writes straight into its values through the
                    // wrapping iterator.
                    val parmsId1 = SafeMath.multiplySafe(coeffCount, n, false)

                    evaluator.parmsId = ParmsIds.zero()
                    evaluator.resize(parmsId1)

                    decryptor.dotProductWithSecretKey(
                        encrypted,
                        PolyIterator.wrap(coeffCount, n, plainData.values)
                    )

                    // The parms id stays zero through the resize and only afterwards takes the
                    // ciphertext's id along with its scale.
                    evaluator.parmsId = encrypted.parmsId
                    evaluator.scale = encrypted.scale
                }

                // zero gets arg1 entries, but the loop below writes slotCount of them, so arg1
                // must be at least the slot count or that loop throws
                // ArrayIndexOutOfBoundsException.
                val zero = LongArray(arg1)

                val random = CallerIdManager.random

                val parms2 = CryptoProvider.batchEncoder()
                val bSize = parms2.slotCount
                val plainModulus2 = parms2.context

                require(CoroutineUtils.isPlaintextValid(evaluator, plainModulus2)) {
                    "plain is not valid for encryption parameters"
                }
                require(!evaluator.isNttForm()) { "plain cannot be in NTT form" }

                val count = plainModulus2.firstContextData()
                // Only the first min(coeffCount, slotCount) coefficients are copied and the rest
                // of destArray2 stays zero, e.g. a 3-coefficient plaintext with 8 slots leaves
                // entries 3 to 7 at zero.
                val minLen = minOf(evaluator.coeffCount, bSize)
                val destArray2 = LongArray(bSize)
                System.arraycopy(plainData.values, 0, destArray2, 0, minLen)

                l1_2.R(destArray2, 0, count.plainNttTables)
                // Slot i is read from position indexMap[i] of the transformed array.
                for (i in 0 until bSize) {
                    zero[i] = destArray2[parms2.indexMap[i]]
                }

                for (key in counts.keys) {
                    val intValue = key.toInt()
                    // The lookup uses the key's Int form, so it finds a list only when the stored
                    // key is itself an Int; other Number keys are skipped. The slot index must
                    // also be below arg1.
                    val list = counts[intValue]
                    if (list != null) {
                        val slot = zero[intValue]
                        // Zero slots are not recorded, so a list grows only by the non-zero values
                        // decoded under its index.
                        if (slot != 0L) {
                            list.add(slot)
                        }
                    }
                }
                Unit
            }
        }
    }
}
