package app.core.data.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.core.hearing.entity.DandoriDetailData;
import app.core.hearing.entity.HearingQuery;
import net.Zenrorex.ds.entity.BaseEntity;
import net.Zenrorex.dto.dandori.DandoriHearingDto;
import net.Zenrorex.ds.provider.ZexyContentProvider;

/**
 * Reads the planning tasks with the member's state of each (view dandori_hearing_VIEW): the tasks
 * of one list page, or one task for its detail.
 */
public final class HearingStore {
    public final ContentResolver resolver;

    public HearingStore(Context context) {
        this.resolver = context.getContentResolver();
    }

    /**
     * The tasks of the page id: with displayCondition 2 the page is a category and its tasks come
     * ordered by period, otherwise the page is a period and its tasks come ordered by category.
     * Only tasks of the list kind and of the member's reception style (0: every style) are read.
     */
    public List<DandoriDetailData> findHearings(HearingQuery query, int id) {
        final boolean byCategory = query.displayCondition == 2;
        final String selection = (byCategory ? "dandori_category_id" : "dandori_period_nm_id")
                + "=? AND category_digest_rate_kbn=? AND wedding_reception_style_kbn IN (0, ?)";
        final String[] args = {String.valueOf(id), String.valueOf(query.digestRateKbn), String.valueOf(query.style)};
        final String order = (byCategory ? "period_disp_order" : "category_disp_order") + " ASC, disp_order ASC";
        final List<DandoriDetailData> list = new ArrayList<>();
        try (Cursor cursor = resolver.query(ZexyContentProvider.DANDORI_HEARING_URI, null, selection, args, order)) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(read(cursor));
            }
        }
        return list;
    }

    /** The task with the id, or null when there is none (the detail shows one task whatever the list). */
    public DandoriDetailData loadDetail(int dandoriId, HearingQuery query) {
        try (Cursor cursor = resolver.query(ZexyContentProvider.DANDORI_HEARING_URI, null, "dandori_id=?",
                new String[]{String.valueOf(dandoriId)}, null)) {
            return cursor != null && cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    /** The columns the couple note's hearing reads. */
    public static final String[] PROJECTION = {"dandori_id", "dandori_nm", "dandori_period_nm_id", "major_flg", "done_flg"};

    /**
     * The couple note's hearing: the tasks of the member's reception style (0: every style), the
     * major ones only when the query asks for them (major_flg 1 or more, else 0 or more).
     */
    public String selection() {
        return "wedding_reception_style_kbn IN (0, ?) AND major_flg >= ?";
    }

    public String[] selectionArgs(HearingQuery query) {
        return new String[]{String.valueOf(query.style), query.major ? "1" : "0"};
    }

    /** A hearing row read with PROJECTION. */
    public DandoriHearingDto fromCursor(Cursor cursor) {
        DandoriHearingDto dto = new DandoriHearingDto();
        dto.dandoriId = cursor.getInt(cursor.getColumnIndexOrThrow("dandori_id"));
        dto.dandoriNm = cursor.getString(cursor.getColumnIndexOrThrow("dandori_nm"));
        dto.hearing = dto.dandoriNm;
        dto.dandoriPeriodNmId = cursor.getInt(cursor.getColumnIndexOrThrow("dandori_period_nm_id"));
        dto.major_flg = cursor.getInt(cursor.getColumnIndexOrThrow("major_flg")) == 1;
        dto.doneFlg[0] = cursor.getInt(cursor.getColumnIndexOrThrow("done_flg")) == 1;
        return dto;
    }

    /** How many tasks the query's hearing holds. */
    public int count(HearingQuery query) {
        return countWhere(selection(), selectionArgs(query));
    }

    /** How many of them are done. */
    public int countDone(HearingQuery query) {
        return countWhere(selection() + " AND done_flg = 1", selectionArgs(query));
    }

    private int countWhere(String selection, String[] args) {
        try (Cursor cursor = resolver.query(ZexyContentProvider.DANDORI_HEARING_URI, new String[]{"dandori_id"}, selection, args, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    public static DandoriDetailData read(Cursor cursor) {
        final DandoriDetailData data = new DandoriDetailData();
        data.dandoriId = cursor.getInt(cursor.getColumnIndexOrThrow("dandori_id"));
        data.dandoriCd = cursor.getString(cursor.getColumnIndexOrThrow("dandori_cd"));
        data.dandoriNm = cursor.getString(cursor.getColumnIndexOrThrow("dandori_nm"));
        data.dandoriCategoryId = cursor.getInt(cursor.getColumnIndexOrThrow("dandori_category_id"));
        data.dandoriCategoryNm = cursor.getString(cursor.getColumnIndexOrThrow("dandori_category_nm"));
        data.categoryDigestRateKbn = cursor.getInt(cursor.getColumnIndexOrThrow("category_digest_rate_kbn"));
        data.dandoriPeriodNmId = cursor.getInt(cursor.getColumnIndexOrThrow("dandori_period_nm_id"));
        data.dandoriPeriodNm = cursor.getString(cursor.getColumnIndexOrThrow("dandori_period_nm"));
        data.periodMonth = cursor.getInt(cursor.getColumnIndexOrThrow("period_month"));
        data.usefulNm = cursor.getString(cursor.getColumnIndexOrThrow("useful_nm"));
        data.usefulLink = cursor.getString(cursor.getColumnIndexOrThrow("useful_link"));
        data.usefulNm2 = cursor.getString(cursor.getColumnIndexOrThrow("useful_nm2"));
        data.usefulLink2 = cursor.getString(cursor.getColumnIndexOrThrow("useful_link2"));
        data.majorFlg = cursor.getInt(cursor.getColumnIndexOrThrow("major_flg")) == 1;
        data.doneFlg = cursor.getInt(cursor.getColumnIndexOrThrow("done_flg")) == 1;
        data.doneFlgUpdate = BaseEntity.readDate(cursor, cursor.getColumnIndexOrThrow("done_flg_update"));
        data.tantoKbn = cursor.getInt(cursor.getColumnIndexOrThrow("tanto_kbn"));
        data.tantoKbnUpdate = BaseEntity.readDate(cursor, cursor.getColumnIndexOrThrow("tanto_kbn_update"));
        data.schedule = BaseEntity.readDate(cursor, cursor.getColumnIndexOrThrow("schedule"));
        data.scheduleUpdate = BaseEntity.readDate(cursor, cursor.getColumnIndexOrThrow("schedule_update"));
        data.memo = cursor.getString(cursor.getColumnIndexOrThrow("memo"));
        return data;
    }
}
