/*
 * Makes TaskEntity parcelable by writing five of its inherited fields, an int ID first and then
 * four strings, and rebuilding a ProgramTaskDto from them in CREATOR. TaskEntity fields outside
 * these five are not written, so after a round trip they hold whatever the no-argument constructor
 * gives them.
 */
package net.Zenrorex.dto.program;

import android.os.Parcel;
import android.os.Parcelable;

import app.entity.TaskEntity;

public class ProgramTaskDto extends TaskEntity implements Parcelable {

    public static final Creator<ProgramTaskDto> CREATOR = new Creator<ProgramTaskDto>() {

        @Override
        public ProgramTaskDto createFromParcel(Parcel source) {
            ProgramTaskDto tranItem = new ProgramTaskDto();
            tranItem.taskId = source.readInt();
            tranItem.taskNm = source.readString();
            tranItem.taskTime = source.readString();
            tranItem.taskMemo = source.readString();
            tranItem.catId = source.readString();
            return tranItem;
        }

        @Override
        public ProgramTaskDto[] newArray(int size) {
            return new ProgramTaskDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match createFromParcel exactly.
        dest.writeInt(this.taskId);
        dest.writeString(this.taskNm);
        dest.writeString(this.taskTime);
        dest.writeString(this.taskMemo);
        dest.writeString(this.catId);
    }
}
