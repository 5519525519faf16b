/*
 * Extends PhotoCategoryMEntity with a checked flag, the L category name and a RadioButton
 * reference for an image search condition. Only the four strings are parcelled, in the order M
 * code, L code, M name, L name.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RadioButton;

import app.entity.PhotoCategoryMEntity;

/**
 * 画像検索条件
 *
 */
public class SearchImageConditionDto extends PhotoCategoryMEntity implements Parcelable {

    public boolean checked;
    public String photoCategoryLNm;
    /**
     * A view cannot go into a Parcel, so radioButton is left out and is null after unparcelling.
     */
    public RadioButton radioButton;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoCategoryMCd);
        dest.writeString(photoCategoryLCd);
        dest.writeString(photoCategoryMNm);
        dest.writeString(photoCategoryLNm);
    }

    public static final Parcelable.Creator<SearchImageConditionDto> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            SearchImageConditionDto dto = new SearchImageConditionDto();
            // checked is not parcelled, so every unparcelled copy starts unchecked.
            dto.checked = false;
            dto.photoCategoryMCd = source.readString();
            dto.photoCategoryLCd = source.readString();
            dto.photoCategoryMNm = source.readString();
            dto.photoCategoryLNm = source.readString();
            return dto;
        }

        @Override
        public Object[] newArray(int size) {
            return new SearchImageConditionDto[size];
        }
    };
}
