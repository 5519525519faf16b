/*
 * Makes PhotoCategoryMEntity Parcelable by writing photoCategoryMCd, photoCategoryLCd and
 * photoCategoryMNm as three strings. CREATOR reads them back in the same order, and because a
 * Parcel has no field names, swapping two writes would silently swap the values.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import app.entity.PhotoCategoryMEntity;

/**
 * 写真カテゴリM
 *
 */
public class PhotoCategoryMDto extends PhotoCategoryMEntity implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoCategoryMCd);
        dest.writeString(photoCategoryLCd);
        dest.writeString(photoCategoryMNm);
    }

    public static final Parcelable.Creator<PhotoCategoryMDto> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            PhotoCategoryMDto dto = new PhotoCategoryMDto();
            dto.photoCategoryMCd = source.readString();
            dto.photoCategoryLCd = source.readString();
            dto.photoCategoryMNm = source.readString();
            return dto;
        }

        @Override
        public Object[] newArray(int size) {
            return new PhotoCategoryMDto[size];
        }
    };
}
