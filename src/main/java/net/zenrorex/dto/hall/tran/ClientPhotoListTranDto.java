/*
 * Holds a chosen image within a photo: the product, category and sub-category codes copied from
 * the photo, the cassette position, the image slot and an optional image URL. The fields are
 * parcelled one by one, and ClientPhotoDetailTranDto reads productCd, photoIndex and photoNo to
 * find its start position.
 */
package net.Zenrorex.dto.hall.tran;

import android.os.Parcel;
import android.os.Parcelable;

import net.Zenrorex.dto.hall.ClientPhotoDto;

/**
 * 写真一覧画面遷移用ResultDto
 *
 */
public class ClientPhotoListTranDto implements Parcelable {

	public String productCd;
	
	public String photoCategoryCd;
	
	/**
	 * Cassette position within the photo, compared with the detail constructor's per-photo
	 * cassette counter.
	 */
	public int photoIndex;

	/**
	 * Zero-based image slot within the cassette, one of the PhotoNo values.
	 */
	public int photoNo ;

	public String photoSubCategoryCd;
	
	public String imageUrl;
	
	/**
	 * Copies the codes from the photo; imageUrl stays null unless fromPhotoDtoWithImage sets it.
	 */
	public static ClientPhotoListTranDto fromPhotoDto(ClientPhotoDto photoDto, int caseNo, int imageNo) {
		ClientPhotoListTranDto tranDto = new ClientPhotoListTranDto();
		tranDto.productCd = photoDto.productCd;
		tranDto.photoCategoryCd = photoDto.photoCategoryCd;
		tranDto.photoIndex = caseNo;
		tranDto.photoNo = imageNo;
		tranDto.photoSubCategoryCd = photoDto.photoSubCategoryCd;
		return tranDto;
	}
	
	public static ClientPhotoListTranDto fromPhotoDtoWithImage(ClientPhotoDto photoDto, int caseNo, int imageNo, String imageUrl) {
		ClientPhotoListTranDto tranDto = fromPhotoDto(photoDto, caseNo , imageNo);
		tranDto.imageUrl = imageUrl;
		return tranDto;
	}
	
	/**
	 * Image slots 0 to 5, enough for the six-image cassette type.
	 */
	public static class PhotoNo {
		public static final int IMAGE_1 = 0;
		public static final int IMAGE_2 = 1;
		public static final int IMAGE_3 = 2;
		public static final int IMAGE_4 = 3;
		public static final int IMAGE_5 = 4;
		public static final int IMAGE_6 = 5;
	}
	
	public ClientPhotoListTranDto(){};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Six fields, written in the same order that createFromParcel reads them.
		dest.writeString(this.productCd);
		dest.writeString(this.photoCategoryCd);
		dest.writeInt(this.photoIndex);
		dest.writeInt(this.photoNo);
		dest.writeString(this.photoSubCategoryCd);
		dest.writeString(this.imageUrl);
	}

	public static final Creator<ClientPhotoListTranDto> CREATOR = new Creator<ClientPhotoListTranDto>() {

		@Override
		public ClientPhotoListTranDto createFromParcel(Parcel source) {
			ClientPhotoListTranDto retVal = new ClientPhotoListTranDto();
			retVal.productCd = source.readString();
			retVal.photoCategoryCd = source.readString();
			retVal.photoIndex = source.readInt();
			retVal.photoNo = source.readInt();
			retVal.photoSubCategoryCd = source.readString();
			retVal.imageUrl = source.readString();
			return retVal;
		}

		@Override
		public ClientPhotoListTranDto[] newArray(int size) {
			return new ClientPhotoListTranDto[size];
		}
	};
	
	
}
