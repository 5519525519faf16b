/*
 * Hosts the onboarding steps: onCreate shows the layout, puts OnboardingFunctionFragment into the
 * container on first creation and asks for notification permission when it is missing. The step
 * fragments share state through the public fields here. onboardingData holds the answers and is
 * replaced through setOnboardingData. matchStatus is read by FenbeVioStatusDecidedFragment as the
 * status to compare with the saved one. updateIndicator shows or hides the progress bar and image
 * for the current step.
 */
package net.Zenrorex.activity.other;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.activity.result.contract.ActivityResultContracts;

import callbacks.ActivityHolder;
import app.fenbevio.FenbeVioAnswer;
import app.couple.ui.ZexyHelpers;
import app.onboarding2.OnboardingHost;
import app.opinion.PhaseInfo;
import app.util2.AppUtils;

import androidx.activity.result.ActivityResultLauncher;

import io.repro.android.Repro;

import schedule.ScheduleListener;

import java.util.ArrayList;
import java.util.WeakHashMap;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.other.onboarding.OnboardingFunctionFragment;
import net.Zenrorex.activity.web.WebviewDispatcher;
import net.Zenrorex.dto.onboarding.ClusterAnswersDto;
import net.Zenrorex.dto.onboarding.FiveGradeEvaluationAnswersDto;
import net.Zenrorex.preference.FenbeVioPreference;

public class OnboardingActivity extends BaseActivity implements OnboardingHost, ScheduleListener {
    public static final int DEFAULT_PROGRESS = 0;
    /**
     * Registered during construction because registerForActivityResult must be called before the
     * activity is started; it asks for a single permission and passes the result to the
     * ActivityHolder.
     */
    public final ActivityResultLauncher activityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    new ActivityHolder(21, this));
    /**
     * Answers collected across the steps; onCreate always starts with a new, empty instance, even
     * after recreation, and setOnboardingData replaces it.
     */
    public FenbeVioAnswer onboardingData;
    public int currentProgress;
    public String selectedPhase;
    public String selectedDay;
    public String selectedArea;
    public ArrayList phaseList;
    /** The prefecture check flags of the area step, kept so that going back restores them. */
    public ArrayList<Boolean> areaCheckedList;
    /** The resort spot check flags of the area step, kept like areaCheckedList. */
    public ArrayList<Boolean> resortCheckedList;
    public ArrayList areaList;
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    public final FiveGradeEvaluationAnswersDto answersDto = new FiveGradeEvaluationAnswersDto();
    /** The seven wedding image answers of the older onboarding (OnboardingStatusDecidedFragment posts them). */
    public final ClusterAnswersDto clusterAnswers = new ClusterAnswersDto();
    /**
     * Starts as NOT_MATCH; FenbeVioStatusDecidedFragment copies it in onAttach and prefills the
     * saved date only when its code equals the stored decision status.
     */
    public PhaseInfo matchStatus = PhaseInfo.NOT_MATCH;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onboardingData = new FenbeVioAnswer();

        setContentView(R.layout.onboarding_phase_activity);

        final View view = findViewById(R.id.rootLayout);
        ViewCompat.setOnApplyWindowInsetsListener(view, new WebviewDispatcher(19));

        // After recreation the fragment manager restores its fragments and back stack, so adding
        // the first step again would stack a second copy.
        if (savedInstanceState == null) {
            OnboardingFunctionFragment functionFragment = new OnboardingFunctionFragment();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout_container, functionFragment,
                    OnboardingFunctionFragment.class.getName());
            // The first step also goes on the back stack, so Back pops it from the container
            // before it finishes the activity.
            fragmentTransaction.addToBackStack(OnboardingFunctionFragment.class.getName());
            fragmentTransaction.commit();
        }

        FenbeVioPreference fenbeVioPreference = new FenbeVioPreference(getApplicationContext());
        ZexyHelpers.setExpiryDays(fenbeVioPreference, 7);

        // プッシュ通知の許可が下りていなければ対応する
        int hasPushNotificationPermission = ContextCompat.checkSelfPermission(OnboardingActivity.this,
                "android.permission.POST_NOTIFICATIONS");
        // -1 is PackageManager.PERMISSION_DENIED; when the permission is already granted nothing
        // is done.
        if (hasPushNotificationPermission == -1) {
            // The runtime request for this permission exists only from API 33; below that, a local
            // notification channel is created instead.
            if (Build.VERSION.SDK_INT >= 33) {
                // OSが13以上

                // permission was not granted -> request
                this.activityResultLauncher.launch("android.permission.POST_NOTIFICATIONS");
            } else {
                // OSが12以下
                AppUtils.createLocalNotificationChannel(this);
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        Repro.enableInAppMessagesOnForegroundTransition(this);
    }

    public final void updateIndicator(int phaseNumber, int drawableRes) {
        // Progress 0 hides both the bar and the image, so a step can leave the indicator off; any
        // other value shows both and sets the bar to that value.
        if (phaseNumber == DEFAULT_PROGRESS) {
            findViewById(R.id.progress_bar_indicator).setVisibility(View.GONE);
            findViewById(R.id.img_indicator).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.progress_bar_indicator).setVisibility(View.VISIBLE);
        findViewById(R.id.img_indicator).setVisibility(View.VISIBLE);
        ((ProgressBar) findViewById(R.id.progress_bar_indicator)).setProgress(phaseNumber);
        ((ImageView) findViewById(R.id.img_indicator)).setImageResource(drawableRes);
    }

    @Override
    public final void setOnboardingData(FenbeVioAnswer data) {
        onboardingData = data;
    }
}
