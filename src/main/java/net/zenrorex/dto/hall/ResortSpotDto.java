/*
 * Carries a resort spot's photoCategory-free data: resortSpotHanCd, resortSpotCd, resortSpotNm and
 * a clientCount, and can be passed both as a Parcelable and through Java serialization. The
 * constructor starts clientCount at -1, and writeToParcel and CREATOR move the four values in a
 * fixed order.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import app.entity.ResortSpotEntity;

/**
 * リゾートスポットを格納するDto
 */
public class ResortSpotDto extends ResortSpotEntity implements Parcelable, Serializable {
    private static final long serialVersionUID = -5275128665427661433L;

    public int clientCount;

    public ResortSpotDto() {
        // -1 is the value before any count is set; CREATOR overwrites it with the parcelled count,
        // so a spot written with -1 comes back with -1.
        clientCount = -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resortSpotHanCd);
        dest.writeString(resortSpotCd);
        dest.writeString(resortSpotNm);
        dest.writeInt(clientCount);
    }

    public static final Parcelable.Creator<ResortSpotDto> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            ResortSpotDto dto = new ResortSpotDto();
            dto.resortSpotHanCd = source.readString();
            dto.resortSpotCd = source.readString();
            dto.resortSpotNm = source.readString();
            dto.clientCount = source.readInt();
            return dto;
        }

        @Override
        public Object[] newArray(int size) {
            return new ResortSpotDto[size];
        }
    };
}
