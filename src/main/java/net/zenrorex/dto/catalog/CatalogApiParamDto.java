/*
 * Carries catalog search parameters between Android components as a Parcelable: a business-type
 * code, a category, feature categories with selectable features, and a start position.
 * getCheckedTkchCodes turns the feature selections into a plain code array. writeToParcel and
 * CREATOR must use the same field order: two strings, an int, then the list.
 */
package net.Zenrorex.dto.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.dto.ws.master.shohinTkch.MonoShnTkchCtgrM;

public class CatalogApiParamDto implements Parcelable {

    public String gyoshuCd;     // 業種コード
    public String category;     // カテゴリー

    public ArrayList<MonoShnTkchCtgrM> tkchList; // 特徴コード

    public int start = 1;		// 取得開始位置（X件目）

    /**
     * Constant key strings; DAILY_RANDOM_ON is the value string paired with the DAILY_RANDOM_PARAM
     * key.
     */
    public static final String GYOSHU_CD = "gyoshuCd";
    public static final String CATEGORY_CD = "ctgr";
    public static final String DAILY_RANDOM_PARAM = "dailyRandom";
    public static final String DAILY_RANDOM_ON = "1";

    /**
     * Category codes are two-digit strings, so they must be compared as text with the leading
     * zero.
     */
    public static class CategoryLCd {
        public static final String ENGAGE_RING = "01";
        public static final String MARRIAGE_RING = "02";
        public static final String DRESS = "04";
        public static final String COLOR_DRESS = "05";
        public static final String KIMONO = "06";
    }


    /**
     * チェックされた特徴コードを取得
     * @return 特徴コードのリスト
     */
    public String[] getCheckedTkchCodes() {
        // Returns null, not an empty array, when tkchList is null or empty, so callers must check
        // for null.
        String[] result = null;
        if ( tkchList == null || tkchList.isEmpty()) {
            return result;
        }
        List<String> tkchCdList = new ArrayList<String>();
        // Walks each category and then each feature in it, keeping the codes whose isChecked flag
        // is set, in that order. For example, features A (checked) and B in one category and C
        // (checked) in the next give {A, C}.
        for (MonoShnTkchCtgrM tkchCtgrMList : tkchList) {
            for (final MonoShnTkchDto MonoShnTkchDto : tkchCtgrMList.monoShnTkchList.monoShnTkch) {
                if (MonoShnTkchDto.isChecked) {
                    tkchCdList.add(MonoShnTkchDto.monoShnTkchCd);
                }
            }
        }

        // If every feature is unchecked, this gives an empty array rather than the null above.
        result = tkchCdList.toArray(new String[tkchCdList.size()]);
        return result;
    }

    /**
     * Parcelable section
     */
    public static final Creator<CatalogApiParamDto> CREATOR = new Creator<CatalogApiParamDto>() {
        @Override
        public CatalogApiParamDto createFromParcel(Parcel in) {
            CatalogApiParamDto catalogApiParamDto = new CatalogApiParamDto();

            catalogApiParamDto.gyoshuCd = in.readString();
            catalogApiParamDto.category = in.readString();
            catalogApiParamDto.start = in.readInt();
            // A fresh list is created before readList fills it, so tkchList is non-null after
            // unparceling.
            catalogApiParamDto.tkchList = new ArrayList<>();
            // The category class's loader lets readList rebuild MonoShnTkchCtgrM items.
            in.readList( catalogApiParamDto.tkchList, MonoShnTkchCtgrM.class.getClassLoader());

            return catalogApiParamDto;
        }

        @Override
        public CatalogApiParamDto[] newArray(int size) {
            return new CatalogApiParamDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match createFromParcel (gyoshuCd, category, start, tkchList); a mismatch
        // would shift every later read.
        dest.writeString(gyoshuCd);
        dest.writeString(category);
        dest.writeInt(start);
        dest.writeList(tkchList);
    }
}
