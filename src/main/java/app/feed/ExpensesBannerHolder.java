/*
 * Looks up the expenses simulator banner inside a given root view once, when the holder is built,
 * and keeps both references for later binding.
 */
package app.feed;

import android.view.View;

import net.Zenrorex.R;
import net.Zenrorex.feature.article.ui.view.ExpensesSimulatorArticleBanner;

public final class ExpensesBannerHolder {

    public final ExpensesSimulatorArticleBanner banner;
    public final View root;

    public ExpensesBannerHolder(final View root) {
        this.root = root;
        banner = (ExpensesSimulatorArticleBanner) root.findViewById(R.id.expensesSimulatorArticleBanner);
    }
}
