/*
 * Click handler for the guide category top screen whose action depends on the index fixed at
 * construction. Index 0 either finishes the screen, when fromBasicArticle is set, or starts the
 * client screen for the activity's phase code. Any other index records a basic-article tracking
 * event for the category, then opens the guide article screen with the activity's title and
 * category code.
 */
package guide;

import android.view.View;

import app.launch2.ClientScreenLauncher;
import app.launch2.GuideArticleLauncher;

import net.Zenrorex.activity.guide.GuideCategoryTopActivity;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.guide.GuideCategoryBasicArticleButton;

public final class CategoryTopClickListener implements View.OnClickListener {

    public final GuideCategoryTopActivity activity;
    public final int index;

    public CategoryTopClickListener(GuideCategoryTopActivity guideCategoryTopActivity, int index) {
        this.index = index;
        this.activity = guideCategoryTopActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GuideCategoryTopActivity guideCategoryTopActivity = this.activity;
        switch (this.index) {
            case 0:
                if (guideCategoryTopActivity.fromBasicArticle) {
                    guideCategoryTopActivity.finish();
                } else {
                    new ClientScreenLauncher(guideCategoryTopActivity, guideCategoryTopActivity.phaseCode, 3).launch().start();
                }
                break;
            default:
                // Tracking is recorded before the launcher is built and started.
                TrackingHelper.track(guideCategoryTopActivity.getApplication(), new GuideCategoryBasicArticleButton(guideCategoryTopActivity.categoryCode));
                GuideArticleLauncher guideArticleLauncher = new GuideArticleLauncher(guideCategoryTopActivity);
                String guideTitle = guideCategoryTopActivity.guideTitle;
                // A null title or category code is left unset on the launcher instead of being
                // passed on.
                if (guideTitle != null) {
                    guideArticleLauncher.setFirstValue(guideTitle);
                }
                String categoryCode = guideCategoryTopActivity.categoryCode;
                if (categoryCode != null) {
                    guideArticleLauncher.setSecondValue(categoryCode);
                }
                guideArticleLauncher.launch().start();
                break;
        }
    }
}
