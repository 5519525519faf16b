/*
 * Routes an incoming launch that carries a MirerioDto and an IntentClass extra to a screen, and
 * finishes itself on every path. A mirerio whose personalizedRecomKbnId starts with F or G goes
 * straight to dispatchMirerio; for any other launch, the IntentClass extra selects a branch. Most
 * branches share one pattern. On first boot, or when this activity is the task root, a
 * MultiTargetLaunch with flag set is started, carrying the incoming intent as payload unless it is
 * first boot. Otherwise a branch-specific launcher starts with an IntentExtrasSetter built from
 * the incoming intent. buildTrackingParams turns a mirerio into tracking variables that are set
 * before a launch.
 */
package net.Zenrorex.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import app.launch.ActivityLauncher;
import app.launch2.ClipOrFeelingLaunch;
import app.launch2.HistoryTabLauncher;
import app.launch2.MultiTargetIntentBuilder;
import app.launch2.MultiTargetLaunch;
import app.launch2.MirerioIntentLauncher;
import app.launch2.SimpleActivityLaunch;
import app.param.base.PackLink;
import app.search4.IntentExtrasSetter;
import app.util2.CommonUtil;
import app.util4.AppHelpers;

import net.Zenrorex.activity.clip.ClipActivity;
import net.Zenrorex.activity.feed.FeedTopActivity;
import net.Zenrorex.activity.hall.SearchClientTopActivity;
import net.Zenrorex.activity.hall.WeddingClientTopActivity;
import net.Zenrorex.activity.history.HistoryActivity;
import net.Zenrorex.activity.other.NewsListActivity;
import net.Zenrorex.activity.other.OtherRecommendHallClientActivity;
import net.Zenrorex.dto.mirerio.MirerioDto;
import net.Zenrorex.preference.SystemPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.WeddingHallTopPromotion;

public class ManageActivity extends BaseActivity {

    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    /**
     * Copies mirerio fields into tracking variables: articleCd goes to eVar15, pushName to both
     * eVar47 and eVar49, and personalizedRecomKbnId to eVar48. The mirerio must not be null.
     */
    public static PackLink buildTrackingParams(MirerioDto mirerio) {
        PackLink params = new PackLink();
        params.eVar15 = mirerio.articleCd;
        params.eVar49 = mirerio.pushName;
        params.eVar47 = mirerio.pushName;
        params.eVar48 = mirerio.personalizedRecomKbnId;
        return params;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        int flags = intent.getFlags();
        String hexFlags = Integer.toHexString(flags);
        String action = intent.getScheme();
        isTaskRoot();
        if (intent.getData() != null) {
            intent.getData().toString();
        }
        Bundle extras = intent.getExtras();
        // With no extras at all, nothing is launched and the final finish() closes the activity.
        if (extras != null) {
            // Read under MirerioIntentLauncher.mirerioDtoName. The recommend-hall branch reads under
            // the class's canonical name instead.
            MirerioDto mirerio = AppHelpers.getParcelableCompat(extras, MirerioIntentLauncher.mirerioDtoName, MirerioDto.class);
            if (mirerio != null) {
                // Requires a non-empty personalizedRecomKbnId, since only its first character
                // selects the route.
                char c0 = mirerio.personalizedRecomKbnId.charAt(0);
                if ('F' == c0 || 'G' == c0) {
                    // F and G kinds finish and return here, so they need no IntentClass extra.
                    this.dispatchMirerio(mirerio, intent);
                    this.finish();
                    return;
                }
            }

            // Any launch with extras and no F/G mirerio is expected to carry an IntentClass extra.
            Class intentClass = (Class) extras.getSerializable("IntentClass");
            // A missing IntentClass ends the activity without launching anything.
            if (intentClass == null) {
                this.finish();
                return;
            }
            if (intentClass.equals(FeedTopActivity.class)) {
                // The feed route checks first boot only, not task root; off first boot it uses
                // MultiTargetIntentBuilder with no payload.
                if (new SystemPreference(this.getApplicationContext()).initialBoot) {
                    MultiTargetLaunch launch = new MultiTargetLaunch(this);
                    launch.flag = true;
                    launch.build().startActivityNow();
                } else {
                    new MultiTargetIntentBuilder(this, 1).build().startActivityNow();
                }

            } else if (intentClass.equals(SearchClientTopActivity.class)) {
                // On first boot the MultiTargetLaunch gets no payload and no tracking; otherwise
                // the hall-top promotion parameters are set before the history-tab launch.
                boolean initialBoot = new SystemPreference(this.getApplicationContext()).initialBoot;
                if (initialBoot) {
                    MultiTargetLaunch launch = new MultiTargetLaunch(this);
                    launch.flag = true;
                    launch.build().startActivityNow();
                } else {
                    TrackingHelper.setGetParam(this.getApplication(), new WeddingHallTopPromotion());
                    HistoryTabLauncher launch = new HistoryTabLauncher(this, false);
                    launch.flag = true;
                    ActivityLauncher launcher = launch.build();
                    launcher.onActivity = new IntentExtrasSetter(intent, 2);
                    launcher.startActivityNow();
                }
            } else if (intentClass.equals(OtherRecommendHallClientActivity.class)) {
                MirerioDto recommendMirerio = AppHelpers.getParcelableCompat(extras, MirerioDto.class.getCanonicalName(), MirerioDto.class);
                // Without a mirerio under this key, nothing is launched and the activity just
                // finishes.
                if (recommendMirerio != null) {
                    // Tracking is set before either launch path is taken.
                    TrackingHelper.setGetParam(getApplication(), buildTrackingParams(recommendMirerio));

                    boolean initialBoot = new SystemPreference(this).initialBoot;
                    boolean isTaskRoot = ManageActivity.this.isTaskRoot();
                    // Example: when it is not first boot but this is the task root, the
                    // MultiTargetLaunch carries the incoming intent as payload; on first boot it
                    // carries none, whatever isTaskRoot returns.
                    if (initialBoot || isTaskRoot) {
                        MultiTargetLaunch launch = new MultiTargetLaunch(this);
                        launch.flag = true;
                        if (!initialBoot) {
                            launch.payload = intent;
                        }
                        launch.build().startActivityNow();
                    } else {
                        ActivityLauncher launcher = new SimpleActivityLaunch(this, 17).build();
                        launcher.onActivity = new IntentExtrasSetter(intent, 0);
                        launcher.startActivityNow();
                    }
                }
            } else if (intentClass.equals(ClipActivity.class)) {
                // Requires the mirerio read earlier. Without it, this route launches nothing.
                if (mirerio != null) {
                    // The push notification is cleared before either launch path.
                    CommonUtil.clearPushNotification(this, null);
                    boolean initialBoot = new SystemPreference(this).initialBoot;
                    boolean isTaskRoot = ManageActivity.this.isTaskRoot();
                    if (initialBoot || isTaskRoot) {
                        MultiTargetLaunch launch = new MultiTargetLaunch(this);
                        launch.flag = true;
                        if (!initialBoot) {
                            launch.payload = intent;
                        }
                        launch.build().startActivityNow();
                    } else {
                        ActivityLauncher launcher = new ClipOrFeelingLaunch((ComponentActivity) this).build();
                        launcher.onActivity = new IntentExtrasSetter(intent, 3);
                        launcher.startActivityNow();
                    }
                }
            } else if (intentClass.equals(HistoryActivity.class)) {
                // dispatchMirerio returns immediately on null, so this route then launches nothing.
                this.dispatchMirerio(mirerio, intent);
            } else if (intentClass.equals(NewsListActivity.class)) {
                // The news list needs no mirerio and sets no tracking; only the shared launch
                // pattern applies.
                boolean initialBoot = new SystemPreference(this).initialBoot;
                boolean isTaskRoot = ManageActivity.this.isTaskRoot();
                if (initialBoot || isTaskRoot) {
                    MultiTargetLaunch launch = new MultiTargetLaunch(this);
                    launch.flag = true;
                    if (!initialBoot) {
                        launch.payload = intent;
                    }
                    launch.build().startActivityNow();
                } else {
                    ActivityLauncher launcher = new SimpleActivityLaunch(this, 17).build();
                    launcher.onActivity = new IntentExtrasSetter(intent, 5);
                    launcher.startActivityNow();
                }
            } else if (intentClass.equals(WeddingClientTopActivity.class)) {
                if (mirerio != null) {
                    boolean initialBoot = new SystemPreference(this).initialBoot;
                    boolean isTaskRoot = ManageActivity.this.isTaskRoot();
                    // Tracking is set after reading the boot and task-root flags but before either
                    // launch.
                    TrackingHelper.setGetParam(this.getApplication(), buildTrackingParams(mirerio));
                    if (initialBoot || isTaskRoot) {
                        MultiTargetLaunch launch = new MultiTargetLaunch(this);
                        launch.flag = true;
                        if (!initialBoot) {
                            launch.payload = intent;
                        }
                        launch.build().startActivityNow();
                    } else {
                        HistoryTabLauncher launch = new HistoryTabLauncher(this, false);
                        launch.flag = true;
                        ActivityLauncher launcher = launch.build();
                        launcher.onActivity = new IntentExtrasSetter(intent, 4);
                        launcher.startActivityNow();
                    }

                }
            }
        }
        // Every route that does not return early ends here, including the branches that launched
        // nothing.
        this.finish();
    }

    /**
     * Non-F/G kinds clear the notification. Tracking parameters are set before any launch. Off the
     * first-boot and task-root paths, F and G go to MultiTargetIntentBuilder with the mirerio
     * attached; the rest go to SimpleActivityLaunch.
     */
    public final void dispatchMirerio(MirerioDto mirerio, Intent intent) {
        // A null mirerio returns before any notification clearing, tracking or launch.
        if (mirerio == null) {
            return;
        }
        if ('F' != mirerio.personalizedRecomKbnId.charAt(0) && 'G' != mirerio.personalizedRecomKbnId.charAt(0)) {
            CommonUtil.clearPushNotification(this, null);
        }

        TrackingHelper.setGetParam(this.getApplication(), ManageActivity.buildTrackingParams(mirerio));

        // The payload rule matches onCreate's branches: the incoming intent rides along only when
        // it is not first boot.
        boolean initialBoot = new SystemPreference(this).initialBoot;
        boolean isTaskRoot = ManageActivity.this.isTaskRoot();
        if (initialBoot || isTaskRoot) {
            MultiTargetLaunch launch = new MultiTargetLaunch(ManageActivity.this);
            launch.flag = true;
            if (!initialBoot) {
                launch.payload = intent;
            }
            launch.build().startActivityNow();
            return;
        }
        // Within this class, dispatchMirerio is called only for F/G kinds and from the
        // HistoryActivity route, so the else branch serves non-F/G mirerios that arrive through
        // HistoryActivity.
        if ('F' == mirerio.personalizedRecomKbnId.charAt(0) || 'G' == mirerio.personalizedRecomKbnId.charAt(0)) {
            MultiTargetIntentBuilder launch = new MultiTargetIntentBuilder(ManageActivity.this, 1);
            launch.setPayloadB(mirerio);
            launch.build().startActivityNow();
        } else {
            ActivityLauncher launcher = new SimpleActivityLaunch(ManageActivity.this, 17).build();
            launcher.onActivity = new IntentExtrasSetter(intent, 1);
            launcher.startActivityNow();
        }
    }
}
