/*
 * Debug screen that lets a tester inspect and overwrite locally stored app state: preferences,
 * cluster settings, clip and browsing-history tables, the server access point, and review and
 * hearing flags. onCreate inflates the layout, fills the access-point and cluster spinners from
 * stored values, and wires most buttons either to this activity's onClick switch or to small
 * listener objects that are handed this activity. onResume then re-reads the start count, hearing
 * data, cluster labels and personalization toggle, so values changed by a date picker or another
 * screen reappear on return. onClick dispatches on the view id, and most of its cases write
 * preferences or run content-provider inserts, queries and updates directly inside the click
 * handler. applyClusterSelection copies the two cluster spinner selections into the ClusterManager
 * singleton and its store, and onDialogButton handles request code 1 by calling the logout API or
 * clearing the app's data.
 */
package net.Zenrorex.debug;

import app.action.ResultCallback;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.abtest.ConceptModeClickListener;
import app.abtest.ClientListModeClickListener;
import app.abtest.DatePickedListener;
import app.abtest.DebugTopClickListener;
import app.abtest.DropDownSelectListener;
import app.abtest.MovieModalClickListener;
import app.abtest.PrefToggleClickListener;
import app.abtest.ServerOption;
import app.abtest.ServerSelectListener;
import app.abtest.ValueExtractor;
import app.api.ApiClient;
import app.api.ApiRequests;
import app.cluster.ClusterManager;
import clusterinfo.PlanDefaults;
import app.cluster2.PlanSettings;
import clicks.MultiModeCallback;
import app.common.MiscUtils;
import app.core2.ActivityCallbackRef;
import app.jalmevel.FentaTiaPreferences;
import app.date.CalendarDate;
import app.db2.BaseDao;
import app.db2.ZexyDatabaseHelper;
import app.feed.callback.HistoryResultCallback;
import app.launch.MenuClickListener;
import app.launch2.WebViewLauncher;
import app.task.ActivityTransitions;
import support.ViewUtils;
import app.util2.CommonUtil;
import app.text.AppCommonUtils;
import app.util2.AppUtils;

import dialog.CommonDialogCallback;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.bookmark.ClientBookmarkDto;
import net.Zenrorex.dto.bookmark.ProductBookmarkDto;
import net.Zenrorex.dto.clip.ClipOtameshiArticleDto;
import net.Zenrorex.dto.clip.ClipOtameshiCatalogDto;
import net.Zenrorex.dto.clip.FairBrowsingHistoryDto;
import net.Zenrorex.dto.history.ClientHistoryDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.fragment.dialog.CommonDialogFragment;
import net.Zenrorex.preference.CalendarPreference;
import net.Zenrorex.preference.FenbeVioPreference;
import net.Zenrorex.preference.DebugPreference;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.preference.ReviewPromotionPreference;
import net.Zenrorex.preference.SystemPreference;

import request.RequestParams;

import params.ParamUtils;

import info.AppInfo;

import movie.ClientListMode;
import movie.ConceptMode;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/**
 * Implements View.OnClickListener so the activity itself can be registered on most buttons, with
 * onClick telling them apart by view id; CommonDialogCallback delivers dialog results to
 * onDialogButton and onDialogCancel.
 */
public class DebugTop extends AppCompatActivity implements View.OnClickListener, CommonDialogCallback {

    public static final int DEFAULT_FLAG = 0x00;

    /**
     * Set only in onCreate, from the launching intent's "accessPointSwitchable" extra; it stays
     * false when the intent carries no extras. It decides whether the access-point spinner or the
     * fixed button and label are shown.
     */
    public boolean accessPointSwitchable = false;
    /**
     * Eight fixed cluster codes, filled in onCreate; list order equals spinner position, which is
     * why indexOf on this list gives the row to preselect.
     */
    public ArrayList<String> clusterCodes;
    /**
     * Obtained in onCreate and read only by onDialogButton, which calls clearApplicationUserData
     * on it when the logout API is not called.
     */
    public ActivityManager activityManager;
    /**
     * Created in onCreate at the checkbox setup; onResume and the personalization toggle case in
     * onClick read and persist through this one instance, so it must be assigned before onResume
     * runs. The DebugPreference built for the access point in onCreate is a separate instance.
     */
    public DebugPreference debugPrefs;
    /**
     * Assigned in onCreate and used as the source of the raw SharedPreferences that supply
     * "clusterType" (spinner preselection) and "finalAccessTimestamp" (cluster info label).
     */
    public FentaTiaPreferences appPrefs;

    /**
     * Both listeners are built once as field initializers holding this activity and are handed to
     * CommonUtil.createDatePicker by the two date-button cases in onClick; only the second
     * constructor argument (0 or 1) tells them apart.
     */
    public final DatePickedListener nextHearingDateListener = new DatePickedListener(this, 0);
    public final DatePickedListener weddingDateListener = new DatePickedListener(this, 1);

    /**
     * Reads a new FenbeVioPreference each time, so the labels show what is persisted now.
     * Called from onResume and after the first-start flag is flipped.
     */
    public final void refreshHearingInfo() {

        // A fresh preference object per call means the labels reflect whatever the date listeners
        // or the first-start toggle persisted last; the toggle case depends on this because it
        // persists before calling here.
        FenbeVioPreference fenbeVioPreference = new FenbeVioPreference(getApplicationContext());

        // 次回ヒアリング設定
        StringBuilder nextHearingTimeText = new StringBuilder();
        // An empty schedule string means no next hearing date is stored, and the label is cleared.
        // Otherwise the string is parsed as epoch milliseconds; a non-numeric value throws
        // NumberFormatException, which would also abort onResume since onResume calls this method.
        if ("".equals(fenbeVioPreference.nextDisplaySchedule)) {
            nextHearingTimeText.append("");
        } else {
            CalendarDate nextHearingDate = new CalendarDate(Long.parseLong(fenbeVioPreference.nextDisplaySchedule));
            // No zero padding is applied, so month 3 and day 7 print as "3/7" after the year; the
            // month comes from getMonthNumber while year and day come from the Calendar fields.
            nextHearingTimeText.append(String.valueOf(nextHearingDate.get(Calendar.YEAR))).append("/");
            nextHearingTimeText.append(String.valueOf(nextHearingDate.getMonthNumber())).append("/");
            nextHearingTimeText.append(String.valueOf(nextHearingDate.get(Calendar.DAY_OF_MONTH)));
        }
        final TextView displayNextHearingTime = (TextView)findViewById(R.id.debug_top_next_hearing_time_text);
        displayNextHearingTime.setText(nextHearingTimeText);

        // ヒアリングで登録したWedding日付
        StringBuilder weddingTimeText = new StringBuilder();
        // The three stored strings are joined as they are: empty fields give "//", and null fields
        // give "null/null/null" because StringBuilder appends null as the word "null".
        weddingTimeText.append(fenbeVioPreference.scheduleYear).append("/").append(fenbeVioPreference.scheduleMonth).append("/").append(fenbeVioPreference.scheduleDay);
        final TextView displayWeddingTime = (TextView)findViewById(R.id.debug_top_hearing_wedding_date_text);
        displayWeddingTime.setText(weddingTimeText);

        // 初回起動フラグ
        final TextView isFirstStartConsiderToggle = (TextView)findViewById(R.id.debug_top_is_first_start_considerPh_button);
        // This same view is registered as a button in onCreate; tapping it runs the first-start
        // case in onClick, which flips this flag and calls back into this method to redraw the
        // text.
        isFirstStartConsiderToggle.setText(String.valueOf(fenbeVioPreference.firstStartFenbeVio));

        // 適用フェーズ
        final TextView displayPhase = (TextView)findViewById(R.id.debug_top_phase_text);
        // The phase is only displayed here; nothing on this screen writes it.
        displayPhase.setText(String.valueOf(fenbeVioPreference.phase));

    }


    /**
     * 	クラスター情報の表示更新
     */
    public final void refreshClusterInfo() {
        // テキスト
        final TextView clustercd = (TextView)findViewById(R.id.debug_cluster_clustercd_textview);
        final TextView clusterType = (TextView)findViewById(R.id.debug_cluster_cluster_type_textview);

        // DebugTopのSpinner
        final Spinner changeCdSpinner = (Spinner)findViewById(R.id.debug_top_change_cluster_spinner);
        // The labels mirror the spinner selections, not ClusterManager, so they show the selected
        // values even before applyClusterSelection has stored them. Both spinners get their
        // adapters in onCreate, which always runs before onResume calls this; with an empty
        // adapter getSelectedItem would return null and toString would throw.
        final Spinner changeCdTypeSpinner = (Spinner)findViewById(R.id.debug_top_change_cluster_type_spinner);
        // 書き換え
        clustercd.setText(changeCdSpinner.getSelectedItem().toString());
        clusterType.setText(changeCdTypeSpinner.getSelectedItem().toString());

        CalendarDate calendar = new CalendarDate();
        // When "finalAccessTimestamp" has never been written the default 0L is used, so the label
        // shows the start of the epoch rather than staying blank.
        calendar.setTimeInMillis(((SharedPreferences) appPrefs.getSp()).getLong("finalAccessTimestamp", 0L));
        final TextView finalAccessTime = (TextView)findViewById(R.id.debug_cluster_final_access_time_textview);
        finalAccessTime.setText(calendar.toString());
    }

    /**
     * 選択中のクラスター情報をClusterManagerに反映する
     */
    public static void applyClusterSelection(DebugTop activity) {
        // DebugTopの表示を取得
        final Spinner clusterCd = (Spinner) activity.findViewById(R.id.debug_top_change_cluster_spinner);
        // Static and given the activity explicitly, so it reads the spinners of whichever DebugTop
        // instance is passed in rather than relying on this.
        final Spinner clusterCdType = (Spinner) activity.findViewById(R.id.debug_top_change_cluster_type_spinner);

        // The spinner labels must be values that PlanSettings.fromCode and PlanDefaults.fromType
        // accept. That means the "10"–"17" codes and the four type
        // labels added in onCreate.
        String newCdName = clusterCd.getSelectedItem().toString();
        String newTypeName = clusterCdType.getSelectedItem().toString();

        PlanSettings newCd = PlanSettings.fromCode(newCdName);
        PlanDefaults newType = PlanDefaults.fromType(newTypeName);
        // アプリケーションへ反映
        String newCode = newCd.code;
        // The in-memory code is replaced only when it differs, but the store is written below in
        // every case, so calling this twice with the same selection still rewrites the saved
        // cluster info.
        if (!newCode.equals(ClusterManager.instance.clusterCd)) {
            ClusterManager.instance.clusterCd = newCode;
        }
        // The type label is compared against ClusterManager's clusterType in the same way, using
        // the code of the mapped type value rather than the spinner text itself.
        String newLabel = newType.code;
        if (!newLabel.equals(ClusterManager.instance.clusterType)) {
            ClusterManager.instance.clusterType = newLabel;
        }
        ClusterManager.instance.clusterStore.saveClusterInfo(newCd, newType);

        // 最終アクセス日時を現在時刻で更新する
        Calendar calendar = new CalendarDate();
        // The fresh timestamp is written to the singleton first and then saved from that same
        // field, so memory and store end up with the identical millisecond value.
        ClusterManager.instance.finalAccessTimestamp = calendar.getTimeInMillis();
        ClusterManager manager = ClusterManager.instance;
        manager.clusterStore.saveFinalAccessTimestamp(manager.finalAccessTimestamp);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate; keep this order when editing, because moving it after the
        // superclass setup changes when the transition is applied relative to window creation.
        ActivityTransitions.applyTransition(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.debug_top);

        // インセット分の余白を調整する
        View rootLayout = findViewById(R.id.rootLayout);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new ActivityCallbackRef(7));

        // 処理の判別などに使用する項目を受け取る
        final Bundle extras = this.getIntent().getExtras();
        // getExtras returns null when the activity is started without extras; the flag then keeps
        // its false default and the non-switchable layout is used.
        if (extras != null) {
            this.accessPointSwitchable = extras.getBoolean("accessPointSwitchable", false);
        }

        // Must be assigned before the cluster-type preselection below reads "clusterType" from it,
        // and before onResume's refreshClusterInfo reads the access timestamp.
        this.appPrefs = FentaTiaPreferences.Companion.getInstance(this);

        // アプリ名とビルド種別を表示
        String name = getString(R.string.app_name);
        // The literal passed to isEmpty is non-empty, so the expression always yields "Release"
        // and the title reads as the app name followed by " Release".
        String debugOrRelease = TextUtils.isEmpty("release") ? "" : "r".toUpperCase() + "elease";
        setTitle(name + " " + debugOrRelease);

        //ActivityManager作成
        this.activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        //ブランチ名
        TextView appBranchNameTextView = (TextView) findViewById(R.id.debug_top_app_branch_name);
        appBranchNameTextView.append("");

        // 解像度をdpで表示
        final TextView deviceSize = (TextView) findViewById(R.id.debug_top_device_size);
        // Pixels divided by density give dp: a 1080 x 2340 pixel screen at density 3.0 shows as
        // 360 dp x 780 dp.
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        float deviceWidthDp = dm.widthPixels;
        float deviceHeightDp = dm.heightPixels;
        float deviceDensity = dm.density;
        float valueWidth = deviceWidthDp / deviceDensity;
        float valueHeight = deviceHeightDp / deviceDensity;
        // The "#.##" pattern prints at most two decimals and drops trailing zeros, so 360.0 prints
        // as "360" and 411.42857 as "411.43".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        deviceSize.setText(decimalFormat.format(valueWidth) + " dp x " + decimalFormat.format(valueHeight) + " dp");

        //①デバッグ用ABTest
        ViewUtils.setClickListenerSafe(
                findViewById(R.id.debug_top_abtest_setting),
                new DebugTopClickListener(this, 1)
        );
        //②ABTestクリア
        findViewById(R.id.debug_top_clear_abtest_button).setOnClickListener(this);
        //③エリア削除
        findViewById(R.id.debug_top_area_clear_button).setOnClickListener(this);
        //④ログインタイムアウト
        findViewById(R.id.debug_top_timeout_token_button).setOnClickListener(this);
        //⑤UUIDまわり
        findViewById(R.id.debug_top_uuid_button).setOnClickListener(this);
        EditText editText = findViewById(R.id.debug_top_uuid_edittext);
        // The field starts with the current UUID from getOrCreateUuid; the UUID button case in
        // onClick writes back whatever text the field holds at tap time.
        editText.setText(AppUtils.getOrCreateUuid(this));
        //⑥クリップ・履歴データ操作
        findViewById(R.id.debug_top_create_max_otameshi_article).setOnClickListener(this);
        findViewById(R.id.debug_top_create_max_otameshi_catalog).setOnClickListener(this);
        findViewById(R.id.debug_top_create_max_otameshi_hall_and_item).setOnClickListener(this);
        findViewById(R.id.debug_top_update_monokaimae_bookmark).setOnClickListener(this);
        findViewById(R.id.debug_top_update_monokaimae_history).setOnClickListener(this);
        //⑦履歴・クリップの画像やラベル変更
        findViewById(R.id.debug_top_clear_history_groupimage_button).setOnClickListener(this);
        findViewById(R.id.debug_top_replace_history_imageurl_button).setOnClickListener(this);
        findViewById(R.id.debug_top_clear_history_fair_images_button).setOnClickListener(this);
        findViewById(R.id.debug_top_clip_client_long_label_button).setOnClickListener(this);
        findViewById(R.id.debug_top_clip_product_long_label_button).setOnClickListener(this);
        findViewById(R.id.debug_top_history_client_long_label_button).setOnClickListener(this);
        findViewById(R.id.debug_top_history_product_long_label_button).setOnClickListener(this);
        findViewById(R.id.debug_top_history_client_short_label_button).setOnClickListener(this);
        findViewById(R.id.debug_top_history_product_short_label_button).setOnClickListener(this);
        //⑧clustercd取得
        findViewById(R.id.debug_top_cluster_manager_get_clustercd_button).setOnClickListener(this);
        findViewById(R.id.debug_top_cluster_manager_refresh_clustercd_button).setOnClickListener(this);
        findViewById(R.id.debug_top_cluster_manager_refresh_cluster_info_button).setOnClickListener(this);
        //⑨UUID・ヘルプ
        findViewById(R.id.debug_top_uuid_set_01_button).setOnClickListener(this);
        findViewById(R.id.debug_top_charge_info_help_button).setOnClickListener(this);
        findViewById(R.id.debug_top_mitsumori_help_button).setOnClickListener(this);
        //カレンダー関連
        findViewById(R.id.debug_top_clear_calendar_table_update_time_button).setOnClickListener(this);
        findViewById(R.id.debug_top_clear_shown_day_of_week_guide).setOnClickListener(this);

        // Attached through setClickListenerSafe like the AB-test entry above, with a listener
        // instance that differs from the others only in its integer argument.
        final DebugTopClickListener wedCommentListener = new DebugTopClickListener(this, 2);
        ViewUtils.setClickListenerSafe(
                findViewById(R.id.common_button_btn),
                wedCommentListener
        );

        // アクセスポイント選択
        final Button modeChangeBtn = (Button) findViewById(R.id.debug_switch_access_point_button);
        // The listener is attached even though the button is hidden later when the access point is
        // switchable; it only receives taps in the non-switchable layout.
        modeChangeBtn.setOnClickListener(
                new DebugTopClickListener(this, 3)
        );
        // 現在のアクセスポイントを表示する
        final TextView modeBtnLabel = (TextView) findViewById(R.id.debug_switch_access_point_text);

        // アクセスポイント選択用ドロップダウン
        final Spinner dropDown = (Spinner)findViewById(R.id.debug_switch_access_point_spinner);

        // Read once here just to learn the stored access point, which picks the preselected
        // spinner row or the label text below.
        DebugPreference debugPreference = new DebugPreference(this.getApplicationContext());
        // ロード初期状態で選択されるアイテムを取得するため、debugPreferenceで設定されている値を取得する
        ServerOption afterChangeMode = debugPreference.accessPoint;

        // 環境により、切り替えパターンの対象が異なる
        if (this.accessPointSwitchable) {
            //コネクト先切り替え可能

            // 切り替え用ドロップダウンリストを使用する
            dropDown.setVisibility(View.VISIBLE);
            // 切り替え用ボタンラベルを非表示にする
            modeChangeBtn.setVisibility(View.GONE);
            // In the switchable layout only the spinner is shown; the button and its label are
            // hidden together so the user has one way to change the access point.
            modeBtnLabel.setVisibility(View.GONE);

            // enumの要素を取得
            final List<ServerOption> serverOptionEnum = Arrays.asList(
                    ServerOption.values()
            );

            // enumの要素から文字列だけ配列に取り出す
            final List<String> dropDownLabels = serverOptionEnum.stream()
                .map(new ValueExtractor())
                .collect(Collectors.toList());

            // 属性を設定
            ArrayAdapter<String> dropDownAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, dropDownLabels);
            // Labels are produced by applying ValueExtractor to every ServerOption in declaration
            // order, so spinner row i corresponds to enum entry i; that lets indexOf on the enum
            // list choose the row that matches the stored access point.
            dropDownAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // 部品の適用
            dropDown.setAdapter(dropDownAdapter);

            // リストの項目位置を算出し、選択候補を現在値に合わせる
            dropDown.setSelection(serverOptionEnum.indexOf(afterChangeMode));

            // 選択アイテムのリスナー
            dropDown.setOnItemSelectedListener(new ServerSelectListener(
                    this,
                    afterChangeMode
            ));

        } else {
            //コネクト先切り替えできない

            // 切り替え用ドロップダウンリストを非表示にする
            dropDown.setVisibility(View.GONE);
            // 切り替え用ボタンを表示にする
            modeChangeBtn.setVisibility(View.VISIBLE);
            // In the fixed layout the button and label become visible and the label shows the name
            // of the stored access point instead of offering a choice.
            modeBtnLabel.setVisibility(View.VISIBLE);

            // 現在のアクセスポイント名を表示する
            modeBtnLabel.setText(afterChangeMode.name);
        }

        //クラスターコード
        clusterCodes = new ArrayList<String>();
        // These codes must stay in step with what PlanSettings.fromCode accepts, since
        // applyClusterSelection maps the selected label through it.
        clusterCodes.add("10");
        // Eight codes, "10" through "17", in ascending order; the existing note on keeping them in
        // step with PlanSettings.fromCode applies to every entry.
        clusterCodes.add("11");
        clusterCodes.add("12");
        clusterCodes.add("13");
        clusterCodes.add("14");
        clusterCodes.add("15");
        clusterCodes.add("16");
        clusterCodes.add("17");

        // The adapter is backed directly by the clusterCodes list, so row positions match the list
        // indexes used for preselection.
        ArrayAdapter<String> clusterCdAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, clusterCodes);
        clusterCdAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final Spinner changeCdSpinner = (Spinner)findViewById(R.id.debug_top_change_cluster_spinner);
        changeCdSpinner.setAdapter(clusterCdAdapter);
        // When the current code is null or not among the eight, indexOf returns -1 and the spinner
        // falls back to row 0, that is "10".
        String clustercd = ClusterManager.getClusterCd(false);
        int choose = clusterCodes.indexOf(clustercd);
        changeCdSpinner.setSelection(choose == -1 ? 0: choose);
        // The code spinner and the type spinner share the DropDownSelectListener class and are
        // told apart by the first constructor argument, 1 here and 0 for the type spinner below.
        changeCdSpinner.setOnItemSelectedListener(new DropDownSelectListener(1, this));

        //クラスタータイプ
        ArrayAdapter<CharSequence> clusterTypeAdapter = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_item);
        // The four type labels, in this order, are the spinner rows; applyClusterSelection passes
        // the selected label text to PlanDefaults.fromType.
        clusterTypeAdapter.add("None");
        clusterTypeAdapter.add("Act");
        clusterTypeAdapter.add("Enq");
        clusterTypeAdapter.add("CS");
        clusterTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final Spinner clusterTypeDropDown = (Spinner)findViewById(R.id.debug_top_change_cluster_type_spinner);
        clusterTypeDropDown.setAdapter(clusterTypeAdapter);
        // 現在選択されているタイプ
        String selectedCurrentClusterCdTypeValue = ((SharedPreferences) appPrefs.getSp()).getString("clusterType", "None");
        // 見つからない場合は先頭を選択する
        int selectedCdTypeIndex = clusterTypeAdapter.getPosition(selectedCurrentClusterCdTypeValue);
        clusterTypeDropDown.setSelection(selectedCdTypeIndex == -1 ? 0: selectedCdTypeIndex);
        clusterTypeDropDown.setOnItemSelectedListener(new DropDownSelectListener(0, this));

        final CheckBox scOverlapCheckerIsValid = (CheckBox) findViewById(R.id.debug_top_sc_overlap_checker_is_valid);
        // This is the instance that later code shares; the checkbox below, the two flag labels and
        // onResume's toggle all read from it.
        debugPrefs = new DebugPreference(this);
        scOverlapCheckerIsValid.setChecked(debugPrefs.scOverlapCheckerValid);
        // The checkbox starts from the stored overlap-checker flag; changes are handled by a
        // MultiModeCallback that receives this activity.
        scOverlapCheckerIsValid.setOnCheckedChangeListener(new MultiModeCallback(3, this));

        //フェア閲覧履歴関連
        findViewById(R.id.debug_top_clip_badge_display_history_data).setOnClickListener(this);
        findViewById(R.id.debug_top_clip_badge_insert_dummy_data).setOnClickListener(this);
        findViewById(R.id.debug_top_clip_badge_history_all_clear).setOnClickListener(this);

        //スタートカウント変更
        findViewById(R.id.debug_top_startup_count_button).setOnClickListener(this);


        //次回ヒアリング日・挙式日設定
        findViewById(R.id.debug_top_change_next_hearing_time_button).setOnClickListener(this);
        findViewById(R.id.debug_top_change_hearing_wedding_date_button).setOnClickListener(this);
        findViewById(R.id.debug_top_is_first_start_considerPh_button).setOnClickListener(this);
        findViewById(R.id.debug_top_push_article_request_button).setOnClickListener(this);

        findViewById(R.id.debug_top_change_article_personalize_flag_button).setOnClickListener(this);

        // レビュー促進ダイアログ
        // 最終表示日時
        final TextView reviewPromotionLastShowDate = (EditText)findViewById(R.id.review_promotion_last_show_date);
        // A value of zero or less means the review dialog has never been shown, and the field
        // displays the date pattern itself as a placeholder instead of a formatted date.
        long reviewDisplayTime = new ReviewPromotionPreference(getApplicationContext()).lastDisplayTime;

        // 日時の表示とその変更
        reviewPromotionLastShowDate.setText(reviewDisplayTime > 0 ? DateFormat.format("yyyy/MM/dd", reviewDisplayTime) : "yyyy/MM/dd");
        // The listener receives the date view itself, so it can both read and rewrite the shown
        // date text.
        findViewById(R.id.review_promotion_last_show_date_btn).setOnClickListener(new MenuClickListener(this, reviewPromotionLastShowDate, 1, false));
        // 完了フラグ
        final TextView reviewPromotionCompleteFlagLabel = (TextView)findViewById(R.id.review_promotion_complete_flag);
        // A second ReviewPromotionPreference is created just for the completion flag, which is
        // shown after the label text as true or false.
        reviewPromotionCompleteFlagLabel.setText("レビュー促進モーダル完了フラグ：" + new ReviewPromotionPreference(getApplicationContext()).isComplete);
        // The three preference toggles below share PrefToggleClickListener, each given its own
        // label view to update and a distinct integer argument: 0, 1 and 2.
        findViewById(R.id.review_promotion_complete_clear).setOnClickListener(new PrefToggleClickListener(this, reviewPromotionCompleteFlagLabel, 0));

        final TextView prohibitUrlCheckFlagLabel = (TextView)findViewById(R.id.prohibit_url_check_flag);
        // The label text encodes the boolean: true shows the "prohibit" wording and false the
        // "allow" wording; the toast flag below follows the same pattern.
        prohibitUrlCheckFlagLabel.setText(debugPrefs.prohibitUrlCheck ? "禁止する" : "許可する");
        findViewById(R.id.prohibit_url_check_flg_change).setOnClickListener(new PrefToggleClickListener(this, prohibitUrlCheckFlagLabel, 1));

        final TextView showScToastFlagLabel = (TextView)findViewById(R.id.show_sc_toast_flag);
        showScToastFlagLabel.setText(debugPrefs.showScToast ? "表示する" : "表示しない");
        findViewById(R.id.show_sc_toast_flg_change).setOnClickListener(new PrefToggleClickListener(this, showScToastFlagLabel, 2));

        Button webVButton = (Button) findViewById(R.id.loadWebViewButton);
        // The WebView button uses DebugTopClickListener with argument 0, the fourth distinct
        // argument of that class on this screen.
        webVButton.setOnClickListener(new DebugTopClickListener(this, 0));

        final CheckBox hasFairIsCheck = (CheckBox) findViewById(R.id.debug_top_is_has_fair);
        final CheckBox fromClientTopIsCheck = (CheckBox) findViewById(R.id.debug_top_is_from_client_top);
        final CheckBox fromAreaListIsCheck = (CheckBox) findViewById(R.id.debug_top_is_from_area_list);
        final CheckBox fromClientPhotoListIsCheck = (CheckBox) findViewById(R.id.debug_top_is_from_client_photo_list);

        final CheckBox movieNormalIsCheck = (CheckBox) findViewById(R.id.debug_top_is_movie_type_normal);
        final CheckBox movieConceptIsCheck = (CheckBox) findViewById(R.id.debug_top_is_movie_type_concept);

        // 動画表示の条件選択
        final AtomicReference<ClientListMode> clientListMode = new AtomicReference<>(ClientListMode.CLIENT_TOP);
        final AtomicReference<ConceptMode> conceptMode = new AtomicReference<>(ConceptMode.NORMAL);
        // All three client-list listeners get the same three checkboxes and the same holder and
        // differ only in the last argument, 0, 1 or 2, which identifies which checkbox the
        // listener belongs to.
        fromClientTopIsCheck.setOnClickListener(new ClientListModeClickListener(
                fromClientTopIsCheck,
                fromAreaListIsCheck,
                fromClientPhotoListIsCheck,
                clientListMode,
                0
        ));
        fromAreaListIsCheck.setOnClickListener(new ClientListModeClickListener(
                fromClientTopIsCheck,
                fromAreaListIsCheck,
                fromClientPhotoListIsCheck,
                clientListMode,
                1
        ));
        fromClientPhotoListIsCheck.setOnClickListener(new ClientListModeClickListener(
                fromClientTopIsCheck,
                fromAreaListIsCheck,
                fromClientPhotoListIsCheck,
                clientListMode,
                2
        ));
        // The concept listeners receive the clicked checkbox first and the other one second, so
        // the argument order swaps between the two registrations below.
        movieNormalIsCheck.setOnClickListener(new ConceptModeClickListener(
                conceptMode,
                movieNormalIsCheck,
                movieConceptIsCheck,
                0
        ));
        movieConceptIsCheck.setOnClickListener(new ConceptModeClickListener(
                conceptMode,
                movieConceptIsCheck,
                movieNormalIsCheck,
                1
        ));

        final Button btMovieActivity = (Button)findViewById(R.id.loadMovieButton);
        // The movie button's listener receives the same two holders the checkbox listeners
        // receive, plus the "has fair" checkbox, so it sees whatever mode those listeners stored
        // last.
        btMovieActivity.setOnClickListener(new MovieModalClickListener(
                this,
                hasFairIsCheck,
                clientListMode,
                conceptMode,
                0
        ));
    }

    @Override
    public final void onResume() {
        // Everything below runs on each return to the screen, not only the first time, so values
        // changed elsewhere are redrawn.
        super.onResume();

        //スタートカウント変更
        SystemPreference preference = new SystemPreference(getApplicationContext());
        EditText v = (EditText) findViewById(R.id.debug_top_startup_count_edittext);
        // The start count is re-read from a new SystemPreference each time; the startup-count case
        // in onClick writes the edited field back.
        v.setText(String.valueOf(preference.processStartCount));

        // ヒアリング情報更新
        refreshHearingInfo();

        // クラスター情報更新
        refreshClusterInfo();

        // 記事の個人化設定情報更新
        final ToggleButton articlePersonalizeToggle = (ToggleButton) findViewById(R.id.debug_top_change_article_personalize_flag_button);
        // Uses the debugPrefs instance created in onCreate rather than a new one, and the toggle
        // case in onClick writes its new state into that same field.
        articlePersonalizeToggle.setChecked(debugPrefs.articlePersonalize);
    }

    /**
     * SetTextI18n is suppressed because several cases build toast and label text by concatenating
     * literals with values.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        // The application context is used for toasts, content resolvers and preference objects in
        // most cases; a few cases pass the activity itself where it is used as a Context.
        Context appContext = getApplicationContext();
        // Each case is keyed by the id of the view registered with setOnClickListener(this) in
        // onCreate; any other id reaches the default branch and does nothing.
        switch (view.getId()) {
            case R.id.debug_top_clear_abtest_button:
                //デバッグ用ABTestClear
                getSharedPreferences("sds-abtest", Context.MODE_PRIVATE)
                        .edit()
                        .clear()
                        .apply();
                break;
            case R.id.debug_top_area_clear_button:
                //エリア情報削除
                SharedPreferences.Editor areaPref = appContext.getApplicationContext().getSharedPreferences("area_preference", Context.MODE_PRIVATE).edit();
                // Passing null to putString is the same as removing the key, so both stored area
                // JSON values disappear from "area_preference".
                areaPref.putString("currentHanAreaJson", null);
                areaPref.putString("currentResortAreaJson", null);
                areaPref.apply();

                //挙式会場情報削除
                EncryptionHallPreference hAreaPref = new EncryptionHallPreference(appContext, 1);
                hAreaPref.setCurrentHanCd(null);
                hAreaPref.persist();
                break;
            case R.id.debug_top_timeout_token_button:
                //トークンを無効な値にする
                EncryptionHallPreference eHallPref = new EncryptionHallPreference(appContext, 0);
                eHallPref.token = "invalid_token";
                eHallPref.userOrHanCode = "invalid_user_id";
                eHallPref.persist();
                break;
            case R.id.debug_top_uuid_button:
                EditText uuidEditText = (EditText)findViewById(R.id.debug_top_uuid_edittext);
                // The field text is stored with no validation; an empty field stores an empty
                // string as the UUID.
                String newUuid = uuidEditText.getText().toString();

                String key = "calvizo.core.UUID";
                Context preferences = this;

                // The key and the preference file name returned by AppInfo.getPrefsName here are
                // the same as in the "01" case below, so both cases overwrite one stored value.
                preferences.getSharedPreferences(AppInfo.getPrefsName(this), Context.MODE_PRIVATE)
                    .edit()
                    .putString(key, newUuid)
                    .apply();

                Toast.makeText(appContext, "UUIDを " + newUuid + " に変更しました", Toast.LENGTH_SHORT).show();
                break;
            case R.id.debug_top_uuid_set_01_button:

                String keyName = "calvizo.core.UUID";
                String uuid = "01";

                Context context = this;

                context.getSharedPreferences(AppInfo.getPrefsName(this), Context.MODE_PRIVATE)
                    .edit()
                    .putString(keyName, uuid)
                    .apply();

                EditText editTextView = (EditText)findViewById(R.id.debug_top_uuid_edittext);
                // The field is updated to "01" as well, so it keeps showing what was just stored.
                editTextView.setText(uuid);

                Toast.makeText(appContext, "UUIDを " + uuid + " に変更しました", Toast.LENGTH_SHORT).show();

                break;
            case R.id.debug_top_create_max_otameshi_article:
                //お試し記事を500件作成
                AppUtils.isLoggedIn(appContext);
                // Each DTO below is converted to ContentValues and inserted one at a time through
                // the resolver.
                ContentResolver contentResolverArticle = appContext.getContentResolver();
                ArrayList<ClipOtameshiArticleDto> articleDtoList = new ArrayList<>();
                Timestamp updTm = new Timestamp(AppCommonUtils.currentTimeMillis());
                ClipOtameshiArticleDto firstArticle = new ClipOtameshiArticleDto();
                firstArticle.articleCd = "ITS330000001";
                firstArticle.pageTitle = "ITS330000001_TOP";
                firstArticle.topicCd = "01";
                firstArticle.imgPath = "https://wwwtst.k6.portal.example/s/contents/article/app/xyit/images/ITS330000001/img_204x204.jpg";
                firstArticle.linkUrl = "https://wwwtst.k6.portal.example/s/article/ITS330000001/";
                firstArticle.updTm = updTm;
                articleDtoList.add(firstArticle);
                // One fixed first row, 498 generated rows and one fixed last row give 500 article
                // rows, all sharing the same updTm timestamp.
                for (int i = 0; i < 498; i ++) {
                    ClipOtameshiArticleDto generatedArticle = new ClipOtameshiArticleDto();
                    // Article codes and titles are built from the loop index with concatWithInt,
                    // so each generated row gets distinct values.
                    generatedArticle.articleCd = AppCommonUtils.concatWithInt(i, "ITS335000");
                    generatedArticle.pageTitle = AppCommonUtils.concatWithInt(i, "たいとる");
                    generatedArticle.topicCd = "01";
                    generatedArticle.imgPath = "https://wwwtst.k6.portal.example/s/contents/article/app/xyit/images/ITS330000001/img_204x204.jpg";
                    generatedArticle.linkUrl = "https://wwwtst.k6.portal.example/s/article/ITS330000001/";
                    generatedArticle.updTm = updTm;
                    articleDtoList.add(generatedArticle);
                }
                ClipOtameshiArticleDto lastArticle = new ClipOtameshiArticleDto();
                lastArticle.articleCd = "ITS220000001";
                lastArticle.pageTitle = "ITS220000001_結婚式スタイル";
                lastArticle.topicCd = "03";
                lastArticle.imgPath = "https://wwwtst.k6.portal.example/s/contents/article/app/xyit/images/ITS220000001/e83696d1_300x170.png";
                lastArticle.linkUrl = "https://wwwtst.k6.portal.example/s/article/ITS220000001/";
                lastArticle.updTm = updTm;
                articleDtoList.add(lastArticle);

                for (ClipOtameshiArticleDto dto : articleDtoList) {
                    ContentValues values = ZexyDatabaseHelper.clipOtameshiArticleValues(dto);
                    contentResolverArticle.insert(ZexyContentProvider.clipOtameshiArticleUri, values);
                }
                break;
            case R.id.debug_top_create_max_otameshi_catalog:
                //商品カタログお試しデータ作成
                AppUtils.isLoggedIn(appContext);
                ContentResolver contentResolverCatalog = appContext.getContentResolver();
                ArrayList<ClipOtameshiCatalogDto> catalogDtoList = new ArrayList<>();
                Timestamp catalogUpdTm = new Timestamp(AppCommonUtils.currentTimeMillis());
                ClipOtameshiCatalogDto firstCatalog = new ClipOtameshiCatalogDto();
                firstCatalog.clientCd = "7770002112";
                firstCatalog.gyoshuCd = "06";
                firstCatalog.productCd = "4001934694";
                firstCatalog.imgPath = "https://wwwtst.k6.portal.example/pa/7770002112/06/195524_60.jpg";
                firstCatalog.updTm = catalogUpdTm;
                catalogDtoList.add(firstCatalog);
                // As with the articles, 1 + 498 + 1 gives 500 catalog rows; every generated row
                // shares the client and industry codes and differs only in productCd.
                for (int i = 0; i < 498; i ++) {
                    ClipOtameshiCatalogDto generatedCatalog = new ClipOtameshiCatalogDto();
                    generatedCatalog.clientCd = "7770002112";
                    generatedCatalog.gyoshuCd = "06";
                    generatedCatalog.productCd = AppCommonUtils.concatWithInt(i, "4011934");
                    generatedCatalog.imgPath = "https://wwwtst.k6.portal.example/pa/7770002112/06/195524_60.jpg";
                    generatedCatalog.updTm = catalogUpdTm;
                    catalogDtoList.add(generatedCatalog);
                }
                ClipOtameshiCatalogDto lastCatalog = new ClipOtameshiCatalogDto();
                lastCatalog.clientCd = "7770032867";
                lastCatalog.gyoshuCd = "06";
                lastCatalog.productCd = "4002213107";
                lastCatalog.imgPath = "https://wwwtst.k6.portal.example/pa/7770032867/06/234496_60.jpg";
                lastCatalog.updTm = catalogUpdTm;
                catalogDtoList.add(lastCatalog);

                for (ClipOtameshiCatalogDto dto : catalogDtoList) {
                    ContentValues values = ZexyDatabaseHelper.clipOtameshiCatalogValues(dto);
                    contentResolverCatalog.insert(ZexyContentProvider.clipOtameshiCatalogUri, values);
                }
                break;
            case R.id.debug_top_create_max_otameshi_hall_and_item:
                //会場・商品のクリップデータ作成
                AppUtils.isLoggedIn(appContext);
                ContentResolver contentResolverClient = appContext.getContentResolver();
                // Both resolver variables come from the same context; the second name only groups
                // the product inserts.
                ContentResolver contentResolverItem = appContext.getContentResolver();
                Timestamp bookmarkDate = new Timestamp(AppCommonUtils.currentTimeMillis());
                ClientBookmarkDto firstClient = new ClientBookmarkDto();
                firstClient.clientGyoshuCd = "05";
                firstClient.clientCd = "7770005012";
                firstClient.clientNm = "Sample Jewelry Shop";
                firstClient.clientImageUrl = "https://wwwtst.k6.portal-internal.example/p/ring/1000003150/1000543098/images/001000713545_350_350.jpg";
                firstClient.clientType = "2";
                firstClient.date = bookmarkDate;
                ContentValues firstClientValues = ZexyDatabaseHelper.clientBookmarkValues(firstClient);
                contentResolverClient.insert(ZexyContentProvider.clientBookmarkUri, firstClientValues);
                ProductBookmarkDto firstClientItem = new ProductBookmarkDto();
                firstClientItem.clientCd = firstClient.clientCd;
                firstClientItem.productCd = "5000015472";
                firstClientItem.productImageUrl = "https://wwwtst.k6.portal-internal.example/pa/7770005012/05/338/58427.jpg";
                firstClientItem.productNm = "5/9OPEN後のクライアント操作（新規入稿）確認";
                firstClientItem.productType = "2";
                firstClientItem.date = bookmarkDate;
                ContentValues firstClientItemValues = ZexyDatabaseHelper.productBookmarkValues(firstClientItem);
                contentResolverItem.insert(ZexyContentProvider.productBookmarkUri, firstClientItemValues);
                // The first client gets its fixed product plus 19 generated ones, 20 rows in
                // total.
                for (int i = 0; i < 19; i++) {
                    ProductBookmarkDto firstClientGeneratedItem = new ProductBookmarkDto();
                    firstClientGeneratedItem.clientCd = firstClient.clientCd;
                    firstClientGeneratedItem.productCd = AppCommonUtils.concatWithInt(i, "50000154");
                    firstClientGeneratedItem.productImageUrl = "";
                    firstClientGeneratedItem.productNm = AppCommonUtils.concatWithInt(i, "しょうひん");
                    firstClientGeneratedItem.productType = "2";
                    firstClientGeneratedItem.date = bookmarkDate;
                    ContentValues firstClientGeneratedItemValues = ZexyDatabaseHelper.productBookmarkValues(firstClientGeneratedItem);
                    contentResolverItem.insert(ZexyContentProvider.productBookmarkUri, firstClientGeneratedItemValues);
                }
                // Rows this case inserts: 60 client bookmarks (1 + 58 + 1). Product bookmarks: 20 +
                // 58 × 20 + 20 = 1200.
                for  (int i = 0; i < 58; i ++) {
                    ClientBookmarkDto generatedClient = new ClientBookmarkDto();
                    generatedClient.clientGyoshuCd = "05";
                    // Generated client codes come from the loop index i; the inner loop's product
                    // codes come from j, so the same product codes repeat under each of the 58
                    // clients.
                    generatedClient.clientCd = AppCommonUtils.concatWithInt(i, "77700090");
                    generatedClient.clientNm = AppCommonUtils.concatWithInt(i, "こしゃ");
                    generatedClient.clientImageUrl = "";
                    generatedClient.clientType = "2";
                    generatedClient.date = bookmarkDate;
                    ContentValues values = ZexyDatabaseHelper.clientBookmarkValues(generatedClient);
                    contentResolverClient.insert(ZexyContentProvider.clientBookmarkUri, values);
                    for (int j = 0; j < 20; j ++) {
                        ProductBookmarkDto generatedClientItem = new ProductBookmarkDto();
                        generatedClientItem.clientCd = generatedClient.clientCd;
                        generatedClientItem.productCd = AppCommonUtils.concatWithInt(j, "50000154");
                        generatedClientItem.productImageUrl = "";
                        generatedClientItem.productNm = AppCommonUtils.concatWithInt(j, "しょうひん");
                        generatedClientItem.productType = "2";
                        generatedClientItem.date = bookmarkDate;
                        ContentValues generatedClientItemValues = ZexyDatabaseHelper.productBookmarkValues(generatedClientItem);
                        contentResolverItem.insert(ZexyContentProvider.productBookmarkUri, generatedClientItemValues);
                    }
                }
                ClientBookmarkDto lastClient = new ClientBookmarkDto();
                lastClient.clientGyoshuCd = "05";
                lastClient.clientCd = "7770050692";
                lastClient.clientNm = "Ｓａｍｐｌｅ・Ｓｈｏｐ（サンプル・ショップ）５発ＪＰＰ";
                lastClient.clientImageUrl = "https://wwwtst.k6.portal-internal.example/p/ring/1000149288/1000543202/images/001000713692_350_350.jpg";
                lastClient.clientType = "2";
                lastClient.date = bookmarkDate;
                ContentValues lastClientValues = ZexyDatabaseHelper.clientBookmarkValues(lastClient);
                contentResolverClient.insert(ZexyContentProvider.clientBookmarkUri, lastClientValues);
                ProductBookmarkDto lastClientItem = new ProductBookmarkDto();
                lastClientItem.clientCd = lastClient.clientCd;
                lastClientItem.productCd = "5000015797";
                lastClientItem.productImageUrl = "https://wwwtst.k6.portal-internal.example/pa/7770050692/05/338/247622.jpg";
                lastClientItem.productNm = "商品名（首都圏JPP・関西JP・東海JPL）８";
                lastClientItem.productType = "2";
                lastClientItem.date = bookmarkDate;
                ContentValues lastClientItemValues = ZexyDatabaseHelper.productBookmarkValues(lastClientItem);
                contentResolverItem.insert(ZexyContentProvider.productBookmarkUri, lastClientItemValues);
                // The last client, like the first, gets one fixed product plus 19 generated ones.
                for (int i = 0; i < 19; i++) {
                    ProductBookmarkDto lastClientGeneratedItem = new ProductBookmarkDto();
                    lastClientGeneratedItem.clientCd = lastClient.clientCd;
                    lastClientGeneratedItem.productCd = AppCommonUtils.concatWithInt(i, "50000157");
                    lastClientGeneratedItem.productImageUrl = "";
                    lastClientGeneratedItem.productNm = AppCommonUtils.concatWithInt(i, "しょうひん");
                    lastClientGeneratedItem.productType = "2";
                    lastClientGeneratedItem.date = bookmarkDate;
                    ContentValues lastClientGeneratedItemValues = ZexyDatabaseHelper.productBookmarkValues(lastClientGeneratedItem);
                    contentResolverItem.insert(ZexyContentProvider.productBookmarkUri, lastClientGeneratedItemValues);
                }
                break;
            case R.id.debug_top_update_monokaimae_bookmark:
                //商品ブックマークの商品コードからコロンを除去する
                ContentResolver contentResolverProduct = appContext.getContentResolver();

                // All rows are read into a list and the cursor is closed before any update runs,
                // so no update happens while the query cursor is open.
                ArrayList<ProductBookmarkDto> productBookmarks = new ArrayList<>();
                Cursor productCursor = null;
                try {
                    // Rows come back newest first by date; the order only decides the order of the
                    // updates, not their result.
                    productCursor = contentResolverProduct.query(ZexyContentProvider.productBookmarkUri,
                            ZexyDatabaseHelper.productBookmarkColumns, null, null, "date DESC");
                    while (productCursor.moveToNext()) {
                        productBookmarks.add(ZexyDatabaseHelper.readProductBookmark(productCursor));
                    }
                } finally {
                    if (productCursor != null) {
                        productCursor.close();
                    }
                }
                for (ProductBookmarkDto aDto : productBookmarks) {
                    // split drops trailing empty strings, so "ab:123" and ":123" both give two
                    // parts and keep "123", while "ab:" gives one part and falls to the other
                    // branch.
                    String[] productCdArray = aDto.productCd.split(":");
                    // Exactly two parts means one colon with text after it; the part after the
                    // colon becomes the whole product code.
                    if (productCdArray.length == 2) {
                        //コロンより後ろを商品コードとする
                        aDto.productCd = productCdArray[1];
                        ContentValues values = ZexyDatabaseHelper.productBookmarkValues(aDto);
                        String selection = "_id=?";
                        String[] selectionArgs = {String.valueOf(aDto._id)};
                        contentResolverProduct.update(ZexyContentProvider.productBookmarkUri, values, selection, selectionArgs);
                    } else {
                        //それ以外はコロンを全て除去
                        aDto.productCd.replace(":", "");
                        // Here every colon is removed: "a:b:c" becomes "abc", and a code with no
                        // colon stays as it was.
                        aDto.productCd = aDto.productCd.replace(":", "");
                        ContentValues values = ZexyDatabaseHelper.productBookmarkValues(aDto);
                        String selection = "_id=?";
                        String[] selectionArgs = {String.valueOf(aDto._id)};
                        // The row is rewritten by _id in both branches, even when its product code
                        // did not change.
                        contentResolverProduct.update(ZexyContentProvider.productBookmarkUri, values, selection, selectionArgs);
                    }
                }
                break;
            case R.id.debug_top_update_monokaimae_history:
                //商品閲覧履歴の商品コードからコロンを除去する
                ContentResolver contentResolverHistory = appContext.getContentResolver();
                // Same read-then-rewrite procedure as the bookmark case, applied to product
                // browsing history and using the history columns and converters.
                ArrayList<ProductHistoryDto> productHistorys = new ArrayList<>();
                Cursor historyCursor = null;
                try {
                    historyCursor = contentResolverHistory.query(ZexyContentProvider.productHistoryUri,
                            ZexyDatabaseHelper.productHistoryColumns, null, null, "date DESC");
                    while (historyCursor.moveToNext()) {
                        productHistorys.add(ZexyDatabaseHelper.readProductHistory(historyCursor));
                    }
                } finally {
                    if (historyCursor != null) {
                        historyCursor.close();
                    }
                }
                for (ProductHistoryDto aDto : productHistorys) {
                    String[] productCdArray = aDto.productCd.split(":");
                    if (productCdArray.length == 2) {
                        //コロンより後ろを商品コードとする
                        aDto.productCd = productCdArray[1];
                        ContentValues values = ZexyDatabaseHelper.productHistoryValues(aDto);
                        String selection = "_id=?";
                        String[] selectionArgs = {String.valueOf(aDto._id)};
                        contentResolverHistory.update(ZexyContentProvider.productHistoryUri, values, selection, selectionArgs);
                    } else {
                        //それ以外はコロンを全て除去
                        aDto.productCd.replace(":", "");
                        aDto.productCd = aDto.productCd.replace(":", "");
                        ContentValues values = ZexyDatabaseHelper.productHistoryValues(aDto);
                        String selection = "_id=?";
                        String[] selectionArgs = {String.valueOf(aDto._id)};
                        contentResolverHistory.update(ZexyContentProvider.productHistoryUri, values, selection, selectionArgs);
                    }
                }
                break;
            case R.id.debug_top_clear_history_groupimage_button:
                //会場閲覧履歴の画像URLをクリア
                ZexyDatabaseHelper hall2Helper = new ZexyDatabaseHelper(appContext, 2);
                // Every client history row is loaded through the helper, its image URL is emptied,
                // and each row is saved back with its own update call.
                ArrayList<ClientHistoryDto> clientHistories = (ArrayList<ClientHistoryDto>) hall2Helper.listAllByVariant();
                for (ClientHistoryDto dto : clientHistories) {
                    dto.clientImageUrl = "";
                    hall2Helper.updateClientHistory(dto);
                }
                break;
            case R.id.debug_top_replace_history_imageurl_button:
                //閲覧履歴の画像URLのホストを置き換える
                ZexyDatabaseHelper hall3Helper = new ZexyDatabaseHelper(appContext, 2);
                ArrayList<ClientHistoryDto> hostClientHistories = (ArrayList<ClientHistoryDto>) hall3Helper.listAllByVariant();
                for (ClientHistoryDto dto : hostClientHistories) {
                    String imageUrl = dto.clientImageUrl;
                    // replaceAll treats the first argument as a regular expression, so the dot is
                    // escaped; every occurrence in the URL is replaced, and a URL without the
                    // pattern is written back unchanged.
                    imageUrl = imageUrl.replaceAll("portal\\.example", "10.14.252.23");
                    dto.clientImageUrl = imageUrl;
                    hall3Helper.updateClientHistory(dto);
                }
                // The same host replacement is then applied to the product history rows, through a
                // helper built with a different variant argument.
                ZexyDatabaseHelper item3Helper = new ZexyDatabaseHelper(appContext, 18);
                ArrayList<ProductHistoryDto> productHistories = (ArrayList<ProductHistoryDto>) item3Helper.listAllByVariant();
                for (ProductHistoryDto dto : productHistories) {
                    String imageUrl = dto.productImageUrl;
                    imageUrl = imageUrl.replaceAll("portal\\.example", "10.14.252.23");
                    dto.productImageUrl = imageUrl;
                    item3Helper.updateProductHistory(dto);
                }
                break;
            case R.id.debug_top_clear_history_fair_images_button:
                //商品閲覧履歴の画像URLをクリア
                ZexyDatabaseHelper item4Helper = new ZexyDatabaseHelper(appContext, 18);
                // Clears the product image URL on every product history row and saves each one.
                ArrayList<ProductHistoryDto> fairProductHistories = (ArrayList<ProductHistoryDto>) item4Helper.listAllByVariant();
                for (ProductHistoryDto dto : fairProductHistories) {
                    dto.productImageUrl = "";
                    item4Helper.updateProductHistory(dto);
                }
                break;
            case R.id.debug_top_clip_client_long_label_button:
                //会場クリップに長いラベルを設定
                ZexyDatabaseHelper profileClipHelper = new ZexyDatabaseHelper(appContext, 1);
                ArrayList<ClientBookmarkDto> bookmarkDtos = (ArrayList<ClientBookmarkDto>) profileClipHelper.listAllByVariant();
                for (ClientBookmarkDto dto : bookmarkDtos) {
                    // The label is "1234567890" plus the 26 letters, repeated three times: 36 x 3
                    // = 108 characters.
                    dto.clientNm = "1234567890abcdefghijklmnopqrstuvwxyz1234567890abcdefghijklmnopqrstuvwxyz1234567890abcdefghijklmnopqrstuvwxyz";
                    profileClipHelper.updateClientBookmark(dto);
                }
                break;
            case R.id.debug_top_clip_product_long_label_button:
                //商品クリップに長いラベルを設定
                ZexyDatabaseHelper goodsClipHelper = new ZexyDatabaseHelper(appContext, 17);
                ArrayList<ProductBookmarkDto> productClipDtos = (ArrayList<ProductBookmarkDto>) goodsClipHelper.listAllByVariant();
                for (ProductBookmarkDto dto : productClipDtos) {
                    dto.productNm = "1234567890abcdefghijklmnopqrstuvwxyz1234567890abcdefghijklmnopqrstuvwxyz1234567890abcdefghijklmnopqrstuvwxyz";
                    goodsClipHelper.updateProductBookmark(dto);
                }
                break;
            case R.id.debug_top_history_client_long_label_button:
                //会場閲覧履歴に長いラベルを設定
                ZexyDatabaseHelper profileHistoryHelper = new ZexyDatabaseHelper(appContext, 2);
                ArrayList<ClientHistoryDto> historyDtos = (ArrayList<ClientHistoryDto>) profileHistoryHelper.listAllByVariant();
                for (ClientHistoryDto dto : historyDtos) {
                    dto.clientNm = "1234567890abcdefghijklmnopqrstuvwxyz1234567890abcdefghijklmnopqrstuvwxyz1234567890abcdefghijklmnopqrstuvwxyz";
                    profileHistoryHelper.updateClientHistory(dto);
                }
                break;
            case R.id.debug_top_history_product_long_label_button:
                //商品閲覧履歴に長いラベルを設定
                ZexyDatabaseHelper goodsHistoryHelper = new ZexyDatabaseHelper(appContext, 18);
                ArrayList<ProductHistoryDto> productHistoryDtos = (ArrayList<ProductHistoryDto>) goodsHistoryHelper.listAllByVariant();
                for (ProductHistoryDto dto : productHistoryDtos) {
                    dto.productNm = "1234567890abcdefghijklmnopqrstuvwxyz1234567890abcdefghijklmnopqrstuvwxyz1234567890abcdefghijklmnopqrstuvwxyz";
                    goodsHistoryHelper.updateProductHistory(dto);
                }
                break;
            case R.id.debug_top_history_client_short_label_button:
                ZexyDatabaseHelper shortLabelClientHelper = new ZexyDatabaseHelper(appContext, 2);
                ArrayList<ClientHistoryDto> shortLabelClientHistories = (ArrayList<ClientHistoryDto>) shortLabelClientHelper.listAllByVariant();
                for (ClientHistoryDto dto : shortLabelClientHistories) {
                    // A one-character name, the opposite extreme of the 108-character label cases.
                    dto.clientNm = "1";
                    shortLabelClientHelper.updateClientHistory(dto);
                }
                break;
            case R.id.debug_top_history_product_short_label_button:
                ZexyDatabaseHelper shortLabelProductHelper = new ZexyDatabaseHelper(appContext, 18);
                ArrayList<ProductHistoryDto> shortLabelProductHistories = (ArrayList<ProductHistoryDto>) shortLabelProductHelper.listAllByVariant();
                for (ProductHistoryDto dto : shortLabelProductHistories) {
                    dto.productNm = "1";
                    shortLabelProductHelper.updateProductHistory(dto);
                }
                break;
            case R.id.debug_top_cluster_manager_get_clustercd_button:

                // クラスターマネージャーを使ってクラスターＣＤを取得

                String clusterCd = ClusterManager.getClusterCd(true);
                if (clusterCd != null) {
                    Toast.makeText(appContext, "ClusterCd = " + clusterCd + "\n数秒待ってから[クラスタ情報表示更新]ボタンをタップしてください", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(appContext, "ClusterCd is null", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.debug_top_cluster_manager_refresh_clustercd_button:
                // Clears ClusterManager's refresh listener and only shows a wait hint; nothing on
                // screen is redrawn until the refresh button is pressed.
                ClusterManager.setRefreshListener(null);

                //表示更新まで数秒待つよう案内する
                Toast.makeText(appContext, "数秒待ってから[クラスタ情報表示更新]ボタンをタップしてください", Toast.LENGTH_SHORT).show();
                break;
                case R.id.debug_top_charge_info_help_button:
                    // Both help buttons open a fixed page through WebViewLauncher; prepare must be
                    // called before launch.
                    new WebViewLauncher(this, "https://stg.portal.example/s/mar/manual/kiso_okane/mitsumori/app.html?vos=dxywprss20150724002")
                            .prepare().launch();
                    break;
                case R.id.debug_top_mitsumori_help_button:
                    new WebViewLauncher(this, "https://stg.portal.example/s/contents/guide/party/mitsumori_example_app.html?vos=dxywprss20150724002")
                            .prepare().launch();
                    break;
            case R.id.debug_top_cluster_manager_refresh_cluster_info_button:
                // Redraws the labels from the current spinner selections and the stored access
                // timestamp.
                refreshClusterInfo();
                break;
            case R.id.debug_top_clear_calendar_table_update_time_button:
                // カレンダーテーブルの更新時間をクリアする
                CalendarPreference calendarPref = new CalendarPreference(this);
                // Zero is persisted as the table update time, so the stored timestamp no longer
                // holds a real update time.
                calendarPref.tableUpdateTime = 0L;
                calendarPref.persist();
                break;
            case R.id.debug_top_clear_shown_day_of_week_guide:
                //曜日ガイド表示済みフラグをクリアする
                EncryptionHallPreference usedPref = new EncryptionHallPreference(this, 1);
                // Persists false for the used flag, so the day-of-week guide no longer counts as
                // shown.
                usedPref.usedFlag = false;
                usedPref.persist();
                break;
            case R.id.debug_top_clip_badge_display_history_data:
                ContentResolver contentResolverCount = appContext.getContentResolver();
                int count = 0;
                Cursor fairHistoryCursor = null;
                try {
                    // The count projection returns a single row whose first column holds the
                    // number of fair history rows.
                    fairHistoryCursor = contentResolverCount.query(ZexyContentProvider.fairBrowsingHistoryUri, BaseDao.countColumns, null, null, "");
                    fairHistoryCursor.moveToFirst();
                    count = fairHistoryCursor.getInt(0);
                } finally {
                    if (fairHistoryCursor != null) {
                        fairHistoryCursor.close();
                    }
                }
                // The history viewer activity opens only when at least one row exists; with zero
                // rows a long toast is shown instead.
                if (count > 0) {
                    Intent dispClipBadgeIntent = new Intent(this, DebugDisplayFairHistoryActivity.class);
                    startActivity(dispClipBadgeIntent);
                } else {
                    //フェア閲覧履歴なし
                    Toast toast = Toast.makeText(appContext, "フェアの閲覧履歴なし", Toast.LENGTH_LONG);
                    toast.show();
                }
                break;
            case R.id.debug_top_clip_badge_insert_dummy_data:
                int historyNo = 0;
                int itemNo = 1;
                int customerId = 1;
                ZexyDatabaseHelper dbHelper = new ZexyDatabaseHelper(appContext, 9);
                // The existing row count offsets historyNo, so new numbers continue after the
                // current rows instead of restarting at zero.
                int cnt = dbHelper.queryCount(ZexyContentProvider.fairBrowsingHistoryUri, null, null);
                for (int i = 0; i < 990; i ++) {
                    FairBrowsingHistoryDto dto = new FairBrowsingHistoryDto();
                    // customerId starts at 1 and grows by 10 after rows i = 1, 11, 21 and so on up
                    // to 981; the first clientCd ("9999991") gets 2 rows, later ones get 10 each,
                    // and the last ("999999991") gets the remaining 8.
                    dto.clientCd = String.format("999999%d", customerId);
                    // itemNo runs from 1 to 990, so product codes are "000001" up to "00000990";
                    // the zero prefix is fixed, so longer numbers make longer codes.
                    String strHall = String.format("00000%d", itemNo);
                    dto.productCd = strHall;
                    // Post-increment makes the sequence cnt, cnt + 1, ..., cnt + 989 across the
                    // 990 rows.
                    dto.historyNo = cnt + historyNo ++;
                    itemNo ++;
                    if (i % 10 == 1) {
                        customerId += 10;
                    }
                    //ダミーデータ一括投入
                    dbHelper.recordFairBrowsingHistory(dto);
                }
                //件数数える
                int dummyCount = dbHelper.queryCount(ZexyContentProvider.fairBrowsingHistoryUri, null, null);
                Toast toast = Toast.makeText(appContext, "ダミーデータ挿入 現在件数:" + dummyCount, Toast.LENGTH_LONG);
                toast.show();
                break;
            case R.id.debug_top_clip_badge_history_all_clear:
                ContentResolver contentResolverDelete = appContext.getContentResolver();
                // A null selection applies the delete to all rows at that URI, emptying the fair
                // browsing history.
                contentResolverDelete.delete(ZexyContentProvider.fairBrowsingHistoryUri, null, null);
                //フェア閲覧履歴の削除完了
                Toast clearedToast = Toast.makeText(appContext, "フェアの閲覧履歴の削除完了", Toast.LENGTH_LONG);
                clearedToast.show();
                break;
            case R.id.debug_top_startup_count_button:
                SystemPreference preference = new SystemPreference(getApplicationContext());
                EditText v = (EditText) findViewById(R.id.debug_top_startup_count_edittext);
                String startupCountText = v.getText().toString();
                // An empty field is first replaced with "0", so the parse below stores 0 instead
                // of failing.
                if (startupCountText.isEmpty()) {
                    v.setText("0");
                }
                try {
                    // Text such as "abc", or a number above Integer.MAX_VALUE such as
                    // "99999999999", throws NumberFormatException; the toast is shown and break
                    // skips persist, so the stored count stays unchanged.
                    preference.processStartCount = Integer.parseInt(v.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), "数値を入力してください", Toast.LENGTH_SHORT).show();
                    break;
                }
                preference.persist();
                Toast.makeText(getApplicationContext(), "StartProcessCountChanged", Toast.LENGTH_SHORT).show();
                break;
            case R.id.debug_top_change_next_hearing_time_button:

                // A new preference object is read so the dialog starts from the most recently
                // saved schedule.
                FenbeVioPreference fenbeVioPreference = new FenbeVioPreference(getApplicationContext());

                // 日付選択ダイアログの初期日付
                CalendarDate currentDate = new CalendarDate();
                // すでに値が保存されている場合は、それを設定します
                if (!fenbeVioPreference.nextDisplaySchedule.isEmpty()) {
                    // A stored schedule is parsed as epoch milliseconds and becomes the picker's
                    // initial date; otherwise the picker starts at the current date.
                    currentDate.setTimeInMillis(Long.parseLong(fenbeVioPreference.nextDisplaySchedule));
                }

                int year = currentDate.get(Calendar.YEAR);
                // The month is read as a 1-based number, the same value refreshHearingInfo prints,
                // and one is subtracted before the picker call: month 6 is passed as 5.
                int month = currentDate.getMonthNumber();
                int dayOfMonth = currentDate.get(Calendar.DATE);

                // 日付選択ダイアログを表示
                CommonUtil.createDatePicker(this, nextHearingDateListener, year, month - 1, dayOfMonth);
                break;
            case R.id.debug_top_change_hearing_wedding_date_button:

                FenbeVioPreference currentFenbeVioPreference = new FenbeVioPreference(getApplicationContext());

                // 日付選択ダイアログの初期日付
                int setupYear;
                int setupMonth;
                int setupDay;

                // 挙式日が登録済か否か
                if (MiscUtils.isBlank(currentFenbeVioPreference.scheduleYear)) {
                    // 未保存時は現在の日付に１８０日プラスした日付を設定します
                    CalendarDate initialDate = new CalendarDate();
                    // The time of day is cleared before adding 180 days; add carries into month
                    // and year, so a start late in the year gives a date in the next year.
                    initialDate.clearTimeOfDay();
                    initialDate.add(Calendar.DAY_OF_MONTH, 180);
                    setupYear = initialDate.get(Calendar.YEAR);
                    setupMonth = initialDate.getMonthNumber();
                    setupDay = initialDate.get(Calendar.DATE);
                } else {
                    // すでに設定値が保存されている場合は、それを設定します
                    setupYear = Integer.parseInt(currentFenbeVioPreference.scheduleYear);
                    setupMonth = Integer.parseInt(currentFenbeVioPreference.scheduleMonth);
                    setupDay = Integer.parseInt(currentFenbeVioPreference.scheduleDay);
                }

                // 日付選択ダイアログを表示
                CommonUtil.createDatePicker(this, weddingDateListener, setupYear, setupMonth - 1, setupDay);
                break;
            case R.id.debug_top_is_first_start_considerPh_button:

                FenbeVioPreference phasePreference = new FenbeVioPreference(getApplicationContext());

                // 初回起動フラグを反転させて、プリファレンス値を上書きします
                phasePreference.firstStartFenbeVio = !phasePreference.firstStartFenbeVio;

                // The flag must be persisted before refreshHearingInfo runs, because that method
                // reads a new preference object rather than this one.
                phasePreference.persist();

                // 画面を更新します
                this.refreshHearingInfo();

                break;
            case R.id.debug_top_push_article_request_button:
                // The request always asks for one item starting at position 1; the article code is
                // added only when one was entered.
                ArrayList params = ParamUtils.buildParams(
                        "start", "1",
                        "count", "1"
                ).params;
                EditText articleCd = (EditText) findViewById(R.id.debug_top_push_article_cd);
                // Both half-width and full-width spaces are removed anywhere in the code, so " AB
                // 12 " becomes "AB12".
                String articleCdStr = articleCd.getText().toString();
                // 文字列内の半角，全角スペースを空文字に置換する
                articleCdStr = articleCdStr.replaceAll("[ 　]", "");
                // When nothing is left after removing spaces, no articleCd parameter is added and
                // only start and count are sent.
                if (!TextUtils.isEmpty(articleCdStr)) {
                    ParamUtils.putParam("articleCd", articleCdStr, params);
                }
                EditText articleMessage = (EditText) findViewById(R.id.debug_top_push_article_message);
                String articleMessageStr = articleMessage.getText().toString();
                // The message is trimmed at both ends and handed to the result callback rather
                // than sent as a request parameter.
                articleMessageStr = articleMessageStr.trim();
                ApiRequests.showArticle(this, new HistoryResultCallback(3, this, articleMessageStr), params);
                break;
            case R.id.debug_top_change_article_personalize_flag_button:
                // By the time onClick runs the ToggleButton has already flipped its checked state,
                // so this reads the new value chosen by the tap.
                boolean articlePersonalizeFlag = ((ToggleButton) findViewById(R.id.debug_top_change_article_personalize_flag_button)).isChecked();
                this.debugPrefs.articlePersonalize = articlePersonalizeFlag;
                // Written through the shared debugPrefs instance, the same one onResume reads to
                // set the toggle.
                this.debugPrefs.persist();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDialogButton(int requestCode, CommonDialogFragment fragment, int which, int[] extra) {
        // Only request code 1 is handled; other codes are ignored without any feedback.
        if (1 == requestCode) {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                EncryptionHallPreference eHallPref = new EncryptionHallPreference(this, 0);
                // Decides between two paths: with both a stored user and a campaign registration,
                // the logout API is called; otherwise clearApplicationUserData wipes the app's
                // local data at once, which also ends the app process.
                boolean hasHanAndCampaign = eHallPref.hasHanAndCampaign();
                // ログインしてて、キャンペーンにも登録されている場合のみログアウトAPIをコール
                if (hasHanAndCampaign) {
                    RequestParams params = ApiClient.newParams();
                    // The user code is read from a second EncryptionHallPreference instance and
                    // added to the request under the "userId" name.
                    String userOrHanCode = new EncryptionHallPreference(this, 0).userOrHanCode;
                    params.add(userOrHanCode, "userId");
                    // WebAPIを実行
                    ResultCallback resultCallback = new ResultCallback(7, this);
                    // The logout result is delivered to a ResultCallback that receives this
                    // activity and the integer 7.
                    ApiRequests.logout(this.getApplicationContext(), resultCallback, params.items);
                } else {
                    // ログアウトAPIを実行しない場合は、ここでローカルのデータを削除
                    activityManager.clearApplicationUserData();
                }
            } else if (DialogInterface.BUTTON_NEGATIVE == which) {
                // The negative button reuses onDialogCancel, so it shows the same toast as
                // cancelling; any other button does nothing.
                onDialogCancel(requestCode, fragment);
            }
        }
    }

    @Override
    public final void onDialogCancel(int requestCode, CommonDialogFragment fragment) {
        Context context = getApplicationContext();
        // The same short fixed toast is shown both for a real cancel and for the negative button
        // routed here from onDialogButton.
        Toast toast = Toast.makeText(context, "\u30AD\u30E3\u30F3\u30BB\u30EB\u3057\u307E\u3057\u305F", Toast.LENGTH_SHORT);
        toast.show();
    }

}
