/*
 * Adds a checked selection flag to FairTkchEntity and lets the pair be passed between Android
 * components as a Parcelable. writeToParcel writes four strings and then the flag, and CREATOR
 * reads them back in the same order into a fresh instance.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import app.entity.FairTkchEntity;

/**
 * フェア特徴
 *
 */
public class FairTkchDto extends FairTkchEntity implements Parcelable {

    public boolean checked;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fairTkchCd);
        dest.writeString(fairTkchCtgrMCd);
        dest.writeString(fairTkchNm);
        dest.writeString(fairTkchOutline);
        // The flag travels as byte 1 or 0, and CREATOR turns any non-zero byte back into true.
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<FairTkchDto> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            FairTkchDto dto = new FairTkchDto();
            dto.fairTkchCd = source.readString();
            dto.fairTkchCtgrMCd = source.readString();
            dto.fairTkchNm = source.readString();
            dto.fairTkchOutline = source.readString();
            dto.checked = source.readByte() != 0;
            return dto;
        }

        @Override
        public Object[] newArray(int size) {
            return new FairTkchDto[size];
        }
    };
}
