/*
 * Carries one photo's details (image URL, caption, detail text, category code and name, pulldown
 * title, a page category position and a sub-category code) and lets Android pass them between
 * components as a Parcel. writeToParcel writes the eight fields in a fixed order, and CREATOR
 * rebuilds an instance through the no-argument constructor by reading them back in that same
 * order.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientPhotoDetailDto implements Parcelable {
    public String imageUrl;
    public String imageCaption;
    public String detailInfo;
    public String photoCategoryCd;
    public String photoCategoryNm;
    public String pulldownTitle;
    public int pageCategoryPosition;
    public String photoSubCategoryCd;

    /**
     * Full constructor that sets all eight fields directly from its arguments.
     */
    public ClientPhotoDetailDto(String imageUrl, String imageCaption, String detailInfo, String photoCategoryCd, String photoCategoryNm, String pulldownTitle, int pageCategoryPosition, String photoSubCategoryCd) {
        this.imageUrl = imageUrl;
        this.imageCaption = imageCaption;
        this.detailInfo = detailInfo;
        this.photoCategoryCd = photoCategoryCd;
        this.photoCategoryNm = photoCategoryNm;
        this.pulldownTitle = pulldownTitle;
        this.pageCategoryPosition = pageCategoryPosition;
        this.photoSubCategoryCd = photoSubCategoryCd;
    }

    /**
     * Leaves pageCategoryPosition at its default 0 and photoSubCategoryCd at null, so a parcel
     * made from such an instance carries 0 and null for them.
     */
    public ClientPhotoDetailDto(String imageUrl, String imageCaption, String detailInfo, String photoCategoryCd, String photoCategoryNm, String pulldownTitle) {
        this.imageUrl = imageUrl;
        this.imageCaption = imageCaption;
        this.detailInfo = detailInfo;
        this.photoCategoryCd = photoCategoryCd;
        this.photoCategoryNm = photoCategoryNm;
        this.pulldownTitle = pulldownTitle;
    }

    /**
     * Empty constructor that CREATOR uses before filling the fields one by one from the parcel.
     */
    public ClientPhotoDetailDto() {
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special marshalling flags apply.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The write order (six strings, the int, then the last string) must match the reads in
     * createFromParcel exactly; reordering either side shifts every following value into the wrong
     * field.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imageUrl);
        parcel.writeString(imageCaption);
        parcel.writeString(detailInfo);
        parcel.writeString(photoCategoryCd);
        parcel.writeString(photoCategoryNm);
        parcel.writeString(pulldownTitle);
        parcel.writeInt(pageCategoryPosition);
        parcel.writeString(photoSubCategoryCd);
    }

    public static final Parcelable.Creator<ClientPhotoDetailDto> CREATOR
            = new Parcelable.Creator<ClientPhotoDetailDto>() {
        // Reads the fields back in the order writeToParcel wrote them.
        public ClientPhotoDetailDto createFromParcel(Parcel parcel) {
            ClientPhotoDetailDto clientPhotoDetailDto = new ClientPhotoDetailDto();
            clientPhotoDetailDto.imageUrl = parcel.readString();
            clientPhotoDetailDto.imageCaption = parcel.readString();
            clientPhotoDetailDto.detailInfo = parcel.readString();
            clientPhotoDetailDto.photoCategoryCd = parcel.readString();
            clientPhotoDetailDto.photoCategoryNm = parcel.readString();
            clientPhotoDetailDto.pulldownTitle = parcel.readString();
            clientPhotoDetailDto.pageCategoryPosition = parcel.readInt();
            clientPhotoDetailDto.photoSubCategoryCd = parcel.readString();
            return clientPhotoDetailDto;
        }

        // Builds an empty array of the requested size, as the Parcelable.Creator contract
        // requires.
        public ClientPhotoDetailDto[] newArray(int i) {
            return new ClientPhotoDetailDto[i];
        }
    };
}
