/*
 * Callback that takes han lists to apply or refresh tags, and also handles a reset request.
 */
package net.Zenrorex.activity.hall.fragment;

import java.util.ArrayList;

public interface ConditionSelectionCallback {
    void applySelection(ArrayList selectedHans);

    void refreshTags(ArrayList selectedHans);

    void resetSelection();
}
