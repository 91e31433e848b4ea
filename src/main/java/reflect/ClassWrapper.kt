/*
 * Wraps a KClass so that equality and hashing follow the class itself, and prints it as its Java
 * class name.
 */
package reflect

import kotlin.reflect.KClass

internal data class ClassWrapper(val klass: KClass<*>) {

    override fun equals(other: Any?): Boolean {
        return (other as? ClassWrapper)?.klass == klass
    }

    override fun hashCode(): Int {
        return klass.hashCode()
    }

    override fun toString(): String {
        return klass.java.name
    }
}
