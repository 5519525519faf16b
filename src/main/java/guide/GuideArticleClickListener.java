/*
 * Click handler for the basic article screen whose action depends on the index fixed at
 * construction. Index 0 opens the guide screen for the article's category and phase codes with its
 * flag set. Any other index routes by the article's category transition code: 4 opens the client
 * screen with code "06", 3 and 2 open web views on two paths of the same https host, 1 opens the
 * history tab, and 5 shows the external browser dialog with a retry callback.
 */
package guide;

import android.view.View;

import app.util2.AppUtils;

import app.feed.callback.RetryCallback;

import app.launch2.ClientScreenLauncher;
import app.launch2.GuideHanLauncher;
import app.launch2.HistoryTabLauncher;
import app.launch2.WebViewLauncher;

import com.google.protobuf.RequestHelpers;

import net.Zenrorex.activity.guide.GuideBasicArticleActivity;

public final class GuideArticleClickListener implements View.OnClickListener {

    public final GuideBasicArticleActivity activity;
    public final int index;

    public GuideArticleClickListener(GuideBasicArticleActivity guideBasicArticleActivity, int index) {
        this.index = index;
        this.activity = guideBasicArticleActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GuideBasicArticleActivity guideBasicArticleActivity = this.activity;
        switch (this.index) {
            case 0:
                GuideHanLauncher guideHanLauncher = new GuideHanLauncher(guideBasicArticleActivity, guideBasicArticleActivity.phaseArticle.categoryCd, guideBasicArticleActivity.phaseArticle.phaseCd);
                guideHanLauncher.setFlag(true);
                guideHanLauncher.launch().start();
                break;
            default:
                String str = guideBasicArticleActivity.phaseArticle.categoryTransitionKbn;
                // A string switch throws NullPointerException when categoryTransitionKbn is null.
                // Any value not listed falls through and does nothing.
                switch (str) {
                    case "4":
                        new ClientScreenLauncher(guideBasicArticleActivity, "06", 0).launch().start();
                        break;
                    case "3":
                        new WebViewLauncher(guideBasicArticleActivity, RequestHelpers.buildUrl("https", "bridal.example", "s/esthe/")).launch().start();
                        break;
                    case "2":
                        new WebViewLauncher(guideBasicArticleActivity, RequestHelpers.buildUrl("https", "bridal.example", "s/ring/")).launch().start();
                        break;
                    case "1":
                        new HistoryTabLauncher(guideBasicArticleActivity, false).launch().start();
                        break;
                    case "5":
                        AppUtils.showExternalBrowserDialog(guideBasicArticleActivity, guideBasicArticleActivity.getApplication(), new RetryCallback(1, guideBasicArticleActivity));
                        break;
                }
        }
    }
}
