/*
 * Adds a checked flag to a venue-feature entity so a selection can pass through an Android Parcel.
 * writeToParcel stores three inherited code and name strings plus the flag as one byte, and
 * CREATOR reads them back in the same order onto a new instance built with the no-argument
 * constructor.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import app.entity.ClientTkchEntity;

/**
 * 選択状態を持つ会場特長
 *
 */
public class ClientTkchDto extends ClientTkchEntity implements Parcelable {
    /** 選択されているかどうか */
    public boolean checked;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.clientTkchCtgrMCd);
		dest.writeString(this.clientTkchCd);
		dest.writeString(this.clientTkchNm);
		dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
	}

	public static final Creator<ClientTkchDto> CREATOR = new Creator<ClientTkchDto>() {
		@Override
		public ClientTkchDto createFromParcel(Parcel source) {
			ClientTkchDto dto = new ClientTkchDto();
			dto.clientTkchCtgrMCd = source.readString();
			dto.clientTkchCd = source.readString();
			dto.clientTkchNm = source.readString();
			dto.checked = (source.readByte() != 0);
			return dto;
		}

		@Override
		public ClientTkchDto[] newArray(int size) {
			return new ClientTkchDto[size];
		}
	};
}
