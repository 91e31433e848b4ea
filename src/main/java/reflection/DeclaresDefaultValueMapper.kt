/*
 * Singleton function that maps a ComposeArgMeta to its declaresDefaultValue Boolean.
 * FunctionReferenceImpl carries the name and JVM signature, and any other input fails the cast.
 */
package reflection

import kotlin.jvm.internal.FunctionReferenceImpl
import params.ComposeArgMeta

// Reference to ComposeArgMeta.declaresDefaultValue().
object DeclaresDefaultValueMapper :
    FunctionReferenceImpl(1, ComposeArgMeta::class.java, "declaresDefaultValue", "declaresDefaultValue()Z", 0),
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = (value as ComposeArgMeta).declaresDefaultValue()
}
