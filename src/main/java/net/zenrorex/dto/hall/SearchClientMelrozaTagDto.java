/*
 * Selectable tag with a code, a name and a display label, sent through a Parcel and compared by
 * value. The three strings are fixed, while isSelected can be toggled in place. Equality and
 * hashing both include the flag, so a selected copy and an unselected copy of one tag are unequal.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class SearchClientMelrozaTagDto implements Parcelable {
    /** コード */
    public final String code;
    /** 名称 */
    public final String name;
    /** 名称 (for Display) */
    public final String displayName;
    /** このタグを選択しているか */
    public boolean isSelected;

    public SearchClientMelrozaTagDto(String code, String name,
                                    String displayName, boolean isSelected) {

        this.code = code;
        this.name = name;
        this.displayName = displayName;
        this.isSelected = isSelected;
    }

    /** キメ手タグ Parcelable 定義 */
    public static final Creator<SearchClientMelrozaTagDto> CREATOR = new Creator<SearchClientMelrozaTagDto>() {

        @Override
        public SearchClientMelrozaTagDto createFromParcel(Parcel in) {
            return new SearchClientMelrozaTagDto(in);
        }

        @Override
        public SearchClientMelrozaTagDto[] newArray(int size) {
            return new SearchClientMelrozaTagDto[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || other.getClass() != SearchClientMelrozaTagDto.class) {
            return false;
        }

        SearchClientMelrozaTagDto that;
        that = (SearchClientMelrozaTagDto) other;

        boolean isEquals = this.isSelected == that.isSelected
                && this.code.equals(that.code)
                && this.name.equals(that.name)
                && this.displayName.equals(that.displayName);

        return isEquals;
    }

    // Objects クラスは Java 7 以降
    @Override
    public int hashCode() {
        // Includes isSelected, so flipping the flag after the tag is stored in a HashSet or used
        // as a HashMap key changes its hash, and lookups no longer find the entry.
        return Objects.hash(this.code, this.name, this.displayName, this.isSelected);
    }


    //
    // Parcelable の実装
    //

    public SearchClientMelrozaTagDto(Parcel in) {
        // Field order must mirror writeToParcel. The flag travels as a byte, and any nonzero value
        // reads as true. A null string in any slot throws NullPointerException.
        this(Objects.requireNonNull(in.readString()), Objects.requireNonNull(in.readString()),
                Objects.requireNonNull(in.readString()), in.readByte() != 0);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel destination, int flag) {
        destination.writeString(this.code);
        destination.writeString(this.name);
        destination.writeString(this.displayName);
        // Writes the flag as 1 for true and 0 for false.
        destination.writeByte((byte) (this.isSelected ? 1 : 0));
    }
}
