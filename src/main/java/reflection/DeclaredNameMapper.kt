/*
 * Singleton function mapping a ComposeEntry to its declaredName result.
 */
package reflection

import compose.ComposeEntry

object DeclaredNameMapper : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = (value as ComposeEntry).declaredName()
}
