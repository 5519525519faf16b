/*
 * Keeps a feed row's root view along with the guide article banner, which is looked up inside it
 * once at construction.
 */
package app.feed;

import android.view.View;

import net.Zenrorex.R;
import net.Zenrorex.ui.GuideArticleBanner;

public final class GuideArticleBannerHolder {
    public final View rootView;
    public final GuideArticleBanner banner;

    public GuideArticleBannerHolder(View rootView) {
        this.rootView = rootView;
        this.banner = (GuideArticleBanner) rootView.findViewById(R.id.guide_article_banner);
    }
}
