/*
 * Abstract base holding one calendar day that flattens its five fields into ContentValues;
 * subclasses cannot change this mapping because toContentValues is final.
 */
package app.entity;

import android.content.ContentValues;

import java.util.Date;

import app.db.ValuesConvertible;
import net.Zenrorex.ds.entity.BaseEntity;

/**
 * カレンダーEntity
 */
public abstract class CalendarEntity extends BaseEntity implements ValuesConvertible {
    /**
     * カレンダーID
     */
    public int calendarId;

    /**
     * カレンダー日付
     */
    public Date calendarDate;

    /**
     * 祝日フラグ
     */
    public boolean holidayFlg;

    /**
     * 祝日行事名
     */
    public String holidayEventNm;

    /**
     * 六輝
     */
    public String rokkiNm;

    /**
     * 値を変換します.
     *
     * @return 値を変換したContentValues
     */
    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("calendar_id", calendarId);
        // calendarDate is dereferenced without a null check, so it must be set before this call or
        // a NullPointerException is thrown; getTime gives epoch milliseconds.
        values.put("calendar_date", calendarDate.getTime());
        values.put("holiday_flg", holidayFlg);
        values.put("holiday_event_nm", holidayEventNm);
        values.put("rokki_nm", rokkiNm);
        return values;
    }

}
