/*
 * Keeps ten optional integer slots and records in presentMask which of them were set. copyFrom
 * merges in only the slots that another instance has set and leaves the rest untouched.
 */
package app.slots

// Bit i of presentMask marks values[i] as set.
class SparseSlots {
    var presentMask = 0
    val values = IntArray(10)

    fun setValue(slot: Int, value: Int) {
        if (slot in 0..<values.size) {
            presentMask = presentMask or (1 shl slot)
            values[slot] = value
        }
    }

    /**
     * Returns slot 4 if it was set (mask bit 0x10 is 1 shl 4), and otherwise returns 0xFFFF.
     */
    val fallbackValue: Int
        get() = if (presentMask and 0x10 != 0) values[4] else 0xFFFF

    fun copyFrom(other: SparseSlots) {
        for (slot in 0..<10) {
            if (other.presentMask and (1 shl slot) != 0) {
                setValue(slot, other.values[slot])
            }
        }
    }
}
