/*
 * Keeps a feed row's root view together with the diagnostic article banner found inside it, so
 * binding code can reach both without repeated lookups.
 */
package app.feed;

import android.view.View;

import net.Zenrorex.R;
import net.Zenrorex.ui.DiagnosticArticleBanner;

public final class DiagnosticBannerHolder {
    public final DiagnosticArticleBanner banner;
    public final View rootView;

    public DiagnosticBannerHolder(View rootView) {
        this.rootView = rootView;
        this.banner =  (DiagnosticArticleBanner) rootView.findViewById(R.id.diagnosticArticleBanner);
    }

}
