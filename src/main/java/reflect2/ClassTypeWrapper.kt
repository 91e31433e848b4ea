/*
 * Adapts a descriptor to d_2, taking its type, equality, hash code and text all from that
 * descriptor.
 */
package reflect2

import dm.y_2
import ik.f_2
import reflect2.d_2

class ClassTypeWrapper(val descriptor: f_2) : d_2 {
    override fun getType(): y_2 = descriptor.o()
    override fun equals(other: Any?): Boolean = descriptor == (other as? ClassTypeWrapper)?.descriptor
    override fun hashCode(): Int = descriptor.hashCode()

    override fun toString(): String {
        return "Class{${descriptor.o()}}"
    }
}
