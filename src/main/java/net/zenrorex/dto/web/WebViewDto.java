/*
 * Passes a target URL, a one-element flag array, a site ID and a whitelist of strings between
 * Android components as a Parcelable; writeToParcel and createFromParcel keep the same four-field
 * order.
 */
package net.Zenrorex.dto.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * WebViewDto
 *
 */
public class WebViewDto implements Parcelable {
    public static final Creator<WebViewDto> CREATOR = new Creator<WebViewDto>() {
        public WebViewDto createFromParcel(Parcel parcel) {
            WebViewDto webViewDto = new WebViewDto(0);
            // readBooleanArray fills an existing array whose length must match the written one, so
            // the array is created with length 1 before reading; a newsListFlg of any other length
            // at write time makes this read throw.
            webViewDto.newsListFlg = new boolean[1];
            webViewDto.url = parcel.readString();
            parcel.readBooleanArray(webViewDto.newsListFlg);
            webViewDto.siteId = parcel.readInt();
            webViewDto.whiteList = parcel.createStringArray();
            return webViewDto;
        }

        public WebViewDto[] newArray(int i) {
            return new WebViewDto[i];
        }
    };
    /**
     * 遷移先URL
     */
    public String url;
    /**
     * KW配信フラグ
     */
    public boolean[] newsListFlg;
    /**
     * サイトID
     */
    public int siteId;
    /**
     * ホワイトリスト
     */
    public String[] whiteList;

    public WebViewDto() {
        newsListFlg = new boolean[1];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeBooleanArray(this.newsListFlg);
        parcel.writeInt(this.siteId);
        parcel.writeStringArray(this.whiteList);
    }

    /**
     * フィールドを初期化しないコンストラクタ
     */
    public WebViewDto(int i) {}
}
