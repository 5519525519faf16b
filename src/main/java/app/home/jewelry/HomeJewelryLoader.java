/*
 * Builds a URL for the jewelry home WebView and loads it once pending work is done. Callers set
 * the fields directly: the fragment supplies the base URL and the view, and clipCodes and
 * checkCodes become query parameters. loadWebView does nothing while pendingCount is above zero,
 * when no fragment is set, or when the fragment has no view.
 */
package app.home.jewelry;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import app.common.MiscUtils;
import app.db2.ZexyDatabaseHelper;
import app.interceptor.HttpRequest;
import app.util2.AppUtils;
import app.util2.CommonUtil;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.activity.home.fragment.HomeJewelryFragment;

public final class HomeJewelryLoader {
    public HttpRequest appHost;
    public HomeJewelryFragment fragment;
    public Context context;
    public ArrayList clipCodes;
    public ArrayList checkCodes;
    public ZexyDatabaseHelper dataSource;
    public int pendingCount;

    public HomeJewelryLoader() {

    }


    public final void loadWebView() {
        String str;
        // Because of the pendingCount check, any call made before the count drops to zero or below
        // loads nothing, and the URL is built fresh on each call that does load.
        if (pendingCount <= 0 && fragment != null) {
            ArrayList clipCodes = this.clipCodes;
            ArrayList checkCodes = this.checkCodes;
            View view = fragment.getView();
            // getView returns null before the fragment's view is created and after it is
            // destroyed; in that case nothing loads.
            if (view != null) {
                str = fragment.homeUrl;
                fragment.requireContext().getApplicationContext();
                MiscUtils.isBlank(str);
                str = fragment.homeUrl;
                if (!AppUtils.isCollectionEmpty(clipCodes)) {
                    // The codes are joined with commas, so ["A1","B2"] becomes clip=A1,B2; an
                    // empty or absent clipCodes adds no parameter.
                    str = CommonUtil.appendQueryParam(str, "clip", TextUtils.join(",", clipCodes));
                }
                // Applied after clip, so when both lists are non-empty the check parameter follows
                // the clip parameter in the URL.
                if (!AppUtils.isCollectionEmpty(checkCodes)) {
                    str = CommonUtil.appendQueryParam(str, "check", TextUtils.join(",", checkCodes));
                }
                ((WebView) view.findViewById(R.id.home_jewelry_webview)).loadUrl(str);
            }
        }
    }
}
