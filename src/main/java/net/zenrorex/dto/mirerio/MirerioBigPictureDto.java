/*
 * Wraps a MirerioDto together with a notification ID and an arrival count so the set can travel
 * through a Parcel. writeToParcel writes notifyId, then number, then the nested MirerioDto, and
 * CREATOR reads that same sequence back. Because isClip is not written, every object rebuilt by
 * CREATOR starts with isClip false, whatever the sender held.
 */
package net.Zenrorex.dto.mirerio;

import android.os.Parcel;
import android.os.Parcelable;

public class MirerioBigPictureDto implements Parcelable {

    /**
     * 選択した記事の通知ID
     */
    public int notifyId;

    /** 着信何件目か */
    public int number;

    public MirerioDto mirerioDto;

    /** クリップ画面に変わっているときはtrue (Parcelには含まれない) */
    public boolean isClip;

    public static final Creator<MirerioBigPictureDto> CREATOR = new Creator<MirerioBigPictureDto>() {

        @Override
        public MirerioBigPictureDto createFromParcel(Parcel source) {
            MirerioBigPictureDto tranItem = new MirerioBigPictureDto();
            tranItem.notifyId = source.readInt();
            tranItem.number = source.readInt();
            // Uses MirerioDto's class loader so the nested Parcelable can be resolved. A null
            // mirerioDto that was written comes back as null.
            tranItem.mirerioDto = source.readParcelable(MirerioDto.class.getClassLoader());
            return tranItem;
        }

        @Override
        public MirerioBigPictureDto[] newArray(int size) {
            return new MirerioBigPictureDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.notifyId);
        dest.writeInt(this.number);
        // flags are passed on so the nested object is written under the same flags as this one.
        dest.writeParcelable(this.mirerioDto, flags);
    }
}
