/*
 * Forwards a click on one slider item to the sliderCallback of the ClientListSliderView held as
 * the ResultCallback's target. Actions 0 and 1 both call onItemClick, and any other value calls
 * onItemLongClick with the same item. callback.target must be a ClientListSliderView. The callback
 * is read at click time, and a null one drops the click.
 */
package app.ui2;

import android.view.View;

import app.account.ResultCallback;
import net.Zenrorex.ui.ClientListSliderView;

public final class SliderItemClickListener implements View.OnClickListener {
    public final int action;
    public final ResultCallback callback;
    /**
     * The item passed on every click, fixed at construction.
     */
    public final ClientSliderItem item;

    public SliderItemClickListener(ResultCallback resultCallback, ClientSliderItem clientSliderItem, int i) {
        this.action = i;
        this.callback = resultCallback;
        this.item = clientSliderItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SliderCallback sliderCallback = ((ClientListSliderView) this.callback.target).sliderCallback;
                if (sliderCallback != null) {
                    sliderCallback.onItemClick(this.item);
                    return;
                }
                return;
            case 1:
                SliderCallback sliderCallback2 = ((ClientListSliderView) this.callback.target).sliderCallback;
                if (sliderCallback2 != null) {
                    sliderCallback2.onItemClick(this.item);
                    return;
                }
                return;
            default:
                ResultCallback resultCallback = this.callback;
                if (((ClientListSliderView) resultCallback.target).sliderCallback != null) {
                    ((ClientListSliderView) resultCallback.target).sliderCallback.onItemLongClick(this.item);
                }
                return;
        }
    }
}
