/*
 * Keeps a calendar view's date limits, year bounds, selected date, range bounds and mode choices
 * across view state saving. It writes them into a Parcel after the parent state and reads them
 * back in the same sequence. CalendarSavedStateCreator, exposed as CREATOR, is the entry point for
 * rebuilding an instance from a Parcel.
 */
package calendar

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class CalendarSavedState : View.BaseSavedState {
    var firstDayOfWeek: CalendarSettings = CalendarSettings.NO
    /**
     * The Long fields start at -1 and the years at 1900 and 2100 when an instance is built from a
     * superState alone.
     */
    var maxDate: Long = -1
    var maxYear: Int = 2100
    var minDate: Long = -1
    var minYear: Int = 1900
    var rangeEnd: Long = -1
    var rangeMode: CalendarStyle = CalendarStyle.START_AND_END
    var rangeStart: Long = -1
    var selectedDate: Long = -1
    var selectionMode: PeriodOption = PeriodOption.DATE

    constructor(superState: Parcelable) : super(superState)

    /**
     * Fields are read in exactly the sequence writeToParcel writes them, so changing either order
     * without the other shifts every later value. For the two mode ints, a value of 1 picks
     * DAYS_COUNT or PERIOD, and any other value picks the other option.
     */
    constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
        this.minDate = source.readLong()
        this.maxDate = source.readLong()
        this.selectedDate = source.readLong()
        this.rangeMode = if (source.readInt() == 1) CalendarStyle.DAYS_COUNT else CalendarStyle.START_AND_END
        this.selectionMode =
            if (source.readInt() == 1) PeriodOption.PERIOD else PeriodOption.DATE
        val firstDayInt = source.readInt()
        this.firstDayOfWeek = CalendarSettings.fromDayCode(firstDayInt)
        this.minYear = source.readInt()
        this.maxYear = source.readInt()
        this.rangeStart = source.readLong()
        this.rangeEnd = source.readLong()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The parent state goes first so that the restoring constructor's super call consumes it
        // before the calendar fields are read.
        super.writeToParcel(out, flags)
        out.writeLong(this.minDate)
        out.writeLong(this.maxDate)
        out.writeLong(this.selectedDate)
        out.writeInt(this.rangeMode.ordinal)
        out.writeInt(this.selectionMode.ordinal)
        out.writeInt(this.firstDayOfWeek.ordinal)
        out.writeInt(this.minYear)
        out.writeInt(this.maxYear)
        out.writeLong(this.rangeStart)
        out.writeLong(this.rangeEnd)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.ClassLoaderCreator<CalendarSavedState> = CalendarSavedStateCreator()
    }
}
