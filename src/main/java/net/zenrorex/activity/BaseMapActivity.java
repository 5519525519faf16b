/*
 * Lighter base for map screens that does not extend BaseActivity. It applies the same transition
 * before creation and enqueues notification work on each start for any screen other than
 * SplashActivity. When it launches another screen, it carries the current BASE_SELECTED_TAB over
 * unless BASE_TAB_TOP is set.
 */
package net.Zenrorex.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppController;

import app.task.ActivityTransitions;

import app.couple.ui.ZexyHelpers;

import app.ui2.ZexyBaseView;

public abstract class BaseMapActivity extends AppCompatActivity {
    /**
     * Handed to the notification work on each onStart.
     */
    public final AppController appController = new AppController(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityTransitions.applyTransition(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Integer.toHexString(intent.getFlags());
        intent.getScheme();
        if (intent.getData() != null) {
            intent.getData().toString();
        }
        toString();
    }

    @Override
    public void onDestroy() {
        toString();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        toString();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same SplashActivity exclusion as BaseActivity.onStart.
        if (!getClass().equals(SplashActivity.class)) {
            ZexyHelpers.enqueueNotificationWork(getApplicationContext(), appController);
        }
    }

    @Override
    public void onStop() {
        toString();
        super.onStop();
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        Intent currentIntent = getIntent();
        ComponentName component = intent.getComponent();
        if (component != null) {
            component.getClassName();
        }
        boolean intentParamFlag = intent.getBooleanExtra("BASE_TAB_TOP", false);
        if (!intentParamFlag) {
            int selectedTab = currentIntent.getIntExtra("BASE_SELECTED_TAB", -1);
            if (ZexyBaseView.isFooterIndex(selectedTab)) {
                intent.putExtra("BASE_SELECTED_TAB", selectedTab);
            }
        }
        super.startActivityForResult(intent, requestCode);
    }
}
