/*
 * Carries a gyoshu code plus an area's code, name, latitude and longitude, all as strings, between
 * Android components through a Parcel. writeToParcel writes the five strings in a fixed order, and
 * CREATOR reads them back in that same order, so the two sequences must change together.
 */
package net.Zenrorex.dto.map.tran;

import android.os.Parcel;
import android.os.Parcelable;

public class MapMainTranDto implements Parcelable{

    public String gyoshuCode;

    public String areaCode;
    public String areaName;
    public String latitude;
    public String longitude;


    public static final Creator<MapMainTranDto> CREATOR = new Creator<MapMainTranDto>() {

        @Override
        public MapMainTranDto createFromParcel(Parcel source) {
            // A field that was written as null reads back as null, so a partly filled object
            // survives the round trip unchanged.
            MapMainTranDto tranItem = new MapMainTranDto();
            tranItem.gyoshuCode = source.readString();

            tranItem.areaCode = source.readString();
            tranItem.areaName = source.readString();
            tranItem.latitude = source.readString();
            tranItem.longitude = source.readString();

            return tranItem;
        }

        @Override
        public MapMainTranDto[] newArray(int size) {
            return new MapMainTranDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gyoshuCode);

        dest.writeString(this.areaCode);
        dest.writeString(this.areaName);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);

    }
}
