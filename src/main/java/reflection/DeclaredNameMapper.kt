package reflection

import callbacks.ValueCallback2
import compose.ComposeEntry

object DeclaredNameMapper : ValueCallback2 {
    /**
     * Throws ClassCastException unless value is a ComposeEntry.
     */
    override fun invoke(value: Any?): Any? = (value as ComposeEntry).declaredName()
}
