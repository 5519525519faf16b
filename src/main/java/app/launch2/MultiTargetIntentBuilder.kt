/*
 * Builds intents for four destinations chosen by variant: couple final approve, feed top, map shop
 * list, and search fair top for 3 or any other value. Each typed constructor fixes the variant and
 * fills payloadA and payloadB as its destination expects. createIntent casts the payloads to the
 * types that variant needs, so payloads set after construction must match or the cast throws.
 * wrapIntent pairs each variant with its own launcher type.
 */
package app.launch2

import android.content.Intent
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.BaseActivity
import net.Zenrorex.activity.couple.CoupleFinalApproveActivity
import net.Zenrorex.activity.feed.FeedTopActivity
import net.Zenrorex.activity.hall.SearchFairTopActivity
import net.Zenrorex.activity.map.MapMainActivity
import net.Zenrorex.activity.map.MapShopListActivity
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.dto.map.tran.MapShopListTranDto
import net.Zenrorex.dto.mirerio.MirerioDto

class MultiTargetIntentBuilder : LaunchRequest {
    private val variant: Int
    var payloadA: Any? = null
    var payloadB: Any? = null

    /**
     * The generic constructor takes any variant and leaves both payloads null until set; values
     * other than 0, 1 or 2 behave like 3.
     */
    constructor(activity: ComponentActivity, variant: Int) : super(activity) {
        this.variant = variant
    }

    constructor(srcActivity: FragmentActivity, encryptedInvitationID: String, partnerNickname: String) : super(srcActivity) {
        this.variant = 0
        this.payloadA = encryptedInvitationID
        this.payloadB = partnerNickname
    }

    /**
     * Feed top reads payloadB as a MirerioDto and payloadA as the eVar48 string, adding each only
     * when non-null.
     */
    constructor(srcActivity: BaseActivity) : super(srcActivity) {
        this.variant = 1
    }

    /**
     * payloadB must be a list of Parcelable elements; createIntent copies it into an ArrayList.
     */
    constructor(activity: MapMainActivity, payloadA: MapShopListTranDto?, clientShopList: ArrayList<*>) : super(activity) {
        this.variant = 2
        this.payloadA = payloadA
        this.payloadB = clientShopList
    }

    /**
     * Search fair top adds keyHan only when payloadB is set, and keyInrLeadParam only when
     * payloadA is a non-empty string.
     */
    constructor(srcActivity: FragmentActivity) : super(srcActivity) {
        this.variant = 3
    }

    override fun createIntent(): Intent = when (variant) {
        0 -> Intent(target as ComponentActivity, CoupleFinalApproveActivity::class.java).apply {
            // Variant 0 puts the payloads even when null, unlike variants 1 and 3, which skip null
            // payloads.
            putExtra("encryptedInvitationID", payloadA as String?)
            putExtra("partnerNickname", payloadB as String?)
        }

        1 -> Intent(target as ComponentActivity, FeedTopActivity::class.java).apply {
            (payloadB as MirerioDto?)?.let { putExtra(MirerioIntentLauncher.mirerioDtoName, it) }
            (payloadA as String?)?.let { putExtra("eVar48", it) }
        }

        2 -> Intent(target as ComponentActivity, MapShopListActivity::class.java).apply {
            putExtra("mapShop", payloadA as MapShopListTranDto?)
            // payloadB must be set for variant 2, because the cast to a non-null list fails on
            // null.
            putParcelableArrayListExtra("clientShopList", ArrayList(payloadB as List<Parcelable>))
        }

        else -> Intent(target as ComponentActivity, SearchFairTopActivity::class.java).apply {
            (payloadB as HanDto?)?.let { putExtra("keyHan", it) }
            (payloadA as String?)?.takeIf { it.isNotEmpty() }?.let { putExtra("keyInrLeadParam", it) }
        }
    }

    override fun wrapIntent(intent: Intent): ActivityLauncher = when (variant) {
        0 -> SimpleIntentLauncher(intent, target as ComponentActivity)

        1 -> MirerioIntentLauncher(intent, target as ComponentActivity)

        2 -> DefaultIntentLauncher(intent, target as ComponentActivity)

        else -> WrappedIntentLauncher(intent, target as ComponentActivity)
    }
}
