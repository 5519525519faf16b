/*
 * Request callback for two kinds of reply on the profile settings screen, chosen by mode. Mode 0
 * handles guide-task replies queued after a save: activity.selectedPeriod serves as the count of
 * outstanding requests, each start, success or non-token error takes one off, and the screen is
 * dismissed and finished when it reaches zero. Mode 1, and any other value, handles loading the
 * current profile: it stores the reply, fills the form from DandoriPreference and turns the
 * loading indicator off on start, error and success. Token expiry, code 101, shows the activity's
 * dialog in both modes.
 */
package couple.dandori;

import android.view.View;

import app.api.WeddingUtils;
import app.common.MiscUtils;
import app.feed.callback.RetryCallback;
import app.interceptor.RequestCallback;
import app.util2.AppUtils;
import app.util2.CommonUtil;

import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.couple.CoupleProfileSettingActivity;
import net.Zenrorex.dto.ws.GuideTaskResults;
import net.Zenrorex.dto.ws.MemberDandoriWizardResults;
import net.Zenrorex.dto.ws.guide.GuideTask;
import net.Zenrorex.dto.ws.guide.GuideTaskList;
import net.Zenrorex.preference.DandoriPreference;
import net.Zenrorex.preference.GuidePreference;

// モード 0: ガイドのタスクの取得
// それ以外: プロフィール 現在の設定値の取得
public final class ProfileDataCallback implements RequestCallback {
    /**
     * 0 selects the guide-task path; every other value takes the profile path because default
     * shares its label with case 1.
     */
    public final int mode;
    public final CoupleProfileSettingActivity activity;

    public ProfileDataCallback(final CoupleProfileSettingActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onStart2() {
        switch (mode) {
            case 0:
                // 残りリクエスト数のチェック
                if (--activity.selectedPeriod == 0) {
                    activity.dismissProgressDialog();
                    activity.finish();
                }
                break;
            default:
            case 1:
                // ロード中の消去
                activity.setLoading(false);
                break;
        }
    }

    @Override
    public void onError(final int errorCode) {
        switch (mode) {
            case 0:
                // token 失効
                if (errorCode == 101) {
                    activity.showDialog();
                }
                // 残りリクエスト数のチェック
                else if (--activity.selectedPeriod == 0) {
                    activity.dismissProgressDialog();
                    activity.finish();
                }
                break;
            default:
            case 1:
                // ロード中の消去
                activity.setLoading(false);

                // token 失効
                if (errorCode == 101) {
                    activity.showDialog();
                }
                // ネットワーク系エラー
                else if (errorCode == -101 || errorCode == -105 || errorCode == -102) {
                    activity.showMessageDialogWithListener(activity.getString(R.string.toast_network_error),
                            new RetryCallback(11, this));
                }
                // 上記以外のエラー
                else {
                    // Any other error gets a dialog whose button finishes the screen.
                    activity.showMessageDialogWithListener(activity.getString(R.string.couple_note_other_error),
                            new FinishOnClickListener(this, 1));
                }
                break;
        }
    }

    @Override
    public void onSuccess(final Object result) {
        switch (mode) {
            case 0:
                final GuideTaskResults taskResults = (GuideTaskResults) result;

                // 残りリクエスト数のチェック
                --activity.selectedPeriod;

                // 異常時
                if (taskResults == null) {
                    // A null reply only counts down, and the activity closes if that was the last
                    // request.
                    if (activity.selectedPeriod == 0) {
                        activity.dismissProgressDialog();
                        activity.finish();
                    }
                }
                // 正常時
                else {
                    if (taskResults.error != null && MiscUtils.isNotBlank(taskResults.error.message)) {
                        // On a token error this returns early after showing the token dialog and
                        // hiding progress, so the activity is not finished even if the count is
                        // now 0.
                        if (AppUtils.clearSessionOnTokenError(activity.getApplicationContext(), taskResults.error)) {
                            onError(101);
                            activity.dismissProgressDialog();
                            return;
                        }
                    }

                    // The preference object is built on both paths but saved only when the task
                    // list is missing.
                    final GuidePreference guidePreference = new GuidePreference(activity.getApplicationContext());
                    if (taskResults.guideTaskList != null) {
                        // ガイドのタスクをセーブ
                        final List<GuideTask> guideTaskList = taskResults.guideTaskList.guideTasks;
                        CommonUtil.updateGuideTasks(activity.getApplicationContext(), guideTaskList);
                    } else {
                        // A reply without a task list clears weddingHallDecided.
                        guidePreference.weddingHallDecided = false;
                        guidePreference.save();
                    }

                    // Finishing waits until every outstanding guide request has replied.
                    if (activity.selectedPeriod == 0) {
                        activity.dismissProgressDialog();
                        activity.finish();
                    }
                }
                break;
            default:
            case 1:
                // A null reply only hides the loading indicator, and the form stays as it was.
                final MemberDandoriWizardResults wizardResults = (MemberDandoriWizardResults) result;

                // 異常時
                if (wizardResults == null) {
                    // ロード中の消去
                    activity.setLoading(false);
                }
                // 異常時
                else if (wizardResults.error != null && MiscUtils.isNotBlank(wizardResults.error.message)) {
                    // ロード中の消去
                    activity.setLoading(false);

                    // token 失効
                    if (AppUtils.clearSessionOnTokenError(activity.getApplicationContext(), wizardResults.error)) {
                        // onError(101) repeats the loading reset and shows the token dialog.
                        onError(101);
                    }
                    // 上記以外のエラー
                    else {
                        // Server errors other than token expiry end with a dialog whose button
                        // closes the screen.
                        activity.showMessageDialogWithListener(activity.getString(R.string.couple_note_other_error),
                                new FinishOnClickListener(this, 0));
                    }
                }
                // 正常時
                else {
                    // 取得結果を保存
                    WeddingUtils.saveWizardResults(activity.getApplicationContext(), wizardResults);

                    // レイアウトの更新、コンテンツを表示
                    activity.containerScroll.setVisibility(View.VISIBLE);
                    // Style 1 shows the connect suggestion and style 3 the connected layout. The
                    // partner nickname is editable only for styles 1 and 2 and is greyed out for
                    // style 3.
                    // The pairing state (0 none, 1 invitation approved, 2 linked) counts here as style 1 to 3.
                    activity.selectedStyle = new int[]{1, 2, 3}[new DandoriPreference(activity.getApplicationContext()).coupleConnectionState];
                    activity.suggestConnectLayout.setVisibility(
                            activity.selectedStyle == 1 ?
                                    View.VISIBLE :
                                    View.GONE);
                    activity.connectedLayout.setVisibility(
                            activity.selectedStyle == 3 ?
                                    View.VISIBLE :
                                    View.GONE);
                    activity.partnerNicknameEdit.setEnabled(
                            (activity.selectedStyle == 1 ||
                                    activity.selectedStyle == 2));
                    activity.partnerNicknameEdit.setTextColor(activity.selectedStyle == 3 ?
                            activity.getColor(R.color.text_gray) :
                            activity.getColor(R.color.base_deep));

                    // listener は クリアだよ
                    activity.nicknameEdit.removeTextChangedListener(activity.pendingRequest);
                    activity.partnerNicknameEdit.removeTextChangedListener(activity.pendingRequest);
                    activity.styleGroup.setOnCheckedChangeListener(null);
                    activity.periodGroup.setOnCheckedChangeListener(null);

                    // The accept layout starts hidden and is shown again by the listeners once the
                    // user changes something.
                    activity.acceptLayout.setVisibility(View.GONE);

                    // This is read after saveWizardResults and kept on the activity, where
                    // ProfileSaveCallback later writes the edited values back.
                    activity.userPreference = new DandoriPreference(activity.getApplicationContext());
                    activity.partnerNicknameTitle.setText(activity.getString(R.string.couple_profile_partner_nickname_title, (activity.selectedStyle == 3) ?
                            activity.getString(R.string.couple_profile_partner_nickname_title_connected) :
                            ""));
                    activity.nicknameEdit.setText(activity.userPreference.myName);
                    activity.partnerNicknameEdit.setText(activity.userPreference.partnerName);
                    // The watcher is kept in pendingRequest so the next reload can remove this
                    // same instance.
                    activity.pendingRequest = new NicknameTextWatcher(activity, 0);
                    activity.nicknameEdit.addTextChangedListener(activity.pendingRequest);
                    activity.partnerNicknameEdit.addTextChangedListener(activity.pendingRequest);

                    // 日取りの設定を反映
                    activity.pendingState = activity.userPreference.scheduleButton;
                    activity.yearMonthText.setBackgroundResource(
                            (activity.pendingState == 0) ?
                                    R.drawable.dandori_setting_switch_on_left :
                                    R.drawable.dandori_setting_switch_off_left);
                    activity.yearMonthDayText.setBackgroundResource(
                            (activity.userPreference.scheduleButton == 0) ?
                                    R.drawable.dandori_setting_switch_off_right :
                                    R.drawable.dandori_setting_switch_on_right);
                    activity.yearMonthText.setTextColor(activity.getColor(
                            (activity.userPreference.scheduleButton == 0) ?
                                    R.color.base_bright :
                                    R.color.base_deep));
                    activity.yearMonthDayText.setTextColor(activity.getColor(
                            (activity.userPreference.scheduleButton == 0) ?
                                    R.color.base_deep :
                                    R.color.base_bright));
                    activity.selectedYearMonth = activity.userPreference.scheduleYear;
                    activity.selectedYearMonthDay = activity.userPreference.scheduleMonth;
                    activity.selectedWeddingDay = activity.userPreference.scheduleDay;
                    // With a stored year the label reads year.month, plus .day only when
                    // scheduleButton is 1; with a blank year the builder is not rebuilt and the
                    // label shows whatever dateBuilder already holds.
                    if (!MiscUtils.isBlank(activity.selectedYearMonth)) {
                        activity.dateBuilder = new StringBuilder();
                        activity.dateBuilder.append(activity.selectedYearMonth)
                                .append(".")
                                .append(activity.selectedYearMonthDay);
                        if (activity.userPreference.scheduleButton == 1) {
                            activity.dateBuilder.append(".")
                                    .append(activity.selectedWeddingDay);
                        }
                    }
                    activity.weddingDayText.setText(String.valueOf(activity.dateBuilder));

                    // 段取りパターンを選択
                    switch (activity.userPreference.period) {
                        case 1:
                            activity.periodGroup.check(activity.periodShortButton.getId());
                            break;

                        case 2:
                            activity.periodGroup.check(activity.periodMediumButton.getId());
                            break;

                        case 3:
                            activity.periodGroup.check(activity.periodLongButton.getId());
                            break;

                        default:
                            break;
                    }

                    // 挙式のスタイルを選択
                    switch (activity.userPreference.style) {
                        case 1:
                            activity.styleGroup.check(activity.weddingReceptionButton.getId());
                            break;

                        case 2:
                            activity.styleGroup.check(activity.weddingOnlyButton.getId());
                            break;

                        case 3:
                            activity.styleGroup.check(activity.weddingAbroadButton.getId());
                            break;

                        default:
                            break;
                    }

                    // フォント調整
                    activity.updateTypefaces();

                    // リスナーを再登録
                    activity.periodGroup.setOnCheckedChangeListener(new ProfileRadioListener(activity));
                    activity.styleGroup.setOnCheckedChangeListener(new ProfileRadioListener(activity));

                    // Clearing focus leaves the nickname field without the cursor once the form
                    // appears.
                    activity.nicknameEdit.clearFocus();

                    // ロード中の消去
                    activity.setLoading(false);
                }
                break;
        }
    }
}
