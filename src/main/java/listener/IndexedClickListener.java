/*
 * On a tap, opens the review list of the hall shown on the plan list screen, reaching that screen
 * through the ActionBoxView held as owner.
 */
package listener;

import android.view.View;

import app.launch2.ClientKuchikomiListLauncher;
import app.ui2.ActionBoxView;
import gyoshu.GyoshuType;
import net.Zenrorex.activity.hall.ClientPlanListActivity;

/**
 * Taps by kind. Kind 2: the plan list action box's link to the brides' reviews of the hall.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public IndexedClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The kind is never checked, so owner must be an ActionBoxView for every kind, or this
        // cast throws.
        ClientPlanListActivity activity = ((ActionBoxView) owner).activity;
        ClientKuchikomiListLauncher launcher = new ClientKuchikomiListLauncher(activity,
                GyoshuType.requireByCode(activity.clientDto.gyoshuCd), activity.clientDto.clientCd);
        launcher.setClientName(activity.clientDto.clientName);
        launcher.setHanCd(activity.clientDto.hanCd);
        launcher.launch().start();
    }
}
