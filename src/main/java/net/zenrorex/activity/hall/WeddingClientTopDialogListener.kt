/*
 * Handles clicks in two dialogs of WeddingClientTopActivity, chosen by the option number. Option 0
 * reloads the hall's basic data using the app's UUID. Any other option dismisses the dialog and
 * opens the client top page, either for the client itself or for the hall access chosen in the
 * single-choice list.
 */
package net.Zenrorex.activity.hall

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto
import net.Zenrorex.dto.ws.client.HallAccess
import app.util2.AppUtils

class WeddingClientTopDialogListener(
    val activity: WeddingClientTopActivity,
    val option: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (this.option) {
            0 -> {
                val uuid: String =
                    AppUtils.getUUID(activity.application)
                activity.viewModel.loadHall(uuid, "basic")
            }

            else -> {
                di.dismiss()
                // the first list entry is the client itself, the rest are its hall accesses
                val position =
                    ((di as AlertDialog).listView.checkedItemPosition) - 1
                val clientDto = activity.clientDto
                if (position == -1) {
                    activity.launchClientTop(clientDto, null as ClientAccessTranDto?)
                } else {
                    val hallAccess: HallAccess =
                        activity.client!!.hallAccessList.hallAccess[position]
                    val tranDto = ClientAccessTranDto()
                    tranDto.productCd = hallAccess.productCd
                    // A chosen hall access opens with only its product code and a kengakuYoyaku of
                    // 0 in the transfer object.
                    tranDto.kengakuYoyaku = 0
                    activity.launchClientTop(clientDto, tranDto)
                }
            }
        }
    }
}
