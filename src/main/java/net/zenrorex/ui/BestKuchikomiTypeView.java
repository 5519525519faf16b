/*
 * Inflates a layout holding a single label and fills it by formatting a string resource with the
 * given type name.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.Zenrorex.R;

public class BestKuchikomiTypeView extends FrameLayout {

    public final TextView typeNameView;

    public BestKuchikomiTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.hall_clientbasic_item_kuchikomi_evaluation_exuded, this);
        typeNameView = findViewById(R.id.hall_clientbasic_evaluation_exuded_kuchikomi_type_nm);
    }

    public void setBestKuchikomiText(final String text) {
        // A null or empty text leaves whatever the label already shows rather than clearing it.
        if (!TextUtils.isEmpty(text)) {
            final String message =
                getResources().getString(R.string.hall_client_basic_kuchikomi_type_nm_fixed_text, text);
            typeNameView.setText(message);
        }
    }
}
