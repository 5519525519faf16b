/*
 * Handles clicks on home-screen controls, where the action code fixed at construction picks one of
 * three behaviours. Action 0 opens the search filter and logs the change event. Action 1 logs the
 * nav-link event and shows a browser-confirm dialog through the host activity. Any other action
 * logs the cluster-switch event and opens a ClusterSwitchModal. Each branch does nothing when
 * host.fragment is null.
 */
package app.home.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import net.Zenrorex.activity.hall.fragment.ClusterSwitchModal
import net.Zenrorex.activity.home.HomeActivity
import net.Zenrorex.preference.EncryptionHallPreference
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.sc.dto.def.feed.WeddingFeedConditionChangeButton
import net.Zenrorex.sc.dto.def.hall.SCEventHomeWeddingClusterSwitchButton
import app.tracking.WeddingNavLink
import app.util2.AppUtils

class TabClickListener(
    val host: HomeAdapter,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only 0 and 1 are matched exactly, so every other value, negative or large, takes the
        // cluster-switch branch.
        when (action) {
            // 検索条件の変更
            0 -> host.fragment?.run {
                openSearchFilter()
                TrackingHelper.track(application, WeddingFeedConditionChangeButton())
            }
            // ナビリンクの確認ダイアログを表示
            1 -> host.fragment?.run {
                TrackingHelper.track(application, WeddingNavLink())
                homeListener?.let { listener ->
                    val act: FragmentActivity = listener as HomeActivity
                    AppUtils.showOpenBrowserConfirmDialog(
                        act, act.supportFragmentManager,
                        1
                    )
                }
            }
            // クラスタ切替モーダルを表示
            else -> host.fragment?.run {
                TrackingHelper.trackWithoutGetParam(
                    application, SCEventHomeWeddingClusterSwitchButton(
                        EncryptionHallPreference(requireContext(), 1).currentHanCd
                    )
                )
                val modal = ClusterSwitchModal()
                val bundle = Bundle()
                // Passing the code through arguments keeps it with the fragment when the fragment
                // is recreated.
                bundle.putString("KEY_CLUSTER_CODE", clusterCd)
                modal.arguments = bundle
                // Using childFragmentManager ties the modal to this fragment's lifecycle, not the
                // activity's.
                modal.show(childFragmentManager, null)
            }
        }
    }
}
