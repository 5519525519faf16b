/*
 * Receives index changes and list updates that come with an int.
 */
package app.tracking.listener;

import java.util.ArrayList;

public interface ItemListener {
    void onIndexChanged(int index);

    void onItemsUpdated(ArrayList items, int i);
}
