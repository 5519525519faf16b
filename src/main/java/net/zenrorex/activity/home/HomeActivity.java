/*
 * Runs the app's home screen: a tabbed pager under a header with a clip button, a callout balloon
 * and badges, and a footer that can slide away. onCreate builds the views and tabs and may forward
 * at once to the child screen named by the "IntentClass" extra. onStart builds a fresh
 * HistoryLoader in homeState along with the callout and footer helpers. onResume runs first-start
 * work (login redirect, onboarding, area setup, review prompt, clip loading), and onPause cancels
 * the loader's requests. The callout and clip badge read homeState.resultCode and are throttled by
 * timestamps in DokidokiClipPreference. onStart must run before onResume or onPause, because they
 * use homeState and calloutHider without null checks.
 */
package net.Zenrorex.activity.home;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.action.ActionRouter;
import app.clip.HistoryClock;
import collection.CollectionUtils;
import app.util4.AppHelpers;
import core.wrapper.DelegatingHolder;
import app.home2.UserAgentConstants;
import app.db2.ZexyDatabaseHelper;
import dialog.CommonDialogCallback;
import dispatch.ActivityDispatchAction;
import guide.LayoutListener;
import app.helpers.TaggedHandler;
import holder.ContextHolder;
import app.home3.HomeMenuClickListener;
import app.home3.HomePageChangeListener;
import app.home3.LayoutReadyListener;
import app.home.ui.TabPagerAdapter;
import app.home.jewelry.HomeTab;
import hometab.JewelryLoadCallback;
import hometab.JewelryStateListener;
import app.home.jewelry.JewelryViewHolder;
import app.home.jewelry.LinkItem;
import app.launch2.ClipOrFeelingLaunch;
import app.launch2.HistoryTabLauncher;
import app.launch2.MemberRegisterWebLauncher;
import app.launch2.MultiTargetIntentBuilder;
import app.launch2.SimpleActivityLaunch;
import app.home.loader.HistoryFairCallback;
import app.home.loader.HistoryLoader;
import app.launch.ActivityLauncher;
import app.couple.ui.ZexyHelpers;
import app.interceptor.HttpRequest;
import review.ReviewPromotionResult;
import state.StateProvider;
import app.tracking.FeedExpiredBalloonLink;
import app.tracking.FeedNearDeadlineBalloonLink;
import app.util2.AppUtils;
import app.util2.BundleExtrasSetter;
import app.util2.CommonUtil;
import app.util2.ScaleVisibilityHelper;
import app.util2.SlidingPanel;
import app.feed4.ClickUtils;

import com.google.android.gms.internal.measurement.ClipAndCellHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.protobuf.RequestHelpers;
import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.Iterator;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.clip.ClipActivity;
import net.Zenrorex.activity.feed.FeedTopActivity;
import app.api.ApiClient;
import net.Zenrorex.activity.hall.ClientBasicActivity;
import net.Zenrorex.activity.hall.WeddingClientTopActivity;
import net.Zenrorex.activity.history.HistoryActivity;
import net.Zenrorex.activity.other.NewsListActivity;
import net.Zenrorex.activity.other.OtherRecommendHallClientActivity;
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity;
import net.Zenrorex.activity.web.WebviewAction;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.mirerio.MirerioDto;
import net.Zenrorex.fragment.dialog.CommonDialogFragment;
import net.Zenrorex.manager.area.AreaPreferenceStore;
import net.Zenrorex.preference.CalendarPreference;
import net.Zenrorex.preference.FenbeVioPreference;
import net.Zenrorex.preference.DokidokiClipPreference;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.preference.GuidePreference;
import net.Zenrorex.preference.NewsPreference;
import net.Zenrorex.preference.SystemPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.other.ExternalBrowserDialogCancelEvent;
import net.Zenrorex.sc.dto.def.other.ExternalBrowserMigrationDialogOpenButton;
import net.Zenrorex.util.ZexyDialogUtil;

/**
 * トップページ画面
 *
 */
public class HomeActivity extends BaseActivity implements JewelryLoadCallback, JewelryStateListener, CommonDialogCallback {
    /**
     * Values for pendingAction. The review prompt is shown with PENDING_ACTION_REVIEW_PROMOTION as
     * its request code, and that is why the dialog callbacks test requestCode == 2 for it.
     */
    private static final int PENDING_ACTION_EXIT = 1;
    private static final int PENDING_ACTION_REVIEW_PROMOTION = 2;       //ストアレビュー促進
    private static final int PENDING_ACTION_DISMISSED = 3;
    /** ストアレビュー促進用ダイアログ */
    public ReviewPromotionResult pendingDialog;
    /**
     * Set when the user accepts the review prompt and is sent to the store. The next onResume
     * clears it and calls markPendingDismissed, so the dismissal happens on return, not before
     * leaving.
     */
    public boolean loginFlowPending = false;
    /** トップページ起動時の初回起動前処理を実施したかどうか。初回起動時処理に使用する。 */
    public boolean initialBootDone;
    /** 直前の処理。ダイアログを閉じてそのあとの処理を分けるのに使用 */
    public int pendingAction = PENDING_ACTION_EXIT;
    /**
     * Filled in onCreate only on a fresh start whose target tab is JEWELRY. It holds the "key_vos"
     * and "key_app_uri" extras, each defaulting to "".
     */
    public LinkItem targetParams;
    /**
     * Read only from a fresh start's extras. On recreation it stays null, so the pager falls back
     * to the stored tab position.
     */
    public HomeTab targetTab;
    /**
     * Set when onResume launches the first onboarding. On a later pass through onResume's other
     * branch it enables the area and resort-spot backfill, and it is then cleared.
     */
    public boolean resortPending;
    /**
     * Gates showCallout and updateClipBadge. onResume sets it just before showing the review
     * prompt, and onPause clears it.
     */
    public boolean headerActive;
    /**
     * Rebuilt on every onStart. onPause and the review-prompt path of onResume dereference it and
     * its lists directly.
     */
    public HistoryLoader homeState;
    public SlidingPanel footerAnimator;
    public View headerBar;
    public View actionBar;
    public View clipHeaderButton;
    public View clipBadge;
    public TextView calloutText;
    public View coupleBadge;
    public View calloutLayout;
    public View calloutGroup;
    public View footerLayout;
    /**
     * Both heights are measured once in onCreate. footerHeight is handed to the SlidingPanel built
     * in onStart.
     */
    public int headerHeight;
    public int footerHeight;
    public ScaleVisibilityHelper calloutHider;
    public static final int defaultTab = 0;
    /**
     * onStart casts its delegate to ClipAndCellHolder to decide on the daily member-clip sync.
     */
    public final DelegatingHolder serviceContainer = DelegatingHolder.createApplicationComponent();
    /**
     * Ensures that the login redirect, and later the logged-in message, happen at most once per
     * activity instance.
     */
    public boolean loginRedirectHandled = false;
    /**
     * One JewelryViewHolder per HomeTab constant, in enum order, each holding a tab view with that
     * tab's icon.
     */
    public ArrayList tabItems;

    @Override
    public final void onDialogCancel(int requestCode, CommonDialogFragment dialog) {
        // Request code 1 is the external-browser dialog, and cancelling it is only tracked. Code 2
        // is the review prompt, and cancelling it suppresses the prompt.
        if(requestCode == 1) {
            TrackingHelper.track(getApplication(), new ExternalBrowserDialogCancelEvent());
        } else if (requestCode == 2) {
            markPendingDismissed();
        }
    }

    @Override
    public final void onDialogButton(int requestCode, CommonDialogFragment dialog, int whichButton, int[] selectedItems) {
        // Positive opens the store page and leaves dismissal to the next onResume through
        // loginFlowPending. Negative closes the dialog and dismisses at once. Neutral only
        // dismisses, without calling close.
        if (requestCode == 2) {
            if (whichButton == Dialog.BUTTON_POSITIVE) {
                if(pendingDialog != null) {
                    AppUtils.openAppStorePage(this);
                    loginFlowPending = true;
                    pendingDialog.close();
                }
            } else if (whichButton == Dialog.BUTTON_NEGATIVE) {
                if(pendingDialog != null) {
                    pendingDialog.close();
                }
                markPendingDismissed();
            } else if (whichButton == Dialog.BUTTON_NEUTRAL) {
                markPendingDismissed();
            }
        } else if(requestCode == 1){
            // Builds the external URL, adds a "vos" query parameter from a string resource, and
            // opens it with ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK places the browser in its own
            // task.
            if(whichButton == Dialog.BUTTON_POSITIVE){
                TrackingHelper.track(getApplication(), new ExternalBrowserMigrationDialogOpenButton());
                String externalIntentUri = RequestHelpers.buildUrl("https", "bridal-navi.example", "s/navi/");
                Uri externalIntentUriWithVos = AppUtils.appendQueryParam(externalIntentUri.toString(), "vos", getString(R.string.home_client_list_navi_counter_vos_code));
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, externalIntentUriWithVos);
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(this, browserIntent);
            } else if (whichButton == Dialog.BUTTON_NEGATIVE) {
                // Negative is routed through onDialogCancel, so it is tracked exactly like a
                // cancel.
                onDialogCancel(requestCode, dialog);
            }
        }
    }

    /**
     * 今後ダイアログ表示しないようにする。
     */
    public final void markPendingDismissed() {
        // Acts only if the prompt was actually shown. Clearing shown makes any later call a no-op,
        // so repeated dismissals change pendingAction only once.
        if(pendingDialog != null && pendingDialog.shown) {
            pendingAction = PENDING_ACTION_DISMISSED;
            // 選択肢を無効化させる
            pendingDialog.shown = false;
        }
    }

    public final void updateClipBadge() {
        // Before onStart has built homeState there is nothing to evaluate.
        if (homeState == null) {
            return;
        }
        // -3 is the value onStart and onResume reset resultCode to, and it hides the badge.
        if (homeState.resultCode == -3) {
            clipBadge.setVisibility(View.GONE);
        } else if (headerActive && -1 * headerBar.getTranslationY() < actionBar.getHeight() * 0.6666667F) {
            long currentTimeMillis = System.currentTimeMillis();
            long badgeShownTime = homeState.preferences.homeBadgeLastTime;
            // 前回表示から1日以内は表示しない
            if (badgeShownTime <= currentTimeMillis && currentTimeMillis - badgeShownTime <= 86400000L) {
                return;
            }
            clipBadge.setVisibility(View.VISIBLE);
            DokidokiClipPreference preferences = homeState.preferences;
            // The stamp is written only after the badge is made visible, and it starts the next
            // 24-hour quiet period.
            preferences.homeBadgeLastTime = System.currentTimeMillis();
            preferences.persist();
        }
    }

    public final void showCallout() {
        if (homeState == null) {
            return;
        }
        // Same -3 rule and header test as updateClipBadge. The quiet period here is 1209600000 ms,
        // which is 14 × 86400000, or 14 days.
        int result = homeState.resultCode;
        if(result == -3) {
            calloutHider.hideWithAnimation(calloutLayout, 0, false);
        } else if (headerActive && -1 * headerBar.getTranslationY() < actionBar.getHeight() * 0.6666667F) {
            long currentTimeMillis = System.currentTimeMillis();
            long calloutShownTime = homeState.preferences.homeCalloutLastTime;
            // 前回表示から14日以内は表示しない
            if (calloutShownTime <= currentTimeMillis && currentTimeMillis - calloutShownTime <= 1209600000L) {
                return;
            }
            String calloutMessage;
            // Code 3 selects the dokidoki_clip_call_out_3_day text and FeedNearDeadlineBalloonLink
            // tracking. Any other code that gets this far uses the expired text and
            // FeedExpiredBalloonLink.
            if (result == 3) {
                calloutMessage = getResources().getString(R.string.dokidoki_clip_call_out_3_day);
                TrackingHelper.track(getApplication(), new FeedNearDeadlineBalloonLink());
            } else {
                calloutMessage = getResources().getString(R.string.dokidoki_clip_call_out_expired);
                TrackingHelper.track(getApplication(), new FeedExpiredBalloonLink());
            }
            calloutLayout.setVisibility(View.VISIBLE);
            calloutText.setText(calloutMessage);
            // Added after the callout is made visible and its text set, so the header button's
            // next layout pass reports to LayoutListener with this activity.
            clipHeaderButton.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(2, this));
            DokidokiClipPreference preferences = homeState.preferences;
            preferences.homeCalloutLastTime = System.currentTimeMillis();
            preferences.persist();
        }
    }

    public final void refreshHeaderAndCallouts() {
        // Returns the header to its fully shown position and moves the callout group to the same
        // offset. This makes the two-thirds header test in showCallout and updateClipBadge pass
        // before both are re-evaluated.
        headerBar.setTranslationY(0);
        float translationY = headerBar.getTranslationY();
        calloutGroup.setTranslationY(translationY);
        showCallout();
        updateClipBadge();
        if (footerAnimator != null) {
            footerAnimator.showIfHidden();
        }
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Inflates home_top into the base view and selects menu id 0 of the shared bottom menu.
        createBaseView(R.layout.home_top).setCurrentMenuId(0);

        // 上位メニュー選択のイベント
        ClickUtils.setClickListenerSafe(findViewById(R.id.home_couple_header_button), new HomeMenuClickListener(this, 2));
        ClickUtils.setClickListenerSafe(findViewById(R.id.home_other_header_button), new HomeMenuClickListener(this, 1));
        clipHeaderButton = findViewById(R.id.home_clip_header_button);
        ClickUtils.setClickListenerSafe(clipHeaderButton, new HomeMenuClickListener(this, 0));
        coupleBadge = findViewById(R.id.home_couple_badge);
        calloutGroup = findViewById(R.id.custom_home_callout_group_layout);
        calloutLayout = (View) findViewById(R.id.callout_layout);
        calloutText = (TextView)calloutLayout.findViewById(R.id.callout_textview);
        clipBadge = findViewById(R.id.home_clip_badge);
        headerBar = findViewById(R.id.home_header_bar);
        actionBar = findViewById(R.id.home_action_bar);
        footerLayout = findViewById(R.id.zexybaseview_footer_layout);
        RelativeLayout rootLayout = (RelativeLayout)findViewById(R.id.zexybaseview_root);
        // The footer is removed from the root RelativeLayout before being added to the
        // FrameLayout, because addView throws IllegalStateException for a view that still has a
        // parent.
        rootLayout.removeView(footerLayout);
        ViewGroup parent_layout = (FrameLayout)findViewById(R.id.zexybaseview_parent_user_layout);
        parent_layout.addView(footerLayout);
        // Full width, content height and bottom gravity make the footer sit over the bottom edge
        // of the user content area.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
        );
        footerLayout.setLayoutParams(params);
        headerHeight = CommonUtil.measureViewHeightByScreenWidth(this, headerBar);
        footerHeight = CommonUtil.measureViewHeightByScreenWidth(this, footerLayout);
        Bundle extras;
        // Saved state takes priority over the launch intent. Either source is copied into a new
        // Bundle, so the remove calls below never touch the intent's extras or the saved state,
        // and null becomes an empty Bundle.
        if(savedState == null){
            extras = getIntent().getExtras();
        } else {
            extras = savedState;
        }
        if(extras == null){
            extras = new Bundle();
        } else {
            extras = new Bundle(extras);
        }
        // When INITIAL_BOOT is true, onCreate stops after the API request. The child-screen
        // forwarding is skipped and initialBootDone stays false.
        boolean replacedByChild = extras.getBoolean("INITIAL_BOOT", false);
        extras.remove("INITIAL_BOOT");
        // The deep-linked tab is honoured only on a fresh start. A recreated activity keeps
        // targetTab null.
        if(savedState == null) {
            targetTab = AppHelpers.getSerializableCompat(extras, "key_target_home_tab", HomeTab.class);
            if (targetTab == HomeTab.JEWELRY) {
                targetParams = new LinkItem();
                targetParams.title = extras.getString("key_vos", "");
                targetParams.url = extras.getString("key_app_uri", "");
            }
        }
        ViewPager2 viewPager = findViewById(R.id.home_view_pager);
        TabLayout tabLayout = findViewById(R.id.home_tab_layout);
        // Swiping is off, so pages change only through the TabLayout.
        viewPager.setUserInputEnabled(false);
        HomeTab[] homeTabs = HomeTab.values();
        TabPagerAdapter adapter = new TabPagerAdapter(this);
        adapter.items = homeTabs;
        ArrayList tabs = new ArrayList();
        for (HomeTab tab : HomeTab.values()) {
            JewelryViewHolder tabViewHolder = new JewelryViewHolder();
            // attachToRoot is false, so the TabLayout supplies layout params only and the view is
            // stored in its holder instead.
            View tabLayoutItem = LayoutInflater.from(this).inflate(R.layout.tab_item, tabLayout, false);
            tabViewHolder.view = tabLayoutItem;
            ImageView imageTab = (ImageView)tabLayoutItem.findViewById(R.id.item_tab_layout_image);
            imageTab.setImageResource(tab.iconResId);
            tabs.add(tabViewHolder);
        }
        tabItems = tabs;
        viewPager.setAdapter(adapter);
        ActionRouter tabRouter = new ActionRouter(26, this);
        // TabLayoutMediator's attach registers its own tab-selected listener. Clearing the
        // listeners afterwards removes it, and HomePageChangeListener becomes the only one to
        // drive the pager.
        new TabLayoutMediator(tabLayout, viewPager, true, tabRouter).attach();
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new HomePageChangeListener(this, viewPager));
        Context ctx = getApplicationContext();
        SystemPreference systemPreference = new SystemPreference(ctx);
        // Example: a launch with key_target_home_tab JEWELRY opens that tab's index. Otherwise the
        // position stored in SystemPreference is used.
        viewPager.setCurrentItem(targetTab == null ? systemPreference.homeTabPosition : targetTab.index);
        new EncryptionHallPreference(this, 0);
        // When HomeSettings.enabled is false, nothing below runs, and initialBootDone stays false
        // so onResume does its full first-start work.
        if (!HomeSettings.enabled) {
            return;
        }
        ApiClient encryptionHallClient = new ApiClient(this);
        encryptionHallClient.request(new DelegatingHolder(3, this));
        if (replacedByChild) {
            return;
        }
        // The branches test IntentClass in order, and the first match launches one child screen. A
        // branch that removes IntentClass does so only in the local copy, so onResume still sees
        // it in the intent.
        Class intentClass = AppHelpers.getSerializableCompat(extras, "IntentClass", Class.class);
        if (intentClass != null && intentClass.equals(OtherRecommendHallClientActivity.class)) {
            // childArgs is copied before the remove, so the launched screen still receives
            // IntentClass.
            Bundle childArgs = new Bundle(extras);
            extras.remove("IntentClass");
            ActivityLauncher launch = new SimpleActivityLaunch(this, 17).build();
            launch.callback = new BundleExtrasSetter(3, childArgs);
            launch.startActivityNow();
        } else if ((intentClass = (Class)extras.getSerializable("IntentClass")) != null && intentClass.equals(ClipActivity.class)) {
            // The clip branch forwards no extras to the child screen.
            ClipOrFeelingLaunch clipLaunch = new ClipOrFeelingLaunch((ComponentActivity) this);
            ActivityLauncher launch = clipLaunch.build();
            launch.callback = new ActivityDispatchAction(14);
            launch.startActivityNow();
        } else if ((intentClass = AppHelpers.getSerializableCompat(extras, "IntentClass", Class.class)) != null && intentClass.equals(HistoryActivity.class)) {
            SimpleActivityLaunch historyLaunch = new SimpleActivityLaunch(this, 17);
            ActivityLauncher launch = historyLaunch.build();
            // The history branch forwards the whole local extras, IntentClass included.
            launch.callback = new BundleExtrasSetter(0, extras);
            launch.startActivityNow();
        } else if ((intentClass = AppHelpers.getSerializableCompat(extras, "IntentClass", Class.class)) != null && intentClass.equals(NewsListActivity.class)) {
            Bundle childArgs = new Bundle(extras);
            extras.remove("IntentClass");
            SimpleActivityLaunch newsLaunch = new SimpleActivityLaunch(this, 17);
            ActivityLauncher launch = newsLaunch.build();
            launch.callback = new BundleExtrasSetter(1, childArgs);
            launch.startActivityNow();
        }
        else if ((intentClass = (Class)extras.getSerializable("IntentClass")) != null && (intentClass.equals(ClientBasicActivity.class) || intentClass.equals(WeddingClientTopActivity.class))
                && (MirerioDto) extras.getParcelable(MirerioDto.class.getCanonicalName()) != null) {
            // Taken only when a MirerioDto came with the intent. Without one, a client class falls
            // through to the remaining checks.
            HistoryTabLauncher builder = new HistoryTabLauncher(this, false);
            builder.flag = true;
            ActivityLauncher launch = builder.build();
            launch.callback = new BundleExtrasSetter(2, extras);
            launch.startActivityNow();
        }
        else if ((intentClass = (Class)extras.getSerializable("IntentClass")) != null && intentClass.equals(FeedTopActivity.class)) {
                // The feed branch attaches the MirerioDto to the launch only when one arrived with
                // the intent.
                Bundle childArgs = new Bundle(extras);
                extras.remove("IntentClass");
                MultiTargetIntentBuilder launchBuilder = new MultiTargetIntentBuilder(this, 1);
                MirerioDto mirerioDto = (MirerioDto) AppHelpers.getParcelableCompat(childArgs, MirerioDto.class.getCanonicalName(), MirerioDto.class);
                if (mirerioDto != null) {
                    launchBuilder.setPayloadB(mirerioDto);
                }
                ActivityLauncher intent = launchBuilder.build();
                intent.startActivityNow();
        } else {
            // With no recognised IntentClass, initialBootDone stays false and onResume runs its
            // full pass.
            return;
        }
        // Set only after a child screen was launched. The onResume that directly follows onCreate
        // then skips its first-start work while the child opens.
        initialBootDone = true;
    }

    @Override
    public final void onPause() {

        // Reset so the onResume after returning to this screen runs its full pass.
        initialBootDone = false;

        //画面を閉じた際にアニメーションを停止
        calloutHider.hideWithAnimation(calloutLayout, 0, false);
        clipBadge.setVisibility(View.INVISIBLE);
        // With headerActive false, showCallout and updateClipBadge do nothing until onResume sets
        // it again.
        headerActive = false;
        HistoryLoader loader = homeState;
        ClipAndCellHolder clipController = loader.clipController;
        HttpRequest clipListRequest = (HttpRequest) clipController.y;
        // Cancels the in-flight clip list request and clears the holder's slot for it.
        if (clipListRequest != null) {
            clipListRequest.cancel();
            clipController.y = null;
        }
        HttpRequest repositoryTask = (HttpRequest) loader.repository.pendingWork;
        if (repositoryTask != null) {
            repositoryTask.cancel();
        }
        // Iterator.remove empties each list during the pass, which avoids the
        // ConcurrentModificationException that removing through the list itself would cause.
        Iterator requestIterator = loader.requests.iterator();
        while (requestIterator.hasNext()) {
            ((HttpRequest) requestIterator.next()).cancel();
            requestIterator.remove();
        }
        Iterator productIterator = loader.productRequests.iterator();
        while (productIterator.hasNext()) {
            ((HttpRequest) productIterator.next()).cancel();
            productIterator.remove();
        }
        // Resetting the counters leaves the loader in a clean state for the reload that onResume
        // starts.
        loader.pendingCount = 0;
        loader.hasShown = false;
        super.onPause();
    }

    @Override public final void onResume() {
        super.onResume();

        if (initialBootDone == true) {
            // 初回起動時以外は以下の処理をスキップする
            return;
        }
        EncryptionHallPreference encryptionHallPreference = new EncryptionHallPreference(this, 0);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Class intentClass = AppHelpers.getSerializableCompat(extras, "IntentClass", Class.class);
            //ログイン経由でのアクセスの場合
            if (intentClass != null && intentClass.equals(MemberRegisterWebviewActivity.class)) {
                WebviewAction loginType = AppHelpers.getSerializableCompat(extras, "loginType", WebviewAction.class);
                if (loginType != null) {
                    if (loginType == WebviewAction.PRESET_REGIST) {
                        // A PRESET_REGIST login without an "uketsukeKey" extra is treated as
                        // having no login type, so no redirect follows.
                        if (extras.getString("uketsukeKey") == null) {
                            loginType = null;
                        }
                    }
                }
                //一度ログイン画面に遷移した場合は、再度遷移させない
                if (loginType != null && loginRedirectHandled == false && encryptionHallPreference.hasHanAndCampaign() == false) {
                    loginType = AppHelpers.getSerializableCompat(extras, "loginType", WebviewAction.class);
                    if (loginType != null) {
                        // Only ordinals 0 and 3 launch the member-register screen. Any other
                        // ordinal launches nothing and leaves loginRedirectHandled false.
                        int ordinal = loginType.ordinal();
                        if (ordinal == 0) {
                            MemberRegisterWebLauncher launcherBuilder = new MemberRegisterWebLauncher(this, 0);
                            //uketsukeKeyをセットする
                            String uketsukeKey = extras.getString("uketsukeKey");
                            if (uketsukeKey != null) {
                                launcherBuilder.setUketsukeKey(uketsukeKey);
                            }
                            launcherBuilder.build().startActivityNow();
                            loginRedirectHandled = true;
                        } else if (ordinal == 3) {
                            // Here the key is passed straight to the launcher even when it is
                            // null.
                            String uketsukeKey = extras.getString("uketsukeKey");
                            new MemberRegisterWebLauncher(this, uketsukeKey).build().startActivityNow();
                            loginRedirectHandled = true;
                        }
                    }
                }
            }
        }

        FenbeVioPreference fenbeVioPreference = new FenbeVioPreference(getApplicationContext());

        // First onboarding runs only when the firstOnboarding flag is set and the phase is 0. This
        // pass then skips the area setup, review prompt and clip loading.
        if (fenbeVioPreference.firstOnboarding && new FenbeVioPreference(getApplicationContext().getApplicationContext()).phase == 0) {

            // 最初のオンボーディング画面が未だの場合は、ここで行う
            resortPending = true;

            // Both flags are persisted before the onboarding launch, so the following onResume
            // takes the other branch.
            fenbeVioPreference.firstOnboarding = false;
            fenbeVioPreference.firstStartFenbeVio = false;
            fenbeVioPreference.persist();

            ActivityLauncher launcher = new SimpleActivityLaunch(this, 15).build();
            launcher.startActivityNow();
        } else {

            // 起動時のメッセージ表示のため追加
            Repro.enableInAppMessagesOnForegroundTransition(this);

            if (!(new FenbeVioPreference(getApplicationContext()).firstOnboarding && new FenbeVioPreference(getApplicationContext().getApplicationContext()).phase == 0)) {
                FenbeVioPreference fenbeVioPreference2 = new FenbeVioPreference(getApplicationContext());
                // The two launches set the expiry to 7 days on the first start and to 14 days once
                // it has expired. Both set ZexyHelpers.debugEnabled, which suppresses the review
                // prompt and clip load for this pass.
                if (!ZexyHelpers.isSuspendedState(fenbeVioPreference2)) {

                    if (fenbeVioPreference2.firstStartFenbeVio) {
                        ZexyHelpers.debugEnabled = true;
                        ZexyHelpers.setExpiryDays(fenbeVioPreference2, 7);
                        new SimpleActivityLaunch(this, 0).build().startActivityNow();
                    } else if (ZexyHelpers.isExpired(fenbeVioPreference2)) {
                        ZexyHelpers.debugEnabled = true;
                        ZexyHelpers.setExpiryDays(fenbeVioPreference2, 14);
                        new SimpleActivityLaunch(this, 0).build().startActivityNow();
                    }
                }
            }
            EncryptionHallPreference encryptionHallPreference1 = new EncryptionHallPreference(getApplicationContext(), 1);
            AreaPreferenceStore store = new AreaPreferenceStore(getApplicationContext());
            ZexyDatabaseHelper dbHelper = new ZexyDatabaseHelper(getApplicationContext(), 0);

            final net.Zenrorex.dto.hall.HanDto savedHan = AppUtils.loadSavedHan(this);
            // Without a saved han, the platform code becomes the current han and its areas are
            // stored. With one, areas are only backfilled on the pass right after onboarding.
            if (savedHan == null) {
                String platformCode = UserAgentConstants.platformCode;
                encryptionHallPreference1.setCurrentHanCd(platformCode);
                encryptionHallPreference1.persist();
                store.saveHanAreas(dbHelper.listAreasByHan(platformCode));
            } else if (resortPending) {
                if (encryptionHallPreference1.userOrHanCode.equals("RESORT")) {
                    // Resort spots are read from the content provider only when the store has
                    // none, sorted by disp_order ascending. The cursor is closed in finally even
                    // if reading a row throws.
                    if ((CollectionUtils.isNullOrEmpty(store.getResortSpots()))) {
                        ContentResolver contentResolver = getApplicationContext().getContentResolver();
                        ArrayList list = new ArrayList<>();
                        Cursor cursor = null;
                        try {
                            cursor = contentResolver.query(ZexyContentProvider.RESORT_SPOT_URI, ZexyDatabaseHelper.RESORT_SPOT, null, null, "disp_order ASC");
                            while (cursor.moveToNext()) {
                                Object resortSpot = ZexyDatabaseHelper.readResortSpot(cursor);
                                list.add(resortSpot);
                            }
                        } finally {
                            if (cursor != null) cursor.close();
                        }
                        store.saveResortSpots(list);
                    }
                } else if (CollectionUtils.isNullOrEmpty(store.getHanAreas())) {
                    store.saveHanAreas(dbHelper.listAreasByHan(encryptionHallPreference1.userOrHanCode));
                }
            }

            // Cleared whether or not a backfill ran, so it affects only this one pass.
            resortPending = false;

            // This pass follows a return from the store page, opened by accepting the review
            // prompt, so the prompt is now suppressed.
            if (loginFlowPending) {
                loginFlowPending = false;
                markPendingDismissed();
            }

            if (!ZexyHelpers.debugEnabled) {

                ReviewPromotionResult dialog = ZexyDialogUtil.showReviewPromotion(this, getSupportFragmentManager(), PENDING_ACTION_REVIEW_PROMOTION);
                pendingDialog = dialog;
                // headerActive is set before showCallout and updateClipBadge run below, so their
                // header test can pass.
                headerActive = true;
                if (dialog.shown) {
                    pendingAction = PENDING_ACTION_REVIEW_PROMOTION;
                }

                HistoryLoader loader = homeState;
                ClipAndCellHolder clipController = loader.clipController;
                DokidokiClipPreference clipPreference = loader.preferences;
                HomeActivity activity = loader.activity;
                if (activity != null) {
                    // The loader is reset to resultCode -3, so the showCallout and updateClipBadge
                    // calls below hide both views until new data arrives.
                    loader.historyList.clear();
                    loader.hasShown = false;
                    loader.pendingCount = 0;
                    loader.resultCode = -3;
                    activity.showCallout();
                    activity.updateClipBadge();
                    // バッジとコールアウトが両方とも表示期間内なら読み込まない
                    boolean skipLoad = false;
                    long currentTimeMillis = System.currentTimeMillis();
                    long badgeShownTime = clipPreference.homeBadgeLastTime;
                    // Loading is skipped only when both quiet periods are still running. Example:
                    // badge 2 hours ago and callout 10 days ago gives a skip, but a callout 15
                    // days ago causes a load.
                    if (badgeShownTime <= currentTimeMillis && currentTimeMillis - badgeShownTime <= 86400000L) {
                        long currentTimeMillis1 = System.currentTimeMillis();
                        long calloutShownTime = clipPreference.homeCalloutLastTime;
                        skipLoad = calloutShownTime <= currentTimeMillis1 && currentTimeMillis1 - calloutShownTime <= 1209600000L;
                    }
                    if (!skipLoad) {
                        // Logged-in users load member clips and others load the device's
                        // bookmarks.
                        loader.flag = AppUtils.isLoggedIn(loader.context);
                        if (loader.flag) {
                            clipController.loadMemberClips(1);
                        } else {
                            clipController.loadDeviceBookmarks();
                        }
                    }
                }
            }
            // Cleared after use, so the suppression from the launches above lasts for this pass
            // only.
            ZexyHelpers.debugEnabled = false;

            SystemPreference systemPreference = new SystemPreference(getApplicationContext());
            if (!systemPreference.ringDialogShown) {
                GuidePreference preference = new GuidePreference(getApplicationContext());
                // If any of the three conditions holds, the pager moves to page 1 and
                // LayoutReadyListener waits for the tab layout's next layout pass.
                if (ZexyHelpers.isRegisteredState(getApplicationContext()) || new FenbeVioPreference(getApplicationContext().getApplicationContext()).phase == 8 || preference.weddingHallDecided) {

                    ViewPager2 viewPager = findViewById(R.id.home_view_pager);
                    viewPager.setCurrentItem(1);

                    TabLayout tabLayout = findViewById(R.id.home_tab_layout);
                    if (tabLayout != null) {
                        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, tabLayout, 0));
                    }
                }
                if (!loginRedirectHandled) {
                    WebviewAction loginType = AppHelpers.getSerializableCompat(extras, "loginType", WebviewAction.class);
                    if (loginType != null) {
                        int ordinal = loginType.ordinal();
                        // Request codes 3 and 4 are outside the two codes the dialog callbacks act
                        // on, so these messages trigger no follow-up here.
                        if (ordinal == 3) {
                            String message = getString(R.string.home_logged_in_retry_dialog_message);
                            ZexyDialogUtil.showMessageDialog(this, getSupportFragmentManager(), message, 3);
                        } else if (ordinal == 0) {
                            String message = getString(R.string.home_logged_in_dialog_message);
                            ZexyDialogUtil.showMessageDialog(this, getSupportFragmentManager(), message, 4);
                        }
                    }
                    // Set even when no message was shown, so this check happens once per activity
                    // instance.
                    loginRedirectHandled = true;
                }
            }

        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        SystemPreference systemPreference = new SystemPreference(getApplicationContext());
        TextView newsBadge = (TextView)findViewById(R.id.home_other_badge);
        //2回目以降の起動の場合のお知らせバッジ表示可否
        if (systemPreference.splashStartCount > 1L) {
            NewsPreference newsPreferenceEntity = new NewsPreference(this);
            int unreadNews = newsPreferenceEntity.unreadNews;
            // バッジ表示可否
            if (unreadNews > 0) {
                newsBadge.setVisibility(View.VISIBLE);
                // バッジに表示する未読件数（999件以上の場合は999とする）
                String displayNumber = String.valueOf(unreadNews > 999 ? 999 : unreadNews);
                newsBadge.setText(displayNumber);
            }else {
                newsBadge.setVisibility(View.INVISIBLE);
            }
        }
        // A new loader is built on each start. It gets two HistoryFairCallback instances, empty
        // lists, the clip preferences, a back-reference to this activity, its clip controller and
        // repository, and resultCode -3, so callout and badge stay hidden until a load finishes.
        homeState = new HistoryLoader();
        homeState.historyCallback = new HistoryFairCallback(homeState, 0);
        homeState.fairCallback = new HistoryFairCallback(homeState, 1);
        Context context = getApplicationContext();
        homeState.context = context;
        homeState.historyList = new ArrayList<>();
        homeState.preferences = new DokidokiClipPreference(context);
        homeState.activity = this;
        homeState.requests = new ArrayList<>();
        homeState.productRequests = new ArrayList<>();
        homeState.clipController = new ClipAndCellHolder(context, new DelegatingHolder(25, homeState), null);
        homeState.repository = new HistoryClock(context, new TaggedHandler(19, homeState));
        homeState.resultCode = -3;
        ScaleVisibilityHelper visibilityHelper = new ScaleVisibilityHelper();
        visibilityHelper.activity = this;
        calloutHider = visibilityHelper;
        // The footer animator is rebuilt with the height measured in onCreate.
        footerAnimator = new SlidingPanel(footerLayout, footerHeight);

        //一覧データ読み込み
        ClipAndCellHolder clipSync = (ClipAndCellHolder) serviceContainer.getDelegate();
        if (((StateProvider) clipSync.d).isActive()) {
            long currentTimeMillis = System.currentTimeMillis();
            long lastUpdateTime = new CalendarPreference(((ContextHolder) clipSync.z).context).tableUpdateTime;

            // 前回更新から1日以上経過していれば再読み込み
            if (lastUpdateTime > currentTimeMillis || currentTimeMillis - lastUpdateTime > 86400000L) {
                clipSync.syncMemberClips();
            }
        }
    }
}
