/*
 * Saves and restores a chip input view's fields through a Parcel. The constructor that reads a
 * Parcel and writeToParcel must keep the same order, because Parcel reads are positional: text,
 * offset, three enum ordinals, position, then two flags written as bytes.
 */
package inputstate

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import chips.ChipBackgroundType
import chips.ChipSize
import chips.ChipState

class InputSavedState : View.BaseSavedState {

    companion object {
        @JvmField
        val CREATOR: Parcelable.ClassLoaderCreator<InputSavedState> = object : Parcelable.ClassLoaderCreator<InputSavedState> {
            override fun createFromParcel(source: Parcel, loader: ClassLoader?) = InputSavedState(source, loader)
            override fun createFromParcel(source: Parcel) = InputSavedState(source, null)
            override fun newArray(size: Int) = arrayOfNulls<InputSavedState>(size)
        }
    }

    var expanded: Boolean = false
    var enabled: Boolean = false
    var text: String = ""
    var offset: Int = 0
    var status: ChipState = ChipState.INACTIVE
    var size: ChipSize = ChipSize.SMALL
    var priority: ChipBackgroundType = ChipBackgroundType.PRIMARY
    var position: Int = 0

    constructor(parcel: Parcel, classLoader: ClassLoader?) : super(parcel, classLoader) {
        text = parcel.readString() ?: ""
        offset = parcel.readInt()
        val statusOrdinal = parcel.readInt()
        // An unknown ordinal falls back to INACTIVE instead of throwing; size and priority below
        // do the same.
        status = ChipState.entries.firstOrNull { it.ordinal == statusOrdinal } ?: ChipState.INACTIVE
        val sizeOrdinal = parcel.readInt()
        size = ChipSize.entries.firstOrNull { it.ordinal == sizeOrdinal } ?: ChipSize.SMALL
        val priorityOrdinal = parcel.readInt()
        priority = ChipBackgroundType.entries.firstOrNull { it.ordinal == priorityOrdinal } ?: ChipBackgroundType.PRIMARY
        position = parcel.readInt()
        // Booleans are stored as bytes, so any nonzero byte reads as true.
        expanded = parcel.readByte() != 0.toByte()
        enabled = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(text)
        out.writeInt(offset)
        out.writeInt(status.ordinal)
        out.writeInt(size.ordinal)
        out.writeInt(priority.ordinal)
        out.writeInt(position)
        out.writeByte(if (expanded) 1 else 0)
        out.writeByte(if (enabled) 1 else 0)
    }

    /**
     * Wraps the parent view's state when saving; the fields keep their defaults until they are
     * set.
     */
    constructor(superState: Parcelable?) : super(superState)
}
