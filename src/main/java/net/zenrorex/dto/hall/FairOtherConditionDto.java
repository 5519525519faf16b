/*
 * Carries one of three alternative payloads, a title string, a ClientTkchDto or a FairTkchDto, and
 * passes it between Android components as a Parcelable. Each plain constructor fills only its own
 * field and leaves the other two null.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

public class FairOtherConditionDto implements Parcelable {

    public String mTitle;
    public ClientTkchDto mClientTkchDto;
    public FairTkchDto mFairTkchDto;


    /** Option Dto Parcelable 定義 */
    public static final Creator<FairOtherConditionDto> CREATOR = new Creator<FairOtherConditionDto>() {

        @Override
        public FairOtherConditionDto createFromParcel(Parcel in) {
            return new FairOtherConditionDto(in);
        }

        @Override
        public FairOtherConditionDto[] newArray(int size) {
            return new FairOtherConditionDto[size];
        }
    };

    /**
     * Title-only entry; both DTO fields stay null.
     */
    public FairOtherConditionDto(String title) {
        this.mTitle = title;
    }

    public FairOtherConditionDto(ClientTkchDto clientTkchDto) {
        this.mClientTkchDto = clientTkchDto;
    }

    public FairOtherConditionDto(FairTkchDto fairTkchDto) {
        this.mFairTkchDto = fairTkchDto;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: title, client, fair. Changing one
     * order without the other misreads the parcel. Fields that were null when written come back as
     * null.
     */
    public FairOtherConditionDto(Parcel in) {
        mTitle = in.readString();
        mClientTkchDto = (ClientTkchDto)in.readParcelable(ClientTkchDto.class.getClassLoader());
        mFairTkchDto = (FairTkchDto)in.readParcelable(FairTkchDto.class.getClassLoader());
    }

    // Parcelable の実装
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel destination, int flag) {
        destination.writeString(mTitle);
        destination.writeParcelable(mClientTkchDto, flag);
        destination.writeParcelable(mFairTkchDto, flag);
    }
}
