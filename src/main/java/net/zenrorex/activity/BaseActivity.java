/*
 * Base activity that most screens extend. It builds the ZexyBaseView shell with footer tabs and
 * toolbar, and it routes every launch through startActivityForResult, which sets intent flags and
 * the BASE_SELECTED_TAB footer index from the source and destination classes. Requests made
 * through requestData are tracked in pendingRequests and paired with a counted progress dialog,
 * all under lock, so cancelRequests, dismissProgressDialog and the show methods share one count.
 * The lifecycle callbacks keep SRC_ACTIVITY and the restart and startup state in the shared
 * BaseActivityController, and send per-screen tracking on resume. They also show current news
 * dialogs from the content provider on resume and dismiss them on pause.
 */
package net.Zenrorex.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.util2.DialogClickListener;
import app.util2.NewsDialogClickListener;
import net.Zenrorex.sc.TrackingHelper;
import app.util2.AppUtils;
import app.util2.ViewUtils;

import app.feed.callback.RetryCallback;

import app.core2.ActivityCallbackRef;

import app.db2.ZexyDatabaseHelper;

import app.map.page.MapShopListPage;

import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;

import hm.MoneyTopPage;

import app.common.IntentLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

import app.entity.SiteEntity;

import ll.CancelListener;

import lm.ProgramTaskListPage;

import app.search4.BaseActivityController;
import app.search4.CallbackWrapper;
import app.search4.ControllerFragmentResultListener;
import app.search4.RequestCreator;
import app.search4.RequestFactory;

import net.Zenrorex.R;
import net.Zenrorex.activity.clip.ClipActivity;
import net.Zenrorex.activity.feed.FeedTopActivity;
import net.Zenrorex.activity.guide.GuideCategoryTopActivity;
import net.Zenrorex.activity.guide.MyDandoriActivity;
import net.Zenrorex.activity.hall.FeelingListActivity;
import net.Zenrorex.activity.hall.HallDetailTabGroupBaseActivity;
import net.Zenrorex.activity.hall.SearchClientHanActivity;
import net.Zenrorex.activity.hall.SearchClientHanFeelingActivity;
import net.Zenrorex.activity.hall.SearchClientTodofukenFeelingActivity;
import net.Zenrorex.activity.hall.SearchClientTopActivity;
import net.Zenrorex.activity.hall.unprocessed.HanSelectUnProcessedFeelingActivity;
import net.Zenrorex.activity.hall.unprocessed.TodofukenSelectUnProcessedFeelingActivity;
import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.activity.map.MapMainActivity;
import net.Zenrorex.activity.map.MapShopListActivity;
import net.Zenrorex.activity.money.MoneyTopActivity;
import net.Zenrorex.activity.other.SearchSettingActivity;
import net.Zenrorex.activity.program.ProgramTaskListActivity;
import net.Zenrorex.activity.stack.StackHallClientTabTopActivity;
import net.Zenrorex.activity.web.WebviewActivity;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.other.NewsDto;
import net.Zenrorex.exception.ZexyErrorLogException;
import net.Zenrorex.fragment.ZexyProgressDialogFragment;
import net.Zenrorex.sc.dto.def.hall.AreaSearchDto;
import net.Zenrorex.sc.dto.def.hall.RegionSelectDto;
import net.Zenrorex.sc.dto.def.hall.HallSensitiveKeywordListDto;
import net.Zenrorex.sc.dto.def.other.OtherSearchSettings;

import app.abtest2.AbTestManager;

import app.task.ActivityTransitions;

import app.ui2.ZexyBaseView;

public abstract class BaseActivity extends AppCompatActivity implements CancelListener {
    public ZexyBaseView baseView;
    public ZexyProgressDialogFragment progressDialog;
    /**
     * Number of show calls (showProgress or showCancelableProgress) not yet matched by
     * dismissProgressDialog. The dialog is created when the count rises from 0 and removed when it
     * drops back to 0.
     */
    public int progressCount;
    /**
     * Set once the client-not-found or fair-not-found dialog has been shown, so only one of those
     * messages appears per activity instance; nothing in this class resets it.
     */
    public boolean clientNotFoundShown;
    /**
     * Requests started with a progress dialog, keyed by their CallbackWrapper. requestData creates
     * the map lazily and cancelRequests empties it, so it stays null until a progress request is
     * made.
     */
    public HashMap<Object, HttpRequest> pendingRequests;
    /**
     * When false, cancelRequests hides the user layout after it cancels the pending requests.
     */
    public boolean userViewVisible;
    public Toolbar toolbar;
    /**
     * Set by every cancelRequests call, even when nothing is pending; nothing in this class clears
     * it.
     */
    public boolean closing;
    public final BaseActivityController controller = new BaseActivityController(this);
    /**
     * Monitor that guards progressCount, progressDialog, pendingRequests and userViewVisible
     * across the request and dialog methods.
     */
    public final Object lock  = new Object();
    
    public static final int DEFAULT_TAB = 0;
    public View clipBookMarkView;
    public int selectedTab = -1;

    public void setClipBookMarkView(View clipBookMarkView) {
        this.clipBookMarkView = clipBookMarkView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityTransitions.applyTransition(this);
        super.onCreate(savedInstanceState);
        BaseActivity activity = controller.activity;
        Class activityClass = activity.getClass();
        Intent intent = activity.getIntent();
        // Read here and used once in onResume, where it turns off the enter transition.
        controller.noAnimation = intent.getBooleanExtra("BASE_NO_ANIMATION", false);
        String vos;
        // vos is the empty string when the intent is not VIEW, has no data or the lookup throws.
        // Only a different value reaches TrackingHelper.
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                try {
                    // Uri.getQueryParameter throws on non-hierarchical URIs; the catch below turns
                    // that into the empty string.
                    vos = data.getQueryParameter("vos");
                } catch (Exception e) {
                    vos = "";
                }
            } else {
                vos = "";
            }
        } else {
            vos = "";
        }
        if (!"".equals(vos)) {
            TrackingHelper.setVOS(activity, vos);
        }
        // A fresh launch from the splash screen resets the visited footer tabs
        if (activityClass.equals(SplashActivity.class) && activity.isTaskRoot()) {
            // visitedTabs is static, so this reset applies to every screen. Slot 0 is the tab that
            // startActivityForResult assigns to HomeActivity, and it starts out as visited.
            boolean[] visitedTabs = BaseActivityController.visitedTabs;
            Arrays.fill(visitedTabs, false);
            visitedTabs[0] = true;
        }
        // On a fresh start the RESTART_ACTIVITY extra is dropped and STARTUP comes from the
        // intent. On re-creation all three values come from the bundle written by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            intent.removeExtra("RESTART_ACTIVITY");
            controller.startup = intent.getBooleanExtra("STARTUP", false);
        } else {
            controller.srcActivity = (Class) savedInstanceState.getSerializable("SRC_ACTIVITY");
            controller.restarted = savedInstanceState.getBoolean("RESTART_ACTIVITY");
            controller.startup = savedInstanceState.getBoolean("STARTUP", false);
        }
        // Falls back to the launching intent's SRC_ACTIVITY, which startActivityForResult puts on
        // every intent that has a component.
        if (controller.srcActivity == null) {
            controller.srcActivity = (Class) intent.getSerializableExtra("SRC_ACTIVITY");
        }
        // 7200000 ms is two hours, assigned before configure is called.
        AbTestManager.checkIntervalMillis = 7200000L;
        AbTestManager.configure(activity.getApplicationContext());
        // FragmentManager delivers results posted under search_top to the controller only while
        // this activity is at least started.
        activity.getSupportFragmentManager().setFragmentResultListener("search_top", activity,
                new ControllerFragmentResultListener(controller, 0));
    }

    @Override
    public final void setContentView(int layoutId) {
        super.setContentView(layoutId);
        setupToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupToolbar();
    }

    /**
     * Same setup as setupToolbar, but it searches only inside baseView and stores the toolbar in
     * the field that onTitleChanged and createBaseView read. baseView must already be set.
     */
    public final void initToolbarFromBaseView() {
        Toolbar toolbar = (Toolbar) baseView.findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setHomeButtonEnabled(true);
            }
        }
    }

    public final void setupToolbar() {
        // Searches the whole window and does not store the result, so onTitleChanged does not
        // update a toolbar found only here.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setHomeButtonEnabled(true);
            }
        }
    }

    /**
     * The base toolbar shows the activity's title: its manifest label, or what the screen sets. Set
     * as action bar twice (setupToolbar, initToolbarFromBaseView), it no longer takes window titles.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void registerBaseView(ZexyBaseView view) {
        ActivityCallbackRef callbackRef = new ActivityCallbackRef(20);
        // The base view's window insets are handled by an ActivityCallbackRef listener.
        ViewCompat.setOnApplyWindowInsetsListener(view, callbackRef);
    }

    public final void setUserViewVisible(boolean isVisible) {
        synchronized (lock) {
            // Written under lock because cancelRequests reads it inside the same lock.
            userViewVisible = isVisible;
        }
    }

    public ZexyBaseView createBaseView(int userLayoutResId) {
        // create base view
        BaseActivity activity = controller.activity;
        ZexyBaseView view = new ZexyBaseView(activity);
        // Setting the content view runs setupToolbar once here; initToolbarFromBaseView runs again
        // after baseView is assigned below.
        activity.setContentView(view);
        if (userLayoutResId != 0) {
            // Inflated with a null parent, so the root's own layout params are dropped and the
            // MATCH_PARENT params below apply.
            View userView = view.userView = LayoutInflater.from(activity).inflate(userLayoutResId, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.userLayout.addView(userView, params);
        }
        controller.baseView = view;
        view.setOnZexyBaseViewFooterClickListener(controller.footerClickListener);
        // Footer tab requested by the launching intent; -1 or any value that isFooterIndex rejects
        // leaves the menu selection unchanged.
        int tab = controller.activity.getIntent().getIntExtra("BASE_SELECTED_TAB", -1);
        if (ZexyBaseView.isFooterIndex(tab)) {
            controller.baseView.setCurrentMenuId(tab);
        }
        // Assigned before initToolbarFromBaseView, which looks up the toolbar inside baseView.
        baseView = controller.baseView;
        initToolbarFromBaseView();
        // A screen whose layout brings its own header (CommonHeader) shows its title there, once.
        if (toolbar != null && view.userView != null && view.userView.findViewById(R.id.common_header) != null) {
            toolbar.setVisibility(View.GONE);
        }
        // Insets listener is attached to the finished shell after the toolbar is set up.
        registerBaseView(baseView);
        return baseView;
    }

    /**
     * Calls the superclass directly with request code -1, so the routing in this class's
     * startActivityForResult is skipped and the intent's flags and extras stay as given.
     */
    public final void startActivityDirect(Intent intent) {
        super.startActivityForResult(intent, -1);
    }

    public final void cancelRequests(boolean force) {
        synchronized (lock) {
            closing = true;
            // Returns early when the map was never created, or when it is empty and force is
            // false. With force true and an empty map it still hides the user view and dismisses
            // the progress dialog.
            if (pendingRequests == null || !force && pendingRequests.size() <= 0) {
                return;
            }
            for (Map.Entry<Object, HttpRequest> entry : pendingRequests.entrySet()) {
                entry.getValue().cancel();
            }
            pendingRequests.clear();
            if (!userViewVisible) {
                baseView.setVisibilityUserView(View.GONE);
            }
            // Calls dismissProgressDialog up to 10 times, until it reports no dialog left; each
            // call lowers progressCount by one. For example, a count of 3 takes three calls,
            // returning false, false, then true.
            for (int count = 0; count < 10 && !dismissProgressDialog(); count++){}
        }
    }

    /**
     * Only requests with hasProgress show the cancelable dialog and are recorded in
     * pendingRequests, where cancelRequests can reach them. The dialog is shown before
     * createRequest runs, and needRequestPersistent goes only to the wrapper.
     */
    public final HttpRequest requestData(final RequestCallback receiver, RequestCreator creator, boolean hasProgress, boolean needRequestPersistent) {
        HttpRequest request;
        synchronized (lock) {
            if (hasProgress && pendingRequests == null) {
                pendingRequests = new HashMap<Object, HttpRequest>();
            }
            CallbackWrapper wrapper = new CallbackWrapper(this, receiver, needRequestPersistent, hasProgress);
            if (hasProgress) {
                showCancelableProgress();
            }
            request = creator.createRequest(wrapper);
            if (hasProgress) {
                pendingRequests.put(wrapper, request);
            }
        }
        return request;
    }

    public void onRequestFinished() {
        // Each finished request takes back one progress count; onError below does the same for
        // failed ones.
        dismissProgressDialog();
    }

    /**
     * エラー終了した場合のベース処理
     */
    public void onError(int httpResponseStatusCode) {
        dismissProgressDialog();
    }

    public final void requestWithList(final Context context,
                                      final RequestCallback receiver, List params) {
        // Always uses the progress path with needRequestPersistent false, so the request is kept
        // in pendingRequests under its wrapper.
        requestData(receiver, new RequestFactory(15, context, params), true, false);
    }

    public void onRequestStarted() {
        // Adds one progress count; onRequestFinished or onError takes it back.
        showCancelableProgress();
    }

    /**
     * 通信エラーの表示(アプリケーション共通)
     */
    public final void showNetworkError() {
        synchronized (lock) {
            Toast.makeText(getApplicationContext(), R.string.toast_network_error, Toast.LENGTH_SHORT).show();
            // Forced cancel clears every pending request and winds the progress dialog down, at
            // most ten nested counts.
            cancelRequests(true);
        }
    }

    /**
     * Returns true once no progress dialog remains. With nesting, for example a count of 2, the
     * first call lowers it to 1 and returns false while the dialog stays up; the second call
     * reaches 0 and dismisses it.
     */
    public final boolean dismissProgressDialog() {
        synchronized (lock) {
            if (progressDialog == null) {
                return true;
            }
            -- progressCount;
            if (progressCount > 0) { // 他のプログレスダイアログ表示中
                return false;
            }
            // Prefers the fragment that the manager actually holds under the tag. It falls back to
            // the stored instance when none is registered, as happens when show was skipped
            // because the activity was finishing.
            Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("ZexyProgressDialogFragmentTag");
            if (fragmentByTag instanceof ZexyProgressDialogFragment) {
                ZexyProgressDialogFragment progressDialogFragment = (ZexyProgressDialogFragment) fragmentByTag;
                // The state-loss variant still dismisses after onSaveInstanceState has run.
                progressDialogFragment.dismissAllowingStateLoss();
            } else {
                progressDialog.dismissAllowingStateLoss();
            }
            progressDialog = null;
            progressCount = 0;
            return true;
        }
    }
    public final void showClientNotFound(RetryCallback callback) {
        synchronized (lock) {
            // The callback becomes the OK button's listener. Pending requests are force-cancelled
            // only the first time this runs.
            if (clientNotFoundShown == false) {
                clientNotFoundShown = true;
                showDialog(getString(R.string.dialog_client_not_found), callback);
                cancelRequests(true);
            }
        }
    }

    public final void showClientFairNotFound() {
        synchronized (lock) {
            // Shares its flag with showClientNotFound, so after either one has shown, both do
            // nothing.
            if (clientNotFoundShown == false) {
                clientNotFoundShown = true;
                showDialog(getString(R.string.dialog_client_fair_not_found), null);
                cancelRequests(true);
            }
        }
    }

    public final AlertDialog.Builder showMessageDialogWithListener(String message, android.content.DialogInterface.OnClickListener listner) {
        // Returns null without showing anything while the activity is finishing, so callers must
        // allow for null.
        if (isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(getString(R.string.ok), listner);
        // The dialog is shown immediately, and any dismiss listener on it is cleared.
        builder.show().setOnDismissListener(null);
        return builder;
    }

    public final AlertDialog.Builder showMessageDialog(String message) {
        // Same null return while finishing. The OK button uses a DialogClickListener built with 3.
        if (isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(getString(R.string.ok), new DialogClickListener(3));
        builder.show();
        return builder;
    }

    /** The han code the user searches in (the preference keeps its default until one is chosen). */
    public final String getCurrentHanCdOrDefault() {
        return new net.Zenrorex.preference.EncryptionHallPreference(this, 1).getCurrentHanCd();
    }

    public final void showDialog(String message, android.content.DialogInterface.OnClickListener listener) {
        // Does nothing while finishing. With a null listener, OK just closes the dialog.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.ok), listener).show();
    }

    public final void showProgress() {
        synchronized (lock) {
            // Only the first nested call creates the non-cancelable dialog; later calls only raise
            // the count. While finishing, the dialog is created but not shown, and the count still
            // goes up.
            if (progressCount == 0) {
                progressDialog = ZexyProgressDialogFragment.newInstance(false);
                if (!isFinishing()) {
                    progressDialog.show(getSupportFragmentManager(), "ZexyProgressDialogFragmentTag");
                }
            }
            ++ progressCount;
        }
    }

    public final void showCancelableProgress() {
        synchronized (lock) {
            // Counts like showProgress, but the fragment is built with true. Whichever of the two
            // runs first sets the kind of dialog for the whole nesting.
            if (progressCount == 0) {
                progressDialog = ZexyProgressDialogFragment.newInstance(true);
                if (!isFinishing()) {
                    progressDialog.show(getSupportFragmentManager(), "ZexyProgressDialogFragmentTag");
                }
            }
            ++progressCount;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The source class is saved so that onCreate restores it. RESTART_ACTIVITY is stored as
        // true and STARTUP is removed, so a re-created instance sees restarted true and startup
        // false.
        savedInstanceState.putSerializable("SRC_ACTIVITY", controller.srcActivity);
        controller.restarted = true;
        savedInstanceState.putBoolean("RESTART_ACTIVITY", true);
        controller.startup = false;
        savedInstanceState.remove("STARTUP");
        super.onSaveInstanceState(savedInstanceState);
        
    }

    @Override
    public void onRestart() {
        // Coming back from stopped counts as a restart and never as a startup.
        controller.restarted = true;
        controller.startup = false;
        super.onRestart();
        
    }

    @Override
    public void onStart() {
        super.onStart();
        Context activity = controller.activity;
        Class activityClass = activity.getClass();
        Context applicationContext = activity.getApplicationContext();
        // Every screen except SplashActivity enqueues notification work on each onStart.
        if (!activityClass.equals(SplashActivity.class)) {
            app.couple.ui.ZexyHelpers.enqueueNotificationWork(applicationContext, controller.appController);
        }
        
    }

    @Override
    public void onResume() {
        super.onResume();
        Cursor cursor = null;
        // Cached page name and value are cleared before this screen reports its own page.
        TrackingHelper.cachedPageName = null;
        TrackingHelper.cachedPageValue = null;
        BaseActivity activity = controller.activity;
        Class activityClass = activity.getClass();
        // Refreshes only screens that built the shell through createBaseView.
        if (controller.baseView != null) {
            ViewUtils.refreshBaseView(activity);
        }
        Context applicationContext = activity.getApplicationContext();
        if (activityClass.equals(ProgramTaskListActivity.class)) {
            TrackingHelper.track(activity.getApplication(), new ProgramTaskListPage());
        } else if (activityClass.equals(MoneyTopActivity.class)) {
            TrackingHelper.track(activity.getApplication(), new MoneyTopPage());
        } else if (activityClass.equals(SearchSettingActivity.class)) {
            TrackingHelper.track(activity.getApplication(), new OtherSearchSettings());
        } else if (!activityClass.equals(SearchClientTodofukenFeelingActivity.class)
                && !activityClass.equals(TodofukenSelectUnProcessedFeelingActivity.class)) {
            if (!activityClass.equals(SearchClientHanActivity.class) && !activityClass.equals(SearchClientHanFeelingActivity.class)
                    && !activityClass.equals(HanSelectUnProcessedFeelingActivity.class)) {
                if (activityClass.equals(MapShopListActivity.class)) {
                    // The map shop list page carries a cookie value that AppUtils reads for an
                    // https URL built inline.
                    TrackingHelper.track(activity.getApplication(),
                            new MapShopListPage(AppUtils.getCookieValue(applicationContext,
                            new Uri.Builder().scheme("https").authority("wedding.example").path("s/ring/").build().toString(),
                            "han_RING")));
                } else if (activityClass.equals(FeelingListActivity.class)) {
                    TrackingHelper.track(activity.getApplication(), new HallSensitiveKeywordListDto());
                }
            } else {
                TrackingHelper.track(activity.getApplication(), new RegionSelectDto());
            }
        } else {
            TrackingHelper.track(activity.getApplication(), new AreaSearchDto());
        }
        if (controller.noAnimation) {
            // Cleared so that only this first resume skips the transition.
            controller.noAnimation = false;
            activity.overridePendingTransition(0, 0);
        }
        Class currentClass = activity.getClass();
        Context appContext = activity.getApplicationContext();
        if (!SplashActivity.class.equals(currentClass)) {
            // News dialogs still open from an earlier resume are left as they are
            AlertDialog[] dialogs = controller.newsDialogs;
            if (dialogs != null) {
                for (AlertDialog dialog : dialogs) {
                    if (dialog != null) {
                        // Returning here also skips the news query and ends onResume. onPause
                        // nulls every slot, so this happens only while an earlier dialog is still
                        // referenced.
                        return;
                    }
                }
            }
            ContentResolver contentResolver = appContext.getContentResolver();
            ArrayList newsList = new ArrayList<>();
            // Current time in epoch milliseconds, bound to both placeholders. Only news whose
            // start_date to end_date window contains now, with site_level 1 and no site_date, is
            // loaded, newest start first.
            String now = String.valueOf(new Date().getTime());
            try {
                cursor = contentResolver.query(ZexyContentProvider.newsUri, ZexyDatabaseHelper.newsColumns,
                        "start_date <= ? AND ? <= end_date AND site_level=? AND site_date IS NULL ",
                        new String[]{now, now, "1"}, "start_date DESC");
                // The finally block closes the cursor on every path, including when reading a row
                // throws.
                while (cursor.moveToNext()) {
                    newsList.add(ZexyDatabaseHelper.readNews(cursor));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            controller.newsList = newsList;
            // One slot per news item, in the same order as newsList, so onPause can dismiss and
            // null each one.
            controller.newsDialogs = new AlertDialog[newsList.size()];
            for (int i = 0; i < controller.newsList.size(); i++) {
                SiteEntity news = (NewsDto) controller.newsList.get(i);
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                View view = inflater.inflate(R.layout.news_dialog, null);
                ViewGroup layout = (LinearLayout) view.findViewById(R.id.other_news_dialog_layout);
                View itemView = inflater.inflate(R.layout.news_dialog_item, null);
                ViewUtils.setText(R.id.other_news_dialog_title_textview, itemView, news.siteTitle);
                ViewUtils.setText(R.id.other_news_dialog_content_textview, itemView, news.siteURL);
                layout.addView(itemView);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(view);
                builder.setPositiveButton(R.string.ok, new NewsDialogClickListener(controller));
                builder.setCancelable(false);
                // Each item gets its own non-cancelable dialog, and all of them are shown at once.
                controller.newsDialogs[i] = builder.create();
                controller.newsDialogs[i].show();
            }
        }
        
    }

    @Override
    public void onPause() {
        // Nulling each slot lets the next onResume pass its open-dialog check and query news
        // again.
        if (controller.newsDialogs != null) {
            for (int i = 0; i < controller.newsDialogs.length; i++) {
                Dialog dialog = controller.newsDialogs[i];
                if (dialog != null) {
                    dialog.dismiss();
                    controller.newsDialogs[i] = null;
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The field is cleared before cancelRequests, so its dismissProgressDialog calls return
        // true at once. With force false, requests are cancelled only if some are pending.
        progressDialog = null;
        cancelRequests(false);
        super.onDestroy();
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        Intent launchIntent = intent;
        BaseActivity activity = controller.activity;
        Class srcClass = activity.getClass();
        int flags = intent.getFlags();
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        ComponentName component = intent.getComponent();
        // With activity_clear_flag set, a destination outside the stack list keeps its own class
        // and is still launched inside StackHallClientTabTopActivity. Without it, only stack-list
        // classes and entries into the hall detail group are wrapped.
        boolean activityClearFlag = intent.getBooleanExtra("activity_clear_flag", false);
        // When set, the caller's flags are kept as they are, and a wrapped launch gets no
        // IntentFlags extra and no CLEAR_TOP.
        boolean closeModalFlag = intent.getBooleanExtra("isCloseModalFlag", false);
        Class destClass;
        // An intent with no component gets CLEAR_TOP and skips all class-based
        // routing. destClass stays null, so the intent is launched as given.
        if (component == null) {
            flags |= Intent.FLAG_ACTIVITY_CLEAR_TOP;
            destClass = null;
        } else {
            try {
                destClass = Class.forName(component.getClassName());
                // srcActivity is set to the destination class before the launch happens.
                controller.srcActivity = destClass;
            } catch (ClassNotFoundException e) {
                // A component class that cannot be loaded aborts the launch with
                // ZexyErrorLogException.
                throw new ZexyErrorLogException("[startSubActivityForResult] ClassNotFoundException. component="
                        + component, e);
            }
            // Leaving the splash screen always adds NEW_TASK and CLEAR_TOP. Every
            // destination except HomeActivity also gets EXCLUDE_FROM_RECENTS.
            if (srcClass.equals(SplashActivity.class)) {
                // Example: Splash to Home gives the caller's flags plus NEW_TASK and CLEAR_TOP,
                // with tab 0. Splash to any other screen also adds EXCLUDE_FROM_RECENTS.
                int splashFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | flags;
                if (destClass.equals(HomeActivity.class)) {
                    intent.putExtra("BASE_SELECTED_TAB", 0);
                } else {
                    splashFlags = flags | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
                }
                flags = splashFlags;
            } else {
                Intent currentIntent = activity.getIntent();
                // BASE_TAB_TOP marks a launch of a tab's top screen. Without it the current tab
                // carries over, and CLEAR_TOP is added except for WebviewActivity and
                // SearchClientTopActivity.
                boolean tabTop = intent.getBooleanExtra("BASE_TAB_TOP", false);
                if (!tabTop) {
                    // Carry the current footer tab over to the next screen
                    int currentTab = currentIntent.getIntExtra("BASE_SELECTED_TAB", -1);
                    if (ZexyBaseView.isFooterIndex(currentTab)) {
                        intent.putExtra("BASE_SELECTED_TAB", currentTab);
                    }
                    if (!destClass.equals(WebviewActivity.class) && !destClass.equals(SearchClientTopActivity.class)) {
                        flags |= Intent.FLAG_ACTIVITY_CLEAR_TOP;
                    }
                }
                // && binds tighter than ||, so tab 2 applies to SearchClientTopActivity with
                // need_to_select_search_top_tab, or to WebviewActivity with BASE_TAB_TOP.
                if (destClass.equals(SearchClientTopActivity.class)
                        && intent.getBooleanExtra("need_to_select_search_top_tab", false)
                        || destClass.equals(WebviewActivity.class) && tabTop) {
                    intent.putExtra("BASE_SELECTED_TAB", 2);
                    flags |= Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
                    BaseActivityController.visitedTabs[2] = true;
                } else {
                    // Tabs set here: 1 for FeedTopActivity, 3 for ClipActivity opened as tab top,
                    // 0 for HomeActivity, and 4 for MyDandoriActivity or GuideCategoryTopActivity.
                    // Each one marks its visitedTabs slot; other destinations keep the tab they
                    // inherited.
                    boolean isFeedTop = destClass.equals(FeedTopActivity.class);
                    boolean[] visitedTabs = BaseActivityController.visitedTabs;
                    if (isFeedTop) {
                        intent.putExtra("BASE_SELECTED_TAB", 1);
                        flags |= Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
                        visitedTabs[1] = true;
                    } else if (tabTop && destClass.equals(ClipActivity.class)) {
                        intent.putExtra("BASE_SELECTED_TAB", 3);
                        flags |= Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
                        visitedTabs[3] = true;
                    } else if (!destClass.equals(MyDandoriActivity.class) && !destClass.equals(GuideCategoryTopActivity.class)) {
                        if (destClass.equals(HomeActivity.class)) {
                            intent.putExtra("BASE_SELECTED_TAB", 0);
                            flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
                            visitedTabs[0] = true;
                        }
                    } else {
                        intent.putExtra("BASE_SELECTED_TAB", 4);
                        flags |= Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
                        visitedTabs[4] = true;
                    }
                }
                // A map destination never keeps CLEAR_TOP. Leaving a map screen drops it too,
                // unless the caller set CLEAR_TOP itself. For example, NEW_TASK|CLEAR_TOP
                // becomes NEW_TASK.
                if (!clearTop && (srcClass.equals(MapMainActivity.class) || srcClass.equals(MapShopListActivity.class))
                        || destClass.equals(MapMainActivity.class) || destClass.equals(MapShopListActivity.class)) {
                    flags &= ~Intent.FLAG_ACTIVITY_CLEAR_TOP;
                }
            }
            // Every intent with a component records its source class, which the new screen reads
            // back in onCreate.
            intent.putExtra("SRC_ACTIVITY", srcClass);
        }
        if (!closeModalFlag) {
            // The computed flags replace the intent's flags. They started from intent.getFlags(),
            // so caller bits are kept unless the map rule removed CLEAR_TOP.
            intent.setFlags(flags);
        }
        String dataString = intent.getDataString();
        activity.getApplicationContext();
        // Logs the data URI string; getDataString returns null when the intent has no data.
        IntentLogger.log(dataString);
        if (destClass != null) {
            // Stacked screens are opened inside the stack tab activity
            Class stackClass = null;
            // Scans the first 7 entries of the static stackActivities array; a match is launched
            // inside the stack tab activity.
            for (int index = 0; index < 7; index++) {
                if (destClass.equals(BaseActivityController.stackActivities[index])) {
                    stackClass = destClass;
                    break;
                }
            }
            if (stackClass == null) {
                // Entering the HallDetailTabGroupBaseActivity family from outside it is also
                // wrapped; moving inside the family is not.
                if (!HallDetailTabGroupBaseActivity.class.isAssignableFrom(srcClass)
                        && HallDetailTabGroupBaseActivity.class.isAssignableFrom(destClass)) {
                    stackClass = destClass;
                }
                if (!activityClearFlag) {
                    destClass = stackClass;
                }
            } else {
                destClass = stackClass;
            }
            if (destClass != null) {
                if (closeModalFlag) {
                    // Both branches copy the extras and name the real destination in IntentClass.
                    launchIntent = new Intent(activity, StackHallClientTabTopActivity.class);
                    launchIntent.putExtras(intent);
                    launchIntent.putExtra("IntentClass", destClass);
                } else {
                    launchIntent = new Intent(activity, StackHallClientTabTopActivity.class);
                    launchIntent.putExtras(intent);
                    launchIntent.putExtra("IntentClass", destClass);
                    // The routed flags travel as IntentFlags, while the wrapper itself launches
                    // with only CLEAR_TOP.
                    launchIntent.putExtra("IntentFlags", intent.getFlags());
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }
        }
        // launchIntent is the caller's intent unless a wrapper replaced it above.
        super.startActivityForResult(launchIntent, requestCode);
    }

    @Override
    public void onCancelRequest() {
        // A cancel notification cancels requests only when some are pending, because force is
        // false.
        cancelRequests(false);
    }

}
