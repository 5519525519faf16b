/*
 * Holds one task record for display and passes it between Android components as a Parcelable. An
 * instance is built in one of two ways: from a Parcel, reading fields in the exact order
 * writeToParcel writes them, or from a Context and a DandoriItem, which loads the item's detail
 * through HearingStore and fills the fields from it. The second way also formats the schedule date
 * for display and copies two values from DisplaySettings. The viewGroup and major_flg fields are
 * never written to the parcel, so they are back at their defaults after a round trip.
 */
package net.Zenrorex.dto.dandori;

import android.content.Context;
import android.net.ParseException;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import shared.common.android.support.SettingsProvider;

import app.core.data.dao.HearingStore;
import app.core.data.model.DandoriBase;
import app.core.hearing.entity.HearingQuery;
import app.core.hearing.entity.DandoriDetailData;
import app.core.hearing.entity.DandoriItem;
import app.core.prefs.DisplaySettings;

import java.util.Date;

import net.Zenrorex.R;

public class DandoriDto extends DandoriBase implements Parcelable {
    public int dandoriPeriodNmId;
    public String dandoriCagteoryNm;
    public String dandoriPeriodNm;
    public String memo;
    public String advice;
    public String schedule;
    public String setDate;
    public Date scheduleUpdate;// スケジュールの更新時刻
    public Date doneFlgUpdate;// やることの更新時刻
    public Date tantoKbnUpdate;// 担当区分の更新時刻
    public int categoryDigestRateKbn;
    public Date scheduleDate;
    /**
     * One-element array, because the parcel constructor reads into the existing array.
     * Parcel.readBooleanArray fails when the written length differs from this array's length, so
     * both this array and doneFlg must stay at length 1.
     */
    public boolean[] checkStatus = new boolean[1];
    public int dandoriPatternKbn;
    public int weddingReceptionStyleKbn;
    /**
     * Never parcelled, so it is null on any instance rebuilt by CREATOR.
     */
    public ViewGroup viewGroup;
    public boolean[] doneFlg = new boolean[1];
    public int tantoKbn;
    /** A main task of the list (not in the parcel). */
    public boolean major_flg;

    /**
     * Always builds a plain DandoriDto, so a parcelled subclass such as DandoriHearingDto comes
     * back as the base type. DandoriListSmallGroupDto uses this creator to rebuild its list.
     */
    public static final Creator<DandoriDto> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new DandoriDto(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new DandoriDto[size];
        }
    };

    /**
     * Reads must follow writeToParcel field by field; a field added to one method at a different
     * position shifts every later read.
     */
    public DandoriDto(Parcel in) {
        this.dandoriId = in.readInt();
        this.dandoriCd = in.readString();
        this.dandoriNm = in.readString();
        this.dandoriCagteoryId = in.readInt();
        this.dandoriCagteoryNm = in.readString();
        this.categoryDigestRateKbn = in.readInt();
        this.dandoriPatternKbn = in.readInt();
        this.dandoriPeriodNmId = in.readInt();
        this.dandoriPeriodNm = in.readString();
        this.usefulLink = in.readString();
        this.usefulNm = in.readString();
        this.usefulLink2 = in.readString();
        this.usefulNm2 = in.readString();
        this.dispOrder = in.readInt();
        this.weddingReceptionStyleKbn = in.readInt();
        this.memo = in.readString();
        this.advice = in.readString();
        // readSerializable returns null where null was written, so missing update times stay null.
        this.scheduleUpdate = (Date) in.readSerializable();
        this.doneFlgUpdate = (Date) in.readSerializable();
        this.tantoKbnUpdate = (Date) in.readSerializable();
        this.schedule = in.readString();
        // Copies into the pre-sized arrays in place; see checkStatus for the length rule.
        in.readBooleanArray(this.checkStatus);
        in.readBooleanArray(this.doneFlg);
        this.tantoKbn = in.readInt();
        this.setDate = in.readString();
        // 0 stands for a missing date, so a null scheduleDate comes back as null.
        long time = in.readLong();
        if (time == 0) {
            this.scheduleDate = null;
        } else {
            this.scheduleDate = new Date(time);
        }
    }

    public DandoriDto() {
        super();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dandoriId);
        dest.writeString(this.dandoriCd);
        dest.writeString(this.dandoriNm);
        dest.writeInt(this.dandoriCagteoryId);
        dest.writeString(this.dandoriCagteoryNm);
        dest.writeInt(this.categoryDigestRateKbn);
        dest.writeInt(this.dandoriPatternKbn);
        dest.writeInt(this.dandoriPeriodNmId);
        dest.writeString(this.dandoriPeriodNm);
        dest.writeString(this.usefulLink);
        dest.writeString(this.usefulNm);
        dest.writeString(this.usefulLink2);
        dest.writeString(this.usefulNm2);
        dest.writeInt(this.dispOrder);
        dest.writeInt(this.weddingReceptionStyleKbn);
        dest.writeString(this.memo);
        dest.writeString(this.advice);
        dest.writeSerializable(this.scheduleUpdate);
        dest.writeSerializable(this.doneFlgUpdate);
        dest.writeSerializable(this.tantoKbnUpdate);
        dest.writeString(this.schedule);
        dest.writeBooleanArray(this.checkStatus);
        dest.writeBooleanArray(this.doneFlg);
        dest.writeInt(this.tantoKbn);
        dest.writeString(this.setDate);
        // Mirrors the read side, where 0 means no date. A Date at epoch time 0 is therefore also
        // read back as null.
        if (this.scheduleDate == null) {
            dest.writeLong(0);
        } else {
            dest.writeLong(this.scheduleDate.getTime());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Uses only dandoriItem.dandoriId to load the detail. If loadDetail returns null, every field
     * keeps its default (ints 0, strings null, both flag arrays false).
     */
    public DandoriDto(Context context, DandoriItem dandoriItem) {
        super();
        int id = dandoriItem.dandoriId;
        HearingQuery hearingQuery = new HearingQuery();
        hearingQuery.init(context);
        HearingStore hearingStore = new HearingStore(context);
        DandoriDetailData hearinngData = hearingStore.loadDetail(id, hearingQuery);
        if (hearinngData != null) {
            this.dandoriId = id;
            this.dandoriCd = hearinngData.dandoriCd;
            this.dandoriNm = hearinngData.dandoriNm;
            this.dandoriPeriodNmId = hearinngData.dandoriPeriodNmId;
            this.dandoriPeriodNm = hearinngData.dandoriPeriodNm;
            this.dandoriCagteoryId = hearinngData.dandoriCategoryId;
            this.dandoriCagteoryNm = hearinngData.dandoriCategoryNm;
            this.usefulNm = hearinngData.usefulNm;
            this.usefulNm2 = hearinngData.usefulNm2;
            this.usefulLink = hearinngData.usefulLink;
            this.usefulLink2 = hearinngData.usefulLink2;
            this.scheduleUpdate = hearinngData.scheduleUpdate;
            this.doneFlgUpdate = hearinngData.doneFlgUpdate;
            this.tantoKbnUpdate = hearinngData.tantoKbnUpdate;
            this.memo = hearinngData.memo;

            // A date that formats normally becomes the display string. On a ParseException the
            // schedule is null, and the check below does not replace it, because that check tests
            // the source date and not this.schedule.
            if (hearinngData.schedule != null) {
                try {
                    this.schedule = SettingsProvider.toDisplayDate(hearinngData.schedule);
                } catch (ParseException e) {
                    this.schedule = null;
                }
            }

            // Only a missing source date gets the "none" label string.
            if (hearinngData.schedule == null) {
                this.schedule = context.getString(R.string.dandori_settings_none);
            }
            // Keeps the raw Date even when formatting failed, so writeToParcel can still save its
            // time value.
            this.scheduleDate = hearinngData.schedule;


            this.doneFlg[0] = hearinngData.doneFlg;
            this.tantoKbn = hearinngData.tantoKbn;
            // Overwrites the id set above with the id from the loaded detail.
            this.dandoriId = hearinngData.dandoriId;
            this.categoryDigestRateKbn = hearinngData.categoryDigestRateKbn;

            // The check state starts equal to the loaded done flag; after this the two arrays are
            // separate.
            if (this.doneFlg[0]) {
                this.checkStatus[0] = true;
            } else {
                this.checkStatus[0] = false;
            }

            // Pattern and reception style come from the app's display settings, not from the task
            // detail.
            DisplaySettings displaySettings = new DisplaySettings(context);
            this.dandoriPatternKbn = displaySettings.dandoriPatternKbn;
            this.weddingReceptionStyleKbn = displaySettings.weddingReceptionStyleKbn;
        }
    }


}
