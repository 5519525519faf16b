/*
 * Carries one tour's slot data between Android components by flattening it into a Parcel.
 * writeToParcel emits the fields in a fixed sequence, and CREATOR.createFromParcel reads them back
 * in that same sequence, so the two must change together. A field added to one side and not the
 * other shifts every later read. Start and end times are kept as separate hour and minute strings.
 * The nested hold-time entries travel as a typed list through ClientFairEventHoldTimeDto's own
 * CREATOR.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import net.Zenrorex.dto.hall.tran.ClientFairEventHoldTimeDto;

public class TourDto implements Parcelable {

    public String tourNo;
    public String tourPart;
    public String tourStartHour;
    public String tourStartMinute;
    public String tourEndHour;
    public String tourEndMinute;
    public String remainderCd;
    public boolean isInActiveTour;
    public boolean isAllNoReservationRequired;
    public List<ClientFairEventHoldTimeDto> clientFairEventHoldTimeDtoList;
    public String remainderCnt;

    public static final Creator<TourDto> CREATOR = new Creator<TourDto>() {
        @Override
        public TourDto createFromParcel(Parcel in) {
            TourDto tourDto = new TourDto();
            tourDto.tourNo = in.readString();
            tourDto.tourPart = in.readString();
            tourDto.tourStartHour = in.readString();
            tourDto.tourStartMinute = in.readString();
            tourDto.tourEndHour = in.readString();
            tourDto.tourEndMinute = in.readString();
            tourDto.remainderCd = in.readString();
            // Booleans travel as one byte: writeToParcel stores 1 or 0, and any nonzero byte reads
            // back as true.
            tourDto.isInActiveTour = in.readByte() != 0;
            tourDto.isAllNoReservationRequired = in.readByte() != 0;
            // Pairs with writeTypedList at the same position in writeToParcel, and each element is
            // rebuilt through ClientFairEventHoldTimeDto.CREATOR.
            tourDto.clientFairEventHoldTimeDtoList = in.createTypedArrayList(ClientFairEventHoldTimeDto.CREATOR);
            tourDto.remainderCnt = in.readString();
            return tourDto;
        }

        @Override
        public TourDto[] newArray(int size) {
            return new TourDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tourNo);
        dest.writeString(tourPart);
        dest.writeString(tourStartHour);
        dest.writeString(tourStartMinute);
        dest.writeString(tourEndHour);
        dest.writeString(tourEndMinute);
        dest.writeString(remainderCd);
        dest.writeByte((byte) (isInActiveTour ? 1 : 0));
        dest.writeByte((byte) (isAllNoReservationRequired ? 1 : 0));
        dest.writeTypedList(clientFairEventHoldTimeDtoList);
        dest.writeString(remainderCnt);
    }
}
