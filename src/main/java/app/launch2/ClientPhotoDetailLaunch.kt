/*
 * Builds the intent for ClientPhotoDetailNewDesignActivity and hands it to ClientIntentLauncher in
 * wrapIntent. The constructor values and the optional properties are packed into a ClientDto and
 * extras only when createBaseIntent runs. Any property set after that point is not sent.
 */
package app.launch2

import net.Zenrorex.activity.hall.ClientPhotoDetailNewDesignActivity

class ClientPhotoDetailLaunch(
    srcActivity: androidx.activity.ComponentActivity,
    val gyoshuInfo: gyoshu.GyoshuType?,
    val clientCd: String,
    val photoDetailTran: net.Zenrorex.dto.hall.tran.ClientPhotoDetailTranDto?,
) : BaseIntentLauncher(srcActivity, 0) {

    var hanInfo: area.HanCode? = null
    var clientName: String? = null
    var isFromNewArrival: Boolean = false
    var productCategory: String? = null
    var photoDetailSc: net.Zenrorex.dto.hall.ClientPhotoDetailSCDto? = null

    override fun createBaseIntent(): android.content.Intent {
        val intent = android.content.Intent(
            target as androidx.activity.ComponentActivity,
            ClientPhotoDetailNewDesignActivity::class.java
        )
        val clientDto = net.Zenrorex.dto.hall.ClientDto()
        // gyoshuInfo is nullable, but it is required here: a null value throws
        // NullPointerException when the intent is built.
        clientDto.gyoshuCd = gyoshuInfo!!.code
        clientDto.clientCd = clientCd
        clientDto.hanCd = hanInfo?.code
        clientDto.clientName = clientName
        intent.putExtra(ClientIntentRequest.CLIENT_DTO_KEY, clientDto)
        intent.putExtra("clientPhotoDetail", photoDetailTran)
        intent.putExtra("isFromClientTopNewArrival", isFromNewArrival)
        // The mutable properties are copied to locals so the null check smart-casts. A null value
        // adds no extra at all, while photoDetailTran is put even when null.
        val product = productCategory
        if (product != null) {
            intent.putExtra("searchProductCategory", product)
        }
        val photoDetail = photoDetailSc
        if (photoDetail != null) {
            intent.putExtra("clientPhotoDetailSC", photoDetail)
        }
        return intent
    }

    override fun wrapIntent(intent: android.content.Intent): app.launch.ActivityLauncher {
        return ClientIntentLauncher(intent, target as androidx.activity.ComponentActivity)
    }
}
