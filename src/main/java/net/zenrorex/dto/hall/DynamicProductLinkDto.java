/*
 * Holds the search conditions for each venue-feature category, three as string lists and two as
 * single strings, plus scpos, and moves them through an Android Parcel in one fixed field order.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 会場特長カテゴリごとの検索条件を保持するデータ型。
 *
 */
public class DynamicProductLinkDto implements Parcelable {
	/** 挙式スタイル */
	public List<String> st;
	/** ゲスト人数 */
	public String in;
	/** 会場タイプ */
	public List<String> ht;
	/** 予算 */
	public String bg;
	/** こだわり */
	public List<String> tkch;
	public String scpos;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// String lists are written with writeStringList and rebuilt with createStringArrayList, so
		// a null list comes back as null and any other list comes back as a new ArrayList.
		dest.writeStringList(this.st);
		dest.writeString(this.in);
		dest.writeStringList(this.ht);
		dest.writeString(this.bg);
		dest.writeStringList(this.tkch);
		dest.writeString(this.scpos);
	}

	public static final Creator<DynamicProductLinkDto> CREATOR = new Creator<DynamicProductLinkDto>() {
		@Override
		public DynamicProductLinkDto createFromParcel(Parcel source) {
			DynamicProductLinkDto dto = new DynamicProductLinkDto();
			dto.st = source.createStringArrayList();
			dto.in = source.readString();
			dto.ht = source.createStringArrayList();
			dto.bg = source.readString();
			dto.tkch = source.createStringArrayList();
			dto.scpos = source.readString();
			return dto;
		}

		@Override
		public DynamicProductLinkDto[] newArray(int size) {
			return new DynamicProductLinkDto[size];
		}
	};
}
