/*
 * Wraps one fixed collection or iterator call as a one-argument function chosen by kind. Kinds 0
 * to 3 act on a MutableCollection, 4 and 5 act on an Iterator, and every other kind calls remove
 * on a MutableIterator. Each branch casts its target, so a target of another type throws
 * ClassCastException.
 */
package collection.ops

import kotlin.jvm.internal.Lambda

class CollectionMemberCall(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(target: Any?): Any? =
        when (kind) {
            0 -> {
                (target as MutableCollection<*>).clear()
            }

            1 -> {
                (target as MutableCollection<*>).hashCode()
            }

            2 -> {
                (target as MutableCollection<*>).isEmpty()
            }

            3 -> {
                (target as MutableCollection<*>).size
            }

            4 -> {
                (target as Iterator<*>).hasNext()
            }

            5 -> {
                (target as Iterator<*>).next()
            }

            else -> {
                (target as MutableIterator<*>).remove()
            }
        }

    companion object {
        /**
         * Shared instances, all with arity 1, cover kinds 0 through 6.
         */
        val CLEAR = CollectionMemberCall(1, 0)
        val HASH_CODE = CollectionMemberCall(1, 1)
        val IS_EMPTY = CollectionMemberCall(1, 2)
        val SIZE = CollectionMemberCall(1, 3)
        val HAS_NEXT = CollectionMemberCall(1, 4)
        val NEXT = CollectionMemberCall(1, 5)
        val ITERATOR_REMOVE = CollectionMemberCall(1, 6)
    }
}
