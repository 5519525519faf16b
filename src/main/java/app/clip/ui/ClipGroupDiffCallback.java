/*
 * Tells DiffUtil when two list entries are the same clip group and when a row needs redrawing.
 * Identity is the client code plus the collection of product codes, and content is full ClipGroup
 * equality.
 */
package app.clip.ui;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.recyclerview.widget.DiffUtil;

public final class ClipGroupDiffCallback extends DiffUtil.ItemCallback<Object> {
    @Override
    public final boolean areContentsTheSame(Object payload, Object newItem) {
        // Any difference in any field, clipped included, reports changed content.
        return ((ClipGroup) payload).equals(newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object newItem, Object item) {
        final ClipGroup group = (ClipGroup) newItem;
        final ClipGroup anotherGroup = (ClipGroup) item;
        // TextUtils.equals treats two null codes as equal.
        if (TextUtils.equals(group.clientCd, anotherGroup.clientCd)) {
            final ArrayList products = group.products;
            final ArrayList anotherProducts = anotherGroup.products;

            final ArrayList productCds = new ArrayList(products.size());
            final Iterator iterator = products.iterator();
            while (iterator.hasNext()) {
                productCds.add(((ProductItem) iterator.next()).productCd);
            }

            final ArrayList anotherProductCds = new ArrayList(anotherProducts.size());
            final Iterator anotherIterator = anotherProducts.iterator();
            while (anotherIterator.hasNext()) {
                anotherProductCds.add(((ProductItem) anotherIterator.next()).productCd);
            }

            // Order is ignored: [A, B] and [B, A] match, because the sizes agree and every code of
            // the second list appears in the first.
            if (productCds.size() == anotherProductCds.size() && productCds.containsAll(anotherProductCds)) {
                return true;
            }
        }
        return false;
    }
}
