/*
 * Callback that is given a ListItem and its position in the list.
 */
package app.checklist;

public interface ItemChangeListener {
    void onItemChanged(int position, ListItem item);
}
