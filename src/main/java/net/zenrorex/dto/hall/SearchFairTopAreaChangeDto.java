/*
 * Wraps an array of boolean flags so it can be passed as a Parcelable; writeToParcel writes the
 * array and CREATOR reads it back into a new instance.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * フェアトップのエリア変更
 */
public class SearchFairTopAreaChangeDto implements Parcelable {

    public boolean[] fairAreaChangeFlg;

    public SearchFairTopAreaChangeDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(fairAreaChangeFlg);
    }

    public static final Parcelable.Creator<SearchFairTopAreaChangeDto> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            SearchFairTopAreaChangeDto dto = new SearchFairTopAreaChangeDto();
            // readBooleanArray fills an array of the caller's length and fails if the written
            // length differs, so the written array must hold exactly one flag.
            dto.fairAreaChangeFlg = new boolean[1];
            source.readBooleanArray(dto.fairAreaChangeFlg);
            return dto;
        }

        @Override
        public Object[] newArray(int size) {
            return new SearchFairTopAreaChangeDto[size];
        }
    };

}
