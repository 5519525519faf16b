/*
 * Supplies pager pages in one of two modes, fixed by which constructor runs. In history mode the
 * page count comes from the HistoryTab values, and positions 0 and 1 produce a client list
 * fragment and an article fragment. In calendar mode each element of the given list is itself a
 * list holding one page's week items, and every page gets those items plus the two dates passed
 * in. Both modes share the startDate and endDate fields: they hold dates in calendar mode and the
 * created fragments in history mode.
 */
package app.guide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.Zenrorex.activity.hall.ClientRalneZoActivity;
import net.Zenrorex.activity.hall.fragment.ClientFairCalendarFragment;
import net.Zenrorex.activity.history.HistoryActivity;
import net.Zenrorex.activity.history.fragment.HistoryArticleFragment;
import net.Zenrorex.activity.history.fragment.HistoryClientListFragment;

public final class HistoryPagerAdapter extends FragmentStateAdapter {

    // 0: history tabs, 1: client fair calendar weeks
    public final int kind;
    public final Object data;

    /**
     * Typed as Object because history mode overwrites these with fragments; calendar mode must
     * keep them as Date for the casts in createFragment.
     */
    public Object startDate;
    public Object endDate;

    public HistoryPagerAdapter(HistoryActivity activity) {
        super(activity);

        this.kind = 0;

        data = HistoryTab.values();
    }

    public HistoryPagerAdapter(ClientRalneZoActivity activity, List list, Date currentDate, Date dateAfterTwoMonth) {
        super(activity);

        this.kind = 1;

        data = list;
        startDate = currentDate;
        endDate = dateAfterTwoMonth;
    }

    @Override
    public int getItemCount() {
        switch (kind) {
            case 0:
                return ((HistoryTab[]) data).length;
            default:
                return ((List) data).size();
        }
    }

    @Override
    public Fragment createFragment(int position) {
        final Fragment fragment;
        switch (kind) {
            case 0:
                // In history mode the created fragments are kept in startDate/endDate
                switch (position) {
                    case 0:
                        startDate = fragment = new HistoryClientListFragment();
                        break;
                    case 1:
                        endDate = fragment = new HistoryArticleFragment();
                        break;
                    default:
                        // Any position other than 0 or 1 ends here, so history mode can only serve
                        // two pages.
                        throw new IllegalArgumentException(position + "は無効な位置です");
                }
                break;
            default:
                // Example: with three weeks in the list, position 2 reads the third inner list.
                // Copying it into an ArrayList meets putParcelableArrayList's need for that type.
                final List pageData = (List) ((List) data).get(position);
                final Date currentDate = (Date) startDate;
                final Date dateAux = (Date) endDate;

                fragment = new ClientFairCalendarFragment();
                Bundle args = new Bundle();
                args.putParcelableArrayList("week_item_list", new ArrayList<>(pageData));
                args.putSerializable("current_date", currentDate);
                args.putSerializable("date_after_two_month", dateAux);
                fragment.setArguments(args);
                break;
        }

        return fragment;
    }
}
