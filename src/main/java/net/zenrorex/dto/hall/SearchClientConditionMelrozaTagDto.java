/*
 * Immutable code/name pair that can travel through a Parcel and is compared by value, so two tags
 * with the same code and name are equal and hash alike in sets and maps.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class SearchClientConditionMelrozaTagDto implements Parcelable {
    /** コード */
    public final String code;
    /** 名称 */
    public final String name;


    public SearchClientConditionMelrozaTagDto(String code, String name) {
        this.code = code;
        this.name = name;
    }
    /** キメ手タグ Parcelable 定義 */
    public static final Creator<SearchClientConditionMelrozaTagDto> CREATOR = new Creator<SearchClientConditionMelrozaTagDto>() {

        @Override
        public SearchClientConditionMelrozaTagDto createFromParcel(Parcel in) {
            return new SearchClientConditionMelrozaTagDto(in);
        }

        @Override
        public SearchClientConditionMelrozaTagDto[] newArray(int size) {
            return new SearchClientConditionMelrozaTagDto[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || other.getClass() != SearchClientConditionMelrozaTagDto.class) {
            return false;
        }

        SearchClientConditionMelrozaTagDto that;
        that = (SearchClientConditionMelrozaTagDto) other;

        // Calls equals on this object's own code and name, so both must be non-null here. The
        // parcel constructor guarantees that; callers of the public constructor must ensure it
        // themselves.
        boolean isEquals = this.code.equals(that.code)
                && this.name.equals(that.name)
                ;

        return isEquals;
    }

    // Objects クラスは Java 7 以降
    @Override
    public int hashCode() {
        return Objects.hash(this.code, this.name);
    }


    //
    // Parcelable の実装
    //

    public SearchClientConditionMelrozaTagDto(Parcel in) {
        // Reads code then name, matching writeToParcel. A null string in either slot throws
        // NullPointerException instead of building a tag with a missing field.
        this(Objects.requireNonNull(in.readString()), Objects.requireNonNull(in.readString()));
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel destination, int flag) {
        destination.writeString(this.code);
        destination.writeString(this.name);
    }
}
