/*
 * Handles taps on a clip hall list item, choosing the response by the integer action given at
 * construction. Every branch acts only while the adapter's imageLoader reports enabled. Most
 * branches pass the hall DTO to the parent fragment to show client options, show product options
 * or confirm deletion. Action 6 opens a client screen with tracking data. Action 10 logs a banner
 * click and opens the banner URL in a web view.
 */
package app.clicks2

import app.launch2.ClientRalneZoLauncher
import app.launch2.WebViewLauncher
import android.view.View
import net.Zenrorex.dto.clip.ClipHallDto
import net.Zenrorex.sc.TrackingHelper

class ClipIxtaToListener(
    @JvmField val presenter: ClipHallAdapter,
    @JvmField val hallDto: ClipHallDto,
            @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Values outside 0 to 10 reach else, which confirms deletion as actions 3, 4 and 7 do.
        when (action) {
            0 -> if (presenter.imageLoader.isEnabled) {
                presenter.parentFragment.showClientOptions(hallDto)
            }
            1 -> if (presenter.imageLoader.isEnabled) {
                presenter.parentFragment.showProductOptions(hallDto)
            }
            2 -> if (presenter.imageLoader.isEnabled) {
                presenter.parentFragment.showProductOptions(hallDto)
            }
            3 -> if (presenter.imageLoader.isEnabled) {
                presenter.parentFragment.confirmDelete(hallDto)
            }
            4 -> if (presenter.imageLoader.isEnabled) {
                presenter.parentFragment.confirmDelete(hallDto)
            }
            5 -> if (presenter.imageLoader.isEnabled) {
                presenter.parentFragment.showClientOptions(hallDto)
            }
            6 -> if (presenter.imageLoader.isEnabled) {
                val launcher = ClientRalneZoLauncher(
                    presenter.parentFragment.requireActivity(),
                    hallDto.clientDto.clientGyoshuCd,
                    hallDto.clientDto.clientCd
                )
                // clientName is assigned only for a non-null name, so otherwise the launcher keeps
                // its own value.
                if (hallDto.clientDto.clientNm != null) {
                    launcher.clientName = hallDto.clientDto.clientNm
                }
                // The tracking string combines the fixed screen label with the client code.
                launcher.keyProp24 =
                    TrackingHelper.getParametersSemicolon("クリップ会場一覧", hallDto.clientDto.clientCd)
                launcher.launch().start()
            }
            7 -> {
                if (presenter.imageLoader.isEnabled) {
                    presenter.parentFragment.confirmDelete(hallDto)
                }
            }
            8 -> if (presenter.imageLoader.isEnabled) {
                presenter.parentFragment.showProductOptions(hallDto)
            }
            9 -> if (presenter.imageLoader.isEnabled) {
                presenter.parentFragment.showProductOptions(hallDto)
            }
            10 -> if (presenter.imageLoader.isEnabled) {
                // 会場一覧バナークリックログ送信
                presenter.parentFragment.activity?.let {
                    TrackingHelper.track(
                        it.application,
                        analytics.page.ClipListBannerLink(it)
                    )
                }
                    // Nothing opens without a banner URL, and the whitelist is passed only when
                    // the banner supplies one.
                    if (hallDto.bannerResults?.url != null) {
                        val launcher = WebViewLauncher(presenter.parentFragment.requireActivity(), hallDto.bannerResults.url)
                    if (hallDto.bannerResults.whiteList != null) {
                        launcher.whiteList = hallDto.bannerResults.whiteList
                    }
                    launcher.launch().start()
                }
            }

            else -> if (presenter.imageLoader.isEnabled) {
                presenter.parentFragment.confirmDelete(hallDto)
            }
        }
    }
}
