/*
 * Carries one chosen fair's details through an Android Parcel: its name, date, time,
 * remaining-slot code, two flags, a tour list, and start and end hour and minute strings.
 * writeToParcel and CREATOR walk the fields in one fixed order, which must stay identical on both
 * sides for the values to land in the right fields.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 選択したフェアの詳細データクラス
 *
 */
public class ContentSelectFairDetailDto implements Parcelable {
	/** 選択されているツアーNo */
	public String tourNoSelected;
	/** フェア名 */
	public String fairNm;
	/** 開催日 */
	public String holdDate;
	/** 開催時間 */
	public String holdTime;
	/** 残り枠 */
	public String remainderCd;
	/** ツアー有無 */
	public boolean tourFlag;
	/** リアルタイム予約可否 */
	public boolean realTimeYoyakuFlg;
	/** ツアー一覧 */
	public List<TourDto> tourList;
	/* 開始時刻・終了時刻 */
	public String startHour;
	public String startMinute;
	public String endHour;
	public String endMinute;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.tourNoSelected);
		dest.writeString(this.fairNm);
		dest.writeString(this.holdDate);
		dest.writeString(this.holdTime);
		dest.writeString(this.remainderCd);
		// Each flag travels as one byte, 1 or 0, and any non-zero byte reads back as true.
		dest.writeByte(this.tourFlag ? (byte) 1 : (byte) 0);
		dest.writeByte(this.realTimeYoyakuFlg ? (byte) 1 : (byte) 0);
		// The tour list is written with its element count first. createTypedArrayList rebuilds it
		// through TourDto.CREATOR, and a null list comes back as null.
		dest.writeTypedList(this.tourList);
		dest.writeString(this.startHour);
		dest.writeString(this.startMinute);
		dest.writeString(this.endHour);
		dest.writeString(this.endMinute);
	}

	public static final Parcelable.Creator<ContentSelectFairDetailDto> CREATOR = new Parcelable.Creator<ContentSelectFairDetailDto>() {
		@Override
		public ContentSelectFairDetailDto createFromParcel(Parcel source) {
			ContentSelectFairDetailDto dto = new ContentSelectFairDetailDto();
			dto.tourNoSelected = source.readString();
			dto.fairNm = source.readString();
			dto.holdDate = source.readString();
			dto.holdTime = source.readString();
			dto.remainderCd = source.readString();
			dto.tourFlag = (source.readByte() != 0);
			dto.realTimeYoyakuFlg = (source.readByte() != 0);
			dto.tourList = source.createTypedArrayList(TourDto.CREATOR);
			dto.startHour = source.readString();
			dto.startMinute = source.readString();
			dto.endHour = source.readString();
			dto.endMinute = source.readString();
			return dto;
		}

		@Override
		public ContentSelectFairDetailDto[] newArray(int size) {
			return new ContentSelectFairDetailDto[size];
		}
	};
}
