/*
 * Supplies a new, empty LinkedHashSet on each call, and FACTORY is a shared zero-arity instance.
 */
package collection.ops

import kotlin.jvm.internal.Lambda

class LinkedHashSetFactory(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? = LinkedHashSet<Any?>()

    companion object {
        val FACTORY = LinkedHashSetFactory(0)
    }
}
