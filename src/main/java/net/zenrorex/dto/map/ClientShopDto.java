/*
 * Carries a client shop's map data, integer coordinates and a duplicate-parent link, and sends
 * eight of its strings through a Parcel.
 */
package net.Zenrorex.dto.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * マップのクライアント情報クラス
 */
public class ClientShopDto implements Parcelable{
	public String productCd;

	public String areaName;

	public String shopNm;

	public String shopImageUrl;

	public String mainCatch;

	public String access1;
	public String clientCd;
	public String gyoshuCd;
	public String clientNm;

	public int latitudeE6;

	public int longitudeE6;

	/**
	 * References another instance of this class, so entries can form a chain; this link is not
	 * written to the Parcel.
	 */
	public ClientShopDto duplicateParent;

	public int duplicateNum;
	//遷移データ
	public static final Creator<ClientShopDto> CREATOR = new Creator() {
		public ClientShopDto createFromParcel(Parcel in) {
			ClientShopDto data = new ClientShopDto();
			data.productCd = in.readString();
			data.areaName = in.readString();
			data.shopNm = in.readString();
			data.shopImageUrl = in.readString();
			data.mainCatch = in.readString();
			data.access1 = in.readString();
			data.clientCd = in.readString();
			data.gyoshuCd = in.readString();
			// Only the eight strings written by writeToParcel come back; clientNm, latitudeE6,
			// longitudeE6, duplicateParent and duplicateNum stay null or 0 in the rebuilt copy.
			return data;
		}

		public ClientShopDto[] newArray(int size) {
			return new ClientShopDto[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in createFromParcel, field for field.
		dest.writeString(productCd);
		dest.writeString(areaName);
		dest.writeString(shopNm);
		dest.writeString(shopImageUrl);
		dest.writeString(mainCatch);
		dest.writeString(access1);
		dest.writeString(clientCd);
		dest.writeString(gyoshuCd);
	}
}
