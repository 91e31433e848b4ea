/*
 * Applies one collection call to the target using the stored argument, chosen by kind: 0 adds it,
 * 1 tests membership, 2 compares for equality, and 3 or any other value removes it.
 */
package collection.ops

import kotlin.jvm.internal.Lambda

class CollectionWithArg(
    val argument: Any?,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(target: Any?): Any? =
        when (kind) {
            0 -> {
                (target as MutableCollection<Any?>).add(argument)
            }

            1 -> {
                (target as MutableCollection<Any?>).contains(argument)
            }

            2 -> {
                (target as MutableCollection<Any?>).equals(argument)
            }

            else -> {
                (target as MutableCollection<Any?>).remove(argument)
            }
        }
}
