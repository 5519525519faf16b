/*
 * Carries the parameters for opening a client's web page in a WebView between Android components
 * as a Parcelable: the URL, a channel, codes, a footer banner POST parameter and a tracking value.
 * writeToParcel and the CREATOR's createFromParcel handle the seven fields in the same order, so a
 * field added to one must be added to the other at the same position.
 */
package net.Zenrorex.dto.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ClientActionWebviewDto
 *
 */
public class ClientActionWebviewDto implements Parcelable{
    public static final Creator<ClientActionWebviewDto> CREATOR = new Creator<ClientActionWebviewDto>() {
        public ClientActionWebviewDto createFromParcel(Parcel parcel) {
            ClientActionWebviewDto clientActionWebviewDto = new ClientActionWebviewDto();
            clientActionWebviewDto.url = parcel.readString();
            clientActionWebviewDto.channel = parcel.readInt();
            clientActionWebviewDto.hanCd = parcel.readString();
            clientActionWebviewDto.clientCd = parcel.readString();
            clientActionWebviewDto.postParam = parcel.readString();
            // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
            // back as true.
            clientActionWebviewDto.isDisplayFooter = parcel.readByte() != 0;
            clientActionWebviewDto.prop26 = parcel.readString();
            return clientActionWebviewDto;
        }

        public ClientActionWebviewDto[] newArray(int i) {
            return new ClientActionWebviewDto[i];
        }
    };

    /**
     * URL
     */
    public String url;
    /**
     * チャネルID
     */
    public int channel;
    /** 判定コード */
    public String hanCd;
    /**
     * クライアントコード
     */
    public String clientCd;
    /**
     * 下部バナーポスト用パラメータ
     */
    public String postParam;
    /**
     * トラッキングデータprop26
     */
    public String prop26;
    /**
     * 下部バナー表示有無
     */
    public boolean isDisplayFooter;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeInt(channel);
        parcel.writeString(hanCd);
        parcel.writeString(clientCd);
        parcel.writeString(postParam);
        parcel.writeByte((byte) (isDisplayFooter ? 1 : 0));
        parcel.writeString(prop26);
    }
}
