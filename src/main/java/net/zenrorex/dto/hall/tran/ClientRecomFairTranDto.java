/*
 * Packs six strings describing a recommended fair (product code, hold date, start and end times,
 * image URL and name) into a Parcel and rebuilds them in the same order, so one screen can hand
 * the fair to another.
 */
package net.Zenrorex.dto.hall.tran;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientRecomFairTranDto implements Parcelable {
	public String productCd;
	public String holdDate;
	public String startTime;
	public String endTime;
	public String fairImageUrl;
	public String fairNm;

	//遷移データ
	public static final Creator<ClientRecomFairTranDto> CREATOR = new Creator() {
		public ClientRecomFairTranDto createFromParcel(Parcel in) {
			ClientRecomFairTranDto data = new ClientRecomFairTranDto();
			// Reads must follow the write order in writeToParcel exactly; swapping two lines would
			// silently put each value into the other field.
			data.productCd = in.readString();
			data.holdDate = in.readString();
			data.startTime = in.readString();
			data.endTime = in.readString();
			data.fairImageUrl = in.readString();
			data.fairNm = in.readString();

			return data;
		}

		public ClientRecomFairTranDto[] newArray(int size) {
			return new ClientRecomFairTranDto[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productCd);
		dest.writeString(holdDate);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(fairImageUrl);
		dest.writeString(fairNm);
	}
}
