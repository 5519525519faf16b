/*
 * Forwards a slider footer button click to the slider view's sliderCallback: action 0 calls
 * onReload2, and any other value calls onLoadMore. The callback is read at click time, so one set
 * after construction still receives clicks. A null callback drops the click.
 */
package app.ui2;

import android.view.View;

import net.Zenrorex.ui.ClientListSliderView;

public final class SliderButtonClickListener implements View.OnClickListener {
    public final int action;
    public final ClientListSliderView sliderView;

    public SliderButtonClickListener(ClientListSliderView clientListSliderView, int i) {
        this.action = i;
        this.sliderView = clientListSliderView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ClientListSliderView clientListSliderView = this.sliderView;
        switch (i) {
            case 0:
                SliderCallback sliderCallback = clientListSliderView.sliderCallback;
                if (sliderCallback != null) {
                    sliderCallback.onReload2();
                    return;
                }
                return;
            default:
                SliderCallback sliderCallback2 = clientListSliderView.sliderCallback;
                if (sliderCallback2 != null) {
                    sliderCallback2.onLoadMore();
                    return;
                }
                return;
        }
    }
}
