package callback;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import net.Zenrorex.activity.hall.ClientBasicActivity;
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto;
import net.Zenrorex.dto.ws.client.HallAccess;

/**
 * The OK button of a single-choice dialog; kind 3: the access list of the client basic screen,
 * where row 0 is the main hall and row i is the hall access i - 1.
 */
public final class DialogSelectionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClientBasicActivity activity = (ClientBasicActivity) target;
        dialog.dismiss();
        int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition() - 1;
        if (position < 0) {
            activity.openAccessInfo(null);
            return;
        }
        HallAccess access = activity.client.hallAccessList.hallAccess.get(position);
        ClientAccessTranDto dto = new ClientAccessTranDto();
        dto.productCd = access.productCd;
        dto.kengakuYoyaku = ClientBasicActivity.NONE_VALUE;
        activity.openAccessInfo(dto);
    }
}
