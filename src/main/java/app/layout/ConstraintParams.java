package app.layout;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Constraint layout params with a fixed width and the height of the content.
 */
public class ConstraintParams extends ConstraintLayout.LayoutParams {
    public ConstraintParams(int width) {
        super(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
