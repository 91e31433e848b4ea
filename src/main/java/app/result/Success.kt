package app.result

class Success(val v: Any?): Result() {
    override fun hashCode() = v?.hashCode() ?: 0
    /**
     * Equal when the wrapped values are equal; hash follows the same value.
     */
    override fun equals(r: Any?): Boolean {
        if (this === r) return true
        if (r !is Success) return false
        if (v != r.v) return false
        return true
    }
    override fun toString() = "Success(value=$v)"
}
