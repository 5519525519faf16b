/*
 * Prompts the user to sign up or log in for guide content, with a header image sized to the screen
 * width and header and footer buttons for each action. Every action button records a tracking
 * event, launches the matching screen and finishes this one; the close button only finishes.
 * onResume tracks the page view with the category code from the extras and sets the slide-up
 * transition, while onPause sets slide-down. reloadContent does nothing, since this screen loads
 * no content.
 */
package net.Zenrorex.activity.guide;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util2.AppUtils;

import app.launch2.MemberRegisterLauncher;
import launch.MemberSignupLauncher;

import guide.LayoutListener;

import net.Zenrorex.R;
import net.Zenrorex.sc.dto.def.guide.GuideLoginRequestPage;
import net.Zenrorex.sc.dto.def.guide.GuideLoginRequestLoginButton;
import net.Zenrorex.sc.dto.def.guide.GuideLoginRequestSignupButton;
import net.Zenrorex.sc.TrackingHelper;

/**
 * Login Appeal Activity
 *
 */
public class GuideLoginAppealActivity extends GuideBaseActivity implements View.OnClickListener {

    /**
     * Kept from onCreate so onResume can read the category code on each resume.
     */
    public Bundle extras;

    @Override
    public void onClick(View v) {
        // A click acts only when AppUtils.acquireThrottleA returns true.
        if (AppUtils.acquireThrottleA()) {
            int id = v.getId();
            switch (id) {
                case R.id.guide_login_appeal_close_button:
                    this.finish();
                    break;
                case R.id.guide_login_appeal_register_header_button:
                    GuideLoginRequestSignupButton trackingDto0 = new GuideLoginRequestSignupButton();
                    TrackingHelper.track(getApplication(), trackingDto0);
                    // Finishing after the launch removes this prompt from the back stack, so Back
                    // from the next screen does not return here.
                    new MemberSignupLauncher(this, 0).build().start();
                    finish();
                    break;
                case R.id.guide_login_appeal_login_here_header_button:
                    GuideLoginRequestLoginButton trackingDto1 = new GuideLoginRequestLoginButton();
                    TrackingHelper.track(getApplication(), trackingDto1);
                    new MemberRegisterLauncher(this, 2).build().start();
                    finish();
                    break;
                case R.id.guide_login_appeal_register_footer_button:
                    GuideLoginRequestSignupButton trackingDto2 = new GuideLoginRequestSignupButton();
                    TrackingHelper.track(getApplication(), trackingDto2);
                    new MemberSignupLauncher(this, 0).build().start();
                    finish();
                    break;
                case R.id.guide_login_appeal_login_here_footer_button:
                    GuideLoginRequestLoginButton trackingDto3 = new GuideLoginRequestLoginButton();
                    TrackingHelper.track(getApplication(), trackingDto3);
                    new MemberRegisterLauncher(this, 2).build().start();
                    finish();
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();

        setContentLayout(R.layout.guide_login_appeal);

        this.baseLayout.setVisibilityFooter(View.GONE);

        findViewById(R.id.toolbar).setVisibility(View.GONE);

        // ヘッダー画像エリアの高さを動的に変更
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.guide_login_appeal_background, options);
        int selfHeight = options.outHeight;
        int selfWidth = options.outWidth;
        int imageHeight = getScreenWidth() * selfHeight / selfWidth;
        params.height = imageHeight;
        findViewById(R.id.guide_login_appeal_header_area).setLayoutParams(params);

        // set listeners
        findViewById(R.id.guide_login_appeal_close_button).setOnClickListener(this);
        findViewById(R.id.guide_login_appeal_register_header_button).setOnClickListener(this);
        findViewById(R.id.guide_login_appeal_login_here_header_button).setOnClickListener(this);
        findViewById(R.id.guide_login_appeal_register_footer_button).setOnClickListener(this);
        findViewById(R.id.guide_login_appeal_login_here_footer_button).setOnClickListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Sets the slide-down animation for the transition away from this screen.
        overridePendingTransition(R.anim.slide_down_enter, R.anim.slide_down_exit);
    }

    @Override
    public final void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_up_enter, R.anim.slide_up_exit);

        if (extras != null) {
            String categoryCode = extras.getString("prop52");
            GuideLoginRequestPage trackingDto = new GuideLoginRequestPage(categoryCode);
            TrackingHelper.track(getApplication(), trackingDto);
        }

        // A new global layout listener is registered on each resume.
        findViewById(R.id.guide_login_appeal_bottom_area).getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(1, this));
    }

    @Override
    public final void reloadContent() {
    }
}
