/*
 * Carries a client's map data across components through a Parcel: codes, name, address,
 * coordinates and scale. writeToParcel and createFromParcel handle the seven strings in the same
 * order.
 */
package net.Zenrorex.dto.hall.tran;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientMapTranDto implements Parcelable {
    public String hanCd;
    public String clientCd;
    public String clientNm;
    /**
     * Latitude, longitude and scale are kept as strings and never parsed here, so whatever text is
     * set, including null, passes along unchanged.
     */
    public String latitude;
    public String longitude;
    public String address;
    public String scale;


    public static final Creator<ClientMapTranDto> CREATOR = new Creator<ClientMapTranDto>() {
        @Override
        public ClientMapTranDto createFromParcel(Parcel in) {
            ClientMapTranDto clientMapTranDto = new ClientMapTranDto();
            // hanCd is read first because it is written first. Since every field has the same
            // String type, reordering either side would silently swap values between fields.
            clientMapTranDto.hanCd = in.readString();
            clientMapTranDto.clientCd = in.readString();
            clientMapTranDto.clientNm = in.readString();
            clientMapTranDto.latitude = in.readString();
            clientMapTranDto.longitude = in.readString();
            clientMapTranDto.address = in.readString();
            clientMapTranDto.scale = in.readString();
            return clientMapTranDto;
        }

        @Override
        public ClientMapTranDto[] newArray(int size) {
            return new ClientMapTranDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hanCd);
        dest.writeString(clientCd);
        dest.writeString(clientNm);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(address);
        dest.writeString(scale);
    }
}
