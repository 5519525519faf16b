/*
 * Carries the data for one large group header (type, image path, two text lines, category and
 * period ids, group name) as a Parcelable. The Parcel constructor reads the seven fields in the
 * same order writeToParcel writes them, so both methods must change together.
 */
package net.Zenrorex.dto.dandori;

import android.os.Parcel;
import android.os.Parcelable;

public class DandoriListLargeGroupDto implements Parcelable {
    public int groupType;
    public String imagePath;
    public String line1;
    public String line2;
    public int dandoriCategoryId;
    public int dandoriPeriodNmId;
    public String dandoriGroupNm;

    /**
     * Rebuilds instances through the Parcel constructor; newArray gives correctly typed arrays for
     * typed-array reads.
     */
    public static final Creator<DandoriListLargeGroupDto> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new DandoriListLargeGroupDto(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new DandoriListLargeGroupDto[size];
        }
    };

    /**
     * Order here is int, three strings, two ints, string. It must match writeToParcel exactly, or
     * later fields read the wrong data.
     */
    public DandoriListLargeGroupDto(Parcel in) {
        this.groupType = in.readInt();
        this.imagePath = in.readString();
        this.line1 = in.readString();
        this.line2 = in.readString();
        this.dandoriCategoryId = in.readInt();
        this.dandoriPeriodNmId = in.readInt();
        this.dandoriGroupNm = in.readString();
    }

    public DandoriListLargeGroupDto() {
        super();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.groupType);
        dest.writeString(this.imagePath);
        dest.writeString(this.line1);
        dest.writeString(this.line2);
        dest.writeInt(this.dandoriCategoryId);
        dest.writeInt(this.dandoriPeriodNmId);
        dest.writeString(this.dandoriGroupNm);

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
