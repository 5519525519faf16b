/*
 * Plays the bundled Lottie loading animation on a loop while visible and cancels it when hidden.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import net.Zenrorex.R;

public class LoadingAnimationView extends LottieAnimationView {
    public LoadingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setAnimation(R.raw.loading);
        // -1 repeats forever; playback only begins once setVisibility is called with VISIBLE.
        setRepeatCount(-1);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            playAnimation();
        } else {
            cancelAnimation();
        }
        super.setVisibility(visibility);
    }
}
