/*
 * Looks up the campaign banner image once from a feed row's root view and keeps it for binding.
 */
package app.feed;

import android.view.View;
import android.widget.ImageView;

import net.Zenrorex.R;

public final class CampaignBannerHolder {
    public final ImageView bannerImage;

    public CampaignBannerHolder(View rootView) {
        this.bannerImage = (ImageView) rootView.findViewById(R.id.feed_top_campaign_banner);
    }

}
