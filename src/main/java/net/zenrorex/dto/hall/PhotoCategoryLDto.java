/*
 * Makes PhotoCategoryLEntity Parcelable by writing its code and name as two strings, which CREATOR
 * reads back in the same order into a new instance. A Parcel is read by position, so both methods
 * must keep the same field order.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import app.entity.PhotoCategoryLEntity;

/**
 * 写真カテゴリL
 *
 */
public class PhotoCategoryLDto extends PhotoCategoryLEntity implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoCategoryLCd);
        dest.writeString(photoCategoryLNm);
    }

    public static final Parcelable.Creator<PhotoCategoryLDto> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            PhotoCategoryLDto dto = new PhotoCategoryLDto();
            dto.photoCategoryLCd = source.readString();
            dto.photoCategoryLNm = source.readString();
            return dto;
        }

        @Override
        public Object[] newArray(int size) {
            return new PhotoCategoryLDto[size];
        }
    };
}
