/*
 * Saved view state for a phone input that stores a checked flag and a counter after the base super
 * state. writeToParcel writes a byte and then an int, and the Parcel constructor reads them back
 * in that order.
 */
package app.banner

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.RequiresApi

class PhoneInputSavedState : View.BaseSavedState {
    var checked = false
    var counter = 0

    @RequiresApi(Build.VERSION_CODES.N)
    constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
        checked = true
        counter = -1
        // The checked flag is stored as a single byte, where any nonzero value reads as true.
        checked = source.readByte() != 0.toByte()
        counter = source.readInt()
    }

    constructor(superState: Parcelable?) : super(superState)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte(if (checked) 1.toByte() else 0.toByte())
        dest.writeInt(counter)
    }

    companion object {
        /**
         * Both createFromParcel variants go through the loader constructor; the loader-less one
         * passes null.
         */
        @JvmField
        @RequiresApi(Build.VERSION_CODES.N)
        val CREATOR: Parcelable.ClassLoaderCreator<PhoneInputSavedState> =
            object : Parcelable.ClassLoaderCreator<PhoneInputSavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader?) =
                    PhoneInputSavedState(source, loader)

                override fun createFromParcel(source: Parcel) = PhoneInputSavedState(source, null)

                override fun newArray(size: Int) = arrayOfNulls<PhoneInputSavedState>(size)
            }
    }
}
