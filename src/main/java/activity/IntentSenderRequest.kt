/*
 * Bundles the arguments for starting an IntentSender and makes them Parcelable. writeToParcel
 * writes sender, fill-in intent, mask and values in that order, and createFromParcel reads them
 * back in the same order, so any added or reordered field has to be changed on both sides.
 */
package activity

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * Parameters for launching an [IntentSender]: the sender, a fill-in intent,
 * a flags mask and the flag values.
 */
class IntentSenderRequest (
    val sender: IntentSender?,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable accepts null, so a missing sender or fill-in intent survives the round
        // trip as null.
        dest.writeParcelable(sender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest?> =
            object : Parcelable.Creator<IntentSenderRequest?> {
                override fun createFromParcel(source: Parcel): IntentSenderRequest {
                    // Arguments are evaluated left to right, so the first readInt yields the mask
                    // and the second the values.
                    return IntentSenderRequest(
                        source.readParcelable(IntentSender::class.java.classLoader),
                        source.readParcelable(Intent::class.java.classLoader),
                        source.readInt(),
                        source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<IntentSenderRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
