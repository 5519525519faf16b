/*
 * Orders ClientTkchDto items first by ClientTkchMCategory.compareSort on their category codes,
 * using the given categoryCd and the activity's current han code. When that returns 0, items are
 * ordered by dispOrder. The raw Comparator casts both arguments, so any element that is not a
 * ClientTkchDto throws ClassCastException.
 */
package net.Zenrorex.activity.hall;

import java.util.Comparator;

import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.ClientTkchMCategory;

public final class ClientTkchComparator implements Comparator {
    public final SearchClientListActivity activity;
    public final String categoryCd;

        public ClientTkchComparator(SearchClientListActivity activity,String categoryCd) {
            this.activity = activity;
            this.categoryCd = categoryCd;
        }

        @Override
        public int compare(Object first, Object second) {
            ClientTkchDto firstTkch = (ClientTkchDto)first;
            ClientTkchDto secondTkch = (ClientTkchDto)second;
            SearchClientListActivity activity = this.activity;
            int compCode = ClientTkchMCategory.compareSort(firstTkch.clientTkchCtgrMCd,secondTkch.clientTkchCtgrMCd,categoryCd,activity.han.hanCd);
            // Tie-break example: dispOrder 3 against 5 gives -2, so the first item sorts earlier.
            if(compCode == 0) compCode = firstTkch.dispOrder - secondTkch.dispOrder;
            return compCode;
        }
    }
