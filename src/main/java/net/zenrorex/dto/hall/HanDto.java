/*
 * Wraps HanEntity as a Parcelable carrying hanCd and hanNm, and marks one special area by the
 * fixed code "RESORT". createResortArea builds that entry with a name taken from resources, and
 * isResortArea recognises it by comparing hanCd with the same literal, so the two literals must
 * stay identical.
 */
package net.Zenrorex.dto.hall;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.entity.HanEntity;

import net.Zenrorex.R;

/**
 * エリア
 *
 */
public class HanDto extends HanEntity implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * リゾートエリアが指定されているかを判断します
     *
     * @return true：リゾートエリア
     */
    public boolean isResortArea() {
        // TextUtils.equals accepts null, so a null hanCd gives false here rather than throwing.
        return TextUtils.equals(hanCd, "RESORT");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hanCd);
        dest.writeString(hanNm);
    }

    public static final Parcelable.Creator<HanDto> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            HanDto dto = new HanDto();
            dto.hanCd = source.readString();
            dto.hanNm = source.readString();
            return dto;
        }

        @Override
        public Object[] newArray(int size) {
            return new HanDto[size];
        }
    };

    /**
     * リゾートエリアのエリアDtoを作成します
     *
     * @param context コンテキスト
     *
     * @return リゾートのエリア
     */
    public static HanDto createResortArea(Context context) {
        HanDto hanDto = new HanDto();
        hanDto.hanCd = "RESORT";
        // Only the display name comes from resources; the code stays the literal that isResortArea
        // checks.
        hanDto.hanNm = context.getResources().getString(R.string.hall_resort_area);
        return hanDto;
    }

}
