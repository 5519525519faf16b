/*
 * Lists the categories of one guide phase under a header that shows the phase title, image and
 * counts. onCreate binds views and listeners only; onResume does the data work on every return. It
 * reads the phase row from the content provider, fills the header, loads categories for the saved
 * style or a default style, and attaches a new adapter. For logged-in users, loadCategoryItems
 * collects one completed-task object per category and passes the list to a single request, which
 * onStop cancels. Guests instead see a completed count of 0 and may get the one-time phase
 * introduction dialog.
 */
package net.Zenrorex.activity.guide;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.util2.AppUtils;
import app.util2.CommonUtil;

import app.launch2.HistoryTabLauncher;
import app.launch2.MemberRegisterLauncher;

import app.interceptor.HttpRequest;

import app.common.MiscUtils;

import guide.PhaseHeaderScrollListener;
import guide.LayoutListener;

import java.util.ArrayList;
import java.util.List;

import app.guide.GuideListAdapter;

import app.clicks.ClickDispatcher;

import net.Zenrorex.R;
import net.Zenrorex.activity.guide.dialog.GuidePhaseIntroductionDialog;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.guide.GuideCategoryDto;
import net.Zenrorex.dto.guide.GuidePhaseDto;
import net.Zenrorex.preference.DandoriPreference;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.preference.GuidePreference;
import net.Zenrorex.sc.dto.def.guide.GuideCategoryListLoginButton;
import net.Zenrorex.sc.dto.def.guide.GuideCategoryListPage;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.ui.ZexyDynamicHeightListView;

import app.guide3.GuideCategoryApi;

import app.text.AppCommonUtils;

import app.feed.callback.HistoryResultCallback;

import app.api.ApiClient;

/**
 * ガイド : カテゴリ一覧
 *
 */
public class GuideCategoryListActivity extends GuideBaseActivity implements View.OnClickListener {

	/**
	 * Raw list of GuideCategoryDto. It is replaced on every onResume and shared with the adapter
	 * and loadCategoryItems.
	 */
	public ArrayList categories;
	public GuideListAdapter adapter;

	public GuidePhaseDto phase;
	public String phaseCode;

	// ui elements
	public RelativeLayout header;
	public ImageView headerBg;
	public ImageView headerBarBg;
	public TextView headerLogin;
	public TextView headerTitle;
	public TextView phaseTitle;
	public TextView phaseIntro;
	public TextView totalCategories;
	public TextView totalCompleted;
	public ZexyDynamicHeightListView categoryListView;
	public ScrollView scrollView;
	public GuidePhaseIntroductionDialog introDialog;

	@Override
	public final void reloadContent() {
		showNetworkError(false);
		showLoading(true);
		loadCategoryItems();
	}

	public boolean isHeaderSticky;

	@Override
	public void onClick(View v) {
		if (AppUtils.acquireThrottleA()) {
			switch (v.getId()) {
			case R.id.guide_category_list_header_back:
				new HistoryTabLauncher(this, 1).build().start();
				break;
			case R.id.guide_category_list_header_login:
				GuideCategoryListLoginButton trackingDto2 = new GuideCategoryListLoginButton();
				TrackingHelper.track(getApplication(), trackingDto2);
				new MemberRegisterLauncher(this, 2).build().start();
				break;
			case R.id.guide_category_list_phase_intro:
				// Relies on phase, which onResume sets. The dialog gets the intro image name with
				// ".gif" appended, so "intro_a" becomes "intro_a.gif", together with the phase
				// code.
				String phaseIntroduction = phase.phaseIntroductionImage;
				String phaseIntro = AppCommonUtils.buildString(new StringBuilder(), phaseIntroduction, ".gif");
				String phase = phaseCode;
				GuidePhaseIntroductionDialog dialog = new GuidePhaseIntroductionDialog();
				Bundle params = new Bundle();
				params.putString("image_path", phaseIntro);
				params.putString("phase_id", phase);
				dialog.setArguments(params);
				// Kept so onResume can tell whether this dialog is still showing and skip the
				// page-view event.
				introDialog = dialog;
				dialog.show(getSupportFragmentManager(), null);
				break;
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Key for the phase query, the category lookup, the dialogs and tracking.
		phaseCode = getIntent().getStringExtra("keyGuidePhaseCode");

		// UI 作成
		setContentLayout(R.layout.guide_category_list);

		int statusBarHeight;
		// Looks up the platform status bar height by resource name; 0 is stored when the resource
		// is not found.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		} else { // 取得に失敗した場合は0指定
			statusBarHeight = 0;
		}
		this.statusBarHeight = statusBarHeight;

		findViewById(R.id.toolbar).setVisibility(View.GONE);

		categoryListView = (ZexyDynamicHeightListView) findViewById(R.id.guide_category_list_view);
		scrollView = (ScrollView) findViewById(R.id.guide_category_list_scroll_view);

		header = (RelativeLayout) findViewById(R.id.guide_category_list_header);
		headerLogin = (TextView) findViewById(R.id.guide_category_list_header_login);
		headerTitle = (TextView) findViewById(R.id.guide_category_list_header_title);
		phaseTitle = (TextView) findViewById(R.id.guide_category_list_phase_title);
		phaseIntro = (TextView) findViewById(R.id.guide_category_list_phase_intro);
		totalCategories = (TextView) findViewById(R.id.guide_category_list_total_categories);
		totalCompleted = (TextView) findViewById(R.id.guide_category_list_total_categories_complete);
		headerBg = (ImageView) findViewById(R.id.guide_category_list_header_bg);
		headerBarBg = (ImageView) findViewById(R.id.guide_category_list_header_bar_bg);

		// リスト上フォーカス設定
		categoryListView.setFocusable(false);
		scrollView.setSmoothScrollingEnabled(true);
		header.setClickable(true);

		// Scroll changes go to a header listener that holds this activity. The layout listener on
		// the header background is added once per onCreate.
		scrollView.getViewTreeObserver().addOnScrollChangedListener(new PhaseHeaderScrollListener(this));

		headerLogin.setOnClickListener(this);
		phaseIntro.setOnClickListener(this);
		findViewById(R.id.guide_category_list_header_back).setOnClickListener(this);
		headerBg.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(0, this));
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Tracks the page view unless an intro dialog opened from the intro link is still showing.
		if (introDialog == null || introDialog.getDialog() == null || !introDialog.getDialog().isShowing()) {
			GuideCategoryListPage trackingDto = new GuideCategoryListPage(phaseCode);
			TrackingHelper.track(getApplication(), trackingDto);
		}

		// The loader stays on for logged-in users while the completion request runs; the guest
		// branch hides it directly.
		showLoading(true);
		ContentResolver helper = getContentResolver();
		GuidePhaseDto phase = null;
		Cursor cursor = null;
		String code = phaseCode;
		if (!MiscUtils.isBlank(code)) {
			// Starts from an empty dto that each matching row overwrites, so the last row wins.
			phase = new GuidePhaseDto();
			try {
				Uri uri = ZexyContentProvider.guidePhaseUri;
				String[] projection = GuideCategoryApi.guidePhaseColumns;
				String sel = "phase_cd=?";
				String[] selArgs = new String[]{code};
				cursor = helper.query(
						uri,
						projection,
						sel,
						selArgs,
						null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						phase = GuideCategoryApi.readPhase(cursor);
					}
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		this.phase = phase;

		((TextView) findViewById(R.id.guide_category_list_phase_chapter)).setText(phase.phaseNo);
		headerTitle.setText(phase.phaseNm);
		phaseTitle.setText(phase.phaseNm);

		int drawableResId = CommonUtil.getDrawableResId(this, phase.phaseHeaderImage);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableResId);
		if (bitmap != null) {
			// Width over height of the header drawable; for example, a 1080x540 image gives 2.0.
			// The ratio is left unchanged when the resource cannot be decoded.
			float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
			headerAspectRatio = ratio;
		}
		headerBg.setImageDrawable(CommonUtil.getDrawableByName(this, phase.phaseHeaderImage));

		// INVISIBLE keeps the intro link's space when the phase has no intro image.
		phaseIntro.setVisibility(MiscUtils.isBlank(phase.phaseIntroductionImage) ?
				View.INVISIBLE : View.VISIBLE);

		// Logged-in users get categories for their saved style; the completed count is left for
		// the completion request.
		if (new EncryptionHallPreference(this, 0).hasHanAndCampaign()) {
			// ログイン済み
			headerLogin.setVisibility(View.INVISIBLE);
			int style = new DandoriPreference(this).style;
			categories = new GuideCategoryApi(this, 0).findCategoriesByPhase(phaseCode, String.valueOf(style));
			totalCategories.setText(String.valueOf(categories.size()));

			loadCategoryItems();
		} else {
			// 未ログイン
			headerLogin.setVisibility(View.VISIBLE);
			totalCompleted.setText("0");
			// Guests use style 1, see 0 completed, and no completion request is sent.
			String defaultStyle = String.valueOf(1);
			categories = new GuideCategoryApi(this, 0).findCategoriesByPhase(phaseCode, defaultStyle);
			totalCategories.setText(String.valueOf(categories.size()));
			showLoading(false);
			showPhaseIntroductionIfNeeded();
		}

		// A new adapter is attached on every resume so the list shows the categories just loaded.
		adapter = new GuideListAdapter(this, categories, this);
		categoryListView.setAdapter(adapter);
	}

	public HttpRequest loadingTask;

	@Override
	public final void onStop() {
		// Cancels any completion request still in flight when the screen stops.
		HttpRequest loadingTask = this.loadingTask;
		if (loadingTask != null) {
			loadingTask.cancel();
		}
		super.onStop();
	}

    public float headerAspectRatio;

    public int statusBarHeight;

    public final int[] scrollLocation = new int[2];

    /**
     * Builds one task per category with findCompletedTask and passes the whole list, together with
     * a callback that holds the same list, to one request. With no categories, it only hides the
     * loader.
     */
    public final void loadCategoryItems() {
        List categories = this.categories;
        ArrayList tasks = null;
        if (!categories.isEmpty()) {
            tasks = new ArrayList();
            for (Object item : categories) {
                GuideCategoryDto category = (GuideCategoryDto) item;
                Object task = new GuideCategoryApi(this, 2).findCompletedTask(category.categoryCd);
                tasks.add(task);
            }
        }
        if (tasks != null && !tasks.isEmpty()) {
            HistoryResultCallback callback = new HistoryResultCallback(4, this, tasks);
            HttpRequest task = ApiClient.requestGuideTasks(this, callback, tasks);
            this.loadingTask = task;
        } else {
            showLoading(false);
        }
    }

    @Override
    public final void showNetworkError(boolean isShow) {
        if (isShow) {
            findViewById(R.id.guide_category_list_view).setVisibility(View.GONE);
            findViewById(R.id.guide_reload_cell).setVisibility(View.VISIBLE);
            findViewById(R.id.guide_reload_cell).setClickable(true);
            findViewById(R.id.guide_reload_btn).setOnClickListener(new ClickDispatcher(5, this));

            Toast.makeText(this, R.string.toast_network_error, Toast.LENGTH_SHORT).show();
        } else {
            findViewById(R.id.guide_category_list_view).setVisibility(View.VISIBLE);
            findViewById(R.id.guide_reload_cell).setVisibility(View.GONE);
        }
    }

    public final void showPhaseIntroductionIfNeeded() {

        final GuidePreference pref = new GuidePreference(getApplicationContext());
		String introductionImage = phase.phaseIntroductionImage;
		// Shown only when the phase has an intro image and the preference flag is unset. The flag
		// is set and saved before the dialog opens, so later visits skip it.
		if (MiscUtils.isNotBlank(introductionImage) && !pref.introductionStartByGuide) {
            pref.introductionStartByGuide = true;
            pref.persist();
			String imagePath = AppCommonUtils.buildString(new StringBuilder(), introductionImage, ".gif");
			String phaseCd = phaseCode;
            GuidePhaseIntroductionDialog dialog = new GuidePhaseIntroductionDialog();
            Bundle params = new Bundle();
			params.putString("image_path", imagePath);
			params.putString("phase_id", phaseCd);
            dialog.setArguments(params);
            dialog.show(getSupportFragmentManager(), null);
        }
    }
}
