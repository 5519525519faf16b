package net.Zenrorex.activity.hall;

import java.util.Comparator;

import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.ClientTkchMCategory;

/**
 * A raw Comparator, so both arguments must be ClientTkchDto or the casts throw.
 */
public final class ClientTkchComparator implements Comparator {
    public final SearchClientListActivity activity;
    public final String categoryCd;

        public ClientTkchComparator(SearchClientListActivity activity,String categoryCd) {
            this.activity = activity;
            this.categoryCd = categoryCd;
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            ClientTkchDto data1 = (ClientTkchDto)obj1;
            ClientTkchDto data2 = (ClientTkchDto)obj2;
            SearchClientListActivity activity = this.activity;
            // Category order depends on categoryCd and the activity's han code, which is read on
            // every compare.
            int compCode = ClientTkchMCategory.compareSort(data1.clientTkchCtgrMCd,data2.clientTkchCtgrMCd,categoryCd,activity.han.hanCd);
            // Ties fall back to dispOrder. For example, 3 against 5 gives -2, so the first item
            // sorts first.
            if(compCode == 0) compCode = data1.dispOrder - data2.dispOrder;
            return compCode;
        }
    }
