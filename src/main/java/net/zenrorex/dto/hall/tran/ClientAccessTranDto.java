/*
 * Passes a kengakuYoyaku code and a productCd between components through a Parcel. The int is
 * written first and the string second, and createFromParcel reads them back in that order.
 */
package net.Zenrorex.dto.hall.tran;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientAccessTranDto implements Parcelable {

    /**
     * 見学予約なし.
     */
    public static final int KENGAKU_YOYAKU_FALSE = 0;

    /**
     * 見学予約あり.
     */
    public static final int KENGAKU_YOYAKU_TRUE = 1;

    /**
     * フェア来場情報.
     */
    public static final int FAIR_ACCESS_DATA = 2;

    /**
     * Written and read as a plain int with no range check, so any value round-trips. A fresh
     * instance holds 0, which is the value of KENGAKU_YOYAKU_FALSE.
     */
    public int kengakuYoyaku;

    public String productCd;


    public static final Creator<ClientAccessTranDto> CREATOR = new Creator<ClientAccessTranDto>() {
        @Override
        public ClientAccessTranDto createFromParcel(Parcel in) {
            ClientAccessTranDto clientAccessTranDto = new ClientAccessTranDto();
            clientAccessTranDto.kengakuYoyaku = in.readInt();
            clientAccessTranDto.productCd = in.readString();
            return clientAccessTranDto;
        }

        @Override
        public ClientAccessTranDto[] newArray(int size) {
            return new ClientAccessTranDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.kengakuYoyaku);
        dest.writeString(this.productCd);
    }
}
