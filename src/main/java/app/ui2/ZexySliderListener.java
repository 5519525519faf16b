/*
 * Receives page scroll offsets and page selections from a slider.
 */
package app.ui2;

public interface ZexySliderListener {
    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
