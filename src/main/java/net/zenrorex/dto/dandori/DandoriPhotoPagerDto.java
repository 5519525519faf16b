package net.Zenrorex.dto.dandori;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.data.model.DandoriBase;

/**
 * Passes a task id and an int position between components as a Parcelable. Both are ints, read
 * back in the order they are written: id first, then position.
 */
public class DandoriPhotoPagerDto extends DandoriBase implements Parcelable {
	public int position;

	public static final Creator<DandoriPhotoPagerDto> CREATOR = new Creator() {
		@Override
		public Object createFromParcel(Parcel in) {
			return new DandoriPhotoPagerDto(in);
		}

		@Override
		public Object[] newArray(int size) {
			return new DandoriPhotoPagerDto[size];
		}
	};

	public DandoriPhotoPagerDto(Parcel in) {
		this.dandoriId = in.readInt();
		this.position = in.readInt();
	}

	public DandoriPhotoPagerDto() {
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.dandoriId);
		dest.writeInt(this.position);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
