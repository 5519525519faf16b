package net.Zenrorex.dto.dandori;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.data.model.DandoriPhoto;

import java.sql.Timestamp;

/**
 * Makes a DandoriPhoto record Parcelable by writing its id, display order and path, and reading
 * them back in the same order.
 */
public class DandoriPhotoDto extends DandoriPhoto implements Parcelable {
    public static final Creator<DandoriPhotoDto> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new DandoriPhotoDto(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new DandoriPhotoDto[size];
        }
    };

    public DandoriPhotoDto(Parcel in) {
        this.dandoriId = in.readInt();
        // The cast holds only because writeToParcel writes this same Timestamp field; null
        // round-trips as null.
        this.dispOrder = (Timestamp) in.readSerializable();
        this.path = in.readString();
    }

    public DandoriPhotoDto() {
        super();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dandoriId);
        dest.writeSerializable(this.dispOrder);
        dest.writeString(this.path);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
