/*
 * Builds the intent for ClientKuchikomiPhotoDetailActivity, opened from
 * ClientKuchikomiDetailActivity with a photo list and the index of the photo to show. The init
 * block copies the constructor values into read-only properties, and clientName and hanCd may be
 * set afterwards. createBaseIntent packs all of them into a ClientDto plus extras, and wrapIntent
 * hands the intent to ClientIntentLauncher.
 */
package app.launch2

import android.os.Parcelable
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.ClientKuchikomiPhotoDetailActivity

class KuchikomiPhotoLaunch(
    activity: net.Zenrorex.activity.hall.ClientKuchikomiDetailActivity,
    gyoshuInfo: gyoshu.GyoshuType?,
    clientCd: String,
    photoList: ArrayList<Parcelable>,
    photoIndex: Int,
    kuchikomiKindCode: String?,
) : BaseIntentLauncher(activity, 0) {

    val gyoshuInfo: gyoshu.GyoshuType?
    val clientCd: String
    val photoList: List<Parcelable>
    val photoIndex: Int
    val kuchikomiKindCode: String?
    var clientName: String? = null
    var hanCd: String? = null

    init {
        this.gyoshuInfo = gyoshuInfo
        this.clientCd = clientCd
        this.photoList = photoList
        this.photoIndex = photoIndex
        this.kuchikomiKindCode = kuchikomiKindCode
    }

    override fun createBaseIntent(): android.content.Intent {
        val intent = android.content.Intent(target as ComponentActivity, ClientKuchikomiPhotoDetailActivity::class.java)
        val clientDto = net.Zenrorex.dto.hall.ClientDto()
        // A null gyoshuInfo throws NullPointerException here, when the intent is built, not at
        // construction.
        clientDto.gyoshuCd = gyoshuInfo!!.code
        clientDto.clientCd = clientCd
        clientDto.clientName = clientName
        clientDto.hanCd = hanCd
        intent.putExtra(ClientIntentRequest.CLIENT_DTO_KEY, clientDto)
        // photoList is held as a List, so it is copied into a new ArrayList because
        // putParcelableArrayListExtra needs that type. For example, 5 photos with photoIndex 2
        // send all 5 photos and the index 2.
        intent.putParcelableArrayListExtra("keyClientKuchikomiPhotoList", ArrayList(photoList))
        intent.putExtra("KeyPhotoIndex", photoIndex)
        intent.putExtra("KeyKuchikomiKindCode", kuchikomiKindCode)
        return intent
    }

    override fun wrapIntent(intent: android.content.Intent): ActivityLauncher {
        return ClientIntentLauncher(intent, target as ComponentActivity)
    }
}
