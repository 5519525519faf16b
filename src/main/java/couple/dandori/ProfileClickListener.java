/*
 * Single click handler for the couple profile settings screen, with the action picked by mode.
 * Modes 0 and 2 open web pages through an ACTION_VIEW intent, and mode 1 launches another screen.
 * Modes 3 and 4 open a date picker seeded from the activity's stored year, month and day, or from
 * today. Mode 5, or any unknown mode, validates the form and sends the save request, handing the
 * chosen period and style to a ProfileSaveCallback that handles the server's reply.
 */
package couple.dandori;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.api.WeddingUtils;
import app.common.MiscUtils;
import app.date.CalendarDate;
import app.launch2.SimpleActivityLaunch;
import app.util2.CommonUtil;

import analytics.ProfileSettingsConfirmLink;

import com.google.protobuf.RequestHelpers;

import request.RequestParams;

import java.util.Calendar;
import java.util.Locale;

import net.Zenrorex.R;
import net.Zenrorex.activity.couple.CoupleProfileSettingActivity;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;

// プロフィール設定画面のクリック処理
public final class ProfileClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0 to 4 reach the save branch because
     * default shares its label with case 5.
     */
    public final int mode;
    public final CoupleProfileSettingActivity activity;

    public ProfileClickListener(final CoupleProfileSettingActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                // Web の編集ページを開く
                final String weddingDateUrl = RequestHelpers.buildUrl("https", "wedding.example",
                        "s/entry/edit/");
                // Nothing opens if RequestHelpers.buildUrl yields an empty string.
                if (!TextUtils.isEmpty(weddingDateUrl)) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(weddingDateUrl)));
                }
                break;

            case 1:
                // 画面遷移
                new SimpleActivityLaunch(activity, 1).launch()
                        .execute();
                break;

            case 2:
                // Web の連携ページを開く
                final String connectHelpUrl = RequestHelpers.buildUrl("https", "wedding.example",
                        "entry/connect/");
                if (!TextUtils.isEmpty(connectHelpUrl)) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(connectHelpUrl)));
                }
                break;

            case 3:
                // 年月書き換え
                int maxYear, maxMonth, maxDay;
                // With no stored year the picker starts at the current year and month;
                // Calendar.MONTH is already zero-based.
                if (MiscUtils.isBlank(activity.selectedYearMonth)) {
                    final Calendar calendar = Calendar.getInstance();
                    maxYear = calendar.get(Calendar.YEAR);
                    maxMonth = calendar.get(Calendar.MONTH);
                }
                else {
                    try {
                        maxYear = Integer.parseInt(activity.selectedYearMonth);
                        // The stored month is one-based text, so it is shifted to the zero-based
                        // form Calendar uses: a stored "4" becomes 3.
                        maxMonth = Integer.parseInt(activity.selectedYearMonthDay) - 1;
                    }
                    catch (Exception e) {
                        // A stored value that does not parse aborts with an error tied to the
                        // year-month toggle instead of opening the picker.
                        CoupleProfileSettingActivity.showWeddingDateError(activity, activity.yearMonthText.getId());
                        return;
                    }
                }
                // The day is not read from storage in this branch; it comes from
                // CalendarDate.maxDayOfMonth for the chosen year and month.
                maxDay = CalendarDate.maxDayOfMonth(maxYear, maxMonth, 0);
                if (!CalendarDate.isValidDate(maxYear, maxMonth, maxDay)) {
                    CoupleProfileSettingActivity.showWeddingDateError(activity, activity.yearMonthText.getId());
                }
                else {
                    // The last argument is false here and true in the day branch below.
                    CoupleProfileSettingActivity.showDatePicker(activity, maxYear, maxMonth, maxDay, false);
                }
                break;

            case 4:
                // 日書き換え
                if (MiscUtils.isBlank(activity.selectedYearMonth)) {
                    final Calendar calendar = Calendar.getInstance();
                    maxYear = calendar.get(Calendar.YEAR);
                    maxMonth = calendar.get(Calendar.MONTH);
                    maxDay = calendar.get(Calendar.DAY_OF_MONTH);
                }
                else {
                    try {
                        maxYear = Integer.parseInt(activity.selectedYearMonth);
                        maxMonth = Integer.parseInt(activity.selectedYearMonthDay) - 1;
                        maxDay = Integer.parseInt(activity.selectedWeddingDay);
                        // pendingState 0 is year-month mode, where the stored day is replaced by
                        // the maxDayOfMonth result; the stored day text must still parse first, or
                        // the catch below fires.
                        if (activity.pendingState == 0) {
                            maxDay = CalendarDate.maxDayOfMonth(maxYear, maxMonth, 0);
                        }
                    }
                    catch (Exception e) {
                        CoupleProfileSettingActivity.showWeddingDateError(activity, activity.yearMonthDayText.getId());
                        return;
                    }
                }
                // Errors in this branch point at the full-date toggle rather than the year-month
                // one.
                if (!CalendarDate.isValidDate(maxYear, maxMonth, maxDay)) {
                    CoupleProfileSettingActivity.showWeddingDateError(activity, activity.yearMonthDayText.getId());
                }
                else {
                    CoupleProfileSettingActivity.showDatePicker(activity, maxYear, maxMonth, maxDay, true);
                }
                break;

            default:
            case 5:
                // 保存
                final String nickname = String.valueOf(activity.nicknameEdit.getText());
                // The partner nickname is checked here only for length; it is not one of the
                // request parameters, and ProfileSaveCallback copies it into preferences after a
                // successful save.
                final String partnerNickname = String.valueOf(activity.partnerNicknameEdit.getText());
                // These three stored parts are parsed as integers; if one does not parse, the date error is shown.
                try {
                    // Date parsing runs before the nickname checks, so an unparsable date is
                    // reported even when the nickname is also blank.
                    maxYear = Integer.parseInt(activity.selectedYearMonth);
                    maxMonth = Integer.parseInt(activity.selectedYearMonthDay) - 1;
                    maxDay = Integer.parseInt(activity.selectedWeddingDay);
                }
                catch (Exception e) {
                    CoupleProfileSettingActivity.showWeddingDateError(activity, activity.yearMonthDayText.getId());
                    return;
                }
                // ニックネームにエラーがある場合
                if (MiscUtils.isBlank(nickname)) {
                    activity.showMessageDialog(activity.getString(R.string.couple_profile_nickname_blank));
                }
                else if (CommonUtil.classifyTitleLength(nickname) == 2 ||
                        CommonUtil.classifyTitleLength(partnerNickname) == 2) {
                    // A classifyTitleLength result of 2 for either nickname is treated as too
                    // long.
                    activity.showMessageDialog(activity.getString(R.string.couple_profile_nickname_too_long));
                }
                // 細かな入力チェック
                else {
                    // 年月のみの場合の日を補う
                    if (activity.pendingState == 0) {
                        // Year-month mode has no stored day to rely on, so validation uses the
                        // maxDayOfMonth day, while the request below still sends "00" as the day.
                        maxDay = CalendarDate.maxDayOfMonth(maxYear, maxMonth, 0);
                    }
                    // 日付の妥当性チェック
                    if (!CalendarDate.isValidDate(maxYear, maxMonth, maxDay)) {
                        CoupleProfileSettingActivity.showWeddingDateError(activity, activity.yearMonthDayText.getId());
                    } // 実際のサーバーへの保存開始
                    else {
                        // トラッキング
                        TrackingHelper.track(activity.getApplication(), new ProfileSettingsConfirmLink());

                        // Progress is shown before the request; ProfileSaveCallback dismisses it.
                        activity.showProgress();

                        // The first checked period button wins: short gives 1, medium 2, long 3,
                        // and 0 when none is checked.
                        int period = 0;
                        if (activity.periodShortButton.isChecked()) {
                            period = 1;
                        }
                        else if (activity.periodMediumButton.isChecked()) {
                            period = 2;
                        }
                        else if (activity.periodLongButton.isChecked()) {
                            period = 3;
                        }

                        // Style follows the same scheme: reception 1, wedding only 2, abroad 3,
                        // none 0.
                        int style = 0;
                        if (activity.weddingReceptionButton.isChecked()) {
                            style = 1;
                        }
                        else if (activity.weddingOnlyButton.isChecked()) {
                            style = 2;
                        }
                        else if (activity.weddingAbroadButton.isChecked()) {
                            style = 3;
                        }
                        // dandoriWizardEdit の実行
                        final EncryptionHallPreference encryptionHallPreference = new EncryptionHallPreference(
                                activity.getApplicationContext(), 0);
                        // A fixed locale keeps the %02d output in ASCII digits whatever the device
                        // locale is.
                        final Locale locale = Locale.US;
                        final RequestParams params = ApiClient.newParams();
                        params.add(encryptionHallPreference.token, "token");
                        params.add(String.valueOf(activity.nicknameEdit.getText()), "nickname");
                        // Values already parsed above are padded to at least two digits: month "4"
                        // is sent as "04", while a year keeps all its digits.
                        params.add(String.format(locale, "%1$02d", Integer.valueOf(activity.selectedYearMonth)),
                                "weddingYoteiDateYear");
                        params.add(String.format(locale, "%1$02d", Integer.valueOf(activity.selectedYearMonthDay)),
                                "weddingYoteiDateMonth");
                        // In year-month mode the day is sent as "00" instead of the stored day.
                        params.add((activity.pendingState == 0) ? "00" : String.format(locale, "%1$02d",
                                Integer.valueOf(activity.selectedWeddingDay)), "weddingYoteiDateDay");
                        params.add(String.valueOf(style), "weddingReceptionStyleCd");
                        params.add(String.valueOf(period), "dandoriPatternKbn");
                        // The request is issued while holding the WeddingUtils class lock, so it
                        // cannot overlap other blocks synchronized on that class.
                        synchronized (WeddingUtils.class) {
                            // The same period and style sent to the server travel with the
                            // callback, so it can store them once the save succeeds.
                            ApiRequests.dandoriWizardEdit(activity.getApplicationContext(), new ProfileSaveCallback(activity,
                                    period, style), params.items);
                        }
                    }
                }
                break;
        }
    }
}
