/*
 * Holds one row of a client search result list, made up of codes, names, image URLs, flags, counts
 * and nested fair and tag lists, and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel writes a chosen subset of the fields in a fixed sequence, and CREATOR reads the
 * same sequence back into a new instance, so both methods must be edited together. Nested
 * ShimidashiFairDto entries travel inside the parcel as Serializable elements of the fair list.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.sc.dto.param.option.WeddingClientInfo;

import photo.ClientPhoto;

/**
 * 検索結果一覧Dto
 */
public class SearchClientListDto implements Parcelable {

    /** 商品区分 Kパッククライアント */
    public static final String PACK_KBN_KPACK_CLIENT = "30";

    /** 商品区分 ナビクライアント */
    public static final String PACK_KBN_NAVI_CLIENT = "40";
    public String gyoshuCd;
    public String clientCd;
    public String productCd;
    public String clipImageUri;
    public String mainImageUri;
    public String name;
    public String accessStation;
    public String areaName;
    public String hallType;
    public String weddingStyle;
    public String capacityNinzu;
    public String chargeExample;
    /**
     * Product division code; the two constants above give two of its values.
     */
    public String packKbn;
    public String hanCd;
    public String todofukenCd;
    public String mainCatch;
    public boolean isClipped;
    public int listingPlusNum;
    public boolean reportPlusFlg;
    public boolean listingPlusFlg;
    public boolean hasListingPlusImage;
    public boolean hasFair;
    public float textSize;
    public String accessKey;
    /**
     * Written with writeList, so each element must be a type Parcel can write; ShimidashiFairDto
     * qualifies through Serializable.
     */
    public List<ShimidashiFairDto> shimidashiFairDtoList;
    public String subImage1Url;
    public String subImage2Url;
    public String subImage3Url;
    public List<ClientPhoto> photoList;
    public boolean raikanPerkFlg;
    public boolean contractPerkFlg;
    public int indexClient;
    public List<SearchClientMelrozaTagDto> searchClientMelrozaTagDtoList;
    public boolean dispEnlargeFlg;
    /**
     * Parcelled with writeParcelable, which also records the class name so that readParcelable can
     * recreate the right type; a null value comes back as null.
     */
    public WeddingClientInfo weddingClientInfo;
    public String productClusterCd;

    /** レポートプラスの商品コード */
    public String reportPlusProductCd;

    public SearchClientListDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gyoshuCd);
        dest.writeString(clientCd);
        dest.writeString(productCd);
        dest.writeString(clipImageUri);
        dest.writeString(mainImageUri);
        dest.writeString(name);
        dest.writeString(accessStation);
        dest.writeString(areaName);
        dest.writeString(hallType);
        dest.writeString(weddingStyle);
        dest.writeString(capacityNinzu);
        dest.writeString(chargeExample);
        dest.writeString(packKbn);
        dest.writeString(hanCd);
        dest.writeString(todofukenCd);
        dest.writeString(mainCatch);
        // Every value's position depends on all earlier writes, so inserting a field anywhere
        // means inserting the matching read at the same place in createFromParcel.
        dest.writeInt(listingPlusNum);
        // Booleans go out as byte 1 or 0 and come back true for any non-zero byte.
        dest.writeByte(reportPlusFlg ? (byte) 1 : (byte) 0);
        dest.writeByte(listingPlusFlg ? (byte) 1 : (byte) 0);
        dest.writeByte(hasFair ? (byte) 1 : (byte) 0);
        dest.writeFloat(textSize);
        dest.writeList(shimidashiFairDtoList);
        dest.writeString(subImage1Url);
        dest.writeString(subImage2Url);
        dest.writeString(subImage3Url);
        dest.writeByte(raikanPerkFlg ? (byte) 1 : (byte) 0);
        dest.writeByte(contractPerkFlg ? (byte) 1 : (byte) 0);
        dest.writeInt(indexClient);
        dest.writeList(searchClientMelrozaTagDtoList);
        dest.writeByte(dispEnlargeFlg ? (byte) 1 : (byte) 0);
        dest.writeParcelable(weddingClientInfo, flags);
        dest.writeString(productClusterCd);
        dest.writeString(reportPlusProductCd);
    }

    public static final Parcelable.Creator<SearchClientListDto> CREATOR = new Parcelable.Creator() {
        @SuppressWarnings("unchecked")
        @Override
        public Object createFromParcel(Parcel source) {
            SearchClientListDto dto = new SearchClientListDto();
            dto.gyoshuCd = source.readString();
            dto.clientCd = source.readString();
            dto.productCd = source.readString();
            dto.clipImageUri = source.readString();
            dto.mainImageUri = source.readString();
            dto.name = source.readString();
            dto.accessStation = source.readString();
            dto.areaName = source.readString();
            dto.hallType = source.readString();
            dto.weddingStyle = source.readString();
            dto.capacityNinzu = source.readString();
            dto.chargeExample = source.readString();
            dto.packKbn = source.readString();
            dto.hanCd = source.readString();
            dto.todofukenCd = source.readString();
            dto.mainCatch = source.readString();
            dto.listingPlusNum = source.readInt();
            dto.reportPlusFlg = source.readByte() != 0;
            dto.listingPlusFlg = source.readByte() != 0;
            dto.hasFair = source.readByte() != 0;
            dto.textSize = source.readFloat();
            // readList fills the list it is given, so an empty ArrayList is created before
            // reading.
            dto.shimidashiFairDtoList = new ArrayList<SearchClientListDto.ShimidashiFairDto>();
            // The class loader of ShimidashiFairDto lets the serialized elements resolve to the
            // app's classes while reading.
            source.readList(dto.shimidashiFairDtoList, ShimidashiFairDto.class.getClassLoader());
            dto.subImage1Url = source.readString();
            dto.subImage2Url = source.readString();
            dto.subImage3Url = source.readString();
            dto.raikanPerkFlg = source.readByte() != 0;
            dto.contractPerkFlg = source.readByte() != 0;
            dto.indexClient = source.readInt();
            dto.searchClientMelrozaTagDtoList = new ArrayList<SearchClientMelrozaTagDto>();
            source.readList(dto.searchClientMelrozaTagDtoList, SearchClientMelrozaTagDto.class.getClassLoader());
            dto.dispEnlargeFlg = source.readByte() != 0;
            // The class loader of WeddingClientInfo is passed so readParcelable can find the
            // CREATOR of the class that was written.
            dto.weddingClientInfo = source.readParcelable(WeddingClientInfo.class.getClassLoader());
            dto.productClusterCd = source.readString();
            dto.reportPlusProductCd = source.readString();
            return dto;
        }

        @Override
        public Object[] newArray(int size) {
            return new SearchClientListDto[size];
        }
    };

    /**
     * A fair entry kept in shimidashiFairDtoList. It is Serializable rather than Parcelable, so
     * Parcel.writeList stores each entry with Java serialization, and all of its fields are
     * strings or booleans, which serialize directly.
     */
    public static class ShimidashiFairDto implements Serializable {

        public String fairNm;
        public String fairImageUrl;
        public String startTime;
        public String endTime;
        public String productCd;
        public String holdDate;
        public String remainderCd;
        public boolean hallIchioshiFlg;
        public boolean realTimeYoyakuFlg;
        /**
         * オンライン相談対応フラグ
         */
        public boolean isOnlineCounselSupported;
        /**
         * 見出しキャッチプラン名
         */
        public String mainCatch;
    }

}
