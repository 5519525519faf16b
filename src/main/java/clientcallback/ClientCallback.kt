package clientcallback

import androidx.lifecycle.g1_2
import app.helpers.TaggedHandler
import app.interceptor.RequestCallback
import app.launch2.ScreenLauncher
import app.ui2.ClientSliderItem
import app.ui2.LoadState
import app.ui2.SliderCallback
import gyoshu.GyoshuType
import history.ClientHistoryRepository
import net.Zenrorex.activity.hall.SearchClientTopActivity

/**
 * The search top's hall sliders, by [kind]: 19 is the history slider's listener (target: the
 * activity), 20 receives the clipped halls for the clip slider (target: the screen's controller).
 */
class ClientCallback(private val kind: Int, private val target: Any) : SliderCallback, RequestCallback {

    /** A tapped hall opens its top screen, marked as coming from the history. */
    override fun onItemClick(clientSliderItem: ClientSliderItem) {
        val activity = target as SearchClientTopActivity
        ScreenLauncher(activity, GyoshuType.fromCode(clientSliderItem.gyoshuCd), clientSliderItem.clientCd).apply {
            clientName = clientSliderItem.clientName
            checkThread = true
        }.build().start()
    }

    override fun onItemLongClick(clientSliderItem: ClientSliderItem) {
    }

    /** More history: the repository reads the next page into the slider. */
    override fun onLoadMore() {
        val controller = (target as SearchClientTopActivity).controller
        (controller.d as ClientHistoryRepository).load(20, TaggedHandler(11, controller))
    }

    override fun onReload2() {
        (target as SearchClientTopActivity).loadContents()
    }

    override fun onStart2() {
        clipActivity().clientClipSlider.applyLoadState(LoadState.LOADING)
    }

    override fun onError(code: Int) {
        clipActivity().clientClipSlider.applyLoadState(LoadState.FAILED)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        clipActivity().clientClipSlider.submitList((result as List<*>?).orEmpty() as List<Nothing>)
    }

    private fun clipActivity() = (target as g1_2).b as SearchClientTopActivity
}
