/*
 * Keeps a view's texts, position, size, scroll offsets and selection range across state saving by
 * writing them to a Parcel after the superclass state. The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. That order mixes strings and ints and differs from
 * the field declarations, so a new field must go at the same place in both. CREATOR lets the
 * framework rebuild the state with or without a class loader.
 */
package app.banner

import android.os.Parcel
import android.os.Parcelable
import android.view.View

internal class TextStateSavedState : View.BaseSavedState {
    var titleText = ""
    var subtitleText = ""
    var detailText = ""
    var footerText = ""
    var errorText = ""
    var position = 0
    var width = 0
    var height = 0
    var scrollX = 0
    var scrollY = 0
    var selectionStart = 0
    var selectionEnd = 0

    /**
     * Used when saving. It wraps the parent view's state and leaves every field at its default
     * until the view sets it.
     */
    constructor(superState: Parcelable?) : super(superState)
    constructor(parcel: Parcel, classLoader: ClassLoader?) : super(parcel, classLoader) {
        // A null string read back becomes empty, so the text fields are never null.
        titleText = parcel.readString() ?: ""
        subtitleText = parcel.readString() ?: ""
        detailText = parcel.readString() ?: ""
        position = parcel.readInt()
        width = parcel.readInt()
        height = parcel.readInt()
        footerText = parcel.readString() ?: ""
        scrollX = parcel.readInt()
        scrollY = parcel.readInt()
        errorText = parcel.readString() ?: ""
        selectionStart = parcel.readInt()
        selectionEnd = parcel.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The superclass state goes first because the parcel constructor's super call reads it
        // back before any of these fields.
        super.writeToParcel(out, flags)
        out.writeString(titleText)
        out.writeString(subtitleText)
        out.writeString(detailText)
        out.writeInt(position)
        out.writeInt(width)
        out.writeInt(height)
        out.writeString(footerText)
        out.writeInt(scrollX)
        out.writeInt(scrollY)
        out.writeString(errorText)
        out.writeInt(selectionStart)
        out.writeInt(selectionEnd)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.ClassLoaderCreator<TextStateSavedState> =
            object : Parcelable.ClassLoaderCreator<TextStateSavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader?): TextStateSavedState =
                    TextStateSavedState(source, loader)

                override fun createFromParcel(source: Parcel): TextStateSavedState =
                    TextStateSavedState(source, null)

                override fun newArray(size: Int): Array<TextStateSavedState?> = arrayOfNulls(size)
            }
    }
}
