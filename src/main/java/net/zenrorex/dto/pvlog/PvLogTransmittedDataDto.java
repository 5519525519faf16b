/*
 * Extends ScreenViewEntity with Parcel support, two convenience constructors and a readable
 * toString. writeToParcel and CREATOR move sixteen fields in one fixed order, with viewTime
 * carried as a Serializable between the string runs. A field added to one of these methods must
 * therefore go into the same slot in the other. The six-argument constructor chains to the
 * five-argument one and then sets productCd.
 */
package net.Zenrorex.dto.pvlog;

import android.os.Parcel;
import android.os.Parcelable;

import java.sql.Timestamp;

import app.common.MiscUtils;
import app.entity.ScreenViewEntity;

/**
 * 各画面表示時にアクセスログ用データとしてサーバに送信するデータです
 */
public class PvLogTransmittedDataDto extends ScreenViewEntity implements Parcelable {

    public static final Creator<PvLogTransmittedDataDto> CREATOR = new Creator<PvLogTransmittedDataDto>() {

        @Override
        public PvLogTransmittedDataDto createFromParcel(Parcel source) {
            PvLogTransmittedDataDto tranItem = new PvLogTransmittedDataDto();
            tranItem._id = source.readLong();
            tranItem.screenId = source.readInt();
            tranItem.memberId = source.readString();
            tranItem.hanCd = source.readString();
            tranItem.clusterId = source.readString();
            // readSerializable returns Object, so the cast is needed; a null viewTime written
            // below reads back as null, and the cast lets null through.
            tranItem.viewTime = (Timestamp) source.readSerializable();
            tranItem.shoninzuFlg = source.readString();
            tranItem.clientCd = source.readString();
            tranItem.gyoshuCd = source.readString();
            tranItem.productCd = source.readString();
            tranItem.reportPlusCluster = source.readString();
            tranItem.fsCD = source.readString();
            tranItem.screenTransitionID = source.readString();
            tranItem.productClusterCD = source.readString();
            tranItem.patternIchioshi = source.readString();
            tranItem.switchReportPlus = source.readString();
            return tranItem;
        }

        @Override
        public PvLogTransmittedDataDto[] newArray(int size) {
            return new PvLogTransmittedDataDto[size];
        }
    };

    /**
     * Sets only these five fields; the rest stay as ScreenViewEntity leaves them. The screen ID
     * comes last here but first in the six-argument overload, so each call site must match the
     * overload it means.
     */
    public PvLogTransmittedDataDto(String clientCd,String gyoshuCode ,String hanCd,String clusterCd,int aplGamenId){
        this.screenId = aplGamenId;
        this.hanCd = hanCd;
        this.clusterId = clusterCd;

        this.clientCd = clientCd;
        this.gyoshuCd = gyoshuCode;
    }

    public PvLogTransmittedDataDto(int aplGamenId, String clientCd, String gyoshuCode, String hanCd, String clusterCd, String productCd) {
        // Reorders its arguments for the five-argument constructor, then adds productCd. For
        // example, (10, "C1", "G1", "H1", "K1", "P1") yields screenId 10, clientCd "C1", gyoshuCd
        // "G1" and productCd "P1".
        this(clientCd,gyoshuCode,hanCd,clusterCd,aplGamenId);
        this.productCd = productCd;
    }

    /**
     * No-argument form, used by CREATOR and by DalnoFenParam through super().
     */
    public PvLogTransmittedDataDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Builds one line of label = value pairs, passing each string field through
        // MiscUtils.defaultIfEmpty with "null" as the default. viewTime is null-checked by hand
        // because it is a Timestamp, not a String. Some labels differ from the field names, such
        // as aplGamenId for screenId and t for viewTime.
        StringBuilder sb = new StringBuilder();
        // Each pair ends with a space and the next one starts with ", " plus a space, so _id 5 and
        // screenId 3 print as "_id = 5 ,  aplGamenId = 3 ".
        sb.append("_id = ").append(Long.toString(this._id)).append(" ");
        sb.append(", ").append(" aplGamenId = ").append(Integer.toString(this.screenId)).append(" ");
        sb.append(", ").append(" memberId = ").append(MiscUtils.defaultIfEmpty(this.memberId, "null")).append(" ");
        sb.append(", ").append(" hanHall = ").append(MiscUtils.defaultIfEmpty(this.hanCd, "null")).append(" ");
        sb.append(", ").append(" cuscls = ").append(MiscUtils.defaultIfEmpty(this.clusterId, "null")).append(" ");
        sb.append(", ").append(" t = ").append(this.viewTime != null ? this.viewTime.toString() : "null").append(" ");
        sb.append(", ").append(" shoninizuFlg = ").append(MiscUtils.defaultIfEmpty(this.shoninzuFlg, "null")).append(" ");
        sb.append(", ").append(" clientCd = ").append(MiscUtils.defaultIfEmpty(this.clientCd, "null")).append(" ");
        sb.append(", ").append(" gyoshuCd = ").append(MiscUtils.defaultIfEmpty(this.gyoshuCd, "null")).append(" ");
        sb.append(", ").append(" productCd = ").append(MiscUtils.defaultIfEmpty(this.productCd, "null")).append(" ");
        sb.append(", ").append(" rpCls = ").append(MiscUtils.defaultIfEmpty(this.reportPlusCluster, "null")).append(" ");
        sb.append(", ").append(" fs = ").append(MiscUtils.defaultIfEmpty(this.fsCD, "null")).append(" ");
        sb.append(", ").append(" TransitionDestination = ").append(MiscUtils.defaultIfEmpty(this.screenTransitionID, "null")).append(" ");
        sb.append(", ").append(" cls = ").append(MiscUtils.defaultIfEmpty(this.productClusterCD, "null")).append(" ");
        sb.append(", ").append(" ichioshiKbn = ").append(MiscUtils.defaultIfEmpty(this.patternIchioshi, "null")).append(" ");
        sb.append(", ").append(" sw_catch = ").append(MiscUtils.defaultIfEmpty(this.switchReportPlus, "null"));
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CREATOR relies on this order: a long, an int, three strings, the Serializable timestamp,
        // then ten strings.
        dest.writeLong(this._id);
        dest.writeInt(this.screenId);
        dest.writeString(this.memberId);
        dest.writeString(this.hanCd);
        dest.writeString(this.clusterId);
        dest.writeSerializable(this.viewTime);
        dest.writeString(this.shoninzuFlg);
        dest.writeString(this.clientCd);
        dest.writeString(this.gyoshuCd);
        dest.writeString(this.productCd);
        dest.writeString(this.reportPlusCluster);
        dest.writeString(this.fsCD);
        dest.writeString(this.screenTransitionID);
        dest.writeString(this.productClusterCD);
        dest.writeString(this.patternIchioshi);
        dest.writeString(this.switchReportPlus);
    }
}
