/*
 * Handles taps on feed banners, with the type number fixed at construction selecting what a tap
 * does. Type 0 logs an open event and launches a web view. Types 1 and 2 store a preference flag
 * for a banner type, drop rows of that type from the fragment's list and log a close event. Any
 * other type logs a login-link event and opens member registration. Every branch reads the
 * fragment from the FeedTopAdapter host at click time.
 */
package app.feed;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.launch2.MemberRegisterLauncher;
import app.launch2.WebViewLauncher;

import com.google.protobuf.RequestHelpers;

import net.Zenrorex.ZexyApplication;
import net.Zenrorex.activity.feed.fragment.FeedTopFragment;
import net.Zenrorex.dto.feed.FeedAdapterDto;
import net.Zenrorex.preference.AppPreferences;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.ArticleColumnPickupDiagnosisCloseButton;
import net.Zenrorex.sc.dto.def.feed.MemberArticleLoginLink;
import net.Zenrorex.sc.dto.def.feed.RingGuideCloseFeedItem;
import net.Zenrorex.sc.dto.def.feed.RingGuideOpenFeedItem;

public final class FeedBannerClickListener implements View.OnClickListener {
    public final int type;
    public final FeedTopAdapter host;

    public FeedBannerClickListener(FeedTopAdapter host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    // Opens the guide page in a web view
                    Fragment fragment = host.fragment;
                    // A null fragment makes the tap a no-op, with no tracking and no navigation.
                    if (fragment != null) {
                        TrackingHelper.track(ZexyApplication.getInstance(), new RingGuideOpenFeedItem());
                        new WebViewLauncher(fragment.requireActivity(),
                                RequestHelpers.buildUrl("https", "bridal.example", "s/contents/uxd/jhglp/ap/")).build().start();
                    }
                    return;
                }
            case 1:
                {
                    // Hides the guide article banner for good
                    FeedTopFragment fragment = host.topFragment;
                    if (fragment != null) {
                        // apply() commits the edit asynchronously, so the click does not wait on
                        // disk.
                        SharedPreferences.Editor editor = ((AppPreferences) fragment.getPreferenceStore().target).getPrefs().edit();
                        editor.putBoolean("shouldInvisibleGuideArticleBanner", true);
                        editor.apply();
                        // The adapter is refreshed only when removeItemsOfType returns true.
                        if (fragment.removeItemsOfType(FeedAdapterDto.FEED_TYPE.GUIDE_ARTICLE_BANNER)) {
                            fragment.feedAdapter.notifyDataSetChanged();
                        }
                        TrackingHelper.track(ZexyApplication.getInstance(), new RingGuideCloseFeedItem());
                    }
                    return;
                }
            case 2:
                {
                    // Hides the diagnostic article banner for good
                    FeedTopFragment fragment = host.topFragment;
                    if (fragment != null) {
                        // Follows the same steps as type 1, but reaches the preferences through
                        // getPrefs().preferences and uses a different flag key, row type and
                        // tracking event.
                        SharedPreferences.Editor editor = ((AppPreferences) fragment.getPrefs().preferences).getPrefs().edit();
                        editor.putBoolean("shouldInvisibleDiagnosticArticleBanner", true);
                        editor.apply();
                        if (fragment.removeItemsOfType(FeedAdapterDto.FEED_TYPE.DIAGNOSTIC_ARTICLE_BANNER)) {
                            fragment.feedAdapter.notifyDataSetChanged();
                        }
                        TrackingHelper.track(ZexyApplication.getInstance(), new ArticleColumnPickupDiagnosisCloseButton());
                    }
                    return;
                }
            default:
                {
                    FeedTopFragment fragment = host.topFragment;
                    // Tracks the tap with the activity's application as context, then starts
                    // member registration from that activity.
                    TrackingHelper.track(fragment.requireActivity().getApplication(), new MemberArticleLoginLink());
                    new MemberRegisterLauncher(fragment.requireActivity()).build().start();
                    return;
                }
        }
    }
}
