/*
 * Holds a banner's image, its URL and a list of strings named whiteList, and makes them
 * Parcelable. writeToParcel sends the two strings and then the list, and CREATOR reads them back
 * in that order.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * バナー Dto
 */
public class IncludeBannerDto implements Parcelable {

    public String image;
    public String url;
    public List<String> whiteList;

    public IncludeBannerDto() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(url);
        dest.writeList(whiteList);
    }

    public static final Parcelable.Creator<IncludeBannerDto> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            IncludeBannerDto dto = new IncludeBannerDto();
            dto.image = source.readString();
            dto.url = source.readString();
            // readList fills a list passed in to it, so a new ArrayList is created first and
            // whiteList is never the written list instance.
            dto.whiteList = new ArrayList<String>();
            source.readList(dto.whiteList, String.class.getClassLoader());
            return dto;
        }

        @Override
        public Object[] newArray(int size) {
            return new IncludeBannerDto[size];
        }
    };
}
