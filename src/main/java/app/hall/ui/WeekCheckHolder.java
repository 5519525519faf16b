/*
 * Mutable pair of a checkbox and the list position it belongs to.
 */
package app.hall.ui;

import android.widget.CheckBox;

/**
 * チェックボックスと位置のホルダー
 */
public final class WeekCheckHolder {

    public int position;
    public CheckBox checkBox;

}
