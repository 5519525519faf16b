/*
 * Parcelable that carries one product code to the wedding venue detail experience screen. Exactly
 * one string is written and read back. With a single field, order is trivial, but any new field
 * must go in the same spot in both writeToParcel and CREATOR. The int constructor leaves productCd
 * null.
 */
package net.Zenrorex.dto.hall.tran;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 結婚式場詳細画面(詳細)体験用Dto
 */
public class ClientExperienceDetailTranDto implements Parcelable {

    public String productCd;

    public ClientExperienceDetailTranDto() {}

    public ClientExperienceDetailTranDto(int i) {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.productCd);
    }

    public static final Creator<ClientExperienceDetailTranDto> CREATOR = new Creator<ClientExperienceDetailTranDto>() {
        @Override
        public ClientExperienceDetailTranDto createFromParcel(Parcel parcel) {
            ClientExperienceDetailTranDto dto = new ClientExperienceDetailTranDto();
            dto.productCd = parcel.readString();
            return dto;
        }

        @Override
        public ClientExperienceDetailTranDto[] newArray(int size) {
            return new ClientExperienceDetailTranDto[size];
        }
    };
}
