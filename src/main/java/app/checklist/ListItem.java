/*
 * Base for list entries that expose a title, a subtitle and a settable checked state.
 */
package app.checklist;

public abstract class ListItem {
    public abstract String getSubtitle();

    public abstract String getTitle();

    public abstract boolean isChecked();

    public abstract void setChecked(boolean checked);
}
