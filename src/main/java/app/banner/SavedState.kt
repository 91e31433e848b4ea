/*
 * Saves a view's expanded and visible flags and its selected index across state restore.
 * writeToParcel writes the super state, two bytes and an int, and the parcel constructor reads
 * them back in that same order. Changing either side alone breaks restore.
 */
package app.banner

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {
    var isExpanded: Boolean = false
    var isVisible: Boolean = false
    var selectedIndex: Int = 0

    constructor(parcel: Parcel, classLoader: ClassLoader?) : super(parcel, classLoader) {
        selectedIndex = -1
        isExpanded = parcel.readByte().toInt() != 0
        isVisible = parcel.readByte().toInt() != 0
        selectedIndex = parcel.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeByte((if (isExpanded) 1 else 0).toByte())
        out.writeByte((if (isVisible) 1 else 0).toByte())
        out.writeInt(selectedIndex)
    }

    /**
     * Used when saving state; the fields keep their defaults until they are set.
     */
    constructor(parcelable: Parcelable) : super(parcelable)

    companion object {
        @JvmField
        val CREATOR: Parcelable.ClassLoaderCreator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
            override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState = SavedState(source, loader)

            override fun createFromParcel(source: Parcel): SavedState = SavedState(source, null)

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
}
