/*
 * Parcelable holder for one slider row: its order, code, name and list of wedding clients.
 * writeToParcel and CREATOR must keep the same field order: int, string, string, typed list. The
 * list is written and rebuilt through WeddingClientDto.CREATOR, and a null list comes back as
 * null. The int constructor leaves every field at its default.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Client枠Dto
 */
public class ClientSliderDto implements Parcelable {

    public int hanOrder;
    public String hanCd;
    public String hanName;
    public List<WeddingClientDto> weddingClientDtoList;

    public ClientSliderDto() {}

    public ClientSliderDto(int i) {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.hanOrder);
        parcel.writeString(this.hanCd);
        parcel.writeString(this.hanName);
        parcel.writeTypedList(this.weddingClientDtoList);
    }

    public static final Creator<ClientSliderDto> CREATOR = new Creator<ClientSliderDto>() {
        @Override
        public ClientSliderDto createFromParcel(Parcel parcel) {
            ClientSliderDto dto = new ClientSliderDto();
            dto.hanOrder = parcel.readInt();
            dto.hanCd = parcel.readString();
            dto.hanName = parcel.readString();
            dto.weddingClientDtoList = parcel.createTypedArrayList(WeddingClientDto.CREATOR);
            return dto;
        }

        @Override
        public ClientSliderDto[] newArray(int size) {
            return new ClientSliderDto[size];
        }
    };
}
