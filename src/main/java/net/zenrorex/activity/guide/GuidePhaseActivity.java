/*
 * Drives the top screen of the wedding-preparation guide. A list's header shows the couple's
 * names, a wedding-date countdown and a row of phase tabs, its rows hold the basic articles
 * grouped by phase and period, and its footer holds four phase cards with period and progress.
 * onResume resets the shared collections and the adapter, reads the phases through
 * GuideCategoryApi, and starts the basic-article request, plus a couple-info request when logged
 * in. Each started request raises pendingRequests and its callbacks lower it, and
 * refreshHeaderAndPhases does its work only when the count is back to zero. That refresh fills the
 * header, the per-phase counts, the task lists and the merged articles, then requests task results
 * when logged in; onStop cancels the stored requests.
 */
package net.Zenrorex.activity.guide;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import io.repro.android.Repro;

import net.Zenrorex.sc.TrackingHelper;
import app.core.analytics.events.screen.guide.GuideTopScreen;
import app.core.api.CoupleConnectionHelper;
import app.core.api.GuideApi;
import app.mirerio.ResultParser;
import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;
import app.search2.ArticleSearchUpdater;
import app.guide3.GuideCategoryApi;
import app.lanbero.LanbeRoHelper;
import net.Zenrorex.dto.ws.GuidePhaseBasicArticleResults;
import net.Zenrorex.dto.ws.guide.GuidePhaseBasicArticle;
import net.Zenrorex.dto.guide.GuideCategoryDto;
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleListDto;
import net.Zenrorex.dto.guide.GuidePhaseDto;
import net.Zenrorex.dto.guide.GuidePhaseBasicArticleDto;
import net.Zenrorex.dto.guide.GuideTaskDto;
import app.core.model.guide.PeriodHeadingItem;
import app.core.model.guide.PhaseHeadingItem;
import app.core.prefs.DisplaySettings;
import app.core.prefs.SettingsStore;
import app.core.ui.guide.CoupleInfoListener;
import app.core.ui.guide.DandoriTopClickListener;
import app.core.ui.guide.LoginClickListener;
import app.core.ui.guide.PhaseTabSelectedListener;
import app.core.ui.guide.ReloadClickListener;
import app.core.ui.guide.SettingClickListener;
import app.core.ui.guide.TaskResultsListener;
import app.core.ui.guide.adapter.GuidePhaseBasicArticleAdapter;
import app.core.ui.guide.tab.GuidePhaseTab;
import app.core.ui.guide.tab.GuidePhaseTabItem;
import app.core.util.ClickGuard;
import app.core.util.GuideResourceUtils;
import app.util2.ListItemType;
import app.core.util.LoginState;
import app.core.util.TextUtils2;
import app.launch2.LoginCheckKind;
import app.common.MiscUtils;
import app.util2.CommonUtil;

import web.client.message.RequestParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.Zenrorex.R;
import net.Zenrorex.activity.couple.CoupleProfileSettingActivity;
import net.Zenrorex.activity.other.LoginCheckActivity;
import net.Zenrorex.dto.ws.GuideTaskResults;
import net.Zenrorex.ui.header.CommonHeader;

/**
 * 準備ガイドのトップ画面。
 */
public class GuidePhaseActivity extends GuideBaseActivity implements View.OnClickListener, GuidePhaseBasicArticleAdapter.OnBasicArticleItemClickListener {

    // レイアウト
    public TextView nicknameText;
    /**
     * When logged in this shows the wedding date; when logged out it shows a link-coloured setting
     * prompt. Clicks go to onClick, which acts only when logged out.
     */
    public TextView weddingDayText;
    /**
     * Both branches of refreshHeaderAndPhases set this to "0".
     */
    public TextView progressText;
    /**
     * Day count for the countdown. It is hidden on the wedding day itself and shows "?" when
     * logged out.
     */
    public TextView dayCountText;
    /**
     * Unit word after the day count. The singular resource is used only when the count shown is 1.
     */
    public TextView dayExtensionText;
    /**
     * Visible only on the wedding day, in place of the count and unit.
     */
    public TextView congratulationsText;
    public TextView partnerNicknameText;
    /**
     * Tab strip built from the first five GuidePhaseTab values. onCreate sets its height to the
     * height of one tab.
     */
    public TabLayout tabLayout;
    /**
     * Opens the preparation checklist screen through onClick.
     */
    public FrameLayout dandoriCheckListButton;
    /**
     * Has the inflated header view and footer view attached. The adapter is set in onResume.
     */
    public ListView articleListView;
    /**
     * Footer cards for phases 1 to 4. A click opens the category list for phases.get(0) to
     * phases.get(3) in that order.
     */
    public LinearLayout phase1Container;
    public LinearLayout phase2Container;
    public LinearLayout phase3Container;
    public LinearLayout phase4Container;
    /**
     * Footer phase images. onResume sizes them once and resets them to the normal image on each
     * resume, and updatePhaseProgress may swap one to its finish image.
     */
    public ImageView phase1Image;
    public ImageView phase2Image;
    public ImageView phase3Image;
    public ImageView phase4Image;

    // ライフサイクル
    public boolean openSettingOnResume;
    /**
     * True until onResume first sizes the phase images. The size depends only on the screen width
     * and the aspect ratio of the first phase image, so it is computed once per instance.
     */
    public boolean needsImageSizing = true;

    // データ
    public Set<String> completedTaskCds;
    /**
     * Filled by findAllPhases in onResume. The code indexes entries 0 to 3 throughout, so at least
     * four phases are expected.
     */
    public List<GuidePhaseDto> phases;
    /**
     * Sum of the four per-phase category counts, recomputed on each refresh.
     */
    public int totalCategoryCount;
    /**
     * Per-phase category counts set in refreshHeaderAndPhases. Each one is the number after the
     * slash in that phase's progress text.
     */
    public int phase1CategoryCount;
    public int phase2CategoryCount;
    public int phase3CategoryCount;
    public int phase4CategoryCount;

    // 記事一覧
    public List<GuidePhaseBasicArticle> articles;
    /**
     * Rows shown by the list. The adapter is built over this same list object, so the list is
     * cleared and refilled in place and then notifyDataSetChanged is called.
     */
    public List<GuidePhaseBasicArticleListDto> listItems;
    /**
     * Merged articles keyed by phase code, written by refreshHeaderAndPhases through queryArticles
     * and read by buildItemsForPhase.
     */
    public HashMap<String,List<GuidePhaseBasicArticleDto>> articlesByPhase;
    /**
     * Recreated on every onResume over the fresh listItems.
     */
    public GuidePhaseBasicArticleAdapter adapter;
    /**
     * Width divided by height of the first phase's image. It stays 0 if decoding fails, and then
     * the images get height 0.
     */
    public float imageAspectRatio;
    /**
     * Number of outstanding requests. It is raised before each request starts and lowered in the
     * callbacks; refreshHeaderAndPhases proceeds only when it is exactly zero.
     */
    public int pendingRequests;
    /**
     * Index of the tab that is selected again at the end of every refresh. It defaults to 0, the
     * first tab.
     */
    public int selectedTabIndex;

    // 通信
    public HashMap<String, List<GuideTaskDto>> tasksByPhase;
    /**
     * Latest task-results request and basic-article request, kept so that onStop can cancel them.
     */
    public HttpRequest taskRequest;
    public HttpRequest articleRequest;

    /**
     * Builds the views only; data loading happens in onResume. It reads the extra that asks for
     * the settings screen on the next resume, makes the header's toolbar the action bar, and
     * inflates the list header with the phase tabs and the footer with the phase cards. It then
     * attaches both to the list and registers the click and tab listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ガイドトップから設定画面を開くかどうか
        if(getIntent() != null) {
            // Defaults to false when the extra is absent. onResume consumes the flag once.
            openSettingOnResume = getIntent().getBooleanExtra("start setting from guide top", false);
        }

        this.setContentLayout(R.layout.guide_phase);

        // The layout's own toolbar is hidden. CommonHeader's toolbar becomes the action bar below
        // when it exists, so the menu from onCreateOptionsMenu appears in it.
        findViewById(R.id.toolbar).setVisibility(View.GONE);
        CommonHeader header = (CommonHeader)findViewById(R.id.common_header);
        header.setHeaderTitle(getString(R.string.guide_phase_title));
        header.setHeaderSecondLayer(false);
        header.setElevation(1);
        header.setHeaderHasOptionMenu(true);
        // The top and bottom padding values are converted from 20dp and 12dp to pixels.
        header.toolbar.setPadding(0, CommonUtil.dpToPx(this, 20), 0, CommonUtil.dpToPx(this, 12));
        header.setVisibility(View.VISIBLE);
        Toolbar toolbar = header.getToolbar();
        if(null != toolbar) {
            setSupportActionBar(toolbar);
        }

        // ListViewのTopBar設定
        View topView = View.inflate(this, R.layout.guide_phase_list_header, null);

        // バインド
        this.progressText = (TextView)topView.findViewById(R.id.guide_phase_progress);
        // All header views come from topView, which is attached to the list later, not from the
        // activity layout.
        this.dandoriCheckListButton = (FrameLayout)topView.findViewById(R.id.guide_phase_btn_dandori_check_list);
        this.dayCountText = (TextView)topView.findViewById(R.id.guide_phase_wedding_day_count_down);
        this.weddingDayText = (TextView)topView.findViewById(R.id.guide_phase_wedding_day);
        this.congratulationsText = (TextView)topView.findViewById(R.id.guide_phase_wedding_congratulations);
        this.dayExtensionText = (TextView)topView.findViewById(R.id.guide_phase_wedding_day_extension);
        this.nicknameText = (TextView)topView.findViewById(R.id.guide_phase_nickname);
        this.partnerNicknameText = (TextView)topView.findViewById(R.id.guide_phase_partner_nickname);
        this.tabLayout = (TabLayout)topView.findViewById(R.id.guide_phase_basic_article_tab_layout);

        // タブサイズの計算（幅は偶数に揃え、高さは幅の半分）
        int imWidth = (int)(this.getScreenWidth() * 0.24444444f);
        // Tab width is 0.24444444 of the screen width, truncated, then lowered by one if odd so
        // that half of it is a whole number. Example: a 1200 px screen gives 293, which becomes
        // 292, and the height is 146.
        if (imWidth % 2 != 0) imWidth = imWidth - 1;
        int imHeight = (int)(imWidth / 2);
        // The strip's height is set to one tab's height so the tabs fill it exactly.
        FrameLayout.LayoutParams tabLayoutParams = (FrameLayout.LayoutParams)tabLayout.getLayoutParams();
        tabLayoutParams.height = imHeight;
        GuidePhaseTab[] tabTypes = GuidePhaseTab.values();
        TabLayout parentLayout = this.tabLayout;
        int tabItemLayout = R.layout.guide_phase_tab_item_layout;
        ArrayList tabItems = new ArrayList();

        // Builds exactly five tabs from tabTypes[0] to tabTypes[4], so GuidePhaseTab needs at
        // least five values.
        for(int i = 0; i < 5; ++i) {
            GuidePhaseTab tabType = tabTypes[i];
            GuidePhaseTabItem tabItem = new GuidePhaseTabItem(this, parentLayout, tabItemLayout, tabType.title, tabType.background);
            // The first tab gets a 12dp leading margin and the others 8dp. Only the tab at the
            // enum's last index gets a 12dp trailing margin. Both values are converted to pixels.
            int marginStart = i == 0?12:8;
            marginStart = TextUtils2.dpToPx(this.getApplicationContext(), marginStart);
            int marginEnd = i == tabTypes.length - 1?12:0;
            marginEnd = TextUtils2.dpToPx(this.getApplicationContext(), marginEnd);
            // The title text and background drawable come from the tab item, which took them from
            // the enum value.
            TextView title = (TextView)tabItem.view.findViewById(R.id.guide_phase_tab_item_title);
            title.setText(tabItem.title);
            title.setBackground(tabItem.context.getDrawable(tabItem.background));
            View layout = tabItem.view.findViewById(R.id.guide_phase_tab_item_layout);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)layout.getLayoutParams();
            layoutParams.setMargins(marginStart, 0, marginEnd, 0);
            layoutParams.width = imWidth;
            layoutParams.height = imHeight;
            layout.setLayoutParams(layoutParams);
            tabItems.add(tabItem);
        }

        // Tabs are cleared first so the strip holds only these five.
        tabLayout.removeAllTabs();
        Iterator tabItemIterator = tabItems.iterator();

        while(tabItemIterator.hasNext()) {
            final GuidePhaseTabItem tabItem = (GuidePhaseTabItem)tabItemIterator.next();
            TabLayout.Tab aTab = tabLayout.newTab();
            aTab.setCustomView(tabItem.view);
            TabLayout thisTabLayout = this.tabLayout;
            // The second argument selects a tab only while the count is still 0, so only the first
            // tab added starts selected.
            thisTabLayout.addTab(aTab, thisTabLayout.getTabCount() == 0);
        }

        // ListViewのBottomBar設定
        View bottomView = View.inflate(this, R.layout.guide_phase_list_footer, null);

        // The footer's cards and images are bound from bottomView in the same way as the header.
        this.phase1Container = (LinearLayout)bottomView.findViewById(R.id.guide_phase_1_container);
        this.phase2Container = (LinearLayout)bottomView.findViewById(R.id.guide_phase_2_container);
        this.phase3Container = (LinearLayout)bottomView.findViewById(R.id.guide_phase_3_container);
        this.phase4Container = (LinearLayout)bottomView.findViewById(R.id.guide_phase_4_container);

        this.phase1Image = (ImageView)bottomView.findViewById(R.id.guide_phase_1);
        this.phase2Image = (ImageView)bottomView.findViewById(R.id.guide_phase_2);
        this.phase3Image = (ImageView)bottomView.findViewById(R.id.guide_phase_3);
        this.phase4Image = (ImageView)bottomView.findViewById(R.id.guide_phase_4);

        // The list itself belongs to the activity layout, unlike the header and footer views.
        this.articleListView = (ListView)this.findViewById(R.id.guide_phase_basic_article_list_view);
        // The header and footer are added here, before onResume sets an adapter, so they scroll
        // together with the article rows.
        this.articleListView.addHeaderView(topView);
        this.articleListView.addFooterView(bottomView);
        // The list is made non-focusable.
        this.articleListView.setFocusable(false);

        // リスナーセット
        this.phase1Container.setOnClickListener(this);
        this.phase2Container.setOnClickListener(this);
        this.phase3Container.setOnClickListener(this);
        this.phase4Container.setOnClickListener(this);
        this.dandoriCheckListButton.setOnClickListener(this);
        this.weddingDayText.setOnClickListener(this);
        // Tab selection is handled by PhaseTabSelectedListener, which holds this activity.
        this.tabLayout.addOnTabSelectedListener(new PhaseTabSelectedListener(this));

    }

    /**
     * Inflates the guide menu. Its first item uses a custom action view holding three buttons, and
     * which of them are visible depends on the login state read from SettingsStore. onResume calls
     * invalidateOptionsMenu, so this runs again on each return and the buttons follow the current
     * state.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // メニュー設定
        getMenuInflater().inflate(R.menu.guide_menu, menu);

        SettingsStore settings = new SettingsStore(this.getApplicationContext());

        // Takes the action view of the menu's first item, which must contain all three button ids.
        MenuItem item = menu.getItem(0);
        View menuView = item.getActionView();

        // ボタン処理取得
        TextView toDandoriTopBtn = (TextView) menuView.findViewById(R.id.guide_phase_to_dandori_top);
        ImageView settingBtn = (ImageView) menuView.findViewById(R.id.guide_phase_setting);
        TextView loginBtn = (TextView) menuView.findViewById(R.id.guide_phase_login);

        toDandoriTopBtn.setOnClickListener(new DandoriTopClickListener(this));

        settingBtn.setOnClickListener(new SettingClickListener(this));

        loginBtn.setOnClickListener(new LoginClickListener(this));

        // Logged in shows the settings button and hides login; logged out shows the reverse.
        if(settings.isLoggedIn()) {
            //　ログイン済み　
            settingBtn.setVisibility(View.VISIBLE);
            loginBtn.setVisibility(View.GONE);
        } else {
            //　未ログイン
            settingBtn.setVisibility(View.GONE);
            loginBtn.setVisibility(View.VISIBLE);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /** The base's reload (its network error's button) loads the screen's data again. */
    @Override
    public void reloadContent() {
        loadData();
    }

    /** Shows or hides the base's loading view. */
    public final void showProgress(boolean show) {
        showLoading(show);
    }

    /**
     * Reload path used by reloadContent after a network error. It shows loading, hides the error
     * view and starts the couple-info request when logged in, then the basic-article request.
     * Unlike onResume, it does not reset the collections or the adapter.
     */
    public void loadData() {

        // ローディング表示
        showProgress(true);

        // エラー画面非表示
        this.showErrorView(false);

        if(LoginState.isLoggedIn(this)) {
            // The count is raised before the request is sent, so it is already non-zero when any
            // callback runs.
            this.pendingRequests++;
            CoupleConnectionHelper.requestCoupleInfo(this, new CoupleInfoListener(this));
        }

        // 基本記事データ取得
        this.fetchBasicArticles();

    }

    /**
     * Runs on every return to the screen. When the settings flag is set, the flag is cleared and
     * the profile settings screen opens instead, returning before any data work, and the next
     * resume loads normally. Otherwise it recreates the collections and adapter, fills the phase
     * cards and starts the requests.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 計測タグ
        TrackingHelper.track(this.getApplication(), new GuideTopScreen());

        if (openSettingOnResume) {
            // The flag is cleared before the new screen starts, so coming back from it does not
            // open it again.
            openSettingOnResume = false;
            // 設定、プロフィール変更画面に切り替え
            Intent intent = new Intent(this, CoupleProfileSettingActivity.class);
            startActivity(intent);
            return;
        }

        this.showProgress(true);

        // 初期化
        this.tasksByPhase = new HashMap<>();
        this.completedTaskCds = new HashSet<>();
        this.articles = new ArrayList<>();
        this.listItems = new ArrayList<>();
        this.articlesByPhase = new HashMap<>();
        this.adapter = new GuidePhaseBasicArticleAdapter(this, this.listItems);
        this.articleListView.setAdapter(this.adapter);

        // 準備ガイド全体データを取得
        this.phases = new GuideCategoryApi(this, 1).findAllPhases();
        final GuidePhaseDto phaseP1 = this.phases.get(0);
        final GuidePhaseDto phaseP2 = this.phases.get(1);
        final GuidePhaseDto phaseP3 = this.phases.get(2);
        final GuidePhaseDto phaseP4 = this.phases.get(3);
        // The bitmap is decoded only to measure the image's aspect ratio.
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), GuideResourceUtils.getResourceIdByName(this,phaseP1.phaseImage));
        if(null != bmp) {
            this.imageAspectRatio = (float)bmp.getWidth() / (float)bmp.getHeight();
        }

        // 幅に合わせたイメージのサイズ調整
        if(this.needsImageSizing) {
            int paddingRight = this.getResources().getDimensionPixelSize(R.dimen.stretch_24);
            // Each image gets half the screen width minus the stretch_24 dimension, and its height
            // follows the aspect ratio. Example: a 1080 px screen with a 72 px dimension and ratio
            // 1.5 gives width 504 and height 336. A ratio of exactly 0 gives height 0 instead of
            // dividing by zero.
            int imageWidth = (this.getScreenWidth() - paddingRight) / 2;
            float ratio = this.imageAspectRatio;
            int imageHeight = Float.compare(ratio, 0.0f) == 0 ? 0 : (int)(imageWidth / ratio);
            GuideResourceUtils.setSize(this.phase1Image, imageWidth, imageHeight);
            GuideResourceUtils.setSize(this.phase2Image, imageWidth, imageHeight);
            GuideResourceUtils.setSize(this.phase3Image, imageWidth, imageHeight);
            GuideResourceUtils.setSize(this.phase4Image, imageWidth, imageHeight);
            // The flag is cleared, so later resumes keep these sizes.
            this.needsImageSizing = false;
        }

        // 画像の設定
        this.phase1Image.setImageDrawable(GuideResourceUtils.getDrawableByName(this, phaseP1.phaseImage));
        // Each resume resets every phase image to its normal drawable. A finish image is set again
        // only when updatePhaseProgress finds the phase complete.
        this.phase2Image.setImageDrawable(GuideResourceUtils.getDrawableByName(this, phaseP2.phaseImage));
        this.phase3Image.setImageDrawable(GuideResourceUtils.getDrawableByName(this, phaseP3.phaseImage));
        this.phase4Image.setImageDrawable(GuideResourceUtils.getDrawableByName(this, phaseP4.phaseImage));

        // 各フェーズの章設定
        ((TextView)this.findViewById(R.id.guide_phase_1_chapter)).setText(phaseP1.phaseNo);
        ((TextView)this.findViewById(R.id.guide_phase_2_chapter)).setText(phaseP2.phaseNo);
        ((TextView)this.findViewById(R.id.guide_phase_3_chapter)).setText(phaseP3.phaseNo);
        ((TextView)this.findViewById(R.id.guide_phase_4_chapter)).setText(phaseP4.phaseNo);

        // 各フェーズの名前設定
        ((TextView)this.findViewById(R.id.guide_phase_1_title)).setText(this.getString(R.string.guide_phase_1_name));
        ((TextView)this.findViewById(R.id.guide_phase_2_title)).setText(phaseP2.phaseNm);
        ((TextView)this.findViewById(R.id.guide_phase_3_title)).setText(phaseP3.phaseNm);
        ((TextView)this.findViewById(R.id.guide_phase_4_title)).setText(phaseP4.phaseNm);

        // 準備ガイド、基本記事取得
        this.fetchBasicArticles();

        // The article request has already raised the count. Raising it again here for couple info
        // means pendingRequests counts both requests before either reply is handled.
        if(LoginState.isLoggedIn(this)) {
            this.pendingRequests++;
            CoupleConnectionHelper.requestCoupleInfo(this, new CoupleInfoListener(this));
        }

        // Rebuilds the options menu so the settings and login buttons match the current login
        // state.
        invalidateOptionsMenu();
    }

    /**
     * Cancels the stored task-results and article requests when the screen stops. onResume starts
     * new ones on return.
     */
    @Override
    public void onStop() {
        if(null != this.taskRequest) {
            this.taskRequest.cancel();
        }

        if(null != this.articleRequest) {
            this.articleRequest.cancel();
        }

        super.onStop();
    }

    /**
     * エラー画面表示。
     *
     * @param show エラー画面を表示するかどうか
     */
    public void showErrorView(boolean show) {
        // The error state hides the article list, shows the reload cell, wires its button to
        // ReloadClickListener and shows a network-error toast.
        if(show) {
            this.findViewById(R.id.guide_phase_basic_article_list_view).setVisibility(View.GONE);
            this.findViewById(R.id.guide_reload_cell).setVisibility(View.VISIBLE);
            // The listener is set each time the error view is shown.
            this.findViewById(R.id.guide_reload_btn).setOnClickListener(new ReloadClickListener(this));
            Toast.makeText(this, R.string.toast_network_error, Toast.LENGTH_SHORT).show();
        } else {
            // 表示
            this.findViewById(R.id.guide_phase_basic_article_list_view).setVisibility(View.VISIBLE);
            // Hiding the error view shows the list again and hides the reload cell.
            this.findViewById(R.id.guide_reload_cell).setVisibility(View.GONE);
        }
    }

    /**
     * 残りリクエスト数を1減らす。
     *
     * @param activity 対象画面
     * @return 減らす前のリクエスト数
     */
    public static int decrementPendingRequests(GuidePhaseActivity activity) {
        // Uses post-decrement: the field drops by one, but the value before the decrement is
        // returned. Example: 2 becomes 1 and 2 is returned. Every caller in this class ignores the
        // result.
        return activity.pendingRequests--;
    }

    /**
     * 基本記事一覧の取得。
     */
    public final void fetchBasicArticles() {

        // リクエスト登録
        this.pendingRequests++;

        // リスナー登録
        RequestCallback listener =
                new RequestCallback() {
                    // onStart2 lowers pendingRequests and hides the loading view.
                    @Override
                    public void onStart2()
                    {
                        // リクエスト数を減らす
                        GuidePhaseActivity.decrementPendingRequests(GuidePhaseActivity.this);
                        GuidePhaseActivity.this.showProgress(false);
                    }
                    // 失敗時
                    @Override
                    public void onError(int errorCode)
                    {
                        // リクエスト数を減らす
                        GuidePhaseActivity.decrementPendingRequests(GuidePhaseActivity.this);
                        // On failure the count is lowered, loading is hidden and the error view
                        // with its reload button is shown.
                        GuidePhaseActivity.this.showProgress(false);
                        GuidePhaseActivity.this.showErrorView(true);
                    }
                    // 成功時
                    @Override
                    public void onSuccess(Object data)
                    {
                        // The parser's result is expected to be a GuidePhaseBasicArticleResults.
                        GuidePhaseBasicArticleResults result = (GuidePhaseBasicArticleResults) data;
                        // リクエスト数を減らす
                        GuidePhaseActivity.decrementPendingRequests(GuidePhaseActivity.this);

                        // A null result skips both storing and the refresh, after the count has
                        // already been lowered. Otherwise the articles are replaced and
                        // refreshHeaderAndPhases runs, which does nothing unless pendingRequests
                        // is now zero.
                        if (result != null) {
                            // データを保持
                            GuidePhaseActivity.this.articles.clear();
                            // Replacing rather than appending keeps repeated loads from
                            // duplicating articles. queryArticles reads this list.
                            GuidePhaseActivity.this.articles.addAll(result.guidePhaseBasicArticleList);

                            // 各種データの更新
                            GuidePhaseActivity.refreshHeaderAndPhases(GuidePhaseActivity.this);
                        }

                    }
                };

        // リクエスト初期化
        HttpRequest request;
        // Locks on TextUtils2.class, the same lock the task-results request in
        // refreshHeaderAndPhases uses, so building and sending these two requests never overlap
        // between threads.
        synchronized (TextUtils2.class) {
            // The request URL is the site URL prefix followed by the basic-article JSON path.
            String url = getString(R.string.site_url_prefix) + "s/contents/app_guide/basic_article_list.json";
            ResultParser parser = new ResultParser(0);
            ArticleSearchUpdater config = new ArticleSearchUpdater();
            config.callback = listener;
            config.parser = parser;
            config.method = "GET";
            config.silent = true;
            // The config carries the callback, the parser, the GET method and the silent flag into
            // the HttpRequest.
            request = new HttpRequest(this, config);
            MiscUtils.isBlank(url);
            request.send(url);
        }
        // Stored so that onStop can cancel it.
        this.articleRequest = request;
    }

    /**
     * 基本記事一覧を返す。
     *
     * @param phaseCode フェーズコード
     * @param receptionStyleKbn 披露宴スタイル
     * @param termKbn 期間区分（1:短期, 2:中期, 3:長期）
     * @return 基本記事のListデータ
     */
    public final List<GuidePhaseBasicArticleDto> queryArticles(String phaseCode, int receptionStyleKbn, int termKbn) {

        // 準備ガイドカテゴリデータ
        ArrayList queryArticles = null;
        // This reader is used only for its context, to get the database helper.
        GuideCategoryApi guideReader = new GuideCategoryApi(this, 0);

        // The reception style is turned into text for the SQL argument.
        String receptionStyle = String.valueOf(receptionStyleKbn);

        // 基本記事データを作成
        if(!TextUtils2.isEmpty(phaseCode) && termKbn >= 1 && termKbn <= 3) {

            // DBから基本記事カテゴリに関するデータを取得
            SQLiteOpenHelper helper = LanbeRoHelper.getInstance(guideReader.context);
            // Queries the guide_category table directly.
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("guide_category");
            ArrayList articleCategories = new ArrayList();

            // フェーズと披露宴スタイルをセット
            String[] selectionArgs = new String[]{ phaseCode, "0", receptionStyle };
            // The arguments fill phase_cd and the IN pair, so categories for style "0" are
            // included alongside those of the given style. For p2 with the medium term (2), rows
            // are ordered by medium_term descending, then disp_order; every other case uses
            // disp_order alone.
            String sortOrder;

            // ソート条件
            if("p2".equals(phaseCode) && 2 == termKbn) {
                // P2, 中期のソート
                sortOrder = "medium_term DESC,disp_order ASC";
            } else {
                sortOrder = "disp_order ASC";
            }

            // Passing null for columns selects all of them, which readCategory then maps into a
            // GuideCategoryDto.
            Cursor articleCategoriesCursor = builder.query(
                    helper.getReadableDatabase(),
                    null,
                    "phase_cd=? AND wedding_reception_style_kbn IN ( ?,? ) ",
                    selectionArgs,
                    null,
                    null,
                    sortOrder);

            // The cursor is closed in finally even if readCategory throws.
            if(null != articleCategoriesCursor) {
                try {
                    while (articleCategoriesCursor.moveToNext()) {
                        articleCategories.add(GuideCategoryApi.readCategory(articleCategoriesCursor));
                    }
                } finally {
                    articleCategoriesCursor.close();
                }
            }

            // Categories are in the SQL sort order computed above.
            queryArticles = articleCategories;
        }

        // Category order drives the output order. Each article whose categoryCd matches a category
        // yields one merged row, so an article matching no returned category is dropped, and two
        // articles with the same code give two rows.
        List<GuideCategoryDto> categoryList = queryArticles;
        List<GuidePhaseBasicArticle> articleList = this.articles;

        // データマージ、各期間数字も含めた基本記事に整理
        List<GuidePhaseBasicArticleDto> mergeArticleList = new ArrayList();

        for(GuideCategoryDto term : categoryList) {
            for(GuidePhaseBasicArticle article : articleList) {
                if(TextUtils.equals(article.categoryCd, term.categoryCd)) {
                    GuidePhaseBasicArticleDto mergeArticle = new GuidePhaseBasicArticleDto();
                    mergeArticle.phaseCd = phaseCode;
                    mergeArticle.categoryCd = article.categoryCd;
                    mergeArticle.categoryTransitionKbn = term.categoryTransitionKbn;
                    mergeArticle.categoryTransitionButtonText = term.categoryTransitionButtonText;

                    // The period text comes from the category: 1 picks shortTerm, 2 mediumTerm, 3
                    // longTerm.
                    switch(termKbn) {
                        case 1:
                            mergeArticle.categoryTerm = term.shortTerm;
                            break;
                        case 2:
                            mergeArticle.categoryTerm = term.mediumTerm;
                            break;
                        case 3:
                            mergeArticle.categoryTerm = term.longTerm;
                            break;
                        default:
                            mergeArticle.categoryTerm = "";
                    }

                    mergeArticle.articleTitle = article.articleTitle;
                    // Image URLs are the site prefix plus the article's path with one leading
                    // slash removed. Example: "/img/a.jpg" becomes the prefix plus "img/a.jpg",
                    // while a path without a leading slash is appended as it is.
                    String articleImage = this.getString(R.string.site_url_prefix);
                    String str;
                    if(article.articleImage.startsWith("/")) {
                        str = article.articleImage.substring(1);
                    } else {
                        str = article.articleImage;
                    }

                    articleImage = articleImage + str;
                    mergeArticle.articleImage = articleImage;
                    articleImage = this.getString(R.string.site_url_prefix);
                    // The thumbnail URL is built the same way as the main image URL.
                    if(article.articleThumbnailImage.startsWith("/")) {
                        str = article.articleThumbnailImage.substring(1);
                    } else {
                        str = article.articleThumbnailImage;
                    }

                    articleImage = articleImage + str;
                    mergeArticle.articleThumbnailImage = articleImage;
                    // The description comes from the category row, not from the server article.
                    mergeArticle.articleDescription = term.categoryDescription;
                    // Marks the row as an article among the phase-heading, period-heading and
                    // break-line rows in listItems.
                    mergeArticle.type = ListItemType.ARTICLE;
                    mergeArticleList.add(mergeArticle);
                }
            }
        }

        // The result may be empty when no category and article codes match.
        return mergeArticleList;
    }

    /**
     * フェーズごとにデータを作成
     *
     * @param guidePhaseActivity 対象画面
     * @param phaseCode フェーズコード（p1〜p4、またはall）
     */
    public static void buildItemsForPhase(GuidePhaseActivity guidePhaseActivity, String phaseCode) {
        // Every phase heading added below carries this row type.
        ListItemType headingPhase = ListItemType.HEADING_PHASE;
        // Cleared first so the list holds only the chosen phase or phases.
        guidePhaseActivity.listItems.clear();
        // Lowercased so that codes such as "P1" match as well.
        String phaseKey = phaseCode.toLowerCase();
        byte index = -1;
        // A string switch written as hashCode plus equals. The hash cases give index 0 to 3 for p1
        // to p4 and 4 for "all". Any other code leaves index at -1, which matches no case below,
        // so the list is left empty when the adapter is notified.
        switch(phaseKey.hashCode()) {
            case 96673:
                if(phaseKey.equals("all")) {
                    index = 4;
                }
                break;
            case 3521:
                if(phaseKey.equals("p1")) {
                    index = 0;
                }
                break;
            case 3522:
                if(phaseKey.equals("p2")) {
                    index = 1;
                }
                break;
            case 3523:
                if(phaseKey.equals("p3")) {
                    index = 2;
                }
                break;
            case 3524:
                if(phaseKey.equals("p4")) {
                    index = 3;
                }
        }

        switch(index) {
            case 0:
                // The phase 1 heading uses the guide_phase_1_name string resource, while phases 2
                // to 4 use phaseNm from the phase data, the same split as the footer titles.
                PhaseHeadingItem headerItem = new PhaseHeadingItem();
                headerItem.headingPhase = guidePhaseActivity.getString(R.string.guide_phase_1_name);
                headerItem.type = headingPhase;
                guidePhaseActivity.listItems.add(headerItem);
                List phaseP1Items = (List)guidePhaseActivity.articlesByPhase.get("p1");
                // requireNonNull throws a NullPointerException if refreshHeaderAndPhases has not
                // yet stored this phase's articles.
                Objects.requireNonNull(phaseP1Items);
                guidePhaseActivity.addPeriodSections(phaseP1Items);
                break;
            case 1:
                headerItem = new PhaseHeadingItem();
                headerItem.headingPhase = guidePhaseActivity.phases.get(1).phaseNm;
                headerItem.type = headingPhase;
                guidePhaseActivity.listItems.add(headerItem);
                List phaseP2Items = (List)guidePhaseActivity.articlesByPhase.get("p2");
                Objects.requireNonNull(phaseP2Items);
                guidePhaseActivity.addPeriodSections(phaseP2Items);
                break;
            case 2:
                headerItem = new PhaseHeadingItem();
                headerItem.headingPhase = guidePhaseActivity.phases.get(2).phaseNm;
                headerItem.type = headingPhase;
                guidePhaseActivity.listItems.add(headerItem);
                List phaseP3Items = (List)guidePhaseActivity.articlesByPhase.get("p3");
                Objects.requireNonNull(phaseP3Items);
                guidePhaseActivity.addPeriodSections(phaseP3Items);
                break;
            case 3:
                headerItem = new PhaseHeadingItem();
                headerItem.headingPhase = guidePhaseActivity.phases.get(3).phaseNm;
                headerItem.type = headingPhase;
                guidePhaseActivity.listItems.add(headerItem);
                List phaseP4Items = (List)guidePhaseActivity.articlesByPhase.get("p4");
                Objects.requireNonNull(phaseP4Items);
                guidePhaseActivity.addPeriodSections(phaseP4Items);
                break;
            // "all" lists the four phases in order, with a break-line row between each pair. The
            // same break-line object is added three times.
            case 4:
                PhaseHeadingItem h4 = new PhaseHeadingItem();
                h4.headingPhase = guidePhaseActivity.getString(R.string.guide_phase_1_name);
                h4.type = headingPhase;
                guidePhaseActivity.listItems.add(h4);
                List items = (List)guidePhaseActivity.articlesByPhase.get("p1");
                Objects.requireNonNull(items);
                guidePhaseActivity.addPeriodSections(items);
                GuidePhaseBasicArticleListDto br = new GuidePhaseBasicArticleListDto();
                br.type = ListItemType.BREAK_LINE;
                guidePhaseActivity.listItems.add(br);
                h4 = new PhaseHeadingItem();
                h4.headingPhase = guidePhaseActivity.phases.get(1).phaseNm;
                h4.type = headingPhase;
                guidePhaseActivity.listItems.add(h4);
                items = (List)guidePhaseActivity.articlesByPhase.get("p2");
                Objects.requireNonNull(items);
                guidePhaseActivity.addPeriodSections(items);
                guidePhaseActivity.listItems.add(br);
                h4 = new PhaseHeadingItem();
                h4.headingPhase = guidePhaseActivity.phases.get(2).phaseNm;
                h4.type = headingPhase;
                guidePhaseActivity.listItems.add(h4);
                items = (List)guidePhaseActivity.articlesByPhase.get("p3");
                Objects.requireNonNull(items);
                guidePhaseActivity.addPeriodSections(items);
                guidePhaseActivity.listItems.add(br);
                h4 = new PhaseHeadingItem();
                h4.headingPhase = guidePhaseActivity.phases.get(3).phaseNm;
                h4.type = headingPhase;
                guidePhaseActivity.listItems.add(h4);
                items = (List)guidePhaseActivity.articlesByPhase.get("p4");
                Objects.requireNonNull(items);
                guidePhaseActivity.addPeriodSections(items);
        }

        // Tells the adapter, which shares listItems, to redraw from the rebuilt rows.
        guidePhaseActivity.adapter.notifyDataSetChanged();
    }

    /**
     * フェーズリストへ時期項目を追加
     *
     * @param articles 該当フェーズの基本記事リスト
     */
    public final void addPeriodSections(List<GuidePhaseBasicArticleDto> articles) {
        // Row type of every period heading added below.
        ListItemType period_header = ListItemType.HEADING_PERIOD;
        // Opens with a heading for the first article's period. get(0) needs a non-empty list and
        // throws an IndexOutOfBoundsException otherwise.
        String period = articles.get(0).categoryTerm;
        PeriodHeadingItem header = new PeriodHeadingItem();
        header.headingPeriod = period;
        header.type = period_header;
        this.listItems.add(header);

        // Walks the articles in order and opens a new section whenever the period differs from the
        // previous one. Example: periods A, A, B give heading A, two articles, a break line,
        // heading B and one article. Sections depend on adjacency, so A, B, A yields three
        // sections.
        for(GuidePhaseBasicArticleDto item : articles) {
            // 時期が変わったら区切り線と見出しを追加
            if(!item.categoryTerm.equals(period)) {
                period = item.categoryTerm;
                GuidePhaseBasicArticleListDto br = new GuidePhaseBasicArticleListDto();
                br.type = ListItemType.BREAK_LINE;
                this.listItems.add(br);
                header = new PeriodHeadingItem();
                header.headingPeriod = period;
                header.type = period_header;
                this.listItems.add(header);
            }
            this.listItems.add(item);
        }
    }

    /**
     * ニックネームの文字数の処理
     * 6文字以上になったら先頭4文字に「…」を付けて表示する。
     *
     * @param nickname 夫・妻のニックネーム
     * @return 変換したニックネーム
     */
    public final String abbreviateName(String nickname) {
        String str;
        // Length is counted in UTF-16 units. Example: "ABCDEF" becomes "ABCD…", while names of
        // five units or fewer are kept unchanged.
        if(nickname.length() >= 6) {
            str = nickname.substring(0, 4);
            str = str + "\u2026";
        } else {
            str = nickname;
        }

        return str;
    }

    /**
     * フェーズ時期設定
     *
     * @param weddingDatePeriod 期間区分（1:短期, 2:中期, 3:長期、それ以外は非表示）
     */
    public final void setPhasePeriods(int weddingDatePeriod) {
        // The texts default to empty, so the default branch also clears any earlier period.
        String phase1Period = "";
        String phase2Period = "";
        String phase3Period = "";
        String phase4Period = "";
        TextView p1period = (TextView)this.findViewById(R.id.guide_phase_1_period);
        TextView p2period = (TextView)this.findViewById(R.id.guide_phase_2_period);
        TextView p3period = (TextView)this.findViewById(R.id.guide_phase_3_period);
        TextView p4period = (TextView)this.findViewById(R.id.guide_phase_4_period);
        // The labels are made visible first, and only the default case hides them. INVISIBLE still
        // keeps their space in the card layout.
        p1period.setVisibility(View.VISIBLE);
        p2period.setVisibility(View.VISIBLE);
        p3period.setVisibility(View.VISIBLE);
        p4period.setVisibility(View.VISIBLE);
        // 1 takes shortTerm, 2 mediumTerm and 3 longTerm from each of the four phases. Any other
        // value, such as the -1 passed when logged out, hides the labels.
        switch(weddingDatePeriod) {
            case 1:
                phase1Period = this.phases.get(0).shortTerm;
                phase2Period = this.phases.get(1).shortTerm;
                phase3Period = this.phases.get(2).shortTerm;
                phase4Period = this.phases.get(3).shortTerm;
                break;
            case 2:
                phase1Period = this.phases.get(0).mediumTerm;
                phase2Period = this.phases.get(1).mediumTerm;
                phase3Period = this.phases.get(2).mediumTerm;
                phase4Period = this.phases.get(3).mediumTerm;
                break;
            case 3:
                phase1Period = this.phases.get(0).longTerm;
                phase2Period = this.phases.get(1).longTerm;
                phase3Period = this.phases.get(2).longTerm;
                phase4Period = this.phases.get(3).longTerm;
                break;
            default:
                p1period.setVisibility(View.INVISIBLE);
                p2period.setVisibility(View.INVISIBLE);
                p3period.setVisibility(View.INVISIBLE);
                p4period.setVisibility(View.INVISIBLE);
        }

        p1period.setText(phase1Period);
        p2period.setText(phase2Period);
        p3period.setText(phase3Period);
        p4period.setText(phase4Period);
    }

    /**
     * 計測タグ設定
     */
    public final void trackScreenView() {

        // REPRO計測タグ
        // 画面：全体像

        HashMap<String, Object> propData = new HashMap();
        // The login state is sent as the text "true" or "false".
        propData.put("isLoggedIn", String.valueOf(LoginState.isLoggedIn(this)));
        // The screen-view event uses a fixed event name with the single property above.
        Repro.track("\u6e96\u5099\u30ac\u30a4\u30c9 - \u5168\u4f53\u50cf", propData);

    }

    /**
     * フェーズの進捗表示を更新
     *
     * @param phaseCode フェーズコード
     */
    public final void updatePhaseProgress(String phaseCode) {

        // チェックリストの数値
        int categoryProgress = 0;
        // Stays an empty list when no task lists exist, as after a logged-out refresh, so the
        // count is 0 and the finish check below fails.
        List<GuideTaskDto> categories = new ArrayList();

        // タスク一覧がある場合
        if(!this.tasksByPhase.isEmpty()) {

            // Counts the phase's tasks whose taskCd is in completedTaskCds.
            categories = this.tasksByPhase.get(phaseCode);

            // 選択フェーズの完了数をセット
            for(GuideTaskDto categoryTask : (List<GuideTaskDto>)categories) {
                if(completedTaskCds.contains(categoryTask.taskCd)) {
                    categoryProgress += 1;
                }
            }
        }

        // 進捗表示
        String progress = String.valueOf(categoryProgress) + "/";

        // 各フェーズのカウント
        if(TextUtils.equals(this.phases.get(0).phaseCd, phaseCode)) {
            // The text is the completed count, a slash and the matching phase's category count.
            // Example: 2 completed in a phase with 5 categories shows "2/5".
            TextView categoryText = (TextView)findViewById(R.id.guide_phase_1_categories);
            progress += this.phase1CategoryCount;
            categoryText.setText(progress);
        }
        if(TextUtils.equals(this.phases.get(1).phaseCd, phaseCode)) {
            TextView categoryText = (TextView)findViewById(R.id.guide_phase_2_categories);
            progress += this.phase2CategoryCount;
            categoryText.setText(progress);
        }
        if(TextUtils.equals(this.phases.get(2).phaseCd, phaseCode)) {
            TextView categoryText = (TextView)findViewById(R.id.guide_phase_3_categories);
            progress += this.phase3CategoryCount;
            categoryText.setText(progress);
        }
        if(TextUtils.equals(this.phases.get(3).phaseCd, phaseCode)) {
            TextView categoryText = (TextView)findViewById(R.id.guide_phase_4_categories);
            progress += this.phase4CategoryCount;
            categoryText.setText(progress);
        }

        // 全タスクが完了している場合は完了画像に切り替え
        if(categoryProgress > 0 && categoryProgress == categories.size()) {
            // The finish image is set only when at least one task exists and all are completed.
            // Example: 3 of 3 switches it, while 0 of 0 and 2 of 3 do not. Nothing here puts back
            // the normal image; onResume does that.
            Drawable phaseImage;

            if(TextUtils.equals(this.phases.get(0).phaseCd, phaseCode)) {
                phaseImage = GuideResourceUtils.getDrawableByName(this, this.phases.get(0).phaseFinishImage);
                this.phase1Image.setImageDrawable(phaseImage);
            } else if(TextUtils.equals(this.phases.get(1).phaseCd, phaseCode)) {
                phaseImage = GuideResourceUtils.getDrawableByName(this, this.phases.get(1).phaseFinishImage);
                this.phase2Image.setImageDrawable(phaseImage);
            } else if(TextUtils.equals(this.phases.get(2).phaseCd, phaseCode)) {
                phaseImage = GuideResourceUtils.getDrawableByName(this, this.phases.get(2).phaseFinishImage);
                this.phase3Image.setImageDrawable(phaseImage);
            } else if(TextUtils.equals(this.phases.get(3).phaseCd, phaseCode)) {
                phaseImage = GuideResourceUtils.getDrawableByName(this, this.phases.get(3).phaseFinishImage);
                this.phase4Image.setImageDrawable(phaseImage);
            }
        }

    }

    /**
     * クリック処理
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        Intent nextIntent;

        // Returns without acting when ClickGuard.canClick() is false.
        if(!ClickGuard.canClick()) {
            return;
        }

        // カテゴリリスト画面に遷移
        Intent intent = new Intent(this, GuideCategoryListActivity.class);

        // Each phase card opens the category list with that phase's code under the key
        // keyGuidePhaseCode.
        switch(v.getId()) {
            case R.id.guide_phase_1_container:
                intent.putExtra("keyGuidePhaseCode", phases.get(0).phaseCd);
                startActivity(intent);
                break;

            case R.id.guide_phase_2_container:
                intent.putExtra("keyGuidePhaseCode", phases.get(1).phaseCd);
                startActivity(intent);
                break;

            case R.id.guide_phase_3_container:
                intent.putExtra("keyGuidePhaseCode", phases.get(2).phaseCd);
                startActivity(intent);
                break;

            case R.id.guide_phase_4_container:
                intent.putExtra("keyGuidePhaseCode", phases.get(3).phaseCd);
                startActivity(intent);
                break;

            case R.id.guide_phase_btn_dandori_check_list:
                // 準備チェックリスト画面に遷移
                nextIntent = new Intent(this, GuideTaskCheckListActivity.class);
                // The checklist screen is opened with no extras.
                startActivity(nextIntent);
                break;

            // A logged-out user gets the login check screen, with extras that mark the guide top
            // as the origin and ask for the settings screen to start. When logged in, the click
            // does nothing here.
            case R.id.guide_phase_wedding_day:
                // 未ログインの場合はログイン確認画面へ
                SettingsStore managedPref = new SettingsStore(getApplicationContext());
                if (!managedPref.isLoggedIn()) {
                    nextIntent = new Intent(this, LoginCheckActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("prop52ForGuideLoginAppeal", "top_set");
                    bundle.putBoolean("isStartSettingForGuideTop", true);
                    bundle.putSerializable("loginCheckKind", LoginCheckKind.GUIDE_PHASE_TOP);
                    nextIntent.putExtras(bundle);
                    startActivity(nextIntent);
                    return;
                }
                break;
        }
    }

    /**
     * GuidePhaseBasicArticleAdapterから来たonBasicArticleItemClickedの実装
     *
     * @param article
     * 次画面に渡すデータ
     */
    @Override
    public void onBasicArticleItemClicked(GuidePhaseBasicArticleDto article) {
        // 準備ガイド_基本記事
        Intent intent = new Intent(this, GuideBasicArticleActivity.class);
        // Passes the merged article as a Serializable, together with a flag that marks the guide
        // top as the source screen.
        Bundle bundle = new Bundle();
        bundle.putBoolean("keyIsFromGuideTop", true);
        bundle.putSerializable("keyGuidePhaseBasicArticle", article);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * すべてのリクエストが完了していればヘッダーと各フェーズの表示を更新する。
     *
     * @param activity 対象画面
     */
    public static void refreshHeaderAndPhases(GuidePhaseActivity activity) {

        // リクエストが残っている場合は処理しない
        if(activity.pendingRequests != 0) {
            // Returns early while any request is outstanding, so only the callback that brings the
            // count to zero does the refresh.
            return;
        }

        // The logged-in branch uses the saved display settings and the couple's data. The
        // logged-out branch uses placeholders, reception style 1 and the medium term.
        if (LoginState.isLoggedIn(activity)) {

            // Also sets the period labels from the saved term, so an unknown term hides them.
            DisplaySettings display = new DisplaySettings(activity);
            activity.setPhasePeriods(display.termKbn);

            TextView weddingDayTitle = (TextView)activity.findViewById(R.id.guide_phase_wedding_day_title);
            // Resets the header to its pre-wedding state before the branches below adjust it.
            activity.progressText.setText("0");
            activity.dayCountText.setText("0");
            activity.dayCountText.setVisibility(View.VISIBLE);
            activity.dayExtensionText.setVisibility(View.VISIBLE);
            activity.congratulationsText.setVisibility(View.GONE);

            // 挙式日までの日数
            int weddingDate = CommonUtil.getDaysUntil(new String[]{display.weddingYear, display.weddingMonth, display.weddingDay});

            // 日数表記の切り替え
            if(weddingDate != -2 && weddingDate != 1) {
                // The plural unit is used unless the count shown is 1. That happens for a value of
                // 1 before the wedding, or for -2 after it, which displays as -1 - (-2) = 1.
                activity.dayExtensionText.setText(activity.getString(R.string.guide_phase_days_extension));
            } else {
                activity.dayExtensionText.setText(activity.getString(R.string.guide_phase_day_extension));
            }

            // Values below -1 mean the date has passed, and the count shown is -1 minus the value;
            // for example, -4 shows 3. A value of -1 is the wedding day, which hides the count and
            // shows the congratulations text. Values of 0 and above are shown as they are.
            if(weddingDate < -1) {
                // 挙式日を過ぎている場合
                weddingDayTitle.setText(activity.getString(R.string.guide_phase_wedding_day_title_after));
                activity.dayCountText.setText(String.valueOf(-1 - weddingDate));
            } else if(weddingDate == -1) {
                // 挙式当日
                weddingDayTitle.setText(activity.getString(R.string.guide_phase_wedding_day_title_current));
                activity.dayCountText.setVisibility(View.GONE);
                activity.dayExtensionText.setVisibility(View.GONE);
                activity.congratulationsText.setVisibility(View.VISIBLE);
            } else {
                // 挙式前
                weddingDayTitle.setText(activity.getString(R.string.guide_phase_wedding_day_title_before));
                activity.dayCountText.setText(String.valueOf(weddingDate));
            }

            activity.nicknameText.setText(activity.abbreviateName(display.nickname));
            // An empty partner nickname shows "-" instead of being abbreviated.
            if(TextUtils2.isEmpty(display.partnerNickname)) {
                activity.partnerNicknameText.setText("-");
            } else {
                activity.partnerNicknameText.setText(activity.abbreviateName(display.partnerNickname));
            }

            // 挙式日の表示（日付区分が1の場合は日まで表示）
            StringBuilder builder = new StringBuilder();
            // The date is shown as year.month, with .day added only when weddingDateKind is 1.
            builder.append(display.weddingYear);
            builder.append(".");
            builder.append(display.weddingMonth);
            if(display.weddingDateKind ==  1) {
                builder.append(".");
                builder.append(display.weddingDay);
            }

            activity.weddingDayText.setText(builder.toString());
            // Resets the primary text colour, replacing the link colour the logged-out branch
            // uses.
            activity.weddingDayText.setTextColor(activity.getColor(R.color.text_primary));

            // フェーズごとのカテゴリ・タスク・記事を取得
            for(GuidePhaseDto phase : activity.phases) {
                // For each phase, in order: load its categories for the reception style, build one
                // completed-task entry per category and store the list under the phase code, set
                // that phase's category count, then update its progress and merged articles.
                // updatePhaseProgress reads the list and count stored just before it, so this
                // order must be kept.
                String phaseCd = phase.phaseCd;
                int style = display.receptionStyleKbn;
                List<GuideCategoryDto> categoriesByPhase = new GuideCategoryApi(activity, 0).findCategoriesByPhase(phaseCd, String.valueOf(style));
                HashMap<String, List<GuideTaskDto>> tasks = activity.tasksByPhase;
                String phaseCd_2 = phase.phaseCd;
                ArrayList<GuideTaskDto> taskList = new ArrayList<>();
                Iterator<GuideCategoryDto> categoryIterator = categoriesByPhase.iterator();

                while(categoryIterator.hasNext()) {
                    GuideCategoryDto categoryByPhase = categoryIterator.next();
                    // One entry per category, so each phase's task list has as many entries as it
                    // has categories.
                    taskList.add(new GuideCategoryApi(activity, 2).findCompletedTask(categoryByPhase.categoryCd));
                }

                // Every phase stores a list here, even an empty one.
                tasks.put(phaseCd_2, taskList);

                // カテゴリ数の取得
                if(TextUtils.equals(activity.phases.get(0).phaseCd, phase.phaseCd)) {

                    // フェーズ１のカテゴリ数
                    activity.phase1CategoryCount = categoriesByPhase.size();
                }
                if(TextUtils.equals(activity.phases.get(1).phaseCd, phase.phaseCd)) {

                    // フェーズ２のカテゴリ数
                    activity.phase2CategoryCount = categoriesByPhase.size();
                }
                if(TextUtils.equals(activity.phases.get(2).phaseCd, phase.phaseCd)) {

                    // フェーズ３のカテゴリ数
                    activity.phase3CategoryCount = categoriesByPhase.size();
                }
                if(TextUtils.equals(activity.phases.get(3).phaseCd, phase.phaseCd)) {

                    // フェーズ４のカテゴリ数
                    activity.phase4CategoryCount = categoriesByPhase.size();
                }

                // 各フェーズの進捗表示
                activity.updatePhaseProgress(phase.phaseCd);

                // The merged articles use the saved reception style and term; buildItemsForPhase
                // reads them later.
                activity.articlesByPhase.put(phase.phaseCd, activity.queryArticles(phase.phaseCd, display.receptionStyleKbn, display.termKbn));
            }

            // 総カテゴリ数の取得
            activity.totalCategoryCount = activity.phase1CategoryCount
                    + activity.phase2CategoryCount
                    + activity.phase3CategoryCount
                    + activity.phase4CategoryCount;

            // The map is empty only when there are no phases, because each phase stores a list;
            // then loading ends here. Otherwise a single request asks for the results of every
            // task code.
            if(activity.tasksByPhase.isEmpty()) {
                activity.showProgress(false);
                activity.trackScreenView();
            } else {
                // リクエストの作成（チェックリスト）
                HashMap<String, List<GuideTaskDto>> map = activity.tasksByPhase;
                // The reply to the task-results request goes to TaskResultsListener.
                TaskResultsListener listener = new TaskResultsListener(activity);
                HttpRequest request;
                // Uses the same lock as the article request.
                synchronized (TextUtils2.class) {
                    SettingsStore settings = new SettingsStore(activity);
                    ArrayList params = new ArrayList<>();
                    // The parameters are the saved token, memberInfo "0", and one repeated taskCd
                    // entry per task across all phases, in the map's iteration order.
                    String token = settings.token;
                    params.add(new RequestParam("token", token));
                    params.add(new RequestParam("memberInfo", "0"));
                    Iterator<Map.Entry<String, List<GuideTaskDto>>> entries = map.entrySet().iterator();
                    while(entries.hasNext()) {
                        for(GuideTaskDto task : entries.next().getValue()) {
                            String taskCd = task.taskCd;
                            params.add(new RequestParam("taskCd", taskCd));
                        }
                    }
                    request = GuideApi.requestTaskResults(activity, listener, params);
                }
                // Stored so that onStop can cancel it.
                activity.taskRequest = request;
            }
        } else {

            // ログインしていない場合
            activity.nicknameText.setText("-");
            // Logged out, both names show "-" and the date line shows the setting link in the link
            // colour.
            activity.partnerNicknameText.setText("-");
            TextView weddingDayTitle_2 = (TextView)activity.findViewById(R.id.guide_phase_wedding_day_title);
            weddingDayTitle_2.setText(activity.getString(R.string.guide_phase_wedding_day_title_before));
            activity.weddingDayText.setText(activity.getString(R.string.guide_phase_setting_link));
            activity.weddingDayText.setTextColor(activity.getApplicationContext().getColorStateList(R.color.guide_text_link));

            activity.progressText.setText("0");
            // "?" replaces the day count, since no wedding date is available.
            activity.dayCountText.setText("?");
            activity.dayCountText.setVisibility(View.VISIBLE);
            activity.dayExtensionText.setVisibility(View.VISIBLE);
            activity.congratulationsText.setVisibility(View.GONE);

            // 期間表示の設定
            activity.setPhasePeriods(-1);

            // Nothing is added to tasksByPhase in this branch, so each progress shows 0 over the
            // phase's category count. Categories are read for style 1, and articles for style 1
            // with the medium term (2).
            for(GuidePhaseDto phasedata : activity.phases) {

                String phaseCode = phasedata.phaseCd;

                // A fixed reception style stands in for the missing settings.
                int style = 1;

                List<GuideCategoryDto> categories_4 = (new GuideCategoryApi(activity, 0)).findCategoriesByPhase(phaseCode, String.valueOf(style));

                // カテゴリ数の取得
                if(TextUtils.equals(activity.phases.get(0).phaseCd, phasedata.phaseCd)) {

                    // フェーズ１のカテゴリ数
                    activity.phase1CategoryCount = categories_4.size();
                }
                if(TextUtils.equals(activity.phases.get(1).phaseCd, phasedata.phaseCd)) {

                    // フェーズ２のカテゴリ数
                    activity.phase2CategoryCount = categories_4.size();
                }
                if(TextUtils.equals(activity.phases.get(2).phaseCd, phasedata.phaseCd)) {

                    // フェーズ３のカテゴリ数
                    activity.phase3CategoryCount = categories_4.size();
                }
                if(TextUtils.equals(activity.phases.get(3).phaseCd, phasedata.phaseCd)) {

                    // フェーズ４のカテゴリ数
                    activity.phase4CategoryCount = categories_4.size();
                }

                // 各フェーズの進捗表示
                activity.updatePhaseProgress(phasedata.phaseCd);

                // Articles are merged with style 1 and term 2, so the sort rule for phase p2 with
                // the medium term applies.
                activity.articlesByPhase.put(phasedata.phaseCd, activity.queryArticles(phasedata.phaseCd, style, 2));
            }

            // No server request follows in this branch, so loading ends here.
            activity.showProgress(false);
            activity.trackScreenView();
        }

        // 選択中のタブを再選択
        TabLayout.Tab tab = activity.tabLayout.getTabAt(activity.selectedTabIndex);
        // Selecting the stored tab again notifies the registered tab listeners, as a reselect if
        // it is already selected, so they can act on the refreshed data. An index with no tab
        // returns null and is skipped.
        if(null != tab) {
            tab.select();
        }
    }

}
