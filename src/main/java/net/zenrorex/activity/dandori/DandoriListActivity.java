/*
 * Shows the task checklist as swipeable pages, one per large group read from the content provider,
 * with a looping header tab kept in step with the pager. The query and page order follow a
 * HearingQuery built in onCreate from the shared DisplaySettings, and the selected page index is
 * written back into those settings in a field chosen by list kind and sort order. Tab taps are
 * delayed through a Handler and pageSyncTask, while pager scrolls update the index directly, both
 * under lock. A change of period, style or sort, or a completed registration, restarts the screen.
 */
package net.Zenrorex.activity.dandori;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import common.app.adapter.pager.dandori.DandoriListPagerAdapter;
import net.Zenrorex.sc.TrackingHelper;
import common.app.analytics.param.screen.dandori.DandoriListViewParam;
import common.app.analytics.param.screen.dandori.DandoriStartParam;
import common.app.analytics.param.screen.dandori.MemberRegisteredParam;
import common.app.data.db.DandoriDao;
import common.app.model.dandori.DandoriRecord;
import app.core.hearing.entity.HearingQuery;
import app.core.prefs.SettingsStore;
import common.app.util.AdviceUtil;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.activity.dandori.fragment.DandoriListFragment;
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.dandori.DandoriDto;
import net.Zenrorex.dto.dandori.DandoriListLargeGroupDto;
import net.Zenrorex.ui.headertab.LoopHeaderTab;

public class DandoriListActivity extends DandoriBaseActivity implements
		LoopHeaderTab.OnTabChangeListener, DandoriListFragment.DandoriListListener {
	/**
	 * Request codes matched in onActivityResult; onDandoriClick passes the literal 1, which must
	 * stay equal to the detail code for its result to be handled.
	 */
	private static final int BASE_REQUEST_CODE_DETAIL = 1;
	private static final int BASE_REQUEST_CODE_MEMBER_REGISTER = 15;
	/**
	 * A newer tab change within this many milliseconds replaces the pending sync.
	 */
	private static final int PAGE_SYNC_WAIT_MS = 120;
	public final Object lock = new Object();
	public DandoriListPagerAdapter pagerAdapter;
	public ViewPager pager;
	public LoopHeaderTab headerTab;
	public Bundle savedArgs;
	public HearingQuery config;
	public int currentIndex;
	public Handler handler;
	/**
	 * Set when the detail screen opens and cleared at the end of onResume, so a pending tab sync
	 * stays idle while the detail screen is on top.
	 */
	public boolean returningFromDetail;
	/**
	 * Moves the pager to the last tab position without animation, then stores it and logs a page
	 * view, but only when it differs from the stored index. For example, tabs 3 then 5 tapped
	 * within 120 ms run this once, with currentIndex 5.
	 */
	public final Runnable pageSyncTask = new Runnable() {
		@Override
		public void run() {
			synchronized (lock) {
				if (isFinishing()) {
					return;
				}
				if (returningFromDetail || pager == null) {
					return;
				}
				final int selectedIndex = getSelectedIndex();
				if (selectedIndex != currentIndex) {
					pager.setCurrentItem(currentIndex, false);
					saveSelectedIndex(DandoriListActivity.this, currentIndex);
					trackPageView();
				}
			}
		}
	};

	/**
	 * Uses the same rule as getSelectedIndex: kind 1 with condition 2 writes categoryIndex, kind 1
	 * otherwise writes periodIndex, and any other kind writes procedureIndex, then persists. For
	 * example, kind 2 with index 3 sets procedureIndex to 3.
	 */
	public static void saveSelectedIndex(DandoriListActivity activity, int index) {
		if (activity.state.checkListKind == 1) {
			if (activity.state.displayCondition == 2) {
				activity.state.categoryIndex = index;
			} else {
				activity.state.periodIndex = index;
			}
		} else {
			activity.state.procedureIndex = index;
		}
		activity.state.save();
	}

	/**
	 * Relaunches this screen with the current list kind, so the new instance rebuilds its query,
	 * pages and tabs from the stored settings; this instance then finishes.
	 */
	public final void restartActivity() {
		overridePendingTransition(0, 0);
		Intent intent = new Intent(this, DandoriListActivity.class);
		intent.putExtra("checkListKind", config.digestRateKbn);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra("BASE_NO_ANIMATION", true);
		startActivityForResult(intent, 14);
		finish();
	}

	public final int getSelectedIndex() {
		return state.checkListKind == 1 ? (state.displayCondition == 2 ? state.categoryIndex : state.periodIndex)
				: state.procedureIndex;
	}

	public final void trackPageView() {
		// Labels come from config, the values the current pages were built with, not from state.
		String digestRateKbn = config.digestRateKbn == 1 ? "結婚式準備" : "手続き＆新生活";
		String sort = config.displayCondition == 2 ? "カテゴリ順" : "時期の目安順";
		TrackingHelper.track(getApplication(), new DandoriListViewParam(digestRateKbn, sort));
	}

	@Override
	public void onDandoriChecked(DandoriDto dandori) {
		// Opens the advice screen only when AdviceUtil returns text for this task and the advice
		// type derived from state; a null result does nothing.
		String detail = AdviceUtil.getAdvice(this, dandori.dandoriId, AdviceUtil.getAdviceType(this, state));
		if (detail != null) {
			Intent adviceIntent = new Intent(this, DandoriAdviceActivity.class);
			adviceIntent.putExtra("advice", detail);
			startActivity(adviceIntent);
		}
	}

	/** A tapped task of the list opens its detail. */
	@Override
	public void onDandoriSelected(DandoriDto dandori) {
		onDandoriClick(dandori);
	}

	public void onDandoriClick(DandoriDto dandori) {
		Intent intent = new Intent(this, DandoriDetailActivity.class);
		// Set before launch so pageSyncTask does nothing until onResume clears the flag.
		returningFromDetail = true;
		intent.putExtra(DandoriDto.class.getCanonicalName(), dandori);
		startActivityForResult(intent, 1);
	}

	/** A tab of the header selects its page. */
	@Override
	public void onTabSelected(int position) {
		onTabChanged(position);
	}

	public void onTabChanged(int position) {
		synchronized (lock) {
			// Tab changes before onCreate has created the handler are ignored.
			if (handler != null) {
				currentIndex = position;
				// Removing before reposting leaves at most one pending sync.
				handler.removeCallbacks(pageSyncTask);
				handler.postDelayed(pageSyncTask, PAGE_SYNC_WAIT_MS);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base call first rebuilds state, so the period and style check below compares fresh
		// settings with those the list was built from.
		super.onActivityResult(requestCode, resultCode, data);
		if (BASE_REQUEST_CODE_DETAIL == requestCode) {
			// ダンドリ詳細画面からの戻り
			if (data == null) {
				return;
			}
			final Bundle extras = data.getExtras();
			if (extras == null) {
				return;
			}

			boolean found = false;

			// On a mismatch the list is not patched; onResume, which runs after this, restarts the
			// screen with the new settings.
			if (config.period != state.period
					|| config.style != state.style) {
				return;
			}
			// Takes the fragment for the page now shown; the returned task is looked up only
			// there.
			DandoriListFragment fragment = (DandoriListFragment) pagerAdapter
					.instantiateItem(pager, pager.getCurrentItem());

			DandoriRecord dandori = new DandoriRecord();
			dandori.dandoriId = extras.getInt("dandoriId");
			dandori.dandoriCategoryId = extras.getInt("categoryGroupId");
			dandori.dandoriPeriodNmId = extras.getInt("categoryPeriodId");
			dandori.doneFlg[0] = extras.getBoolean("stsCheck");
			dandori.memo = extras.getString("setMemo");
			dandori.schedule = extras.getString("setDate");
			dandori.tantoKbn = extras.getInt("tantoKbn");

			// Category type 2 looks the small group up by category id, any other type by period
			// id.
			int categoryType = fragment.getCategoryType();

			// 該当するダンドリをリストから検索
			DandoriDto d = null;
			for (DandoriDto dd : fragment.findSmallGroup(
					categoryType,
					categoryType == 2 ? dandori.dandoriCategoryId
							: dandori.dandoriPeriodNmId).dandoriList) {
				if (dd.dandoriId == dandori.dandoriId) {
					d = dd;
					break;
				}
			}

			// Copies the edited fields into the matching row, mirroring the done flag into
			// checkStatus, and redraws the list; when no row matches, the whole screen is
			// restarted to reload it.
			if (d != null) {
				d.doneFlg[0] = dandori.doneFlg[0];
				d.checkStatus[0] = dandori.doneFlg[0];
				d.tantoKbn = dandori.tantoKbn;
				d.memo = dandori.memo;
				d.schedule = dandori.schedule;

				fragment.adapter.notifyDataSetChanged();

				found = true;
			}

			if (!found) {
				restartActivity();
			}
		} else if (BASE_REQUEST_CODE_MEMBER_REGISTER == requestCode) {
			// 会員登録画面からの戻り
			final SettingsStore settingsStore = new SettingsStore(getApplicationContext());
			// A completed registration records the registered event and reloads the list;
			// otherwise the user is sent back to the top screen.
			if (settingsStore.isMemberRegistered()) {
				TrackingHelper.setGetParam(getApplication(), new MemberRegisteredParam());
				restartActivity();
			} else {
				// 登録されていなければダンドリトップ画面へ戻す
				Intent topIntent = new Intent(this, DandoriTopActivity.class);
				topIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				topIntent.putExtra("dandoriStartReason", 4);
				startActivity(topIntent);
				finish();
			}
		}
	}

	@Override
	public void onCreate(final Bundle inState) {
		super.onCreate(inState);

		this.handler = new Handler();
		// Saved state takes precedence over the launching intent; it holds savedArgs, written by
		// onSaveInstanceState.
		final Bundle args = inState != null ? inState : getIntent().getExtras();
		if (args == null) {
			// 引数が無い場合は、ダンドリトップ画面に飛ばす。
			Intent intent = new Intent(this, DandoriTopActivity.class);
			startActivity(intent);
			finish();
			return;
		}

		// SyncDandoriフラグは引き継がない
		savedArgs = new Bundle(args);
		// The start reason is also removed below, so a screen restored from saved state neither
		// prompts registration again nor jumps to a page.
		savedArgs.remove("SyncDandori");
		//段取りリストの区分を取得
		state.checkListKind = args.getInt("checkListKind", 1);

		final int dandoriKickPage = savedArgs
				.getInt("dandoriStartReason", 1);
		savedArgs.remove("dandoriStartReason");
		// Reason 2 opens the register screen for unregistered users, with tracking set to skip
		// while it runs.
		if (dandoriKickPage == 2) {
			// 未登録なら会員登録画面を開く
			final SettingsStore settingsStore = new SettingsStore(
					getApplicationContext());
			if (!settingsStore.isMemberRegistered()) {
				Intent intent = MemberRegisterWebviewActivity.createIntent(this);
				startActivityForResult(intent, BASE_REQUEST_CODE_MEMBER_REGISTER);
				TrackingHelper.setSkip(getApplication(), true);
			} else {
				TrackingHelper.setGetParam(getApplication(), new DandoriStartParam());
			}
		}

		config = new HearingQuery();
		// Kinds other than 1 always sort by category (condition 2); the query uses the period URI
		// only for condition 3.
		if (this.state.checkListKind == 1) {
			config.displayCondition = this.state.displayCondition;
		} else {
			config.displayCondition = 2;
		}
		config.style = this.state.style;
		config.period = this.state.period;
		config.digestRateKbn = this.state.checkListKind;

		this.pagerAdapter = null;

		DandoriDao helper = new DandoriDao(this);
		ArrayList<DandoriListLargeGroupDto> dandoriLarge = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = helper.resolver.query(
					config.displayCondition == 3 ? ZexyContentProvider.DANDORI_BY_PERIOD_URI
							: ZexyContentProvider.DANDORI_BY_CATEGORY_URI,
					DandoriDao.PROJECTION, helper.selection(config),
					helper.selectionArgs(config), helper.sortOrder(config));
			while (cursor.moveToNext()) {
				dandoriLarge.add(helper.readLargeGroup(cursor, config));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// Reason 3 opens the page for a given period or category id. For example, groups with
		// period ids 10, 20 and 30 and a categoryPeriodId of 20 give periodIndex 1; an unknown id
		// leaves index 0.
		if (args.getInt("dandoriStartReason", 1) == 3) {
			if (config.displayCondition != 2) {
				// 時期IDからPositionを求める
				int periodKey = args.getInt("categoryPeriodId",
						0);
				this.state.periodIndex = 0;
				int i = 0;
				for (DandoriListLargeGroupDto dto : dandoriLarge) {
					if (dto.dandoriPeriodNmId == periodKey) {
						this.state.periodIndex = i;
						break;
					}
					++i;
				}

			} else {
				// カテゴリIDからPositionを求める
				int categoryIdx = args.getInt("categoryGroupId",
						0);
				// Only categoryIndex is reset here, so for kinds other than 1 an unmatched id
				// keeps the stored procedureIndex.
				this.state.categoryIndex = 0;
				int i = 0;
				for (DandoriListLargeGroupDto dto : dandoriLarge) {
					if (dto.dandoriCategoryId == categoryIdx) {
						if (this.state.checkListKind == 1) {
							this.state.categoryIndex = i;
						} else {
							this.state.procedureIndex = i;
						}
					}
					++i;
				}
			}
		}
		this.state.save();

		// Read after the jump above, so the start page reflects any id passed in.
		int leftIndex = getSelectedIndex();

		// ADAPTER
		if (this.pagerAdapter != null) {
			this.pagerAdapter.groups.clear();

			// 既存のページを破棄する
			final DandoriListPagerAdapter oldAdapater = this.pagerAdapter;
			final ViewPager oldPager = pager;
			for (int i = 0; i < oldAdapater.getCount() - 1; ++i) {
				try {
					oldAdapater.destroyItem(oldPager, i, oldAdapater.instantiateItem(oldPager, i));
				} catch (Exception ex) {}
			}
		}

		// VIEW
		setContentLayout(R.layout.dandori_dandorilist).setCurrentMenuId(4);
		this.pager = (ViewPager) findViewById(R.id.dandori_list_viewpager);
		this.pagerAdapter = new DandoriListPagerAdapter(
				getSupportFragmentManager());
		// Pages and tab names come from the same list in the same order, so tab i and page i show
		// the same group.
		for (DandoriListLargeGroupDto large : dandoriLarge) {
			this.pagerAdapter.groups.add(large);
		}

		// ヘッダータブの生成
		this.headerTab = (LoopHeaderTab) findViewById(R.id.dandori_list_header_tab);
		this.headerTab.setOnTabChangeListener(this);
		ArrayList<String> names = new ArrayList<>();
		for (DandoriListLargeGroupDto dto : dandoriLarge) {
			names.add(dto.dandoriGroupNm);
		}
		this.headerTab.setTabs(names, false);
		this.pager.setAdapter(this.pagerAdapter);

		this.pager.setOffscreenPageLimit(1);
		this.pager.setOnPageChangeListener(new PageChangeListener());
		// Pager, tab and currentIndex start at the same stored index, so the first pageSyncTask
		// acts only on a real change.
		this.pager.setCurrentItem(leftIndex);

		// タブに状態を連動
		this.headerTab.selectTab(leftIndex);
		this.currentIndex = getSelectedIndex();

		setTitle(R.string.dandori_list_title);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The sort switch is offered only for kind 1, the only kind whose sort order follows the
		// stored setting.
		if (this.state.checkListKind == 1) {
			final Menu localmenu = menu;
			getMenuInflater().inflate(R.menu.menu_with_text, localmenu);
			final MenuItem menuItem = localmenu.getItem(0);
			final View actionView = menuItem.getActionView();
			((TextView) actionView.findViewById(R.id.tvTitle))
					.setText(R.string.header_change_disp_switch_button);
			// The action view takes the taps itself, so its click is forwarded to
			// onOptionsItemSelected by hand.
			actionView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onOptionsItemSelected(menuItem);
				}
			});

			return super.onCreateOptionsMenu(localmenu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_item_with_text:
			// Toggles between 2 and 3; any other value becomes 2. The restart rebuilds pages in
			// the new order.
			this.state.displayCondition = this.state.displayCondition == 2 ? 3 : 2;
			this.state.save();
			restartActivity();
			break;

		default:
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Unchanged period and style mean the pages are still valid; any change resets both
		// indexes to 0 and restarts the screen.
		boolean flag = this.config.period == this.state.period
				&& this.config.style == this.state.style;
		if (flag) {
			trackPageView();
			// Another screen may have changed the stored index, so the header tab and pager are
			// brought back in line with it.
			if (this.currentIndex != getSelectedIndex()) {
				this.currentIndex = getSelectedIndex();
				this.headerTab.selectTab(this.currentIndex);
				this.pager.setCurrentItem(this.currentIndex, false);
			}
		} else {
			this.config.period = this.state.period;
			this.config.style = this.state.style;
			this.state.categoryIndex = 0;
			this.state.periodIndex = 0;
			this.state.save();
			restartActivity();
		}
		returningFromDetail = false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Keeps the launch arguments, minus the removed flags, so onCreate can rebuild the same
		// list after recreation.
		outState.putAll(this.savedArgs);
		super.onSaveInstanceState(outState);
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
			synchronized (lock) {
				int index = pager.getCurrentItem();
				headerTab.onScrollStateChanged(state, index);

				currentIndex = index;
				// State 2 is ViewPager's settling state; the index is stored and a page view
				// logged only then, while other states just keep the tab and currentIndex aligned.
				if (state == 2) {
					saveSelectedIndex(DandoriListActivity.this, currentIndex);
					trackPageView();
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Forwards the offset with the current item rather than the scrolled position.
			headerTab.onPageScrolled(positionOffset, pager.getCurrentItem());
		}

		@Override
		public void onPageSelected(int position) {
		}
	}
}
