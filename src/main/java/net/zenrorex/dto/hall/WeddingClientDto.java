/*
 * Parcelable card data for one wedding client: code, name, area name and image URL. writeToParcel
 * and CREATOR handle the four strings in the same order, so adding a field means changing both at
 * the same position. ClientSliderDto nests a list of these. The int constructor sets nothing.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Client枠Dto
 */
public class WeddingClientDto implements Parcelable {
    public String clientCd;
    public String clientName;
    public String areaName;
    public String imageUrl;

    public WeddingClientDto() {}

    public WeddingClientDto(int i) {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.clientCd);
        parcel.writeString(this.clientName);
        parcel.writeString(this.areaName);
        parcel.writeString(this.imageUrl);
    }

    public static final Creator<WeddingClientDto> CREATOR = new Creator<WeddingClientDto>() {
        @Override
        public WeddingClientDto createFromParcel(Parcel parcel) {
            WeddingClientDto dto = new WeddingClientDto();
            dto.clientCd = parcel.readString();
            dto.clientName = parcel.readString();
            dto.areaName = parcel.readString();
            dto.imageUrl = parcel.readString();
            return dto;
        }

        @Override
        public WeddingClientDto[] newArray(int size) {
            return new WeddingClientDto[size];
        }
    };
}
