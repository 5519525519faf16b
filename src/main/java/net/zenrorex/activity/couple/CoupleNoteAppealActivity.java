/*
 * Shows the couple-note feature introduction and adjusts it to whether the user is logged in.
 * onCreate reads the login state once into loggedIn, hides the login and banner views for
 * logged-in users, and wires four buttons to NoteAppealClickListener with indexes 0 to 3. onResume
 * logs a logged-in or logged-out analytics event, plus a Repro event, on every resume.
 */
package net.Zenrorex.activity.couple;

import android.os.Bundle;
import android.view.View;

import app.util2.AppUtils;

import io.repro.android.Repro;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.OtherBaseActivity;
import net.Zenrorex.sc.TrackingHelper;

import analytics.FeatureIntroLoggedIn;
import analytics.FeatureIntroLoggedOut;

import couple.NoteAppealClickListener;
import couple.NoteAppealLayoutListener;

import app.ui2.ZexyBaseView;

public class CoupleNoteAppealActivity extends OtherBaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Captured only in onCreate. onResume uses this stored value, so logging in while the screen
     * is alive does not change which event is sent.
     */
    public boolean loggedIn;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loggedIn = AppUtils.isLoggedIn(getApplicationContext());

        ZexyBaseView baseLayout = createBaseView(R.layout.couple_note_appeal);
        baseLayout.setVisibilityFooter(View.GONE);

        View scrollView = findViewById(R.id.scrollView);
        View logo = findViewById(R.id.invitationStepView);
        View topBanner = findViewById(R.id.couple_note_appeal_top_banner);
        View login = findViewById(R.id.btn_login_or_register);
        View close = findViewById(R.id.btn_close);
        // The layout listener is attached to the close button and also receives the login button
        // and scroll view.
        close.getViewTreeObserver().addOnGlobalLayoutListener(new NoteAppealLayoutListener(this, close, login, scrollView));

        // Logged-in users see the close button, while the login button, step view and top banner
        // are hidden. Logged-out users keep the layout's defaults.
        if (loggedIn) {
            close.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
            logo.setVisibility(View.GONE);
            topBanner.setVisibility(View.GONE);
        }

        // 右上の閉じるボタン
        findViewById(R.id.btn_close_at_corner).setOnClickListener(new NoteAppealClickListener(this, 0));
        // 「新規登録/ログイン」ボタン（1）
        findViewById(R.id.btn_login_or_register).setOnClickListener(new NoteAppealClickListener(this, 1));
        // 「新規登録/ログイン」ボタン（2）
        findViewById(R.id.btn_login_or_register_top_banner).setOnClickListener(new NoteAppealClickListener(this, 2));
        // 「閉じる」ボタン
        findViewById(R.id.btn_close).setOnClickListener(new NoteAppealClickListener(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        TrackingHelper.track(getApplication(), loggedIn ? new FeatureIntroLoggedIn() : new FeatureIntroLoggedOut());
        Repro.track("ふたりノート_機能紹介");
    }
}
