/*
 * Feeds a RecyclerView with ClipGroup rows. Each row is a group header followed by one inflated
 * fair row per ProductItem in that group. The view type carries the product count, so
 * onCreateViewHolder inflates exactly that many child bindings and onBindViewHolder fills them by
 * index. A full bind wires the view model and data into the generated bindings and loads images. A
 * bind with payloads only re-reads bookmarks through refreshClipState and updates the clip
 * markers. indexOfGroup lets observers turn a client code into a position for partial updates.
 */
package app.clip.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.player.events.MultiRoleHolder;
import app.common.MiscUtils;
import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageSizeSpec;
import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;

public final class RecommendHallAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Set on the header binding and on every fair binding in onBindViewHolder, so their LiveData
     * expressions follow this owner.
     */
    public final LifecycleOwner lifecycleOwner;

    /**
     * Installed as presenter on every header and fair binding; all rows share this one instance.
     */
    public final RecommendHallViewModel viewModel;

    public RecommendHallAdapter(LifecycleOwner lifecycleOwner, RecommendHallViewModel viewModel) {
        super(new ClipGroupDiffCallback());
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
    }

    /**
     * Scans the current list and returns the first position whose clientCd equals the argument, or
     * -1 when none does. TextUtils.equals treats two nulls as equal, so a null code matches a
     * group with a null code. Every item must be a ClipGroup, or the cast fails.
     */
    public final int indexOfGroup(String clientCd) {
        List groups = getCurrentList();

        int count = groups.size();
        for(int i=0; i< count; i++) {
            ClipGroup itemGroup = (ClipGroup) groups.get(i);
            if(TextUtils.equals(itemGroup.clientCd, clientCd)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Rewrites clip flags in place from the bookmarked codes: every group's flag, and every
     * product's flag. Nothing is notified here, so the caller must redraw.
     */
    public final void refreshClipState() {
        // Both lists are read fresh on each call, so the flags reflect bookmarks at call time. A
        // code found in clientClipList marks the group; a code found in clipList marks the
        // product.
        List<String> clientClipList = MultiRoleHolder.getBookmarkedClientCds();
        List<String> clipList = MultiRoleHolder.getBookmarkedProductCds();

        List<ClipGroup> groups = (List) getCurrentList();

        for(ClipGroup itemGroup : groups) {
            String groupCd = itemGroup.clientCd;
            ArrayList products = itemGroup.products;
            itemGroup.clipped = clientClipList.contains(groupCd);

            for(int i=0; i< products.size(); i++) {
                ProductItem item = (ProductItem) products.get(i);
                item.clipped = clipList.contains(item.productCd);
            }
        }
    }

    // The view type is 1000 plus the number of fair items of the hall.
    @Override
    public final int getItemViewType(int position) {
        // Example: a group with 3 products gives view type 1003, so it only reuses holders built
        // with three fair rows.
        ClipGroup hallItem = (ClipGroup) getItem(position);
        return hallItem.products.size() + 1000;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // getItemViewType never returns less than 1000, so this branch is reached only if that
        // encoding changes.
        if (viewType < 1000) {
            throw new IllegalStateException("ViewType is an invalid value. : ViewType = " + viewType);
        } else {
            final ClientClipItemBinding clientBinding = (ClientClipItemBinding) DataBindingUtil.inflate(inflater, R.layout.other_recommend_hall_item, parent, false);

            // Recovers the product count, for example 1003 % 1000 = 3.
            int commentLen = viewType % 1000;
            ArrayList clipBindings = new ArrayList<>(commentLen);

            for(int i=0; i< commentLen; i++) {
                // attachToParent is true, so the fair rows are appended to detailContainer in
                // order. A row's index in clipBindings later matches the product index in
                // onBindViewHolder.
                clipBindings.add((FairClipItemBinding) DataBindingUtil.inflate(inflater, R.layout.other_recommend_fair_item, clientBinding.detailContainer, true));
            }

            FairViewHolder result = new FairViewHolder(clientBinding.getRoot());
            result.clientBinding = clientBinding;
            result.clipItems = clipBindings;
            return result;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FairViewHolder fairHolder = (FairViewHolder) holder;

        ClipGroup hallItem = (ClipGroup) getItem(position);
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        RecommendHallViewModel viewModel = this.viewModel;

        fairHolder.clientBinding.setLifecycleOwner(lifecycleOwner);
        ClientClipItemBindingImpl clientImpl = (ClientClipItemBindingImpl) fairHolder.clientBinding;
        // The presenter is stored, then bit 2 is marked dirty under the binding's lock and
        // property 3 is notified, so the next execution re-evaluates the expressions that use the
        // view model.
        clientImpl.presenter = viewModel;
        synchronized (clientImpl) {
            clientImpl.dirtyFlags |= 2L;
        }
        clientImpl.notifyPropertyChanged(3);
        clientImpl.requestRebind();
        // This is the same binding object as clientImpl; here the group is stored as item, with
        // dirty bit 1 and property 2.
        ClientClipItemBindingImpl groupImpl = (ClientClipItemBindingImpl) fairHolder.clientBinding;
        groupImpl.item = hallItem;
        synchronized (groupImpl) {
            groupImpl.dirtyFlags |= 1L;
        }
        groupImpl.notifyPropertyChanged(2);
        groupImpl.requestRebind();
        // Runs the pending expressions now rather than on the next frame, so the row is fully
        // bound before RecyclerView lays it out. The header's clip marker is set after that, from
        // the group's flag.
        fairHolder.clientBinding.executePendingBindings();
        fairHolder.clientBinding.clientClipView.setImageState(hallItem.clipped);

        String imageUrl = hallItem.imageUrl;
        ImageView mainImage = fairHolder.clientBinding.iconImage;
        Integer placeholderColor = R.color.base_bg;
        EmptyList transforms = EmptyList.INSTANCE;
        // Two size specs are passed in this order, and the same base_bg color fills the first
        // three option slots.
        List sizes = ListUtils.listOf(new ImageSizeSpec[]{ImageSize.SIZE_544_544, ImageSize.SIZE_218_218});
        MiscUtils.loadImage(imageUrl, mainImage, new ImageLoadOptions(placeholderColor, placeholderColor, placeholderColor, sizes, false, transforms, null, null, null));

        // Because the view type encodes the product count, clipItems.size() equals
        // products.size(), and products.get(i) stays in range.
        int size = fairHolder.clipItems.size();
        for (int i = 0; i < size; i++) {
            FairClipItemBinding clipBinding = (FairClipItemBinding) fairHolder.clipItems.get(i);
            ProductItem product = (ProductItem) hallItem.products.get(i);
            clipBinding.setLifecycleOwner(lifecycleOwner);
            FairClipItemBindingImpl clipImpl = (FairClipItemBindingImpl) clipBinding;
            clipImpl.presenter = viewModel;
            synchronized (clipImpl) {
                clipImpl.dirtyFlags |= 2L;
            }
            clipImpl.notifyPropertyChanged(3);
            clipImpl.requestRebind();
            // Each fair binding receives three values: the presenter (bit 2), the whole group as
            // item (bit 1) and its own product (bit 4).
            clipImpl.item = hallItem;
            synchronized (clipImpl) {
                clipImpl.dirtyFlags |= 1L;
            }
            clipImpl.notifyPropertyChanged(2);
            clipImpl.requestRebind();
            clipImpl.product = product;
            synchronized (clipImpl) {
                clipImpl.dirtyFlags |= 4L;
            }
            clipImpl.notifyPropertyChanged(1);
            clipImpl.requestRebind();
            clipBinding.executePendingBindings();
            clipBinding.fairClipView.setImageState(product.clipped);
            // The product image is requested only when showIcon is set and the URL is non-empty.
            // Otherwise the other layout arguments are applied and no image is loaded.
            if (product.showIcon && !product.productImageUrl.isEmpty()) {
                fairHolder.bindLayout(clipBinding, 0, 8, 0);
                MiscUtils.loadImageInto(product.productImageUrl, clipBinding.iconImage);
            } else {
                fairHolder.bindLayout(clipBinding, 8, 0, 20);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        FairViewHolder fairHolder = (FairViewHolder) holder;

        // An empty payload list, as after notifyDataSetChanged or a change posted without payload,
        // needs the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(fairHolder, position);
        } else {
            // Rewrites the flags of every group in the list, not just this position, before this
            // group's values are read.
            refreshClipState();

            ClientClipItemBinding clientBinding = fairHolder.clientBinding;
            ArrayList clipBindings = fairHolder.clipItems;

            ClipGroup group = (ClipGroup) getItem(position);

            clientBinding.clientClipView.setImageState(group.clipped);

            // As in refreshClipState, every fair item's marker is refreshed.
            for(int i=0; i< clipBindings.size() && i < ((ClipGroup) getItem(position)).products.size(); i++) {
                // The loop is bounded by both the holder's rows and the group's products, so it
                // cannot index past either list.
                FairClipItemBinding clipBinding = (FairClipItemBinding) clipBindings.get(i);
                ProductItem product = (ProductItem) ((ClipGroup) getItem(position)).products.get(i);
                clipBinding.fairClipView.setImageState(product.clipped);
            }
        }
    }

    /** Rebinds every row, for example after clips changed on another screen. */
    public final void refreshItems() {
        // No payload is sent, so every visible row takes the full onBindViewHolder path. The clip
        // flags shown then are the ones stored on the objects; refreshClipState is not called.
        notifyDataSetChanged();
    }
}
