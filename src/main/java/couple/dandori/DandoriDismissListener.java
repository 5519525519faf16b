package couple.dandori;

import android.content.DialogInterface;

import app.opinion.HallClientCallback;
import net.Zenrorex.activity.couple.CoupleConfirmationActivity;

// 連携結果ダイアログのボタン押下で画面を閉じる
public final class DandoriDismissListener implements DialogInterface.OnClickListener {
    public final HallClientCallback callback;
    /** 0 the network error was acknowledged, 1 the link was made. */
    public final int mode;

    public DandoriDismissListener(final HallClientCallback callback, final int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    /**
     * Any button closes the dialog and the invitation approval screen the callback answers for.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        ((CoupleConfirmationActivity) callback.target).finish();
    }
}
