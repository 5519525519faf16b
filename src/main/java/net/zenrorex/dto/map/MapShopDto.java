/*
 * Represents one product on the map as seven strings and moves them between components through a
 * Parcel, reading them back in exactly the order they are written.
 */
package net.Zenrorex.dto.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * マップにおける、商品を表すDto
 */
public class MapShopDto implements Parcelable {
    // 商品コード
    public String productCd;

    // 業種コード
    public String gyoshuCd;

    // 店舗名
    public String shopName;

    // 店舗画像
    public String shopImageUrl;

    // エリア名
    public String areaName;

    // メインキャッチフレーズ
    public String mainCatch;

    // アクセス
    public String access;

    /**
     * Parcel values carry no field names, so each read takes the next string; the order here must
     * stay productCd, gyoshuCd, shopName, shopImageUrl, areaName, mainCatch, access.
     */
    public static final Creator<MapShopDto> CREATOR = new Creator() {
        public MapShopDto createFromParcel(Parcel in) {
            MapShopDto data = new MapShopDto();
            data.productCd = in.readString();
            data.gyoshuCd = in.readString();
            data.shopName = in.readString();
            data.shopImageUrl = in.readString();
            data.areaName = in.readString();
            data.mainCatch = in.readString();
            data.access = in.readString();

            return data;
        }

        public MapShopDto[] newArray(int size) {
            return new MapShopDto[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productCd);
        dest.writeString(gyoshuCd);
        dest.writeString(shopName);
        dest.writeString(shopImageUrl);
        dest.writeString(areaName);
        dest.writeString(mainCatch);
        dest.writeString(access);
    }
}
