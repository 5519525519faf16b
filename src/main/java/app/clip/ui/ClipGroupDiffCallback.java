package app.clip.ui;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.recyclerview.widget.DiffUtil;

public final class ClipGroupDiffCallback extends DiffUtil.ItemCallback<Object> {
    @Override
    public final boolean areContentsTheSame(Object payload, Object newItem) {
        // Full equality, which includes product order and every clipped flag.
        return ((ClipGroup) payload).equals(newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object newItem, Object item) {
        final ClipGroup group = (ClipGroup) newItem;
        final ClipGroup item1 = (ClipGroup) item;
        if (TextUtils.equals(group.clientCd, item1.clientCd)) {
            final ArrayList products = group.products;
            final ArrayList anotherProducts = item1.products;

            final ArrayList l = new ArrayList(products.size());
            final Iterator iterator = products.iterator();
            while (iterator.hasNext()) {
                l.add(((ProductItem) iterator.next()).productCd);
            }

            final ArrayList l2 = new ArrayList(anotherProducts.size());
            final Iterator iterator2 = anotherProducts.iterator();
            while (iterator2.hasNext()) {
                l2.add(((ProductItem) iterator2.next()).productCd);
            }

            if (l.size() == l2.size() && l.containsAll(l2)) {
                return true;
            }
        }
        return false;
    }
}
