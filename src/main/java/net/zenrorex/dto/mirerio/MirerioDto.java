/*
 * Holds the content of one received push notification, from IDs and texts to URLs and an arrival
 * time, and moves it across a Parcel. writeToParcel and CREATOR share one order that differs from
 * the order the fields are declared in. Any edit must follow the order in those two methods, not
 * the field list.
 */
package net.Zenrorex.dto.mirerio;

import android.os.Parcel;
import android.os.Parcelable;

public class MirerioDto implements Parcelable{

    /**
     * パーソナライズID
     */
    public String personalizedRecomKbnId;

    /**
     * ぷしゅ名
     */
    public String pushName;

    /**
     * 通知テキスト
     */
    public String pushMessage;

    /**
     * フィード区分
     */
    public String feedKbn;

    /**
     * 記事コード
     */
    public String articleCd;

    /**
     * トピックコード
     */
    public String topicCd;

    /**
     * クライアントコード
     */
    public String clientCd;

    /**
     * ぷしゅのタイトル
     */
    public String title;

    /**
     * 詳細URL
     */
    public String detailUrl;

    /**
     * 記事アイコン
     */
    public String thumbnailUrl;

    /**
     * 着信時刻
     */
    public long time;

    /**
     * 着信時の表示テキスト
     */
    public String tickerText;

    public static final Creator<MirerioDto> CREATOR = new Creator<MirerioDto>() {

        @Override
        public MirerioDto createFromParcel(Parcel source) {
            // Each field is read in exactly the order writeToParcel writes it. Eleven of the
            // twelve values are strings, so swapping two string reads fails silently and puts
            // values into the wrong fields.
            MirerioDto tranItem = new MirerioDto();
            tranItem.personalizedRecomKbnId = source.readString();
            tranItem.pushMessage = source.readString();
            tranItem.feedKbn = source.readString();
            tranItem.articleCd = source.readString();
            tranItem.title= source.readString();
            tranItem.pushName= source.readString();
            tranItem.topicCd = source.readString();
            tranItem.thumbnailUrl = source.readString();
            tranItem.detailUrl = source.readString();
            // time is the only long in the sequence. It sits between detailUrl and tickerText, and
            // that slot must match writeLong below, or every later read is misaligned.
            tranItem.time = source.readLong();
            tranItem.tickerText = source.readString();
            tranItem.clientCd = source.readString();
            return tranItem;
        }

        @Override
        public MirerioDto[] newArray(int size) {
            return new MirerioDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.personalizedRecomKbnId);
        dest.writeString(this.pushMessage);
        dest.writeString(this.feedKbn);
        dest.writeString(this.articleCd);
        dest.writeString(this.title);
        dest.writeString(this.pushName);
        dest.writeString(this.topicCd);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.detailUrl);
        // The tenth slot is the single long; the strings before and after it must keep their
        // places.
        dest.writeLong(this.time);
        dest.writeString(this.tickerText);
        dest.writeString(this.clientCd);
    }
}
