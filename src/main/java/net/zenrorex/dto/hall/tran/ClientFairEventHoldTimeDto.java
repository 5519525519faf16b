/*
 * Holds one hold-time entry of a fair event and moves it through a Parcel, either on its own or
 * inside TourDto's typed list. writeToParcel emits twenty-one values in a fixed sequence: eleven
 * strings, three flag bytes, four strings, two flag bytes, then remainderCnt. createFromParcel
 * reads them in the same sequence, so the two methods must stay aligned field for field.
 */
package net.Zenrorex.dto.hall.tran;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientFairEventHoldTimeDto implements Parcelable {
    public String fairTkchNm;
    public String fairTkchEtcNm;
    public String startHour;
    public String startMinute;
    public String endHour;
    public String endMinute;
    public String title;
    public String remainderCd;
    public String tourNo;
    public String entryCharge;
    public String entryNinzu;

    public boolean yuryoFlg;
    public boolean realTimeYoyakuFlg;
    /**
     * checked is written to the Parcel along with the other fields, so its current value survives
     * a round trip.
     */
    public boolean checked;
    public String holdTimeSortNo;  // 希望する見学時間の並び順を保持

    public String fairTkchCd;
    public String fairYoyakuShubetsuCd;

    public String holdTime;
    public boolean isFirstItem;    //リスト先頭かの判定フラグ
    public boolean isSingleEventDto;   //リストでなくSingleデータのもつフラグ
    public String remainderCnt;

    public static final Creator<ClientFairEventHoldTimeDto> CREATOR = new Creator<ClientFairEventHoldTimeDto>() {
        @Override
        public ClientFairEventHoldTimeDto createFromParcel(Parcel in) {
            ClientFairEventHoldTimeDto dto = new ClientFairEventHoldTimeDto();
            dto.fairTkchNm = in.readString();
            dto.fairTkchEtcNm = in.readString();
            dto.startHour = in.readString();
            dto.startMinute = in.readString();
            dto.endHour = in.readString();
            dto.endMinute = in.readString();
            dto.title = in.readString();
            dto.remainderCd = in.readString();
            dto.tourNo = in.readString();
            dto.entryCharge = in.readString();
            dto.entryNinzu = in.readString();
            // Three boolean flags follow the eleven strings, each stored as one byte, and any
            // nonzero value reads back as true. Their positions must match the writeByte calls in
            // writeToParcel.
            dto.yuryoFlg = in.readByte() != 0;
            dto.realTimeYoyakuFlg = in.readByte() != 0;
            dto.checked = in.readByte() != 0;
            dto.holdTimeSortNo = in.readString();
            dto.fairTkchCd = in.readString();
            dto.fairYoyakuShubetsuCd = in.readString();
            dto.holdTime = in.readString();
            dto.isFirstItem = in.readByte() != 0;    //リスト先頭かの判定フラグ
            dto.isSingleEventDto = in.readByte() != 0;   //リストでなくSingleデータか
            // remainderCnt is the last value read and matches the final writeString. A new field
            // must be appended after this line and after the last write.
            dto.remainderCnt = in.readString();
            return dto;
        }

        @Override
        public ClientFairEventHoldTimeDto[] newArray(int size) {
            return new ClientFairEventHoldTimeDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fairTkchNm);
        dest.writeString(fairTkchEtcNm);
        dest.writeString(startHour);
        dest.writeString(startMinute);
        dest.writeString(endHour);
        dest.writeString(endMinute);
        dest.writeString(title);
        dest.writeString(remainderCd);
        dest.writeString(tourNo);
        dest.writeString(entryCharge);
        dest.writeString(entryNinzu);
        // Writes 1 or 0. These three bytes sit between entryNinzu and holdTimeSortNo in the
        // stream, the same slot that createFromParcel reads them from.
        dest.writeByte((byte) (yuryoFlg ? 1 : 0));
        dest.writeByte((byte) (realTimeYoyakuFlg ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(holdTimeSortNo);   // 希望する見学時間の並び順を保持
        dest.writeString(fairTkchCd);
        dest.writeString(fairYoyakuShubetsuCd);
        dest.writeString(holdTime);
        dest.writeByte((byte) (isFirstItem ? 1 : 0));    //リスト先頭かの判定フラグ
        dest.writeByte((byte) (isSingleEventDto ? 1 : 0));   //リストでなくSingleデータか
        dest.writeString(remainderCnt);
    }
}
