/*
 * Handles the reply to the profile save request. On an error it shows the token dialog, shows the
 * server's message when it is one of two nickname errors, or else finishes the screen. On success
 * it copies the form into the activity's preference, stores the returned token and sends one
 * guide-task request built from the categories for the saved style. The counter
 * activity.selectedPeriod is raised before that request so ProfileDataCallback in mode 0 can
 * finish the screen when its reply arrives.
 */
package couple.dandori;

import android.text.TextUtils;

import app.api.ApiClient;
import app.common.MiscUtils;
import app.interceptor.RequestCallback;
import app.util2.AppUtils;

import app.guide3.GuideCategoryApi;
import guide.entities.CategoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.Zenrorex.activity.couple.CoupleProfileSettingActivity;
import net.Zenrorex.dto.guide.GuideCategoryDto;
import net.Zenrorex.dto.ws.MemberDandoriWizardEditResults;

// 保存
public final class ProfileSaveCallback implements RequestCallback {
    public final CoupleProfileSettingActivity activity;
    /**
     * The period and style that were sent with the request, kept so that success stores exactly
     * what was sent.
     */
    public final int dandoriPatternKbn;
    public final int receptionStyleCd;

    public ProfileSaveCallback(final CoupleProfileSettingActivity activity, final int dandoriPatternKbn,
                               final int receptionStyleCd) {
        this.activity = activity;
        this.dandoriPatternKbn = dandoriPatternKbn;
        this.receptionStyleCd = receptionStyleCd;
    }

    @Override
    public void onStart2() {
        activity.dismissProgressDialog();
        activity.finish();
    }

    @Override
    public void onError(final int errorCode) {
        // Progress is hidden first; code 101 keeps the screen open behind the token dialog, and
        // every other code closes it.
        activity.dismissProgressDialog();

        // token 失効
        if (errorCode == 101) {
            activity.showDialog();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onSuccess(final Object result) {
        // The reply is read without a null check, so the caller must pass a
        // MemberDandoriWizardEditResults.
        final MemberDandoriWizardEditResults wizardEditResults = (MemberDandoriWizardEditResults) result;

        // 異常時
        if (wizardEditResults.error != null && MiscUtils.isNotBlank(wizardEditResults.error.message)) {
            activity.dismissProgressDialog();

            // token 失効
            if (AppUtils.clearSessionOnTokenError(activity.getApplicationContext(), wizardEditResults.error)) {
                onError(101);
                return;
            }

            // ニックネームに関する入力チェック
            final String[] nicknameRegex = {
                    "^ニックネームの文字数が上限を超えています。$",
                    "^ニックネームは不正な文字を含んでいます。使用できない文字列は「.*」です。$",
            };
            // Only messages matching one of these whole-line patterns are shown as they are; other
            // server errors finish the screen without a message.
            List<Pattern> patterns = new ArrayList<>();
            for (String regex : nicknameRegex) {
                patterns.add(Pattern.compile(regex));
            }
            String errorMessage = "";
            for (Pattern pattern : patterns) {
                Matcher matcher = pattern.matcher(wizardEditResults.error.message);
                // The first matching pattern stops the search, and a non-empty errorMessage then
                // marks a nickname error and keeps the screen open for correction.
                if (matcher.find()) {
                    errorMessage = wizardEditResults.error.message;
                    break;
                }
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                activity.showMessageDialog(errorMessage);
                return;
            }

            activity.finish();
        }
        // 正常時
        else {
            // 入力データの保存
            activity.userPreference.myName = String.valueOf(activity.nicknameEdit.getText());
            activity.userPreference.partnerName = String.valueOf(activity.partnerNicknameEdit.getText());
            activity.userPreference.scheduleButton = activity.pendingState;
            activity.userPreference.scheduleYear = activity.selectedYearMonth;
            activity.userPreference.scheduleMonth = activity.selectedYearMonthDay;
            activity.userPreference.scheduleDay = activity.selectedWeddingDay;
            activity.userPreference.period = dandoriPatternKbn;
            activity.userPreference.style = receptionStyleCd;
            activity.userPreference.save();

            AppUtils.saveToken(activity.getApplicationContext(), wizardEditResults.token);

            // ガイドのタスクを取得
            {
                // リクエストを先に全部積んでおく
                ArrayList<Object> params = new ArrayList<Object>();

                // スタイルに応じたカテゴリを取得
                GuideCategoryApi categoryApi = new GuideCategoryApi(activity.getApplicationContext(), 0);
                // Categories are looked up for phase "p1" and the style just saved; each category
                // adds one completed-task query to params.
                List<GuideCategoryDto> categories = categoryApi.findCategoriesByPhase("p1", String.valueOf(activity.userPreference.style));
                for (CategoryEntity category : categories) {
                    params.add(
                            new GuideCategoryApi(activity.getApplicationContext(), 2).findCompletedTask(
                                    category.categoryCd));
                }
                // The counter goes up by one for the single batched request, and
                // ProfileDataCallback counts it back down.
                activity.selectedPeriod++;
                ApiClient.requestGuideTasks(activity.getApplicationContext(), new ProfileDataCallback(activity, 0), params);
            }
        }
    }
}
