/*
 * Holds an activity result code with an optional intent and carries both through a Parcel.
 * writeToParcel writes the code, then a presence flag, then the intent only when present; CREATOR
 * reads those fields back in the same order, so the two sides must change together.
 */
package activity

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * A result code together with an optional result [data] intent.
 */
class ActivityResult(
    val resultCode: Int,
    val data: Intent?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // The 0/1 flag tells the reader whether intent data follows, since nothing else in the
        // stream marks a null intent.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" + when (resultCode) {
            // Only these two standard codes get names; any other code, such as 5, prints as the
            // raw number.
            Activity.RESULT_OK -> "RESULT_OK"
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            else -> resultCode
        } +
                ", data=" + data +
                '}'
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult?> = object : Parcelable.Creator<ActivityResult?> {
            override fun createFromParcel(
                source: Parcel
            ): ActivityResult {
                val resultCode = source.readInt()
                return ActivityResult(
                    resultCode,
                    if (source.readInt() == 0) {
                        null
                    } else {
                        // Runs only after a nonzero flag and reads the bytes written by
                        // data.writeToParcel.
                        Intent.CREATOR.createFromParcel(source)
                    }
                )
            }

            override fun newArray(size: Int): Array<ActivityResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
