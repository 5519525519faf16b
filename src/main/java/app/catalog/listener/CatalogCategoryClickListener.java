/*
 * Turns a click on one of several category views into a catalog request on the owning
 * CatalogActivity. The position index fixed at construction chooses which category code is
 * requested.
 */
package app.catalog.listener;

import android.view.View;

import net.Zenrorex.activity.catalog.CatalogActivity;

public final class CatalogCategoryClickListener implements View.OnClickListener {

    public final int index;
    public final CatalogActivity activity;

    public CatalogCategoryClickListener(CatalogActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CatalogActivity activity = this.activity;
        // Index 0 requests "01", 1 requests "02", 2 requests "04" and 3 requests "05". Any other
        // index, including a negative one, falls to "06", and "03" is never requested.
        switch (index) {
            case 0:
                activity.requestCatalog("01");
                return;
            case 1:
                activity.requestCatalog("02");
                return;
            case 2:
                activity.requestCatalog("04");
                return;
            case 3:
                activity.requestCatalog("05");
                return;
            default:
                activity.requestCatalog("06");
                return;
        }
    }
}
