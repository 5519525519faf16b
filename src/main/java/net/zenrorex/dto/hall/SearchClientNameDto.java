/*
 * Holds a client search hit with codes, name, description and main image URL, and makes it
 * Parcelable. writeToParcel writes only clientName, clientDesc and mainImageUrl, and CREATOR reads
 * those three back in order, so gyoshuCd and clientCd are null in an unparcelled copy.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 検索結果Dto
 */
public class SearchClientNameDto implements Parcelable {

    public String gyoshuCd;
    public String clientCd;
    public String clientName;
    public String clientDesc;
    public String mainImageUrl;

    public SearchClientNameDto() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientName);
        dest.writeString(clientDesc);
        dest.writeString(mainImageUrl);
    }

    public static final Parcelable.Creator<SearchClientNameDto> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            SearchClientNameDto dto = new SearchClientNameDto();
            // The read order must mirror the write order above, since a Parcel carries no field
            // names.
            dto.clientName = source.readString();
            dto.clientDesc = source.readString();
            dto.mainImageUrl = source.readString();
            return dto;
        }

        @Override
        public Object[] newArray(int size) {
            return new SearchClientNameDto[size];
        }
    };
}
