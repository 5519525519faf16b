/*
 * Carries a product code, a prefecture code and a fair flag between screens as a Parcelable;
 * writeToParcel and CREATOR must handle the fields in the same order.
 */
package net.Zenrorex.dto.hall.tran;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientPlanDetailTranDto implements Parcelable {
	public String productCd;
	public String todofukenCd;
	public boolean hasFair;

	//遷移データ
	public static final Creator<ClientPlanDetailTranDto> CREATOR = new Creator() {
		public ClientPlanDetailTranDto createFromParcel(Parcel in) {
			ClientPlanDetailTranDto data = new ClientPlanDetailTranDto();
			data.productCd = in.readString();
			data.todofukenCd = in.readString();
			// hasFair travels as one byte, 1 or 0, and any nonzero byte reads back as true.
			data.hasFair = in.readByte() != 0;

			return data;
		}

		public ClientPlanDetailTranDto[] newArray(int size) {
			return new ClientPlanDetailTranDto[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productCd);
		dest.writeString(todofukenCd);
		dest.writeByte((byte) (hasFair ? 1 : 0));
	}
}
