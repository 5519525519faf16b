package net.Zenrorex.activity.web;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.banner.BannerTouchListener;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adobe.marketing.mobile.MobileCore;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.launch2.IntentConsumer;

import io.repro.android.Repro;

import java.util.HashMap;

import net.Zenrorex.R;

// One class serving several callback roles; the type chosen at construction selects the behaviour.
public final class WebviewDispatcher implements IntentConsumer, OnApplyWindowInsetsListener, OnAttributionChangedListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Selects which branch every interface method takes; the same instance answers all of them by
     * this value.
     */
    public final int type;

    public WebviewDispatcher(int n) {
        this.type = n;
    }

    /**
     * Types 6, 10, 12 and 19 (the catalog filter, the two map screens and onboarding): the view is
     * padded by the system bars and the insets are consumed; every type does the same.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final void accept2(Intent intent) {
        switch (this.type) {
            default: {
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                return;
            }
            case 0: {
                intent.putExtra("isCloseModalFlag", true);
                return;
            }
            case 1: {
                intent.putExtra("isCloseModalFlag", true);
                return;
            }
            case 2: {
                intent.putExtra("isCloseModalFlag", true);
                return;
            }
            case 3: {
                intent.putExtra("isCloseModalFlag", true);
                return;
            }
            case 4: {
                intent.putExtra("isCloseModalFlag", true);
                return;
            }
            case 5: {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return;
            }
            case 11: {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Type 11 also resets the selected tab to index 0.
                intent.putExtra("BASE_SELECTED_TAB", 0);
                return;
            }
            case 13: {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return;
            }
            case 17: 
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    }

    @Override
    public final void onAttributionChanged(AdjustAttribution adjustAttribution) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        if (adjustAttribution.network != null) {
            hashMap.put("Adjust Network", adjustAttribution.network);
            Repro.setStringUserProfile("[Adjust]Network", adjustAttribution.network);
        }
        if (adjustAttribution.campaign != null) {
            hashMap.put("Adjust Campaign", adjustAttribution.campaign);
            Repro.setStringUserProfile("[Adjust]Campaign", adjustAttribution.campaign);
        }
        if (adjustAttribution.adgroup != null) {
            hashMap.put("Adjust Adgroup", adjustAttribution.adgroup);
            Repro.setStringUserProfile("[Adjust]Adgroup", adjustAttribution.adgroup);
        }
        if (adjustAttribution.creative != null) {
            hashMap.put("Adjust Creative", adjustAttribution.creative);
            Repro.setStringUserProfile("[Adjust]Creative", adjustAttribution.creative);
        }
        MobileCore.d("Adjust Campaign Data Received", hashMap);
    }

    /**
     * Type 21 (the bunched banner carousel): each tab shows the slider indicator dot, and touches
     * on it are swallowed so the dots do not switch pages.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // With attachToRoot false the view is not added to the parent here; setCustomView attaches
        // it to the tab.
        View view = LayoutInflater.from(tab.parent.getContext()).inflate(R.layout.bunched_slider_indicator_layout, tab.parent, false);
        tab.setCustomView(view);
        View customView = tab.getCustomView();
        // The touch listener is attached only if a custom view is still set after the update.
        if (customView != null) {
            customView.setOnTouchListener(new BannerTouchListener(0));
        }
    }
}
