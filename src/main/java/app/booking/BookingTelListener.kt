package app.booking

import app.callback.ZeroArgCallback
import net.Zenrorex.activity.hall.WeddingClientTopActivity
import net.Zenrorex.dto.hall.NormalFairOrActionButton
import net.Zenrorex.dto.hall.tran.ClientAccessTranDto
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.HallTopAfterPhotoGalleryTel

/**
 * The tel-booking button below the hall top's photo gallery ([kind] 3): tracks the tap and opens
 * the access screen in its booking mode, for the product the button was built for.
 */
class BookingTelListener(
    val kind: Int,
    val activity: WeddingClientTopActivity,
    val button: NormalFairOrActionButton,
) : ZeroArgCallback {

    override fun invoke(): Any {
        val clientDto = activity.viewModel.clientDto
        TrackingHelper.track(
            activity.application,
            HallTopAfterPhotoGalleryTel(
                clientDto.clientCd, clientDto.hanCd, activity.viewModel.weddingClientInfo,
                EncryptionHallPreference(activity.applicationContext, 1).getCurrentHanCd()
            )
        )
        val tranDto = ClientAccessTranDto()
        tranDto.productCd = button.productCd
        tranDto.kengakuYoyaku = ClientAccessTranDto.KENGAKU_YOYAKU_TRUE
        activity.launchClientTop(clientDto, tranDto)
        return Unit
    }
}
