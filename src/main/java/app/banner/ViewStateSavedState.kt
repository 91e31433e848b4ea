/*
 * Carries a view's texts, position, size, scroll offsets and one selection index through a Parcel,
 * after the superclass state. writeToParcel and the parcel constructor share one field order, with
 * errorText last. That layout differs from TextStateSavedState, so a parcel from one type cannot
 * be read as the other. CREATOR rebuilds the state from a parcel.
 */
package app.banner

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class ViewStateSavedState : View.BaseSavedState {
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
    var selectionIndex = 0

    /**
     * Used when saving. Every field keeps its default until the view fills it in.
     */
    constructor(superState: Parcelable?) : super(superState)
    constructor(parcel: Parcel, classLoader: ClassLoader?) : super(parcel, classLoader) {
        titleText = parcel.readString() ?: ""
        subtitleText = parcel.readString() ?: ""
        detailText = parcel.readString() ?: ""
        footerText = parcel.readString() ?: ""
        position = parcel.readInt()
        width = parcel.readInt()
        height = parcel.readInt()
        scrollX = parcel.readInt()
        scrollY = parcel.readInt()
        selectionIndex = parcel.readInt()
        // errorText is read last because it is written last. Moving either line alone shifts every
        // later read.
        errorText = parcel.readString() ?: ""
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(titleText)
        out.writeString(subtitleText)
        out.writeString(detailText)
        out.writeString(footerText)
        out.writeInt(position)
        out.writeInt(width)
        out.writeInt(height)
        out.writeInt(scrollX)
        out.writeInt(scrollY)
        out.writeInt(selectionIndex)
        out.writeString(errorText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.ClassLoaderCreator<ViewStateSavedState> =
            object : Parcelable.ClassLoaderCreator<ViewStateSavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader?): ViewStateSavedState =
                    ViewStateSavedState(source, loader)

                override fun createFromParcel(source: Parcel): ViewStateSavedState =
                    ViewStateSavedState(source, null)

                override fun newArray(size: Int): Array<ViewStateSavedState?> = arrayOfNulls(size)
            }
    }
}
