/*
 * Handles one of two request outcomes, chosen by the constructor. The no-argument form (mode 0)
 * rewrites the local calendar table from a master calendar response. The Context form (mode 1)
 * saves dandori defaults after a wizard edit succeeds. In mode 0, start, error and success all
 * clear CommonUtil.newsCache; only success then replaces every row of the calendar table in one
 * transaction and stamps CalendarPreference with the update time. Mode 1 ignores start and error
 * and acts only on a success whose error field is null.
 */
package app.util2;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;

import app.interceptor.RequestCallback;
import app.lanbero.LanbeRoHelper;
import net.Zenrorex.dto.ws.MasterCalendarResults;
import net.Zenrorex.dto.ws.MemberDandoriWizardEditResults;
import net.Zenrorex.dto.ws.master.calendar.Date;
import net.Zenrorex.dto.ws.master.calendar.Month;
import net.Zenrorex.preference.CalendarPreference;
import net.Zenrorex.preference.DandoriPreference;

public final class CalendarSyncCallback implements RequestCallback {

  // 0: master calendar sync, 1: dandori wizard edit
  public final int mode;
  public Context context;

  public CalendarSyncCallback() {
    this.mode = 0;
  }

  public CalendarSyncCallback(final Context context) {
    this.mode = 1;
    this.context = context;
  }

  @Override
  public void onStart2() {
    switch (this.mode) {
      case 0:
        CommonUtil.newsCache = null;
        return;
      default:
        return;
    }
  }

  @Override
  public void onError(final int statusCode) {
    switch (this.mode) {
      case 0:
        CommonUtil.newsCache = null;
        return;
      default:
        return;
    }
  }

  @Override
  public void onSuccess(final Object value) {
    switch (this.mode) {
      case 0: {
        final Context context = this.context;
        final MasterCalendarResults results = (MasterCalendarResults) value;
        CommonUtil.newsCache = null;
        if (results == null || results.monthList == null || results.monthList.month == null) {
          return;
        }
        // Dates are computed in UTC after clear(), so each stored value is the epoch millis of
        // midnight UTC on that day, with no leftover time fields.
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        final ArrayList<ContentValues> records = new ArrayList<ContentValues>();
        // Row ids restart at 1 on every sync and run in response order, so the first date of the
        // first month gets id 1.
        int id = 1;
        for (final Month month : results.monthList.month) {
          for (final Date date : month.date) {
            // Response months are 1-based while Calendar months are 0-based, so month 1 becomes
            // index 0.
            calendar.set(month.year, month.month - 1, date.day);
            final ContentValues values = new ContentValues();
            values.put("calendar_id", id);
            values.put("calendar_date", String.valueOf(calendar.getTimeInMillis()));
            values.put("holiday_flg", "true".equals(date.holiday) ? "1" : "0");
            values.put("holiday_event_nm", date.event);
            values.put("rokki_nm", date.rokki);
            records.add(values);
            ++id;
          }
        }
        final SQLiteDatabase db = LanbeRoHelper.getInstance(context).getWritableDatabase();
        db.beginTransaction();
        try {
          // The delete and the inserts share one transaction, so readers see either the old table
          // or the full new one.
          db.delete("calendar", null, null);
          final Iterator<ContentValues> recordIterator = records.iterator();
          while (recordIterator.hasNext()) {
            db.insert("calendar", null, recordIterator.next());
          }
          db.setTransactionSuccessful();
          final CalendarPreference preference = new CalendarPreference(context);
          // The update time is recorded only after the writes were marked successful.
          preference.tableUpdateTime = Calendar.getInstance().getTimeInMillis();
          preference.persist();
        } catch (final SQLiteException ignore) {
          // the old calendar is kept when the rewrite fails
        } finally {
          db.endTransaction();
        }
        return;
      }
      default:
        // A null error field is the only success signal checked here.
        if (((MemberDandoriWizardEditResults) value).error == null) {
          final DandoriPreference preference = new DandoriPreference(this.context);
          // The defaults that were sent (style 1, pattern 2) become the saved ones.
          preference.updateDefaultStyleAndPeriod = false;
          preference.style = 1;
          preference.period = 2;
          preference.persist();
        }
        return;
    }
  }
}
