/*
 * Passes a single int targetIndex between components through a Parcel, written with writeInt and
 * read back with readInt.
 */
package net.Zenrorex.dto.hall.tran;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientKuchikomiDetailTranDto implements Parcelable {
    /**
     * Defaults to 0 when never assigned, so an unset instance round-trips as index 0 and cannot be
     * told apart from an explicit 0.
     */
    public int targetIndex;


    public static final Creator<ClientKuchikomiDetailTranDto> CREATOR = new Creator<ClientKuchikomiDetailTranDto>() {
        @Override
        public ClientKuchikomiDetailTranDto createFromParcel(Parcel in) {
            ClientKuchikomiDetailTranDto clientKuchikomiDetailTranDto = new ClientKuchikomiDetailTranDto();
            clientKuchikomiDetailTranDto.targetIndex = in.readInt();
            return clientKuchikomiDetailTranDto;
        }

        @Override
        public ClientKuchikomiDetailTranDto[] newArray(int size) {
            return new ClientKuchikomiDetailTranDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.targetIndex);
    }
}
