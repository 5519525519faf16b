/*
 * Holds a title text and two views in public fields that stay null until assigned from outside.
 */
package app.clicks2;

import android.view.View;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class TitleHolder extends BaseViewHolder {

    public TextView titleText;
    public View topView;
    public View bottomView;

    public TitleHolder(View itemView) {
        super(itemView);
    }
}
