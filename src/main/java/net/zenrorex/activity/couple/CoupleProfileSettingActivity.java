/*
 * Edits the couple-note profile: nicknames, wedding period and style, wedding dates and partner
 * connection state. onCreate stores the views in fields and attaches ProfileClickListener or
 * ProfileSettingClickListener, each with an index that selects the action. onResume checks the
 * stored preference. It either shows the loading overlay and starts a profile request through
 * ApiClient, or hides the form and shows the re-login cell. The static helpers take the activity
 * as an argument, so the listener classes can call them on this instance.
 */
package net.Zenrorex.activity.couple;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util2.CommonUtil;

import analytics.ProfileScheduleSettings;

import app.launch2.MemberRegisterLauncher;

import app.ui2.TwoActionCallbacks;
import app.ui2.ZexyBaseView;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import app.api.ApiClient;
import net.Zenrorex.preference.DandoriPreference;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.ui.ZexyKeyboardDetectLinearLayout;

import clicks.ClickUtils;

import app.adapters.MultiListenerAdapter;

import couple.DatePickerListener;
import couple.dandori.NoOpLayoutListener;
import couple.dandori.NicknameTextWatcher;
import couple.dandori.ProfileClickListener;
import couple.ProfileSettingClickListener;
import couple.WeddingDateErrorListener;

/**
 * ふたりノート編集
 */
public class CoupleProfileSettingActivity extends BaseActivity implements TwoActionCallbacks {

    public static final int DEFAULT_STATE = 0;

    /** 招待ボタン */
    public ImageView inviteButton;

    /** 承認ボタン */
    public ImageView acceptButton;

    /** 承認エリア全体 */
    public LinearLayout acceptLayout;

    /** 自分のニックネーム */
    public EditText nicknameEdit;

    /** 相手のニックネーム */
    public EditText partnerNicknameEdit;

    public TextView partnerNicknameTitle;

    /** フッター非表示用BaseLayout */
    public ZexyBaseView baseLayout;
    /** 相手データ未登録のときの、容器 */
    public LinearLayout suggestConnectLayout;
    /** 相手と連携済みのときの、容器 */
    public LinearLayout connectedLayout;

    /** 時期のラジオグループ */
    public RadioGroup periodGroup;

    /** 希望の挙式形態 */
    public RadioGroup styleGroup;

    public StringBuilder dateBuilder;

    public TextView yearMonthText;

    /** 「その他の設定」リンク */
    public TextView otherSettingLink;

    /** 「登録完了」リンク */
    public TextView creationCompletedLink;

    /** 「ブロック解除」リンク */
    public TextView unlockPartnerLink;

    public int selectedPeriod;

    public int selectedStyle;

    public String selectedYearMonthDay;

    public TextView yearMonthDayText;

    public String selectedYearMonth;

    public String selectedWeddingDay;

    public TextView weddingDayText;

    public RadioButton periodShortButton;

    public RadioButton periodMediumButton;

    public RadioButton periodLongButton;

    public RadioButton weddingReceptionButton;

    public RadioButton weddingOnlyButton;

    public RadioButton weddingAbroadButton;

    public ScrollView containerScroll;

    public Button loginButton;

    public DandoriPreference userPreference;

    public NicknameTextWatcher pendingRequest;

    public int pendingState;

    /**
     * Called by the keyboard-detect layout registered in onCreate. The first action hides the
     * footer and the second action shows it again.
     */
    @Override
    public final void onFirstAction() {
        baseLayout.setVisibilityFooter(View.GONE);
    }

    @Override
    public final void onSecondAction() {
        baseLayout.setVisibilityFooter(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the lookups below, since it installs the layout that contains those
        // views.
        baseLayout = createBaseView(R.layout.couple_profile_setting);
        setTitle(R.string.couple_profile_title);

        containerScroll = (ScrollView) findViewById(R.id.couple_profile_setting_container);

        suggestConnectLayout = (LinearLayout) findViewById(R.id.couple_profile_setting_ll_suggest_connect);
        connectedLayout = (LinearLayout) findViewById(R.id.couple_profile_setting_ll_connected);
        acceptLayout = (LinearLayout) findViewById(R.id.couple_profile_setting_accept);
        acceptButton = (ImageView) findViewById(R.id.couple_profile_setting_btn_accept);
        inviteButton = (ImageView) findViewById(R.id.couple_profile_setting_btn_invite);
        nicknameEdit = (EditText) findViewById(R.id.couple_profile_setting_edt_nickname);
        partnerNicknameEdit = (EditText) findViewById(R.id.couple_profile_setting_edt_partner_nickname);

        periodGroup = (RadioGroup) findViewById(R.id.couple_profile_setting_rg_period);
        styleGroup = (RadioGroup) findViewById(R.id.couple_profile_setting_rg_style);

        periodShortButton = (RadioButton) findViewById(R.id.couple_profile_setting_rb_period_short);
        periodMediumButton = (RadioButton) findViewById(R.id.couple_profile_setting_rb_period_medium);
        periodLongButton = (RadioButton) findViewById(R.id.couple_profile_setting_rb_period_long);

        weddingReceptionButton = (RadioButton) findViewById(R.id.couple_profile_setting_rb_style_wedding_reception);
        weddingOnlyButton = (RadioButton) findViewById(R.id.couple_profile_setting_rb_style_wedding_only);
        weddingAbroadButton = (RadioButton) findViewById(R.id.couple_profile_setting_rb_style_wedding_abroad);

        partnerNicknameTitle = (TextView) findViewById(R.id.couple_profile_setting_partner_nickname_title);
        otherSettingLink = (TextView) findViewById(R.id.couple_profile_setting_other_setting_link);
        creationCompletedLink = (TextView) findViewById(R.id.couple_profile_setting_creation_completed_link);
        unlockPartnerLink = (TextView) findViewById(R.id.couple_profile_setting_unlock_partner_link);
        yearMonthText = (TextView) findViewById(R.id.couple_profile_setting_ym);

        yearMonthDayText = (TextView) findViewById(R.id.couple_profile_setting_ymd);
        weddingDayText = (TextView) findViewById(R.id.couple_profile_setting_wedding_day);

        loginButton = (Button) findViewById(R.id.re_login_cell_btn_login);

        // The two listener classes number their actions separately. For example, index 2 is the
        // unlock link in ProfileClickListener but the invite button in
        // ProfileSettingClickListener.
        otherSettingLink.setOnClickListener(new ProfileClickListener(this, 0));
        // The invite, login and withdraw views are wired through setClickListenerSafe. The links,
        // the date texts and the accept button use setOnClickListener directly.
        ClickUtils.setClickListenerSafe(inviteButton, new ProfileSettingClickListener(this, 2));
        creationCompletedLink.setOnClickListener(new ProfileClickListener(this, 1));
        unlockPartnerLink.setOnClickListener(new ProfileClickListener(this, 2));
        yearMonthText.setOnClickListener(new ProfileClickListener(this, 3));
        yearMonthDayText.setOnClickListener(new ProfileClickListener(this, 4));

        acceptButton.setOnClickListener(new ProfileClickListener(this, 5));

        acceptLayout.getViewTreeObserver().addOnGlobalLayoutListener(new NoOpLayoutListener());

        ClickUtils.setClickListenerSafe(loginButton, new ProfileSettingClickListener(this, 0));

        ZexyKeyboardDetectLinearLayout keyboardDetect = (ZexyKeyboardDetectLinearLayout) findViewById(R.id.couple_profile_setting_keyboard_detect);
        // Routes keyboard events to onFirstAction and onSecondAction through the
        // TwoActionCallbacks interface.
        keyboardDetect.setKeyboardEventListener(this);

        ClickUtils.setClickListenerSafe(findViewById(R.id.couple_profile_member_withdraw), new ProfileSettingClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();

        EncryptionHallPreference prefs = new EncryptionHallPreference(getApplicationContext(), 0);

        // When the check passes, the screen logs the view event, shows the loading overlay and
        // hides the re-login cell. Otherwise the scroll form is hidden and the re-login cell,
        // whose button uses ProfileSettingClickListener index 0, is shown.
        if (prefs.hasHanAndCampaign()) {
            TrackingHelper.track(getApplication(), new ProfileScheduleSettings());
            setLoading(true);
            ApiClient socialwedding = new ApiClient(this);
            // The result goes to a MultiListenerAdapter built with 23 and this activity.
            socialwedding.request(new MultiListenerAdapter(23, this));
            findViewById(R.id.re_login_cell).setVisibility(View.GONE);
        } else {
            containerScroll.setVisibility(View.GONE);
            findViewById(R.id.re_login_cell).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bolds the checked button in both radio groups and sets every other button to the default
     * face. Call it after any selection change, or the bold state drifts from the selection.
     */
    public final void updateTypefaces() {
        periodShortButton.setTypeface(periodShortButton.isChecked() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        periodMediumButton.setTypeface(periodMediumButton.isChecked() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        periodLongButton.setTypeface(periodLongButton.isChecked() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        weddingReceptionButton.setTypeface(weddingReceptionButton.isChecked() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        weddingOnlyButton.setTypeface(weddingOnlyButton.isChecked() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        weddingAbroadButton.setTypeface(weddingAbroadButton.isChecked() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * The background and the spinner are always toggled together.
     */
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            findViewById(R.id.couple_profile_bg_loading).setVisibility(View.VISIBLE);
            findViewById(R.id.couple_profile_loading).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.couple_profile_bg_loading).setVisibility(View.GONE);
            findViewById(R.id.couple_profile_loading).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the wedding-date error dialog. kbn is forwarded to WeddingDateErrorListener along with
     * 0.
     */
    public static void showWeddingDateError(CoupleProfileSettingActivity activity, int kbn) {
        activity.showMessageDialogWithListener(activity.getString(R.string.dandori_wedding_date_error), new WeddingDateErrorListener(activity, kbn, 0));
    }

    /**
     * Only a GONE layout is made visible. A layout that is already visible or INVISIBLE is left as
     * it is.
     */
    public static void showAcceptLayout(CoupleProfileSettingActivity activity) {
        if (activity.acceptLayout.getVisibility() == View.GONE) {
            activity.acceptLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isFull true asks for year, month and day. With false, the day field is hidden below so only
     * year and month are chosen. The date values are passed to CommonUtil.createDatePicker.
     */
    public static void showDatePicker(CoupleProfileSettingActivity activity, int year, int month, int day, boolean isFull) {

        View picker = CommonUtil.createDatePicker(activity, new DatePickerListener(activity, isFull), year, month, day);

        // 年月のみの選択では日の欄を隠す
        int dayIdentifier = Resources.getSystem().getIdentifier("day", "id", "android");
        if (!isFull && dayIdentifier != 0) {
            View dayView = picker.findViewById(dayIdentifier);
            if (dayView != null) {
                dayView.setVisibility(View.GONE);
            }
        }
    }

    public final void showDialog() {
        // Opens the member registration launcher with mode 2, the same mode
        // CoupleRequestMemberActivity uses.
        new MemberRegisterLauncher(this, 2).build().show();
    }
}
