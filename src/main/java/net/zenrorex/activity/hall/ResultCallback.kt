/*
 * Sends callback results back into a WeddingClientTopActivity as tracking events, clip-button
 * updates or the isReturningFromSub flag. onResult and onActivityResult branch on type, while
 * invoke and onFragmentResult never read it. Both close-tracking paths look up hanCd from the view
 * model's clientCd through RequestHelpers, then build their event from the same four values.
 */
package net.Zenrorex.activity.hall

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.google.protobuf.RequestHelpers
import androidx.activity.result.ActivityResultCallback
import app.launch2.Callback
import net.Zenrorex.R
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.hall.ClientTopEstimateDetailModalClose
import net.Zenrorex.sc.dto.def.hall.HallTopClassicClose
import net.Zenrorex.sc.dto.def.hall.HallTopRecommendedClientList
import result.ResultConsumer
import app.ui2.ClipToggleButton

/**
 * One object serves several callback interfaces. The type picks the branch, and the same type
 * means different things in onResult and onActivityResult.
 */
class ResultCallback(
    val WeddingClientTopActivity: WeddingClientTopActivity,
    val type: Int
) : ResultConsumer, ActivityResultCallback<Any?>, FragmentResultListener, Callback {
    /**
     * The value must match the type: Boolean for 3, List<String> for
     * 7, and HallClipAction for 10–12. A wrong Boolean or HallClipAction throws
     * ClassCastException.
     */
    override fun onResult(value: Any?) {
        WeddingClientTopActivity.apply {
            // Types that no branch lists fall through and do nothing.
            when (type) {
                // Only true clears the get parameter, false does nothing, and a null value throws
                // on the cast.
                3 -> if (value as Boolean) TrackingHelper.setGetParam(this.getApplication(), null)
                // The List<String> cast is unchecked, so the element type is not verified here at
                // runtime.
                7 -> TrackingHelper.track(
                    this.getApplication(),
                    HallTopRecommendedClientList(
                        value as List<String>,
                        this.clientDto.clientCd,
                        this.clientDto.hanCd,
                        EncryptionHallPreference(
                            this,
                            1
                        ).getCurrentHanCd()
                    )
                )
                // Types 10 and 12 update the clip state with no animation.
                10 -> updateClipState(value as HallClipAction)
                11 -> {
                    var hallClipAction: HallClipAction = value as HallClipAction
                    val imageView: ClipToggleButton? = this.clipToggleButton1
                    if (imageView != null) {
                        // Removing a client plays animation 2 and any other action plays 1. A null
                        // button skips only the animation, and the state update below still runs.
                        if (hallClipAction === HallClipAction.CLIENT_REMOVE) {
                            imageView.playAnimation(2)
                        } else {
                            imageView.playAnimation(1)
                        }
                    }
                    updateClipState(hallClipAction)
                }
                12 -> updateClipState(value as HallClipAction)
            }
        }
    }

    override fun invoke() {
        WeddingClientTopActivity.apply {
            // On API 34 and above this method does nothing.
            if (Build.VERSION.SDK_INT < 34) {
                overridePendingTransition(R.anim.slide_up_enter, R.anim.slide_down_enter)
            }
        }
    }

    /**
     * Type 5 tracks the estimate modal close, and every other type only
     * marks a result as returned.
     */
    override fun onActivityResult(result: Any?) {
        WeddingClientTopActivity.apply {
            when (type) {
                5 -> {
                    val clientCd = this.viewModel.clientDto.clientCd
                    // The event needs hanCd, which is looked up from the view model's clientCd,
                    // not read from the activity's clientDto.
                    val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", this).hanCd
                    TrackingHelper.track(
                        this.getApplication(),
                        ClientTopEstimateDetailModalClose(
                            clientCd,
                            hanCd,
                            RequestHelpers.weddingClientInfo(hanCd, "hanCd", this),
                            RequestHelpers.currentHanCd(this, "getCurrentHanCdOrDefault(...)")
                        )
                    )
                }
                else -> this.isReturningFromSub = true
            }
        }
    }

    /**
     * requestKey and the Bundle are not read, so every fragment result sends the same
     * classic-close event.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        WeddingClientTopActivity.apply {
            val clientCd = this.viewModel.clientDto.clientCd
            val hanCd = RequestHelpers.clientDto(clientCd, "clientCd", this).hanCd
            TrackingHelper.track(
                this.getApplication(),
                HallTopClassicClose(
                    clientCd,
                    hanCd,
                    RequestHelpers.weddingClientInfo(hanCd, "hanCd", this),
                    RequestHelpers.currentHanCd(this, "getCurrentHanCdOrDefault(...)")
                )
            )
        }
    }

}
