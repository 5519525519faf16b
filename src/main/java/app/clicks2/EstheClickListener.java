/*
 * Handles taps on an esthe list row, with the behaviour fixed by the action code given at
 * construction. Every branch first calls owner.loginChecker.tryAcquire() and does nothing when it
 * returns false. Codes 2 and 3 open the entry through ClipListAdapter.openEsthe, and 0 records
 * tracking and opens the brand page in a WebView. Code 1 and any other code stage the entry on the
 * parent for deletion confirmation.
 */
package app.clicks2;

import android.view.View;

import app.launch2.WebViewLauncher;
import app.param.base.PackLink;

import com.google.android.gms.internal.measurement.ClientPageHelpers;

import net.Zenrorex.R;
import net.Zenrorex.activity.clip.fragment.ClipEsteFragment;
import net.Zenrorex.dto.clip.EstheListDto;
import net.Zenrorex.sc.TrackingHelper;

public final class EstheClickListener implements View.OnClickListener {

    public final ClipListAdapter owner;
    public final int action;
    public final EstheListDto dto;

    public EstheClickListener(ClipListAdapter owner, EstheListDto dto, int action) {
        this.action = action;
        this.owner = owner;
        this.dto = dto;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                if (owner.loginChecker.tryAcquire()) {
                    // owner.parentFragment must be a ClipEsteFragment or null, or this cast throws
                    // ClassCastException; when it is null, the tap is ignored.
                    final ClipEsteFragment parent = (ClipEsteFragment) owner.parentFragment;
                    if (parent != null) {
                        final PackLink p = new PackLink();
                        // The tracking value joins a fixed list label with the entry's clientCd,
                        // and it is stored only while the fragment is still attached to an
                        // activity.
                        p.prop24 = TrackingHelper.getParametersSemicolon(new String[]{"クリップエステ一覧", dto.clientCd});
                        var activity = parent.getActivity();
                        if (activity != null)
                            TrackingHelper.setGetParam(activity.getApplication(), p);
                        final String url = com.google.protobuf.RequestHelpers.buildUrl("https", "wedding-portal.example", ClientPageHelpers.estheBrandPath(dto.clientCd));
                        final var launcher = new WebViewLauncher(parent.requireActivity(), url);
                        launcher.launch().start();
                    }
                }
                break;
            case 1:
                if (owner.loginChecker.tryAcquire()) {
                    final ClipEsteFragment parent = (ClipEsteFragment) owner.parentFragment;
                    if (parent != null) {
                        // currentEsthe is set before the dialog is shown, so the parent already
                        // holds the entry the confirmation concerns.
                        parent.currentEsthe = dto;
                        parent.showDeleteConfirm(parent.getString(R.string.hall_client_bookmark_esthe_shop_delete_confirm));
                    }
                }
                break;
            case 3:
                if (owner.loginChecker.tryAcquire()) {
                    ClipListAdapter.openEsthe(owner, dto);
                }
                break;
            case 2:
                if (owner.loginChecker.tryAcquire()) {
                    ClipListAdapter.openEsthe(owner, dto);
                }
                break;
            default:
                // Any code outside 0 to 3 asks with the hall-client message instead of the
                // esthe-shop message used by code 1.
                if (owner.loginChecker.tryAcquire()) {
                    final ClipEsteFragment parent = (ClipEsteFragment) owner.parentFragment;
                    if (parent != null) {
                        parent.currentEsthe = dto;
                        parent.showDeleteConfirm(parent.getString(R.string.hall_client_bookmark_delete_confirm));
                    }
                }
                break;
        }
    }
}
