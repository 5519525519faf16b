/*
 * Callback receiving a loaded item list and a single selected record.
 */
package app.hall.listener;

import app.util3.AppUtils2;

import java.util.List;

public interface DataListener {
    void onItemsLoaded(List items);

    void onItemSelected(AppUtils2 record);
}
