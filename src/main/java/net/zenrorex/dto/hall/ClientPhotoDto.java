/*
 * Groups a client photo page's data: product and category codes and names, hall names, titles, a
 * list of photo cassettes, detail text lines, a recommended fair and a movie. It is parcelled so
 * it can travel between Android components. The outer writeToParcel writes scalar strings, then
 * uses writeList for the cassette and detail lists and writeParcelable for the fair and movie.
 * CREATOR reads everything back in exactly the same sequence. The nested PhotoCasette and
 * RecommendFairCasette types follow the same write-then-read-in-order pattern for their own
 * fields.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.dto.hall.weddingClientTop.ClientMovie;

public class ClientPhotoDto implements Parcelable {
    public String productCd;
    public String thumbnailUrl;
    public String mainCatch;
    public String mainCopy;
    public String photoCategoryCd;
    public String photoCategoryNm;
    public String photoWeddingCategoryNm;
    public String weddingHallNm;
    public String receptionHallNm;
    public String photoSubCategoryCd;
    public String photoSubCategoryNm;
    /**
     * Parcelled with writeList, so each element is written through its own
     * PhotoCasette.writeToParcel.
     */
    public List<PhotoCasette> photoCasetteList;
    public String title;
    public String titlePhoto;
    public String pulldownTitle;
    public String detailInfo;
    public List<String> photoDetailInfo;
    public RecommendFairCasette recommendFairCasettes;
    public ClientMovie clientMovie;
    public String shoninzuFlag;


    /**
     * One cassette of up to five images with their captions, plus a type, a detail title and a
     * detail explanation.
     */
    public static class PhotoCasette implements Parcelable {
        /**
         * Both arrays start at length 5, and createFromParcel reads into freshly made arrays of
         * that size. Parcel.readStringArray(String[]) throws when the written length differs, so a
         * sender must keep these arrays at length 5.
         */
        public String[] photoCasetteImageUrl = new String[5];
        public String[] photoCasetteImageCaption = new String[5];
        public String cassetteType;
        public String cassetteDetailTitle;
        public String cassetteDetailExplain;

        public final int describeContents() {
            return 0;
        }

        /**
         * Writes the two arrays first and then the three strings; createFromParcel depends on this
         * order.
         */
        public final void writeToParcel(Parcel parcel, int i) {
            parcel.writeStringArray(photoCasetteImageUrl);
            parcel.writeStringArray(photoCasetteImageCaption);
            parcel.writeString(cassetteType);
            parcel.writeString(cassetteDetailTitle);
            parcel.writeString(cassetteDetailExplain);

        }

        public static final Parcelable.Creator<PhotoCasette> CREATOR
                = new Parcelable.Creator<PhotoCasette>() {
            public PhotoCasette createFromParcel(Parcel parcel) {
                PhotoCasette casette = new PhotoCasette();
                // Fills the preallocated length-5 arrays in place rather than assigning new ones.
                parcel.readStringArray(casette.photoCasetteImageUrl);
                parcel.readStringArray(casette.photoCasetteImageCaption);
                casette.cassetteType = parcel.readString();
                casette.cassetteDetailTitle = parcel.readString();
                casette.cassetteDetailExplain = parcel.readString();
                return casette;
            }

            public PhotoCasette[] newArray(int i) {
                return new PhotoCasette[i];
            }
        };
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Each write here is paired with a read in createFromParcel in the same position, so adding or
     * moving a field means changing both methods together.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(productCd);
        parcel.writeString(thumbnailUrl);
        parcel.writeString(mainCatch);
        parcel.writeString(mainCopy);
        parcel.writeString(photoCategoryCd);
        parcel.writeString(photoCategoryNm);
        parcel.writeString(photoWeddingCategoryNm);
        parcel.writeString(weddingHallNm);
        parcel.writeString(receptionHallNm);
        parcel.writeString(photoSubCategoryCd);
        parcel.writeString(photoSubCategoryNm);
        // writeList records each element's type, which lets readList rebuild the PhotoCasette
        // objects using the class loader it is given.
        parcel.writeList(photoCasetteList);
        parcel.writeString(title);
        parcel.writeString(titlePhoto);
        parcel.writeString(pulldownTitle);
        parcel.writeString(detailInfo);
        parcel.writeList(photoDetailInfo);
        // writeParcelable stores the class name before the contents, and it accepts a null fair or
        // movie. ClientMovie must implement Parcelable for this call to compile.
        parcel.writeParcelable(recommendFairCasettes, i);
        parcel.writeParcelable(clientMovie, i);
        parcel.writeString(shoninzuFlag);

    }

    public static final Parcelable.Creator<ClientPhotoDto> CREATOR
            = new Parcelable.Creator<ClientPhotoDto>() {
        public ClientPhotoDto createFromParcel(Parcel parcel) {
            ClientPhotoDto photoDto = new ClientPhotoDto();
            photoDto.productCd = parcel.readString();
            photoDto.thumbnailUrl = parcel.readString();
            photoDto.mainCatch = parcel.readString();
            photoDto.mainCopy = parcel.readString();
            photoDto.photoCategoryCd = parcel.readString();
            photoDto.photoCategoryNm = parcel.readString();
            photoDto.photoWeddingCategoryNm = parcel.readString();
            photoDto.weddingHallNm = parcel.readString();
            photoDto.receptionHallNm = parcel.readString();
            photoDto.photoSubCategoryCd = parcel.readString();
            photoDto.photoSubCategoryNm = parcel.readString();
            // readList appends to the list it is given, so a new empty list is created first to
            // receive the elements.
            photoDto.photoCasetteList = new ArrayList<PhotoCasette>();
            parcel.readList(photoDto.photoCasetteList, PhotoCasette.class.getClassLoader());
            photoDto.title = parcel.readString();
            photoDto.titlePhoto = parcel.readString();
            photoDto.pulldownTitle = parcel.readString();
            photoDto.detailInfo = parcel.readString();
            photoDto.photoDetailInfo = new ArrayList<String>();
            // Rebuilds the detail text lines into a fresh ArrayList, the same way as the cassette
            // list.
            parcel.readList(photoDto.photoDetailInfo, String.class.getClassLoader());
            // Returns null when a null fair was written; otherwise it uses the class loader to
            // find RecommendFairCasette's CREATOR.
            photoDto.recommendFairCasettes = parcel.readParcelable(RecommendFairCasette.class.getClassLoader());
            photoDto.clientMovie = parcel.readParcelable(ClientMovie.class.getClassLoader());
            photoDto.shoninzuFlag = parcel.readString();

            return photoDto;
        }

        public ClientPhotoDto[] newArray(int i) {
            return new ClientPhotoDto[i];
        }
    };

    /**
     * A recommended fair: its image, name, date and time strings and product code, parcelled as
     * seven strings.
     */
    public static class RecommendFairCasette implements Parcelable{
        public String fairImageUrl;
        public String fairNm;
        public String holdDate;
        public String startTime;
        public String endTime;
        public String dateTime;
        public String productCd;

        public final int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in declaration order, which the reader below mirrors.
         */
        public final void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(fairImageUrl);
            parcel.writeString(fairNm);
            parcel.writeString(holdDate);
            parcel.writeString(startTime);
            parcel.writeString(endTime);
            parcel.writeString(dateTime);
            parcel.writeString(productCd);

        }

        public static final Parcelable.Creator<RecommendFairCasette> CREATOR
                = new Parcelable.Creator<RecommendFairCasette>() {
            // Reads the seven strings back in write order into a new instance.
            public RecommendFairCasette createFromParcel(Parcel parcel) {
                RecommendFairCasette photoDto = new RecommendFairCasette();
                photoDto.fairImageUrl = parcel.readString();
                photoDto.fairNm = parcel.readString();
                photoDto.holdDate = parcel.readString();
                photoDto.startTime = parcel.readString();
                photoDto.endTime = parcel.readString();
                photoDto.dateTime = parcel.readString();
                photoDto.productCd = parcel.readString();

                return photoDto;
            }

            public RecommendFairCasette[] newArray(int i) {
                return new RecommendFairCasette[i];
            }
        };
    }
}
