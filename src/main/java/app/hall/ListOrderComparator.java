/*
 * Provides a Comparator whose mode chooses how two values are ordered. source supplies what that
 * mode needs, either a code order list or a fragment that yields statuses. Arguments are cast to
 * the mode's types on each call, so mixing types throws ClassCastException.
 */
package app.hall;

import java.util.ArrayList;
import java.util.Comparator;

import net.Zenrorex.activity.clip.fragment.ClipHallFragment;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.ws.search.client.MelrozaTag;

/**
 * Mode 0 sorts MelrozaTag values by the position of melrozaTagCd in the source list. Any other mode
 * sorts HistoryListDto values by the fragment's fair status, highest first.
 */
public final class ListOrderComparator implements Comparator {

    public final int mode;
    public final Object source;

    public ListOrderComparator(int mode, Object source) {
        super();
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0: {
                MelrozaTag firstTag = (MelrozaTag) first;
                MelrozaTag secondTag = (MelrozaTag) second;
                ArrayList order = (ArrayList) this.source;
                // indexOf matches by equals and returns the first hit, so a code listed twice
                // sorts by its earliest position.
                int firstIndex = order.indexOf(firstTag.melrozaTagCd);
                int secondIndex = order.indexOf(secondTag.melrozaTagCd);
                // Tags missing from the order list sort after the listed ones.
                int result = -1;
                if (firstIndex != -1 && secondIndex != -1) {
                    result = Integer.compare(firstIndex, secondIndex);
                } else if (firstIndex == -1 && secondIndex == -1) {
                    result = 0;
                } else if (firstIndex == -1) {
                    result = 1;
                }
                return result;
            }
            default: {
                HistoryListDto firstDto = (HistoryListDto) first;
                HistoryListDto secondDto = (HistoryListDto) second;
                ClipHallFragment fragment = (ClipHallFragment) this.source;
                Integer firstStatus = ClipHallFragment.getClipStatus(fragment, firstDto);
                // Comparing the second status against the first reverses natural order: statuses 1
                // and 3 give a positive result, so the 3 sorts first.
                return Integer.valueOf(ClipHallFragment.getClipStatus(fragment, secondDto)).compareTo(firstStatus);
            }
        }
    }
}
