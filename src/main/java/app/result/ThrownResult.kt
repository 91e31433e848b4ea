/*
 * Result that carries a Throwable; it equals another ThrownResult and hashes alike whenever the
 * wrapped throwables are equal.
 */
package app.result

class ThrownResult(val v: Throwable): Result() {
    override fun hashCode() = v.hashCode()
    override fun equals(r: Any?): Boolean {
        if (this === r) return true
        if (r !is ThrownResult) return false
        if (v != r.v) return false
        return true
    }
    override fun toString() = "Thrown(throwable=$v)"
}
