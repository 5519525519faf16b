/*
 * Parcelable calendar cell holding a date, a fair count, a day, a holiday flag and a day of week.
 */
package net.Zenrorex.dto.hall

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class CalendarItem(val holdDate: Date, val fairCount: Int, val day: Int, val isHoliday: Boolean, val dayOfWeek: Int) :
    Parcelable {
    /**
     * The write order must match createFromParcel exactly: the date as a Serializable, then four
     * ints, with isHoliday stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(holdDate)
        dest.writeInt(fairCount)
        dest.writeInt(day)
        dest.writeInt(if (isHoliday) 1 else 0)
        dest.writeInt(dayOfWeek)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarItem> = object : Parcelable.Creator<CalendarItem> {
            // Reads in write order, and any non-zero int becomes true for isHoliday.
            override fun createFromParcel(source: Parcel): CalendarItem {
                return CalendarItem(
                    source.readSerializable() as Date,
                    source.readInt(),
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<CalendarItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
