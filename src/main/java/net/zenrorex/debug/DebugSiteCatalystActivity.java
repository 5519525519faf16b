/*
 * Debug screen for firing tracking calls by hand. onCreate loads the layout and the private
 * "sc_setting" preferences, then routes eleven buttons to a single click handler and three radio
 * groups to listeners that each get this activity and an index. Each click starts a coroutine task
 * in the activity's lifecycle scope. The static helpers build page and channel events from the
 * public config and extendedProps fields, read when the helper is called, and sendTestParam pushes
 * a fixed PackLink through TrackingHelper.
 */
package net.Zenrorex.debug;

import androidx.core.view.ViewCompat;

import I8.SiteCatalystChannelEvent;
import I8.SiteCatalystClickTask;
import I8.SiteCatalystPageEvent;
import I8.SiteCatalystRadioListener;

import setup.AppSetup;

import app.param.base.PackLink;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;


import net.Zenrorex.R;
import net.Zenrorex.sc.TrackingHelper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import za.SiteCatalystConfig;

import Aa.SiteCatalystChannelParams;

import ya.SiteCatalystPageParams;

import insets.InsetsListener;

public final class DebugSiteCatalystActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Passed unchanged into every event the two builders create, so whatever value it holds at
     * call time, null included, goes into the event constructor.
     */
    public SiteCatalystConfig config;
    /**
     * When true, both builders add eighteen more props on top of prop3 and prop4; when false, only
     * those two, plus channel for channel events, are set.
     */
    public boolean extendedProps;
    /**
     * Stays null until onCreate assigns it.
     */
    public SharedPreferences settings;

    /**
     * Static, taking the activity explicitly. It reads the activity's config and extendedProps, so
     * changing either between calls changes the next event built. Every prop value is a fixed
     * placeholder string.
     */
    public static final SiteCatalystPageEvent createPageEvent(DebugSiteCatalystActivity activity, SiteCatalystPageParams params) {
        SiteCatalystConfig config = activity.config;
        SiteCatalystPageEvent event = new SiteCatalystPageEvent(2023, "SiteCatalystName", params, config);
        event.prop3 = "PROP3";
        event.prop4 = "PROP4";
        if (activity.extendedProps) {
            event.prop10 = "PROP10";
            event.prop16 = "PROP16";
            event.prop17 = "PROP17";
            event.prop18 = "PROP18";
            event.prop23 = "PROP23";
            event.prop24 = "PROP24";
            event.prop31 = "PROP31";
            event.prop34 = "PROP34";
            event.prop43 = "PROP43";
            event.prop51 = "PROP51";
            event.prop55 = "PROP55";
            event.prop56 = "PROP56";
            event.prop59 = "PROP59";
            event.prop61 = "PROP61";
            event.prop62 = "PROP62";
            event.prop63 = "PROP63";
            event.prop68 = "PROP68";
            event.prop60 = "PROP60";
        }
        return event;
    }

    /**
     * Mirrors createPageEvent with the same props and condition, but builds a channel event and
     * also sets its channel field.
     */
    public static final SiteCatalystChannelEvent createChannelEvent(DebugSiteCatalystActivity activity, SiteCatalystChannelParams params) {
        SiteCatalystConfig config = activity.config;
        SiteCatalystChannelEvent event = new SiteCatalystChannelEvent(2023, "SiteCatalystName", params, config);
        event.channel = "CHANNEL";
        event.prop3 = "PROP3";
        event.prop4 = "PROP4";
        if (activity.extendedProps) {
            event.prop10 = "PROP10";
            event.prop16 = "PROP16";
            event.prop17 = "PROP17";
            event.prop18 = "PROP18";
            event.prop23 = "PROP23";
            event.prop24 = "PROP24";
            event.prop31 = "PROP31";
            event.prop34 = "PROP34";
            event.prop43 = "PROP43";
            event.prop51 = "PROP51";
            event.prop55 = "PROP55";
            event.prop56 = "PROP56";
            event.prop59 = "PROP59";
            event.prop61 = "PROP61";
            event.prop62 = "PROP62";
            event.prop63 = "PROP63";
            event.prop68 = "PROP68";
            event.prop60 = "PROP60";
        }
        return event;
    }

    /**
     * Builds a fresh PackLink with prop17 and eVar17 set and hands it to TrackingHelper together
     * with the application, not the activity.
     */
    public static final void sendTestParam(DebugSiteCatalystActivity activity) {
        PackLink data = new PackLink();
        data.prop17 = "test";
        data.eVar17 = "D=c17";
        TrackingHelper.setGetParam(activity.getApplication(), data);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Runs before super.onCreate and before any layout is inflated.
        AppSetup.init(this);
        super.onCreate(bundle);
        setContentView(R.layout.debug_site_catalyst_activity);
        View root = findViewById(R.id.debug_sc_activity);
        // The number 23 is passed to the listener as is; the listener is attached to the root view
        // of the inflated layout.
        InsetsListener insetsCallback = new InsetsListener(23);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsCallback);
        settings = getSharedPreferences("sc_setting", MODE_PRIVATE);

        ((Button) findViewById(R.id.call_page)).setOnClickListener(this);
        ((Button) findViewById(R.id.call_channel)).setOnClickListener(this);
        ((Button) findViewById(R.id.call_call_page)).setOnClickListener(this);
        ((Button) findViewById(R.id.call_merge_page)).setOnClickListener(this);
        ((Button) findViewById(R.id.call_mypage_page)).setOnClickListener(this);
        ((Button) findViewById(R.id.call_add2send)).setOnClickListener(this);
        ((Button) findViewById(R.id.call_push2)).setOnClickListener(this);
        ((Button) findViewById(R.id.call_navi)).setOnClickListener(this);
        ((Button) findViewById(R.id.call_call)).setOnClickListener(this);
        ((Button) findViewById(R.id.call_merge)).setOnClickListener(this);
        ((Button) findViewById(R.id.call_mypage)).setOnClickListener(this);

        ((RadioGroup) findViewById(R.id.config)).setOnCheckedChangeListener(new SiteCatalystRadioListener(this, 0));
        ((RadioGroup) findViewById(R.id.settings)).setOnCheckedChangeListener(new SiteCatalystRadioListener(this, 1));
        ((RadioGroup) findViewById(R.id.util)).setOnCheckedChangeListener(new SiteCatalystRadioListener(this, 2));
    }

    @Override
    public void onClick(View v) {
        // Runs the click as a coroutine in the lifecycle scope, so it is cancelled when the
        // activity is destroyed. The task receives the clicked view, null and the activity, and
        // rapid clicks start independent tasks.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SiteCatalystClickTask(v, null, this));
    }
}
