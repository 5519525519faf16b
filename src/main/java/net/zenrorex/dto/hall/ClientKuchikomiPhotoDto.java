/*
 * Holds one review photo: category, description, URL, nickname, three dates, a gallery index and a
 * size type, and makes them Parcelable. writeToParcel writes eight strings and then the index, and
 * CREATOR reads them back in the same order into a new instance.
 */
package net.Zenrorex.dto.hall;

import android.os.Parcel;
import android.os.Parcelable;

import net.Zenrorex.activity.hall.ImageSizeType;

public class ClientKuchikomiPhotoDto implements Parcelable {
	public String kuchikomiPhotoCategoryCd;					//クチコミ写真投稿カテゴリコード
	public String kuchikomiPhotoCategoryNm;					//クチコミ写真投稿カテゴリ
	public String kuchikomiPhotoExplain;					//クチコミ写真説明文
	public String kuchikomiPhotoUrl;						//クチコミ写真URL
	public String nickname;									//クチコミ投稿者ニックネーム
	public String createDate;								//クチコミ写真作成日
	public String eventDate;								//クチコミイベント関連日付
	public String yoteiDate;								//クチコミ予定日
	/**
	 * The position of this photo within the gallery, sent as an int.
	 */
	public int currentIndex;								//ギャラリーカレントインデックス
	public ImageSizeType type;	//クチコミ写真の対応サイズ
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(kuchikomiPhotoCategoryCd);
		dest.writeString(kuchikomiPhotoCategoryNm);
		dest.writeString(kuchikomiPhotoExplain);
		dest.writeString(kuchikomiPhotoUrl);
		dest.writeString(nickname);
		dest.writeString(createDate);
		dest.writeString(eventDate);
		dest.writeString(yoteiDate);
		// The index comes after all eight strings, so CREATOR must read it last.
		dest.writeInt(currentIndex);
	}
	public static final Creator<ClientKuchikomiPhotoDto> CREATOR = new Creator<ClientKuchikomiPhotoDto>() {
		@Override
		public ClientKuchikomiPhotoDto createFromParcel(Parcel source) {
			// Built with the default constructor, and each field is then read in the order it was
			// written.
			ClientKuchikomiPhotoDto dto = new ClientKuchikomiPhotoDto();
			dto.kuchikomiPhotoCategoryCd = source.readString();
			dto.kuchikomiPhotoCategoryNm = source.readString();
			dto.kuchikomiPhotoExplain = source.readString();
			dto.kuchikomiPhotoUrl = source.readString();
			dto.nickname = source.readString();
			dto.createDate = source.readString();
			dto.eventDate = source.readString();
			dto.yoteiDate = source.readString();
			// An index written as 0 comes back as 0, with no range check.
			dto.currentIndex = source.readInt();
			return dto;
		}
		@Override
		public ClientKuchikomiPhotoDto[] newArray(int size) {
			return new ClientKuchikomiPhotoDto[size];
		}

	};
}
