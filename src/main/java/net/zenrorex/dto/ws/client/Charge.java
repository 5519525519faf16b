/*
 * A charge entry parsed from XML that can also move between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor carry the same six strings in the same order.
 */
package net.Zenrorex.dto.ws.client;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="charge", strict=false)
public class Charge implements Parcelable {
	@Element(name="charge_sort_no", required=false) public String chargeSortNo;
	@Element(name="charge_item_nm", required=false) public String chargeItemNm;
	@Element(name="disp_kbn", required=false) public String dispKbn;
	@Element(name="disp_cost", required=false) public String dispCost;
	@Element(name="disp_free", required=false) public String dispFree;
	@Element(name="uchiwake", required=false) public String uchiwake;

	/**
	 * Android calls this to rebuild Charge objects from a Parcel and to allocate typed arrays of
	 * them.
	 */
	public static final Parcelable.Creator<Charge> CREATOR
	= new Parcelable.Creator() {
		@Override
		public Charge createFromParcel(Parcel in) {
			return new Charge(in);
		}

		@Override
		public Charge[] newArray(int size) {
			return new Charge[size];
		}
	};

	/**
	 * This no-argument constructor lets the XML binder create an instance before it fills the
	 * fields.
	 */
	public Charge() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; changing either order would
	 * put values into the wrong fields.
	 */
	public Charge(Parcel in) {
		chargeSortNo = in.readString();
		chargeItemNm = in.readString();
		dispKbn = in.readString();
		dispCost = in.readString();
		dispFree = in.readString();
		uchiwake = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(chargeSortNo);
		dest.writeString(chargeItemNm);
		dest.writeString(dispKbn);
		dest.writeString(dispCost);
		dest.writeString(dispFree);
		dest.writeString(uchiwake);
	}

}
