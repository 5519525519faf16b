/*
 * Turns broadcasts that carry a notification ID into system notifications. For ID 1 it walks the
 * stored dandori records and collects copies of those whose scheduled time has passed. It also
 * keeps the earliest future time so that NotificationUtils can schedule the next alarm. The
 * collected items become one notification that opens DandoriDetailActivity, with a DandoriDto put
 * into a copy of the incoming intent. ID 3 shows a fixed kuchikomi notification that opens
 * NewsListActivity, and any other ID is ignored.
 */
package net.Zenrorex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import shared.common.android.support.SettingsProvider;

import app.core.data.dao.DandoriRepository;
import app.core.hearing.entity.HearingQuery;
import app.core.hearing.entity.DandoriItem;
import app.core.calendar.CalendarTime;
import app.core.prefs.DisplaySettings;
import app.core.prefs.SettingsStore;
import app.core.util.TextUtils2;
import app.core.util.NotificationHelper;
import app.core.util.NotificationUtils;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.activity.dandori.DandoriDetailActivity;
import net.Zenrorex.activity.other.NewsListActivity;
import net.Zenrorex.dto.dandori.DandoriDto;

public class ZexyNotificationReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent == null) {
      return;
    }

    // 送信された通知IDを取り出す
    int notificationId = intent.getIntExtra("ZexyNotificationID", -1);
    // A missing extra reads as -1, so broadcasts without an ID stop here, and ID 1 also stops when
    // the local dandori push setting is off.
    if (notificationId < 0) {
      return;
    } else if (notificationId == 1) {
      // ローカル段取り通知がOFFの場合は通知せず終わり
      if (!SettingsProvider.getSettings(context).pushNotificationLocalDandori) {
        return;
      }
    }

    Integer.toHexString(intent.getFlags());

    switch (notificationId) {
      case 1: // 段取り通知
        // Holds copies of the due items; it stays empty when the stored user ID is empty or the
        // setting is off, which leads to the empty-list branch below.
        List<DandoriItem> list = new ArrayList<DandoriItem>();
        if (!TextUtils2.isEmpty(new SettingsStore(context.getApplicationContext()).userId) && SettingsProvider.getSettings(context).pushNotificationLocalDandori == true) {
          // 表示設定読込
          DisplaySettings ds = new DisplaySettings(context);

          HearingQuery query = new HearingQuery();
          query.displayCondition = ds.displayCondition;
          query.period = ds.period;
          query.style = ds.style;

          // 段取りを1件ずつ読み込み、通知対象と次回通知日時を求める
          DandoriRepository dsrepos = new DandoriRepository(context);
          final long now = NotificationUtils.now();
          DandoriItem item = null;
          CalendarTime notifyCt = null;
          try {
            // The repository is advanced by passing the previous item and returns null at the end;
            // the last value of item is then handed to close in the finally block.
            while ((item = dsrepos.next(item)) != null) {
              // Records with an empty name, with a plan or done flag set, or with the reminder off
              // are excluded and skipped before any date work.
              if (TextUtils2.isEmpty(item.dandoriNm)) {
                // ダントリ名が空なら取得対象外
                dsrepos.exclude(item);
                continue;
              } else if (item.planDoneFlg == true || item.reminder != true || item.doneFlg == true) {
                // 予定済・完了済、または通知設定がOFFのものは取得対象外
                dsrepos.exclude(item);
                continue;
              }
              CalendarTime ct;
              boolean isNovelty;
              // Virtual-schedule items get a computed date, which is written back into
              // item.schedule, so the time comparison below uses the computed date.
              if (NotificationHelper.hasVirtualSchedule(item) == true) {
                // 仮想日付のものは日付を算出し直す
                ct = NotificationHelper.getVirtualSchedule(context, item);
                isNovelty = true;
                item.schedule = ct.getTime();
              } else {
                ct = CalendarTime.from(item.schedule);
                isNovelty = false;
              }
              // Future items are not shown; only the smallest time among them is kept, so items at
              // 10:00 and 09:00 leave notifyCt at 09:00.
              if (item.schedule.getTime() > now) {
                // 現在時刻より先のものは、最も早い日時だけを次回通知用に保持する
                if (notifyCt == null || notifyCt.getTimeInMillis() > ct.getTimeInMillis()) {
                  notifyCt = ct;
                }
                continue;
              }
              // 通知時刻を過ぎたものを通知対象にする
              item.notificationText = item.message;
              // Falls back to a formatted string with the dandori name when the item has no
              // message of its own.
              if (TextUtils2.isEmpty(item.notificationText) == true) {
                item.notificationText = context.getString(R.string.notification_text_dandori, item.dandoriNm);
              }
              // Only items whose date was computed are written back, which stores the new
              // schedule.
              if (isNovelty == true) {
                // 仮想日付のものであればレコード更新
                dsrepos.update(item);
              }
              list.size();
              // 一覧に加える
              list.add(item.copy());
            }
          } finally {
            // カーソルを閉じる。
            dsrepos.close(item);
          }
          list.size();
          // A next alarm is set only when at least one future item was found.
          if (notifyCt != null) {
            // 次回の通知を予約
            NotificationUtils.schedule(context, notificationId, notifyCt);
          }
        }
        if (list.size() <= 0) {
          // 通知する段取りが0件の場合
          SettingsStore providerSettingsStore = new SettingsStore(context);
          // With nothing due, notifications are cleared only for a logged-out user.
          if (providerSettingsStore.isLoggedIn() == false) {
            NotificationHelper.clear(context);
          }
        } else {
          int cnt = list.size();
          DandoriItem notifyItem = list.get(0);

          DandoriDto dandoriDto = new DandoriDto(context, notifyItem);
          Intent dandoriIntent = new Intent(intent);
          dandoriIntent.putExtra(DandoriDto.class.getCanonicalName(), dandoriDto);
          String notificationText = notifyItem.notificationText;
          String lastText;
          String title2 = null;
          // With three due items, the secondary title is built from 2, the last text is the third
          // item's text, and the count is 3. A single item uses its own text as the last text and
          // passes a count of 0.
          if (cnt >= 2) {
            title2 = context.getString(R.string.notification_title_dandori2, cnt - 1);
            lastText = list.get(cnt - 1).notificationText;
          } else {
            lastText = notificationText;
            cnt = 0;
          }
          NotificationUtils.show(context, notificationId, notificationText, title2, lastText, cnt, dandoriIntent, DandoriDetailActivity.class);

          // 通知状態更新
          NotificationHelper.updateState(context, false, false, false);
        }
        break;
      case 3: // Push通知(クチコミ)
        // Passes the original intent on unchanged, with a count of 1.
        NotificationUtils.show(context, notificationId, context.getString(R.string.notification_kuchikomi_title), context.getString(R.string.notification_kuchikomi_text), context.getString(R.string.notification_kuchikomi_text), 1, intent, NewsListActivity.class);

        break;
      default:
        return;
    }
  }

}
