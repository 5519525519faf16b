package clientcallback

import androidx.lifecycle.MultiTypeLazyHolder
import app.delegate.MultiTypeDelegate
import app.interceptor.RequestCallback
import app.ui2.LoadState
import net.Zenrorex.activity.hall.SearchClientTopActivity

/**
 * The search top's hall sliders, by [kind]: 19 is the history slider's listener (target: the
 * activity; MultiTypeDelegate's slider callbacks), 20 receives the clipped halls for the clip
 * slider (target: the screen's controller).
 */
class ClientCallback(kind: Int, target: Any) : MultiTypeDelegate(kind, target), RequestCallback {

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

    private fun clipActivity() = (target as MultiTypeLazyHolder).b as SearchClientTopActivity
}
