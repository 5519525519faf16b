/*
 * Carries a client's codes, name, tab visibility and two flags between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same eight values in the
 * same order.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientDto implements Parcelable {

	public String gyoshuCd, clientCd, hanCd, clientName, clusterCd;

	/** タブごとの表示有無。 */
	public final boolean[] tabs = { true, false, false, true, false };

	public boolean isHidePlanTabForTheFirstTime;

	public boolean photoAlbumKeisaiKenriFlg;

	public ClientDto() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(gyoshuCd);
		dest.writeString(clientCd);
		dest.writeString(hanCd);
		dest.writeString(clientName);
		dest.writeString(clusterCd);
		// Writes the length and then each element of the five-slot array.
		dest.writeBooleanArray(tabs);
		dest.writeByte((byte) (isHidePlanTabForTheFirstTime ? 1 : 0));
		dest.writeByte((byte) (photoAlbumKeisaiKenriFlg ? 1 : 0));
	}

	public ClientDto(Parcel in) {
		this.gyoshuCd = in.readString();
		this.clientCd = in.readString();
		this.hanCd = in.readString();
		this.clientName = in.readString();
		this.clusterCd = in.readString();
		// Fills the existing final array in place, so the parcel must hold an array of the same
		// five-element length or the read fails.
		in.readBooleanArray(this.tabs);
		// Both flags travel as single bytes, where any non-zero byte means true.
		this.isHidePlanTabForTheFirstTime = in.readByte() != 0;
		this.photoAlbumKeisaiKenriFlg = in.readByte() != 0;
	}

	public static final Creator<ClientDto> CREATOR = new Creator<ClientDto>() {
		@Override
		public ClientDto createFromParcel(Parcel source) {
			return new ClientDto(source);
		}

		@Override
		public ClientDto[] newArray(int size) {
			return new ClientDto[size];
		}
	};
}
