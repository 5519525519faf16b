/*
 * Events from ClientListSliderView: item click, item long click, load more and reload.
 */
package app.ui2;

public interface SliderCallback {
    void onItemClick(ClientSliderItem clientSliderItem);

    void onItemLongClick(ClientSliderItem clientSliderItem);

    void onLoadMore();

    void onReload2();
}
