/*
 * Pairs a date code and its display name with a calendar date and a selected flag, and makes them
 * Parcelable. The date travels through the Parcel as epoch milliseconds and is rebuilt into a new
 * Date on the receiving side. calendarDate comes from CalendarEntity.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.entity.CalendarEntity;

public class CalendarDto extends CalendarEntity implements Parcelable {

    public CalendarDto() {
        // New instances start out selected, and createFromParcel then replaces this with the value
        // it reads.
        isDateSelected = true;
    }

    // 日付のコード。
    public String dateCd;

    // 日付コードに対応している名前。
    public String dateNm;

    // 選択されているかどうか。
    public boolean isDateSelected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateCd);
        dest.writeString(dateNm);
        // calendarDate must be non-null here, or getTime() throws a NullPointerException.
        dest.writeLong(calendarDate.getTime());
        dest.writeByte((byte) (isDateSelected ? 1 : 0));
    }

    //============================================================================
    // Parcelable interfaces
    //============================================================================
    public static final Creator<CalendarDto> CREATOR = new Creator<CalendarDto>() {
        @Override
        public CalendarDto createFromParcel(Parcel source) {
            // The default constructor sets the flag to true, but the value read four lines below
            // replaces it.
            CalendarDto calendarDto = new CalendarDto();
            calendarDto.dateCd = source.readString();
            calendarDto.dateNm = source.readString();
            calendarDto.calendarDate = new Date();
            // Setting the milliseconds on a new Date gives back the same instant that was written,
            // for example 0 becomes 1970-01-01T00:00Z.
            calendarDto.calendarDate.setTime(source.readLong());
            calendarDto.isDateSelected = source.readByte() != 0;
            return calendarDto;
        }

        @Override
        public CalendarDto[] newArray(int size) {
            return new CalendarDto[size];
        }
    };
}
