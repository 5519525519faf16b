/*
 * Plain holder pairing a CheckBox with start and end indexes; every field is set by callers.
 */
package app.hall.ui;

import android.widget.CheckBox;

public final class CheckBoxHolder {

    public int endIndex;
    public int startIndex;
    public CheckBox checkBox;
    
    public CheckBoxHolder() {
        super();
    }
}
