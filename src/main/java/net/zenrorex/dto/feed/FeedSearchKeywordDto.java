/*
 * Makes a search word parcelable so it can be passed through a Bundle or Intent. writeToParcel
 * writes only searchWord, and CREATOR reads that one string back into a new instance.
 */
package net.Zenrorex.dto.feed;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedSearchKeywordDto implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // The parcel holds just this one string; any new field must be written here and read back
        // in createFromParcel in the same order.
        dest.writeString(searchWord);
    }

    /**
     * The raw Creator type makes both methods return Object, but they always create
     * FeedSearchKeywordDto values.
     */
    public static final Parcelable.Creator<FeedSearchKeywordDto> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(final Parcel source) {
            final FeedSearchKeywordDto feedSearchKeywordDto = new FeedSearchKeywordDto();
            feedSearchKeywordDto.searchWord = source.readString();
            return feedSearchKeywordDto;
        }
        @Override
        public final Object[] newArray(final int size) {
            return new FeedSearchKeywordDto[size];
        }
    };

    public String searchWord;
}
