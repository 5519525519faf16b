/*
 * Wraps a single productCd string in a Parcelable so it can be passed between Android components.
 * writeToParcel and createFromParcel each handle just that one value.
 */
package net.Zenrorex.dto.hall.tran;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientFairDetailTranDto implements Parcelable {
    public String productCd;


    public static final Parcelable.Creator<ClientFairDetailTranDto> CREATOR = new Parcelable.Creator<ClientFairDetailTranDto>() {
        @Override
        public ClientFairDetailTranDto createFromParcel(Parcel in) {
            ClientFairDetailTranDto dto = new ClientFairDetailTranDto();
            // A null productCd written with writeString reads back as null here.
            dto.productCd = in.readString();
            return dto;
        }

        @Override
        public ClientFairDetailTranDto[] newArray(int size) {
            return new ClientFairDetailTranDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productCd);
    }
}
