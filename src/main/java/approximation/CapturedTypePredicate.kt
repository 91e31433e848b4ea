/*
 * Singleton predicate that is true only when the type's t() result is a ql.b_2.
 */
package approximation

import dm.b1_2

object CapturedTypePredicate : (b1_2) -> Boolean {
    override fun invoke(type: b1_2): Boolean {
        return type.t() is ql.b_2
    }
}
