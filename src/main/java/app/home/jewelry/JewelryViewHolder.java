/*
 * Holds a single View reference, set directly through its public field.
 */
package app.home.jewelry;

import android.view.View;

public final class JewelryViewHolder {
    public View view;

    public JewelryViewHolder() {
    }
}
