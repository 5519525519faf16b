/*
 * Handles clicks in a CatalogListActivity in one of two modes fixed at construction. Mode 0 hides
 * the empty layout and calls fetchTkchMaster. Any other mode opens a CatalogHomeLauncher screen
 * built from the activity's current apiParam.
 */
package app.catalog.listener;

import android.view.View;

import app.launch2.CatalogHomeLauncher;


import gyoshu.GyoshuType;

import net.Zenrorex.activity.catalog.CatalogListActivity;
import net.Zenrorex.dto.catalog.CatalogApiParamDto;

public final class CatalogListClickListener implements View.OnClickListener {

    public final CatalogListActivity activity;
    public final int mode;

    public CatalogListClickListener(CatalogListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CatalogListActivity catalogListActivity = activity;
                catalogListActivity.emptyLayout.setVisibility(View.GONE);
                catalogListActivity.fetchTkchMaster();
                return;
            default:
                CatalogListActivity catalogListActivity2 = activity;
                // requireByCode resolves the GyoshuType from apiParam.gyoshuCd. The launcher gets
                // that type plus apiParam's category and tkchList, and is launched through the
                // activity's resultLauncher.
                GyoshuType requireByName = GyoshuType.requireByCode(catalogListActivity2.apiParam.gyoshuCd);
                CatalogApiParamDto apiParam = catalogListActivity2.apiParam;
                new CatalogHomeLauncher(catalogListActivity2, requireByName, apiParam.category, apiParam.tkchList).build().launch(catalogListActivity2.resultLauncher);
                return;
        }
    }
}
