/*
 * Holds a client's location, map coordinates, two phone contacts, access and opening details, and
 * two perk blocks, and makes them Parcelable. writeToParcel writes 28 values, 27 strings and the
 * map flag, and CREATOR reads them back in the same order. Any field that is added must go at the
 * same position in both lists.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientAccessDto implements Parcelable {

	/** 地図マーク、名称、座標情報、等の情報。 */
	public String locationNm;
	/**
	 * Sent as an int, 1 or 0, unlike the other DTOs here, which use a byte, so the read side must
	 * use readInt.
	 */
	public boolean mapFlg;
	/**
	 * Coordinates and scale are kept as strings, just as they arrive, and are not parsed here.
	 */
	public String latitude;
	public String longitude;
	public String scale;

	/** 連絡先関連の情報。 */
	public String telShubetsuKbn1;
	/**
	 * The two contact sets are parallel: a kind, a number and a contact name for each of slot 1
	 * and slot 2.
	 */
	public String tel1;
	public String telTantoNm1;
	public String telShubetsuKbn2;
	public String tel2;
	public String telTantoNm2;

	/** 基本情報。 */
	public String address;

	public String accessStation;
	public String traffic;
	public String eigyoTime;
	public String toiawase;
	public String usePossibleTm;
	public String targetPerson;
	public String parking;
	public String tanto;
	public String etc;

	/** 各種特典のデータ。 */
	public String contractPerkNaiyo;
	/**
	 * The contract and raikan perk groups have the same shape: content, period and remarks.
	 */
	public String contractPerkTekiyoPeriod;
	public String contractPerkRemarks;
	public String raikanPerkNaiyo;
	public String raikanPerkTekiyoPeriod;
	public String raikanPerkRemarks;

	public String yoyakuUketsukePossibleNissuTel;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(locationNm);
		// The true/false value travels as a full int, and readInt() != 0 turns it back into a
		// boolean.
		dest.writeInt(mapFlg ? 1 : 0);
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeString(scale);
		dest.writeString(telShubetsuKbn1);
		dest.writeString(tel1);
		dest.writeString(telTantoNm1);
		dest.writeString(telShubetsuKbn2);
		dest.writeString(tel2);
		dest.writeString(telTantoNm2);
		dest.writeString(address);
		dest.writeString(accessStation);
		dest.writeString(traffic);
		dest.writeString(eigyoTime);
		dest.writeString(toiawase);
		dest.writeString(usePossibleTm);
		dest.writeString(targetPerson);
		dest.writeString(parking);
		dest.writeString(tanto);
		dest.writeString(etc);
		dest.writeString(contractPerkNaiyo);
		dest.writeString(contractPerkTekiyoPeriod);
		dest.writeString(contractPerkRemarks);
		dest.writeString(raikanPerkNaiyo);
		dest.writeString(raikanPerkTekiyoPeriod);
		dest.writeString(raikanPerkRemarks);
		dest.writeString(yoyakuUketsukePossibleNissuTel);
	}

	public static final Creator<ClientAccessDto> CREATOR = new Creator<ClientAccessDto>() {
		@Override
		public ClientAccessDto createFromParcel(Parcel source) {
			ClientAccessDto c = new ClientAccessDto();
			c.locationNm = source.readString();
			// Reads the same int written for mapFlg, and any non-zero value counts as true.
			c.mapFlg = source.readInt() != 0;
			c.latitude = source.readString();
			c.longitude = source.readString();
			c.scale = source.readString();
			c.telShubetsuKbn1 = source.readString();
			c.tel1 = source.readString();
			c.telTantoNm1 = source.readString();
			c.telShubetsuKbn2 = source.readString();
			c.tel2 = source.readString();
			c.telTantoNm2 = source.readString();
			c.address = source.readString();
			c.accessStation = source.readString();
			c.traffic = source.readString();
			c.eigyoTime = source.readString();
			c.toiawase = source.readString();
			c.usePossibleTm = source.readString();
			c.targetPerson = source.readString();
			c.parking = source.readString();
			c.tanto = source.readString();
			c.etc = source.readString();
			c.contractPerkNaiyo = source.readString();
			c.contractPerkTekiyoPeriod = source.readString();
			c.contractPerkRemarks = source.readString();
			c.raikanPerkNaiyo = source.readString();
			c.raikanPerkTekiyoPeriod = source.readString();
			c.raikanPerkRemarks = source.readString();
			c.yoyakuUketsukePossibleNissuTel = source.readString();
			// Strings written as null come back as null, so no field is filled with a default.
			return c;
		}

		@Override
		public ClientAccessDto[] newArray(int size) {
			return new ClientAccessDto[size];
		}
	};
}
