/*
 * Rebuilds CalendarSavedState from a Parcel, passing on the class loader when one is given and
 * null otherwise. It also allocates null-filled arrays of the requested size.
 */
package calendar

import android.os.Parcel
import android.os.Parcelable

class CalendarSavedStateCreator : Parcelable.ClassLoaderCreator<CalendarSavedState> {
    override fun createFromParcel(source: Parcel): CalendarSavedState {
        return CalendarSavedState(source, null)
    }

    override fun createFromParcel(source: Parcel, loader: ClassLoader): CalendarSavedState {
        return CalendarSavedState(source, loader)
    }

    override fun newArray(i: Int): Array<CalendarSavedState?> {
        return arrayOfNulls(i)
    }
}
