/*
 * Carries an input field's text, hint, suffix, error and helper text, cursor, input type, password
 * visibility and scroll offset through a Parcel, alongside the parent view's saved state.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because
 * Parcel reads are positional. CREATOR lets the framework rebuild instances with or without a
 * class loader.
 */
package app.banner

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class InputSavedState : View.BaseSavedState {
    var text: String = ""
    var hint: String = ""
    var suffix: String = ""
    var errorText: String = ""
    var helperText: String = ""
    var cursorPosition: Int = 0
    var inputType: Int = 0
    var passwordVisible: Boolean = false
    var scrollOffset: Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(text)
        out.writeString(hint)
        out.writeString(suffix)
        out.writeString(errorText)
        out.writeString(helperText)
        out.writeInt(cursorPosition)
        out.writeInt(inputType)
        // The boolean is stored as one byte, 1 for true, and the reader treats any nonzero byte as
        // true.
        out.writeByte((if (passwordVisible) 1 else 0).toByte())
        out.writeInt(scrollOffset)
    }

    constructor(parcel: Parcel, loader: ClassLoader?) : super(parcel, loader) {
        // Null strings read from the parcel become empty, so the fields stay non-null.
        text = parcel.readString() ?: ""
        hint = parcel.readString() ?: ""
        suffix = parcel.readString() ?: ""
        errorText = parcel.readString() ?: ""
        helperText = parcel.readString() ?: ""
        cursorPosition = parcel.readInt()
        inputType = parcel.readInt()
        passwordVisible = parcel.readByte().toInt() != 0
        scrollOffset = parcel.readInt()
    }

    /**
     * Wraps the superclass state when saving; the fields keep their defaults until they are set.
     */
    constructor(parcelable: Parcelable) : super(parcelable)

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.ClassLoaderCreator<InputSavedState> =
            object : Parcelable.ClassLoaderCreator<InputSavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader?): InputSavedState =
                    InputSavedState(source, loader)

                override fun createFromParcel(source: Parcel): InputSavedState =
                    InputSavedState(source, null)

                override fun newArray(size: Int): Array<InputSavedState?> = arrayOfNulls(size)
            }
    }
}
