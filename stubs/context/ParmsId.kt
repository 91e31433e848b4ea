/* Stand-in (with stubs/seal) for the engine's parameter-set id: the one set the stand-in context holds is zero. */
package context

data class ParmsId(val value: Long) {
    companion object {
        @JvmStatic
        fun zero() = ParmsId(0L)
    }
}
