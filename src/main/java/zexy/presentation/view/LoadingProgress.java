/*
 * Loading overlay that inflates a Lottie animation and plays it only while the view is visible.
 */
package zexy.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import net.Zenrorex.R;

public class LoadingProgress extends ConstraintLayout {
    public final LottieAnimationView progressView;

    public LoadingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.loading_progress, this);
        // Because it is clickable and focusable, the overlay consumes touches and focus instead of
        // passing them to views beneath it.
        setClickable(true);
        setFocusable(true);
        progressView = findViewById(R.id.progress);
    }

    @Override
    public void setVisibility(int visibility) {
        // Playback changes before super applies the new visibility, and both INVISIBLE and GONE
        // cancel the animation.
        if (visibility == View.VISIBLE) {
            progressView.playAnimation();
        } else {
            progressView.cancelAnimation();
        }

        super.setVisibility(visibility);
    }
}
