/*
 * Top feed screen: a ViewPager2 of feed tabs backed by FeedPagerAdapter, linked to a TabLayout
 * through TabLayoutMediator. onCreate picks the first tab from saved state or intent extras, or
 * from a MirerioDto; that path also opens the DTO's detail URL in a web view and marks the resume
 * as redirected. onResume shows or removes the search toast, sends one FeedLink for the current
 * tab unless the skip flag is set, and shows the review promotion dialog, whose buttons land in
 * onDialogButton. trackingParam is sent with the first FeedLink and then cleared, and VOS is reset
 * after each send, whether it comes from onResume or from trackTabView.
 */
package net.Zenrorex.activity.feed;

import app.action.ActionRouter;
import app.action.FeedTopClickListener;
import app.action.TabSelectionHandler;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import feed.ClipFailureHandler;
import app.launch2.MemberRegisterLauncher;

import clicks.ClickUtils;

import com.google.android.material.tabs.TabLayout;

import app.util4.AppHelpers;

import dialog.CommonDialogCallback;

import app.feed.FeedPagerAdapter;
import app.feed.FeedTopAdapter2;

import app.couple.ui.ZexyHelpers;

import io.repro.android.Repro;

import java.util.HashMap;

import app.launch2.MirerioIntentLauncher;
import app.launch2.WebViewLauncher;

import net.Zenrorex.R;
import net.Zenrorex.ZexyApplication;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.feed.fragment.AbstractFeedFragment;
import net.Zenrorex.dto.mirerio.MirerioDto;
import net.Zenrorex.fragment.dialog.CommonDialogFragment;
import net.Zenrorex.preference.FenbeVioPreference;
import net.Zenrorex.preference.FeedTopPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.FeedLink;

import review.ReviewPromotionResult;
import net.Zenrorex.util.ZexyDialogUtil;

import com.google.android.material.tabs.TabLayoutMediator;


import app.util2.AppUtils;

public class FeedTopActivity extends BaseActivity implements ClipFailureHandler, CommonDialogCallback {
    //タブレイアウト
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public View header;
    public View searchButton;

    public FeedPagerAdapter pagerAdapter;

    /**
     * true 表示時にタブ選択のタグを送信するもの
     */
    public boolean shouldTrack;
    /**
     * 検索トーストを表示したかどうか,トラッキング用
     */
    public boolean searchPopupShown;
    /**
     * ランキングバナーを表示しているかどうか, トラッキング用
     */
    public boolean rankingBannerEnabled;
    /**
     * タブごとのトラッキング用フラグ
     */
    public final HashMap tabStates = new HashMap();
    /**
     * eVar48として送信するトラッキングパラメーター
     */
    public String trackingParam;

    /**
     * 口コミ投稿通知ダイアログ
     */
    public ReviewPromotionResult reviewPromotion;

    public boolean redirectedFromMirerio = false;

    /**
     * Builds a comma-joined status string. For example, ("01", true, true) gives
     * "search_popup,ranking_banner", ("02", true, true) gives "search_popup", ("01", false, true)
     * gives "ranking_banner", and all false gives an empty string.
     */
    public static String buildTrackingParams(String feedKbn, boolean showSearchToast, boolean previewAnimation) {
        StringBuilder sb = new StringBuilder();
        if (showSearchToast) {
            sb.append("search_popup");
        }
        if (previewAnimation && "01".equals(feedKbn)) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }
            sb.append("ranking_banner");
        }
        return sb.toString();
    }

    // feedKbnに対応するタブ位置
    private static int getTabPosition(String feedKbn) {
        switch (feedKbn) {
            case "02":
                return 3;
            case "03":
                return 2;
            case "04":
                return 4;
            case "05":
                return 5;
            case "06":
                return 6;
            case "07":
                return 7;
            case "08":
                return 8;
            default:
                return 0;
        }
    }

    /**
     * Left empty, so cancelling the dialog does not close the review promotion; only the buttons
     * handled below do.
     */
    @Override
    public final void onDialogCancel(int id, CommonDialogFragment fragment) {
    }

    /**
     * A clip that failed for want of a login opens the member registration (login) screen.
     */
    @Override
    public final void handleClipFailure() {
        new MemberRegisterLauncher(this).prepare().launch();
    }

    @Override
    public final void onDialogButton(int id, CommonDialogFragment fragment, int buttonId, int[] checkedArray) {
        // Id 1 matches the id given to showReviewPromotion in onResume. Button -1 opens the store
        // page and then closes the promotion, -2 only closes it, and any other button leaves it
        // open.
        if (id == 1 && this.reviewPromotion != null) {
            if (buttonId == -1) {
                AppUtils.openAppStorePage(this);
                this.reviewPromotion.close();
            } else if (buttonId == -2) {
                this.reviewPromotion.close();
            }
        }

    }

    /**
     * タブが現在のタブか判定する
     */
    public final boolean isCurrentTab(String feedKbn) {
        // The adapter's title for a position is that tab's feed code, so this compares feed codes;
        // with no adapter it reports false.
        if (this.viewPager.getAdapter() == null) {
            return false;
        }
        String title = ((FeedPagerAdapter) this.viewPager.getAdapter()).getTitle(this.viewPager.getCurrentItem());
        return title.equals(feedKbn);
    }

    /**
     * 表示中のフィードのクリップ状態を更新する
     */
    public final void refreshVisibleFeeds() {
        // Only fragments that are resumed, are AbstractFeedFragments and have a feed adapter get
        // their clip states redone and redrawn; all others are skipped.
        for (int i = 0; i < this.pagerAdapter.fragments.size(); ++i) {
            Fragment fragment = this.pagerAdapter.getItem(i);
            if (fragment.isResumed() && fragment instanceof AbstractFeedFragment) {
                FeedTopAdapter2 adapter = ((AbstractFeedFragment) fragment).feedAdapter;
                if (adapter != null) {
                    ((AbstractFeedFragment) fragment).refreshClipStates(adapter.items);
                    ((AbstractFeedFragment) fragment).feedAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * タブ表示のトラッキング。トラッキングパラメーターは一度だけ利用しnullにする。
     */
    public final void trackTabView(boolean isServiceTab) {
        String currentTabFeedKbn = this.pagerAdapter.getTitle(this.viewPager.getCurrentItem());
        // The search toast flag is always false here, so a tab change never reports search_popup,
        // only the ranking banner.
        String feedTabAdStatus = buildTrackingParams(currentTabFeedKbn, false, this.rankingBannerEnabled);

        TrackingHelper.track(this.getApplication(), new FeedLink(currentTabFeedKbn, TrackingHelper.getVOS(this), isServiceTab, feedTabAdStatus, this.trackingParam));
        // Cleared after sending so the eVar48 value goes out with one FeedLink only.
        this.trackingParam = null;
        TrackingHelper.setVOS(this, "");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.createBaseView(R.layout.feed_top).setCurrentMenuId(1);

        //タブレイアウトの設定
        this.tabLayout = (TabLayout) this.findViewById(R.id.feed_top_header_tab);
        this.pagerAdapter = new FeedPagerAdapter(this);

        this.viewPager = (ViewPager2) this.findViewById(net.Zenrorex.R.id.feed_top_viewpager);
        this.viewPager.setAdapter(pagerAdapter);
        // ActionRouter configures each tab. With autoRefresh false, the mediator does not rebuild
        // the tabs when the adapter's data changes.
        TabLayoutMediator carousel = new TabLayoutMediator(this.tabLayout, viewPager, false, new ActionRouter(0, this));
        carousel.attach();
        TabSelectionHandler tabSelectionHandler = new TabSelectionHandler(0, this);
        this.tabLayout.addOnTabSelectedListener(tabSelectionHandler);

        int currentItem = this.viewPager.getCurrentItem();

        //選択中のタブを太字にする
        TabLayout.Tab tab = this.tabLayout.getTabAt(currentItem);
        // getTabAt returns null for a position with no tab. Each styling step checks the custom
        // view's type, so a tab without a matching custom view is left as it is.
        if (tab != null) {
            Typeface typeface = Typeface.DEFAULT_BOLD;
            if (tab.getCustomView() instanceof TextView) {
                ((TextView) tab.getCustomView()).setTypeface(typeface);
            }
            if (tab.getCustomView() instanceof TextView) {
                ((TextView) tab.getCustomView()).setForeground(null);
            }
            if (tab.getCustomView() instanceof TabLayout) {
                ((TabLayout) tab.getCustomView()).setTabRippleColor(null);
            }
        }

        this.header = this.findViewById(R.id.feed_top_header);
        this.searchButton = this.findViewById(net.Zenrorex.R.id.feed_top_search_article);
        ClickUtils.setClickListenerSafe(this.searchButton, new FeedTopClickListener(this, 0));

        // Saved state takes precedence over the intent extras and is copied into a new Bundle.
        // When both are null an empty Bundle is used, so the reads below fall back to their
        // defaults.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : this.getIntent().getExtras();
        bundle = bundle == null ? new Bundle() : new Bundle(bundle);
        MirerioDto mirerioDto = (MirerioDto) AppHelpers.getParcelableCompat(bundle, MirerioIntentLauncher.mirerioDtoName, MirerioDto.class);

        this.trackingParam = bundle.getString("eVar48");

        //タブ選択
        int selected = bundle.getInt("currentTab", 0);
        // Any tab other than the first sets the skip flag, which the next onResume consumes in
        // place of sending a FeedLink.
        if (selected != 0) {
            TrackingHelper.setSkip(this.getApplication(), true);
        }
        // The normal tab selection is used when there is no DTO, its recommendation id does not
        // start with 'F', or its feedKbn is empty. Only the remaining case reaches the redirect
        // branch.
        if (mirerioDto == null || 'F' != mirerioDto.personalizedRecomKbnId.charAt(0) || TextUtils.isEmpty(mirerioDto.feedKbn)) {
            this.tabLayout.selectTab(this.tabLayout.getTabAt(selected), true);
        } else {
            if (!"01".equals(mirerioDto.feedKbn)) {
                TrackingHelper.setSkip(this.getApplication(), true);
            }
            // Stops the next onResume from showing the search toast or the review promotion over
            // the web view opened below; onPause clears it.
            this.redirectedFromMirerio = true;

            // The tab and the pager are both moved without a smooth scroll, for example to
            // position 3 for feedKbn "02".
            this.tabLayout.selectTab(this.tabLayout.getTabAt(getTabPosition(mirerioDto.feedKbn)), true);
            this.viewPager.setCurrentItem(getTabPosition(mirerioDto.feedKbn), false);

            (new WebViewLauncher(this, mirerioDto.detailUrl)).build().launch();
            // Set again without a condition, so the resume after a redirect never sends a
            // FeedLink, whatever the feedKbn is.
            TrackingHelper.setSkip(this.getApplication(), true);
        }

    }

    @Override
    public final void onPause() {
        // Cleared so that later resumes run the toast and dialog logic again.
        this.redirectedFromMirerio = false;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        Repro.track("フィード");

        //検索タブアピール
        this.searchPopupShown = false;

        if (!this.redirectedFromMirerio) {
            Context ctx = getApplicationContext();
            FenbeVioPreference fenbeVio = new FenbeVioPreference(ctx);
            // When the preference is not suspended and this is the first start or the period has
            // expired, the toast is removed instead of shown.
            if (!ZexyHelpers.isSuspendedState(fenbeVio) && (fenbeVio.firstStartFenbeVio || ZexyHelpers.isExpired(fenbeVio))) {
                showSearchToast(false);
            } else {
                Context context = getApplicationContext();
                FeedTopPreference feedTopPreferences = new FeedTopPreference();
                // Context and the two time fields are set before reload, which then fills the
                // stored values, including searchTabAppealCount.
                feedTopPreferences.feedTopClipToastLastTime = -1L;
                feedTopPreferences.feedTopClipCircleLastTime = -1L;
                feedTopPreferences.context = context;
                feedTopPreferences.reload();
                // Shown at most three times in total. With a count of 2 the toast shows and the
                // saved count becomes 3, after which this branch never shows it again. Flipping
                // initDone and launching keeps it to one showing until the application sets those
                // flags again.
                if (feedTopPreferences.searchTabAppealCount < 3 && ZexyApplication.getInstance().initDone && !ZexyApplication.getInstance().launching) {
                    showSearchToast(true);
                    ++feedTopPreferences.searchTabAppealCount;
                    feedTopPreferences.save();
                    ZexyApplication.getInstance().initDone = false;
                    ZexyApplication.getInstance().launching = true;
                    searchPopupShown = true;
                } else {
                    showSearchToast(false);
                }
            }
        }

        // The skip flag is consumed here, so it suppresses exactly one resume's FeedLink.
        if (TrackingHelper.isSkip(this.getApplication())) {
            //トラッキングをスキップする場合
            TrackingHelper.setSkip(this.getApplication(), false);
        } else {
            //タブ表示都度の送信
            this.shouldTrack = true;
            //タブID
            String feedKbn = this.pagerAdapter.getTitle(this.viewPager.getCurrentItem());
            String feedKbnForTab = this.pagerAdapter.getTitle(this.viewPager.getCurrentItem());
            Boolean groupFound = (Boolean) this.tabStates.get(feedKbnForTab);
            // shouldTrack stays true when the current tab has no entry in tabStates, and no
            // FeedLink is sent on this resume.
            if (this.shouldTrack && groupFound != null) {
                this.shouldTrack = false;
                String feedTabAdStatus = buildTrackingParams(feedKbn, this.searchPopupShown, this.rankingBannerEnabled);
                String vos = TrackingHelper.getVOS(this);
                TrackingHelper.track(this.getApplication(), new FeedLink(feedKbn, vos, groupFound, feedTabAdStatus, this.trackingParam));
                this.trackingParam = null;
                TrackingHelper.setVOS(this, "");
            }
        }

        if (!this.redirectedFromMirerio) {
            FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            // The dialog id 1 here is the id that onDialogButton checks.
            this.reviewPromotion = ZexyDialogUtil.showReviewPromotion(this, supportFragmentManager, 1);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back as currentTab in onCreate when the activity is recreated.
        outState.putInt("currentTab", this.viewPager.getCurrentItem());
    }

    /**
     * With true, a new toast view is added to the root on every call, then grows from zero height,
     * anchored at its bottom-right corner, over 500 ms. With false, findViewById returns only the
     * first match, so one call removes one container, and nothing happens when none is present.
     */
    public final void showSearchToast(boolean show) {
        if (show) {
            ViewGroup parent = (RelativeLayout) this.findViewById(R.id.zexybaseview_root);
            View searchContainerView = LayoutInflater.from(this).inflate(R.layout.custom_toast_search, parent, false);
            FrameLayout searchContainer = searchContainerView.findViewById(R.id.toast_layout_search_container);
            parent.addView(searchContainerView);

            searchContainer.clearAnimation();
            ClickUtils.setWrappedClickListener(searchContainer, new FeedTopClickListener(this, 1));
            Animation anim = new ScaleAnimation(1.0F, 1.0F, 0.0F, 1.0F, 1, 1.0F, 1, 1.0F);
            anim.setDuration(500L);
            searchContainer.setVisibility(View.VISIBLE);
            searchContainer.startAnimation(anim);

        } else {
            View container = findViewById(R.id.toast_layout_search_container );
            if (null != container) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
        }
    }
}
