package net.Zenrorex.activity.web;

import app.playback.Dispatcher;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

import app.banner.BannerTouchListener;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adobe.marketing.mobile.MobileCore;

import extractor.Extractor;
import extractor.ProductClipCallback;

import frame.FrameExtractor;

import function.ClientPlanLoader;

import app.launch2.IntentConsumer;

import io.repro.android.Repro;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import insets.FairActionListener;
import app.helpers.WindowInsetsListener;

import net.Zenrorex.R;
import net.Zenrorex.activity.catalog.CatalogFilterActivity;
import net.Zenrorex.activity.map.MapMainActivity;
import net.Zenrorex.activity.map.MapShopListActivity;
import net.Zenrorex.activity.other.LoginCheckActivity;
import net.Zenrorex.activity.other.OnboardingActivity;
import net.Zenrorex.feature.bunched.banner.ui.view.BunchedBannerCarousel;

import packet.FlaggedPacketExtractor;
import packet.PacketExtractor;
import packet.PacketStreamExtractor;

import paging.PagedResult;

import player.NameValue;
import player.Reason;
import player.ResultWrapper;
import player.Subscriber;

import sample.SampleExtractor;

import segment.SegmentExtractor;

import tabs.PhotoLoader;
import tabs.TabConfigurer;

import util.Action;
import util.ClipParams;
import util.ViewBinder;

import playback.PlayerController;

// One class serving several callback roles; the type chosen at construction selects the behaviour.
public final class WebviewDispatcher implements IntentConsumer, WindowInsetsListener, ClientPlanLoader, ProductClipCallback, OnAttributionChangedListener, TabConfigurer, Action, ViewBinder {
    /**
     * Selects which branch every interface method takes; the same instance answers all of them by
     * this value.
     */
    public final int type;

    /**
     * The player argument is not kept; this constructor only fixes the type at 25.
     */
    public WebviewDispatcher(PlayerController playerController) {
        this.type = 25;
    }

    public WebviewDispatcher(int n) {
        this.type = n;
    }

    @Override
    public final FairActionListener onApplyWindowInsets(View view, FairActionListener fairActionListener) {
        switch (this.type) {
            default: {
                int n = OnboardingActivity.DEFAULT_PROGRESS;
                graphics.Insets insets = fairActionListener.impl.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return FairActionListener.CONSUMED;
            }
            case 6: {
                int n = CatalogFilterActivity.DEFAULT_INDEX;
                graphics.Insets insets = fairActionListener.impl.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return FairActionListener.CONSUMED;
            }
            case 10: {
                int n = MapMainActivity.initialFlag;
                graphics.Insets insets = fairActionListener.impl.getInsets(519);
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return FairActionListener.CONSUMED;
            }
            case 12: 
        }
        int n = MapShopListActivity.DEFAULT_MODE;
        graphics.Insets insets = fairActionListener.impl.getInsets(519);
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return FairActionListener.CONSUMED;
    }

    /**
     * Type 8 resolves the FLAC extractor and every other type resolves the MIDI one. A missing
     * class or method is thrown to the caller rather than caught.
     */
    public final Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.type) {
            default: {
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
            }
            case 8: 
        }
        Class<?> clazz = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
        // Boolean.TRUE.equals also treats a null result from isAvailable as unavailable. In that
        // case the method returns null instead of a constructor, so callers must check for null.
        if (Boolean.TRUE.equals(clazz.getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
            // The FLAC extractor is looked up with a single int parameter, while the MIDI one
            // takes no arguments.
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
        }
        return null;
    }

    @Override
    public final void accept(Intent intent) {
        switch (this.type) {
            default: {
                int n = LoginCheckActivity.NO_VALUE;
                intent.setFlags(1073741824);
                return;
            }
            case 0: {
                int n = ClientActionWebviewActivity.UNSET_CODE;
                intent.putExtra("isCloseModalFlag", true);
                return;
            }
            case 1: {
                int n = ClientActionWebviewActivity.UNSET_CODE;
                intent.putExtra("isCloseModalFlag", true);
                return;
            }
            case 2: {
                int n = ClientActionWebviewActivity.UNSET_CODE;
                intent.putExtra("isCloseModalFlag", true);
                return;
            }
            case 3: {
                int n = ClientActionWebviewActivity.UNSET_CODE;
                intent.putExtra("isCloseModalFlag", true);
                return;
            }
            case 4: {
                int n = ClientActionWebviewActivity.UNSET_CODE;
                intent.putExtra("isCloseModalFlag", true);
                return;
            }
            case 5: {
                int n = WebviewActivity.DEFAULT_FLAG;
                intent.addFlags(67108864);
                return;
            }
            case 11: {
                int n = MapMainActivity.initialFlag;
                intent.addFlags(335544320);
                // Type 11 also resets the selected tab to index 0.
                intent.putExtra("BASE_SELECTED_TAB", 0);
                return;
            }
            case 13: {
                int n = MapShopListActivity.DEFAULT_MODE;
                intent.addFlags(335544320);
                return;
            }
            case 17: 
        }
        int n = LoginCheckActivity.NO_VALUE;
        intent.setFlags(1073741824);
    }

    @Override
    public final void onIterationFinished(Object object, Reason reason) {
        ((Subscriber)object).onEvents(new ResultWrapper(reason));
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

    @Override
    public final void configureTab(PhotoLoader photoLoader, int n) {
        int n2 = BunchedBannerCarousel.DEFAULT_PAGE_INDEX;
        // With attachToRoot false the view is not added to the parent here; attaching it is left
        // to updateView and the tab.
        View view = LayoutInflater.from(photoLoader.parent.getContext()).inflate(R.layout.bunched_slider_indicator_layout, photoLoader.parent, false);
        photoLoader.customView = view;
        photoLoader.updateView();
        View view2 = photoLoader.customView;
        // The touch listener is attached only if a custom view is still set after updateView.
        if (view2 != null) {
            view2.setOnTouchListener(new BannerTouchListener(0));
        }
    }

    @Override
    public final void invoke(Object object) {
        switch (this.type) {
            default: {
                ((Subscriber)object).onPlayerEvent();
                return;
            }
            case 24: 
        }
        ExoTimeoutException exoTimeoutException = new ExoTimeoutException("Player release timed out.");
        ((Subscriber)object).onPlayerError(new ExoPlaybackException(2, exoTimeoutException, 1003));
    }

    @Override
    public final Extractor[] createExtractors() {
        Extractor[] extractorArray;
        switch (this.type) {
            default: {
                extractorArray = new Extractor[]{new FlaggedPacketExtractor(0)};
                break;
            }
            case 14: {
                extractorArray = new Extractor[]{new SampleExtractor()};
                break;
            }
            case 20: {
                extractorArray = new Extractor[]{new FrameExtractor()};
                break;
            }
            case 22: {
                extractorArray = new Extractor[]{new SegmentExtractor()};
                break;
            }
            case 27: {
                extractorArray = new Extractor[]{new PacketExtractor()};
                break;
            }
            case 28: {
                extractorArray = new Extractor[]{new PacketStreamExtractor()};
            }
        }
        return extractorArray;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.type) {
            default: {
                return new Dispatcher((ClipParams)object);
            }
            case 7: {
                NameValue nameValue = (NameValue)object;
                // For example, name "size" and value "3" give "size: 3".
                return nameValue.name + ": " + nameValue.value;
            }
            case 16: 
        }
        return ((PagedResult)object).content;
    }
}
