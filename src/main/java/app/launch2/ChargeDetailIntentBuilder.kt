/*
 * Builds the intent opening ExampleOfChargeDetailActivity with the charge plan list and
 * estimateNinzu, plus sumMoney and remark when they were set, and launches it through
 * SimpleIntentLauncher.
 */
package app.launch2

import android.content.Intent
import android.os.Parcelable
import androidx.activity.ComponentActivity
import app.launch.ActivityLauncher
import net.Zenrorex.activity.hall.ExampleOfChargeDetailActivity

class ChargeDetailIntentBuilder(srcActivity: ComponentActivity, private val hallChargePlanList: List<Parcelable>, private val estimateNinzu: String) : LaunchRequest(srcActivity) {
    var sumMoney: String? = null
    var remark: String? = null

    override fun createIntent(): Intent =
        Intent((target as ComponentActivity).application, ExampleOfChargeDetailActivity::class.java).apply {
            putParcelableArrayListExtra("keyChargePlan", ArrayList(hallChargePlanList))
            putExtra("keyEstimateNinzu", estimateNinzu)
            // A null sumMoney or remark adds no extra, so the screen finds the key absent.
            sumMoney?.let { putExtra("keySumMoney", it) }
            remark?.let { putExtra("keyRemark", it) }
        }

    override fun wrapIntent(intent: Intent): ActivityLauncher =
        SimpleIntentLauncher(intent, target as ComponentActivity)
}
