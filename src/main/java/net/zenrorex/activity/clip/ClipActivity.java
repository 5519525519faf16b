/*
 * Hosts the clip list screen: a ViewPager of clip categories with a custom-view tab strip under a
 * shared header toolbar. onCreate builds the header, copies the launch parameters into a Bundle,
 * and calls setupTabs to attach the adapter and tabs. It then picks the starting page and only
 * afterwards registers the page-change listener. trackCurrentTab consumes the lead and analytics
 * fields read in onCreate, and onResume calls it after it may start a clip sync. Before that sync
 * starts, onResume shows the progress dialog through onHide; onReload dismisses the dialog.
 */
package net.Zenrorex.activity.clip;

import app.clicks.DelayedAction;

import analytics.page.ClipArticleListLink;
import analytics.page.ClipCatalogListLink;
import analytics.page.ClipEstheListLink;
import analytics.page.ClipRingListLink;
import analytics.page.ClipVenueListLink;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import app.util2.AppUtils;
import app.util2.CommonUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import json.ClipSyncTask;

import io.repro.android.Repro;

import java.util.ArrayList;

import app.util4.AppHelpers;

import net.Zenrorex.R;
import net.Zenrorex.activity.clip.util.AppBarLayoutNoEmptyScrollBehavior;
import net.Zenrorex.preference.ClipPreference;
import net.Zenrorex.preference.FenbeVioPreference;
import net.Zenrorex.preference.GuidePreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.ui.header.CommonHeader;

import app.clip.ClipUiListener;

import rf.PageChangeListener;

import app.clicks2.ClipPagerAdapter;

import app.clip.ui2.ClipHost;

import app.clip2.ClipCategoryTab;
import app.clip2.ClipTab;

/**
 * クリップ一覧画面
 */
public class ClipActivity extends ClipBaseActivity implements ClipUiListener, ClipHost {

	/**
	 * The pager position is the tab index that trackCurrentTab and the startup selection both work
	 * with.
	 */
	public ViewPager viewPager;

	public ClipPagerAdapter pagerAdapter;

	public TabLayout tabLayout;

	/**
	 * Custom tab views, built once by setupTabs in ClipTab order and re-added to the tab strip on
	 * every setupTabs call.
	 */
	public ArrayList<ClipCategoryTab> tabItems;

	/**
	 * Read from the "inrleadParam" extra. It goes out with the first tracking call made on tab 0,
	 * 2 or 3 and is then set to null, so later calls omit it.
	 */
	public String leadParam;

	/**
	 * Read from the "eVar48" extra. Like analyticsVar49, it is sent only with tab 0 tracking and
	 * is cleared right after.
	 */
	public String analyticsVar48;

	public String analyticsVar49;

	public CommonHeader header;

	/**
	 * Copy of the saved state or intent extras. It is never null after onCreate, so the getString
	 * calls cannot fail on a missing Bundle.
	 */
	public Bundle arguments;

	public AppBarLayout appBarLayout;

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Viewの作成
		createBaseView(R.layout.clip_list_activity);

		// 共通ヘッダータイトルを変更（header 中の titleBar を参照）
		this.header = this.findViewById(R.id.common_header);
		this.header.setHeaderTitle(this.getString(R.string.clip_title));
		this.header.setHeaderSecondLayer(false);

		// ヘッダーのTitleBarに個別でpaddingを追加する
		CommonHeader commonHeader = this.header;
		Context context = commonHeader.getContext();
		// Converts 20dp top and 12dp bottom padding to pixels for the device density; left and
		// right padding stay zero.
		commonHeader.toolbar.setPadding(0, CommonUtil.dpToPixels(context, 20), 0, CommonUtil.dpToPixels(context, 12));

		// Application Bar に Toolbar 設定
		Toolbar toolbar = this.header.getToolbar();
		if (toolbar != null) {
			this.setSupportActionBar(toolbar);
		}

		// Bundle 取得
		Bundle b = savedInstanceState;
		if (b == null) {
			// Saved state takes priority; the intent extras are read only when there is no saved
			// state.
			b = this.getIntent().getExtras();
		}
		// The copy keeps later changes to arguments away from the source Bundle, and an empty
		// Bundle stands in when neither source exists.
		this.arguments = b == null ? new Bundle() : new Bundle(b);

		// 各パラメータ設定
		this.leadParam = this.arguments.getString("inrleadParam");
		this.analyticsVar48 = this.arguments.getString("eVar48");
		this.analyticsVar49 = this.arguments.getString("eVar49");

		this.appBarLayout = this.findViewById(R.id.app_bar);
		this.viewPager = this.findViewById(R.id.view_pager);
		this.tabLayout = this.findViewById(R.id.tab_layout);

		// Must run before the setCurrentItem calls below, because the pager needs its adapter
		// before it can take a position.
		this.setupTabs();

		// clip_target_tab で指定された場所を表示する
		ClipTab clipTab = (ClipTab) AppHelpers.getSerializableCompat(this.arguments, "clip_target_tab", ClipTab.class);

		// 該当するタブがある場合は優先して表示する
		// otherwise 利用フェイズとログイン状態で判断する
		if (null != clipTab) {
			// An explicit target tab overrides the phase and login rules.
			this.viewPager.setCurrentItem(clipTab.pos);
		} else {
			Context ctx = this.getApplicationContext();
			GuidePreference guidePreference;
			boolean resultTopCondition = false;
			// Worked cases: phase 8 gives page 2 whatever the login state. Otherwise a logged-in
			// user with weddingHallDecided true gets page 2, a logged-in user without it gets page
			// 0, and a logged-out user gets page 0.
			if (8 == (new FenbeVioPreference(ctx)).phase) {
				resultTopCondition = false;
			} else if (AppUtils.isLoggedIn(ctx)) {
				guidePreference = new GuidePreference(ctx);
				if (!guidePreference.weddingHallDecided) {
					resultTopCondition = true;
				}
			} else {
				resultTopCondition = true;
			}
			if (resultTopCondition) {
				this.viewPager.setCurrentItem(0);
			} else {
				this.viewPager.setCurrentItem(2);
			}
		}
		// Registered only after the initial page is chosen, so the setCurrentItem calls above
		// never reach this listener.
		this.viewPager.addOnPageChangeListener(this.pageChangeListener);
	}

	/** ページ切替のイベント受け取り */
	public final PageChangeListener pageChangeListener = new PageChangeListener(this, 0);

	/**
	 * The adapter, tab items and app bar behavior are built only on the first call, while
	 * pagerAdapter is null. Every call reattaches the adapter and replaces the strip's tabs with
	 * the stored custom views. tabLayout, viewPager and appBarLayout must already be looked up.
	 */
	public final void setupTabs() {
		if (this.pagerAdapter == null) {
			pagerAdapter = new ClipPagerAdapter(this.getSupportFragmentManager());
			pagerAdapter.activity = this;
			// The adapter and the tab items both come from ClipTab.values(), so page i and tab i
			// describe the same ClipTab.
			pagerAdapter.tabs = ClipTab.values();
			ClipTab[] tabs = ClipTab.values();
			TabLayout tabLayout = this.tabLayout;
			ArrayList<ClipCategoryTab> list = new ArrayList<>();

			int defLabelPadding = this.getResources().getDimensionPixelSize(R.dimen.stretch_12);
			int secLabelPadding = this.getResources().getDimensionPixelSize(R.dimen.stretch_8);
			int defSpacePadding = this.getResources().getDimensionPixelSize(R.dimen.stretch_4);

			for (int i = 0; i < tabs.length; i++) {
				ClipTab tab = tabs[i];
				ClipCategoryTab cat;

				int nameResId = tab.label;
				int iconResId = tab.icon;
				cat = new ClipCategoryTab();
				cat.view = LayoutInflater.from(this).inflate(R.layout.clip_category_tab, tabLayout, false);
				cat.label = this.getString(nameResId);
				cat.iconRes = iconResId;

				// 各タブ位置によって上下左右の paddingSpec を変更する
				if (i == 0) {
					// Only the first two arguments depend on position: the first tab gets
					// defLabelPadding then defSpacePadding, the last tab the reverse, and middle
					// tabs defSpacePadding twice. The last two arguments are the same for every
					// tab. With a single tab, the first-tab branch applies.
					cat.bind(defLabelPadding, defSpacePadding, secLabelPadding, defLabelPadding);
				} else if (i == (tabs.length - 1)){
					cat.bind(defSpacePadding, defLabelPadding, secLabelPadding, defLabelPadding);
				} else {
					// それ以外のケース
					cat.bind(defSpacePadding, defSpacePadding, secLabelPadding, defLabelPadding);
				}

				list.add(cat);
			}
			this.tabItems = list;

			// AppBarLayout の Behavior 変更
			CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) this.appBarLayout.getLayoutParams();
			AppBarLayoutNoEmptyScrollBehavior behavior = new AppBarLayoutNoEmptyScrollBehavior();
			params.setBehavior(behavior);
			this.appBarLayout.setLayoutParams(params);
		}
		this.viewPager.setAdapter(this.pagerAdapter);
		// setupWithViewPager fills the strip with default tabs from the adapter. The next step
		// removes them and adds the custom views instead.
		this.tabLayout.setupWithViewPager(this.viewPager);

		// カスタムビューのタブに差し替える
		this.tabLayout.removeAllTabs();
		for (ClipCategoryTab cat : this.tabItems) {
			TabLayout.Tab tab = this.tabLayout.newTab();
			tab.setCustomView(cat.view);
			this.tabLayout.addTab(tab);
		}
	}

	/**
	 * 表示中のタブに応じたトラッキングを行う
	 */
	public final void trackCurrentTab() {
		// Each branch tracks the page currently shown; a position outside 0 to 4 sends nothing.
		int current = this.viewPager.getCurrentItem();
		if (current == 0) {
			TrackingHelper.track(this.getApplication(), new ClipVenueListLink(this.getApplicationContext(), this.leadParam, this.analyticsVar48, this.analyticsVar49));
			// All three launch values are cleared after the first tab-0 event, so later calls
			// track without them.
			this.leadParam = null;
			this.analyticsVar48 = null;
			this.analyticsVar49 = null;
		}else if(1 == current){
			TrackingHelper.track(this.getApplication(), new ClipArticleListLink());
		}else if(2 == current){
			TrackingHelper.track(this.getApplication(), new ClipRingListLink(this.getApplicationContext(), this.leadParam));
			this.leadParam = null;
		}else if(3 == current){
			TrackingHelper.track(this.getApplication(), new ClipEstheListLink(this.getApplicationContext(), this.leadParam));
			this.leadParam = null;
		}else if(4 == current){
			TrackingHelper.track(this.getApplication(), new ClipCatalogListLink());
		}
	}

	@Override
	public final void onResume() {

		super.onResume();

		// ログイン時、未同期なら同期する。
		if (!new ClipPreference(this.getApplicationContext()).syncDone && AppUtils.isLoggedIn(this.getApplicationContext())) {
			ClipSyncTask task = new ClipSyncTask(this.getApplicationContext(), this);
			Context context = this.getApplicationContext();
			if (AppUtils.isLoggedIn(context)) {
				// The progress dialog is shown before the task starts.
				onHide();
				task.start();
			}
		}

		// トラッキング処理
		this.trackCurrentTab();
		Repro.track("クリップ一覧");
	}

	/** Shows the progress dialog while the clips sync; onReload closes it. */
	@Override
	public final void onHide() {
		showProgress();
	}

	@Override
	public final void onReload() {
		// progress dialog を閉じてから UI スレッドで処理する
		dismissProgressDialog();
		// The dialog is dismissed first; the follow-up action is then posted to the UI thread.
		runOnUiThread(new DelayedAction(27, this));
	}

}
