/*
 * Callback receiving a loaded item list and a request to refresh.
 */
package app.hall.listener;

import java.util.List;

public interface RefreshListener {
    void onItemsLoaded(List items);

    void onRefresh();
}
