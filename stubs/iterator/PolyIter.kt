/* Stand-in (with stubs/seal) for the engine's polynomial iterator: the first polynomial of values, one coefficient
 * view per coefficient modulus. */
package iterator

class PolyIter private constructor(val coeffCount: Int, val iters: Array<CoeffIter>) {
    class CoeffIter(private val values: LongArray, private val offset: Int) {
        fun getCoeff(i: Int) = values[offset + i]
        fun setCoeff(i: Int, value: Long) {
            values[offset + i] = value
        }
    }

    companion object {
        fun create(coeffCount: Int, coeffModulusSize: Int, values: LongArray) =
            PolyIter(coeffCount, Array(coeffModulusSize) { CoeffIter(values, it * coeffCount) })
    }
}
