/*
 * Parcelable holder for a title and a subtitle string passed between Android components.
 * writeToParcel and CREATOR handle the two strings in the same order, title first, so any new
 * field must go at the same position in both.
 */
package net.Zenrorex.dto.map.tran;

import android.os.Parcel;
import android.os.Parcelable;

public class MapShopListTranDto implements Parcelable{

    public String title;
    public String subTitile;

    public static final Creator<MapShopListTranDto> CREATOR = new Creator<MapShopListTranDto>() {

        @Override
        public MapShopListTranDto createFromParcel(Parcel source) {
            MapShopListTranDto tranItem = new MapShopListTranDto();
            tranItem.title = source.readString();
            // Must stay second, matching the write order below.
            tranItem.subTitile = source.readString();

            return tranItem;
        }

        @Override
        public MapShopListTranDto[] newArray(int size) {
            return new MapShopListTranDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subTitile);

    }
}
