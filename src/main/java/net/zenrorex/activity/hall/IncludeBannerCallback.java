/*
 * Receives banner request results for SearchClientTopActivity and loads the image into one of
 * three views picked by type: includeBanner, eventBanner or lowHallPlanBanner. Each path reads the
 * display width, builds a FixedWidthScaler from it, or falls back to OriginalScaler when the width
 * is not positive, and calls MiscUtils.loadImage with options that carry the user agent and a
 * BannerImageSetter. Only the event banner reacts to request start and error by hiding itself.
 * Only the event banner also passes an ActivityHolder as an extra loading option.
 */
package net.Zenrorex.activity.hall;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import app.common.MiscUtils;
import app.feed.callback.BannerImageSetter;
import app.home2.UserAgentConstants;
import app.imageconfig.EmptyList;
import app.interceptor.RequestCallback;
import area.AreaFilter;
import holder.ActivityHolder;
import app.imageconfig.ImageDisplayOptions;
import scale.FixedWidthScaler;
import scale.ArticleHolder;
import scale.ImageScaler;
import scale.OriginalScaler;
import net.Zenrorex.dto.ws.IncludeBannerResults;

public final class IncludeBannerCallback implements RequestCallback {
    // 0: include banner, 1: event banner, otherwise: low hall plan banner
    public final int type;
    public final SearchClientTopActivity activity;

    public IncludeBannerCallback(SearchClientTopActivity searchClientTopActivity, int type) {
        this.type = type;
        this.activity = searchClientTopActivity;
    }

    private void clearState() {
    }

    private void resetState() {
    }

    private void updateState(int value) {
    }

    private void applyState(int value) {
    }

    @Override
    public void onError(int n) {
        // A failure leaves the include and low hall plan banners untouched; only type 1 hides its
        // event banner.
        switch (this.type) {
            case 0:
                break;
            case 1:
                this.activity.hideBanner(this.activity.eventBanner);
                break;
            default:
                return;
        }
    }

    @Override
    public void onStart2() {
        // The event banner is hidden when its request starts as well as on error; the other types
        // do nothing here.
        switch (this.type) {
            case 0:
                break;
            case 1:
                this.activity.hideBanner(this.activity.eventBanner);
                break;
            default:
                return;
        }
    }

    @Override
    public void onSuccess(Object object) {
        switch (this.type) {
            case 0: {
                IncludeBannerResults results = (IncludeBannerResults) object;
                // A null result or an empty image string ends type 0 without loading anything.
                if (results == null) return;
                if (TextUtils.isEmpty(results.image)) {
                    return;
                }
                // "window" is the WINDOW_SERVICE name; getSize fills point with the display size
                // in pixels, and only x is used.
                Display display = ((WindowManager) this.activity.getSystemService("window")).getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                Context context = this.activity.includeBanner.getContext();
                String image = results.image;
                int width = point.x;
                ImageScaler widthScaler;
                // A positive width such as 1080 gives FixedWidthScaler(1080); a width of 0 or less
                // falls back to OriginalScaler.INSTANCE.
                if (width > 0) {
                    AreaFilter.validate(width);
                    widthScaler = new FixedWidthScaler(width);
                } else {
                    widthScaler = OriginalScaler.INSTANCE;
                }
                ArticleHolder scaleSpec = new ArticleHolder(widthScaler, OriginalScaler.INSTANCE);
                String userAgent = UserAgentConstants.userAgent;
                // Each banner passes its own tag to BannerImageSetter, together with this callback
                // and the results: 2 here, 3 for the event banner and 4 for the low hall plan
                // banner.
                BannerImageSetter bannerImageSetter = new BannerImageSetter(2, this, results);
                MiscUtils.loadImage(context, image, new ImageDisplayOptions(EmptyList.INSTANCE, scaleSpec, false, userAgent, true, bannerImageSetter, null));
                return;
            }
            case 1: {
                IncludeBannerResults results = (IncludeBannerResults) object;
                // Unlike type 0, only a null result stops type 1; an empty image string still goes
                // on to loadImage.
                if (results == null) return;
                Display display = ((WindowManager) this.activity.getSystemService("window")).getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                Context context = this.activity.eventBanner.getContext();
                String image = results.image;
                int width = point.x;
                ImageScaler widthScaler;
                if (width > 0) {
                    AreaFilter.validate(width);
                    widthScaler = new FixedWidthScaler(width);
                } else {
                    widthScaler = OriginalScaler.INSTANCE;
                }
                ArticleHolder scaleSpec = new ArticleHolder(widthScaler, OriginalScaler.INSTANCE);
                String userAgent = UserAgentConstants.userAgent;
                BannerImageSetter bannerImageSetter = new BannerImageSetter(3, this, results);
                // Type 1 is the only path that fills the last loading option, with an
                // ActivityHolder tagged 12 that wraps this callback; the other paths pass null.
                ActivityHolder activityHolder = new ActivityHolder(12, this);
                MiscUtils.loadImage(context, image, new ImageDisplayOptions(EmptyList.INSTANCE, scaleSpec, false, userAgent, true, bannerImageSetter, activityHolder));
                return;
            }
            default:
        }
        // Every type other than 0 and 1 lands here and loads into lowHallPlanBanner, with the same
        // null and empty checks as type 0.
        IncludeBannerResults results = (IncludeBannerResults) object;
        if (results == null || TextUtils.isEmpty(results.image)) return;
        Point point = new Point();
        SearchClientTopActivity searchClientTopActivity = this.activity;
        // The size comes from getWindowManager() instead of getSystemService, which gives the same
        // default display.
        searchClientTopActivity.getWindowManager().getDefaultDisplay().getSize(point);
        Context context = searchClientTopActivity.lowHallPlanBanner.getContext();
        String image = results.image;
        int width = point.x;
        ImageScaler widthScaler;
        if (width > 0) {
            AreaFilter.validate(width);
            widthScaler = new FixedWidthScaler(width);
        } else {
            widthScaler = OriginalScaler.INSTANCE;
        }
        ArticleHolder scaleSpec = new ArticleHolder(widthScaler, OriginalScaler.INSTANCE);
        String userAgent = UserAgentConstants.userAgent;
        BannerImageSetter bannerImageSetter = new BannerImageSetter(4, this, results);
        MiscUtils.loadImage(context, image, new ImageDisplayOptions(EmptyList.INSTANCE, scaleSpec, false, userAgent, true, bannerImageSetter, null));
    }
}
