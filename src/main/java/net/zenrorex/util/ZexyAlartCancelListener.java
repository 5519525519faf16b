/*
 * Dialog button listener whose click does nothing; clicking still dismisses the dialog.
 */
package net.Zenrorex.util;

import android.content.DialogInterface;

/**
 * リスナークラス
 * 何もしない
 */
public final class ZexyAlartCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
