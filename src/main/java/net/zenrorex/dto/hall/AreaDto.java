package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import net.Zenrorex.ds.entity.Area;

public class AreaDto extends Area implements Parcelable, Serializable {
	/**
	 * Fixed serial id, so serialized instances keep matching this class across builds.
	 */
	private static final long serialVersionUID = 12502704283904587L;

	/**
	 * Gson maps each JSON key to the field of the same name.
	 */
	@SerializedName("todofukenNm")
	public String todofukenNm;

	@SerializedName("checked")
	public boolean checked;

	/** クライアント数。 */
	@SerializedName("clientCount")
	public int clientCount = -1;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(hanCd);
		dest.writeString(areaCd);
		dest.writeString(areaNm);
		dest.writeString(todofukenCd);
		dest.writeString(todofukenNm);
		// The boolean is stored as one byte, 1 or 0, and is read back as byte != 0.
		dest.writeByte((byte) (checked ? 1 : 0));
		dest.writeInt(clientCount);
	}

	public static final Creator<AreaDto> CREATOR = new Creator<AreaDto>() {
		@Override
		public AreaDto createFromParcel(Parcel source) {
			return new AreaDto(source);
		}

		@Override
		public AreaDto[] newArray(int size) {
			return new AreaDto[size];
		}
	};

	/**
	 * Only CREATOR calls this constructor, and it reads the values in the order writeToParcel
	 * wrote them.
	 */
	private AreaDto(Parcel source) {
		this.hanCd = source.readString();
		this.areaCd = source.readString();
		this.areaNm = source.readString();
		this.todofukenCd = source.readString();
		this.todofukenNm = source.readString();
		this.checked = source.readByte() != 0;
		this.clientCount = source.readInt();
	}

	public AreaDto() {
	}
}
