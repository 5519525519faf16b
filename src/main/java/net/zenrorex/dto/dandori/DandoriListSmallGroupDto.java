/*
 * Carries one small group: titles, two content texts, an image path and its list of DandoriDto
 * tasks, as a Parcelable. The list is written with writeTypedList, so each task parcels itself,
 * and it is rebuilt through DandoriDto.CREATOR. The two open-state flags are never parcelled; both
 * constructors set them to false, so a rebuilt group always starts fully closed.
 */
package net.Zenrorex.dto.dandori;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DandoriListSmallGroupDto implements Parcelable {

    public String subTitle;
    public String title;
    public int dandoriCategoryId;
    public int dandoriPeriodNmId;
    public int groupType;
    /**
     * Shown first; continuationContent is the extra text shown later.
     */
    public String initialContent;// 立ち上がり時に表示する内容
    public String continuationContent;// 追加表示する内容
    public String contentImageFilePath;
    public boolean articleOpenState;
    public boolean dandoriListOpenState;
    public ArrayList<DandoriDto> dandoriList;

    public static final Creator<DandoriListSmallGroupDto> CREATOR = new Creator<DandoriListSmallGroupDto>() {
        @Override
        public DandoriListSmallGroupDto createFromParcel(Parcel in) {
            return new DandoriListSmallGroupDto(in);
        }

        @Override
        public DandoriListSmallGroupDto[] newArray(int size) {
            return new DandoriListSmallGroupDto[size];
        }
    };

    public DandoriListSmallGroupDto(Parcel in) {
        this.dandoriCategoryId = in.readInt();
        this.dandoriPeriodNmId = in.readInt();
        this.groupType = in.readInt();
        this.subTitle = in.readString();
        this.title = in.readString();
        this.initialContent = in.readString();
        this.continuationContent = in.readString();
        this.contentImageFilePath = in.readString();
        // Each element comes back as a plain DandoriDto, even if a subclass was written. A null
        // list is written as a null marker and is read back as null, not as an empty list.
        this.dandoriList = in.createTypedArrayList(DandoriDto.CREATOR);
        // Not in the parcel, so set explicitly to closed after every unparcel.
        this.articleOpenState = false;
        this.dandoriListOpenState = false;
    }

    public DandoriListSmallGroupDto() {
        this.articleOpenState = false;
        this.dandoriListOpenState = false;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dandoriCategoryId);
        dest.writeInt(this.dandoriPeriodNmId);
        dest.writeInt(this.groupType);
        dest.writeString(this.subTitle);
        dest.writeString(this.title);
        dest.writeString(this.initialContent);
        dest.writeString(this.continuationContent);
        dest.writeString(this.contentImageFilePath);
        dest.writeTypedList(this.dandoriList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
