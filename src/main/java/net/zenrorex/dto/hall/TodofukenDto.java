package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import app.entity.TodofukenEntity;

/**
 * 都道府県
 *
 */
public class TodofukenDto extends TodofukenEntity implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // hanCd goes first so that the creator's first read restores it; the order is the only
        // link between the two methods.
        dest.writeString(hanCd);
        dest.writeString(todofukenCd);
        dest.writeString(todofukenNm);
    }

    public static final Parcelable.Creator<TodofukenDto> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            TodofukenDto dto = new TodofukenDto();
            dto.hanCd = source.readString();
            dto.todofukenCd = source.readString();
            dto.todofukenNm = source.readString();
            return dto;
        }

        @Override
        public Object[] newArray(int size) {
            return new TodofukenDto[size];
        }
    };
}
