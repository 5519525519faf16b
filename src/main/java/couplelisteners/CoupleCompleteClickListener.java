package couplelisteners;

import android.view.View;

import net.Zenrorex.activity.couple.CoupleCompleteActivity;

/**
 * Close buttons of the couple registration completion screen: 0 the header close button, 1 the
 * bottom close button. Both close the screen.
 */
public final class CoupleCompleteClickListener implements View.OnClickListener {
    public final CoupleCompleteActivity activity;
    public final int kind;

    public CoupleCompleteClickListener(CoupleCompleteActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
