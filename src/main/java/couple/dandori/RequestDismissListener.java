/*
 * Dialog button handler for the couple request screen that launches the catalog home screen
 * through CatalogHomeLauncher and then finishes the current activity, whichever button was
 * pressed.
 */
package couple.dandori;

import android.content.DialogInterface;

import app.launch2.CatalogHomeLauncher;

import net.Zenrorex.activity.couple.CoupleRequestMemberActivity;

// ダイアログのボタン押下で画面遷移して終了
public final class RequestDismissListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final CoupleRequestMemberActivity activity;

    public RequestDismissListener(final CoupleRequestMemberActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        new CatalogHomeLauncher(activity, false).launch()
                .execute();
        activity.finish();
    }
}
