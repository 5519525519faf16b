/*
 * Sends a site ID and a site URL through a Parcel between Android components. The int is written
 * before the string, and CREATOR reads them in that order; if the two orders ever differ, both
 * values come back corrupted.
 */
package net.Zenrorex.dto.other.tran;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsWebViewTranDto implements Parcelable {
    public int siteId;
    public String siteURL;

    public static final Creator<NewsWebViewTranDto> CREATOR = new Creator<NewsWebViewTranDto>() {

        @Override
        public NewsWebViewTranDto createFromParcel(Parcel source) {
            NewsWebViewTranDto tranItem = new NewsWebViewTranDto();
            tranItem.siteId = source.readInt();
            // siteURL reads back as null if it was written as null.
            tranItem.siteURL = source.readString();
            return tranItem;
        }

        @Override
        public NewsWebViewTranDto[] newArray(int size) {
            return new NewsWebViewTranDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.siteId);
        dest.writeString(this.siteURL);
    }
}
