/*
 * Pairs a tag code and name and passes them between Android components as a Parcelable, writing
 * and reading the two strings in the same order.
 */
package net.Zenrorex.dto.tag;

import android.os.Parcel;
import android.os.Parcelable;

public class TagDto implements Parcelable {

    public String tagCd; // タグコード
    public String tagNm; // タグ名

    public TagDto(String tagCd, String tagNm) {
        this.tagCd = tagCd;
        this.tagNm = tagNm;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(tagCd);
        out.writeString(tagNm);
    }

    public static final Parcelable.Creator<TagDto> CREATOR = new Parcelable.Creator<TagDto>() {
        @Override
        public TagDto createFromParcel(Parcel in) {
            // Uses the no-arg constructor below, then sets tagCd before tagNm to match
            // writeToParcel.
            TagDto result = new TagDto();
            result.tagCd = in.readString();
            result.tagNm = in.readString();
            return result;
        }

        @Override
        public TagDto[] newArray(int size) {
            return new TagDto[size];
        }
    };

    /**
     * Needed by createFromParcel, because declaring the two-argument constructor removes the
     * implicit default one.
     */
    public TagDto() {
    }
}
