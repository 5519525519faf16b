/*
 * Binds one product row. The constructor maps the inflated views, creates three listeners tagged
 * with source ids and marks the listener bit dirty. executeBindings writes the product texts and
 * shows or hides the bookmark, arrow and badge images, and it attaches the listeners on the first
 * pass and after a full invalidation. handleClick either opens the hall item through the presenter
 * or toggles the product's clip, using a clipper request built from item and product. dirtyFlags
 * is shared by invalidateAll, hasPendingBindings and executeBindings under a lock on this.
 */
package app.clip.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.Zenrorex.R;
import net.Zenrorex.dto.clip.HallAndItemClipperDto;
import net.Zenrorex.dto.clip.ProductClipperDto;

import zexy.ui.OtherRecommendFairClipView;

import androidx.databinding.ViewDataBinding;
import handler.ClickHandler;
import app.feed.FeedClickListener;
import app.player.events.MultiRoleHolder;
import app.system.BindingAdapters;
import app.util4.AppHelpers;

public final class FairClipItemBindingImpl extends FairClipItemBinding implements ClickHandler {
    /**
     * Slots 11 to 14 hold views that have ids but no binding tag. Of these, only iconImage (slot
     * 11) is kept as a field; the other fields come from tagged slots 0 to 10.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Bit 8 attaches the listeners, and texts and visibilities refresh under mask 12 (bits 4 and
     * 8). The starting value of -1 makes bindings count as pending until the constructor sets 8.
     */
    public long dirtyFlags = -1L;
    public final FeedClickListener clipClickListener;
    public final FeedClickListener iconClickListener;
    public final FeedClickListener arrowClickListener;

    static {
        VIEW_INDEXES.put(R.id.fair_image_view, 11);
        VIEW_INDEXES.put(R.id.fair_icon_container, 12);
        VIEW_INDEXES.put(R.id.arrow_image_view, 13);
        VIEW_INDEXES.put(R.id.fair_clip_button, 14);
    }

    public FairClipItemBindingImpl(View view) {
        this(view, bindViews(view));
    }

    private FairClipItemBindingImpl(View view, Object[] views) {
        super(view, (OtherRecommendFairClipView) views[10], (ConstraintLayout) views[0], (TextView) views[6], (TextView) views[7], (ConstraintLayout) views[2], (FrameLayout) views[1], (ImageView) views[11], (TextView) views[9], (TextView) views[8], (ImageView) views[3], (ImageView) views[5], (ImageView) views[4]);
        fairClipView.setTag(null);
        rootLayout.setTag(null);
        titleText.setTag(null);
        priceText.setTag(null);
        clickableLayout.setTag(null);
        iconContainer.setTag(null);
        subtitleText.setTag(null);
        statusText.setTag(null);
        bookmarkImage.setTag(null);
        arrowImage.setTag(null);
        fairIconImage.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // These source ids drive handleClick: 3 toggles the clip, while 1 and 2 open the hall
        // item.
        clipClickListener = new FeedClickListener((ClickHandler) this, 3);
        iconClickListener = new FeedClickListener((ClickHandler) this, 1);
        arrowClickListener = new FeedClickListener((ClickHandler) this, 2);
        // Bit 8 alone passes both masks, so the first pass fills the texts and attaches the
        // listeners.
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    // Collects the layout's views into an array indexed as in VIEW_INDEXES
    private static Object[] bindViews(View view) {
        // 15 is one more than the highest slot index, which is 14.
        return mapBindings(null, view, 15, null, VIEW_INDEXES);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so presenter, item and product are set through the public
        // fields.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets the flags to bit 8 alone, so the next pass redoes texts, visibilities and
            // listeners.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int flags, Object localFieldId, int obj) {
        // No fields are observed, so nothing here ever schedules a rebind.
        return false;
    }

    @Override
    public final void handleClick(int sourceId) {
        // Ids map to the views set in executeBindings: 1 is iconContainer, 2 is clickableLayout
        // and 3 is fairClipView. Every branch is skipped while presenter is null.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    final ClipGroup item = this.item;
                    final RecommendHallViewModel presenter = this.presenter;
                    // item and product are both dereferenced below, so both must be set before a
                    // clip click.
                    final ProductItem product = this.product;
                    if (presenter != null) {
                        final MultiRoleHolder controller = MultiRoleHolder.createBookmarkController();
                        final RecommendHallClipCallback quaternaryCallback = new RecommendHallClipCallback(presenter);
                        quaternaryCallback.viewItem = item;
                        quaternaryCallback.viewHolderItem = product;
                        controller.quaternaryCallback = quaternaryCallback;
                        final RecommendHallClipCallback tertiaryCallback = new RecommendHallClipCallback(presenter);
                        tertiaryCallback.viewItem = item;
                        tertiaryCallback.viewHolderItem = product;
                        controller.tertiaryCallback = tertiaryCallback;

                        // The product part of the request carries the client code from item and
                        // the code, name and image URL from product. productType is set to the
                        // literal "1".
                        final ProductClipperDto dto = new ProductClipperDto();
                        dto.clientCd = item.clientCd;
                        dto.productCd = product.productCd;
                        dto.productNm = product.productName;
                        dto.productImageUrl = product.productImageUrl;
                        dto.productType = "1";
                        // The group-level request is built from item with the product attached, so
                        // a single saveClip call carries both.
                        final HallAndItemClipperDto clipperDto = AppHelpers.toClipperDto(item);
                        clipperDto.product = dto;
                        // Requests the opposite of the product's own clipped flag, not the
                        // group's: a product with clipped false sends true.
                        controller.saveClip(clipperDto, !product.clipped);
                    }
                }
            } else {
                final RecommendHallViewModel presenter = this.presenter;
                if (presenter != null) {
                    // Both the icon and the main clickable area lead here, with the same group and
                    // product.
                    presenter.openHallItem(this.item, this.product);
                }
            }
        } else {
            final RecommendHallViewModel presenter = this.presenter;
            if (presenter != null) {
                presenter.openHallItem(this.item, this.product);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Swapping the flags under the lock keeps any bits set during this pass for the next
            // one.
            this.dirtyFlags = 0L;
        }
        final ProductItem product = this.product;
        // This is non-zero after the constructor or invalidateAll, because bit 8 is inside mask
        // 12.
        final long productFlags = flags & 12L;
        String productName = null;
        String productPrice = null;
        String productSubtitle = null;
        String productTitle = null;
        int badgeResId = 0;
        int bookmarkVisibility = 0;
        int arrowVisibility = 0;
        int fairIconVisibility = 0;
        if (productFlags != 0L) {
            boolean hasBadge = false;
            boolean showIcon = false;
            // With a null product, the strings stay null, badgeResId stays 0 and both flags stay
            // false, so all three images are hidden.
            if (product != null) {
                productName = product.productName;
                badgeResId = product.badgeResId;
                productPrice = product.priceText;
                hasBadge = product.hasBadge;
                productSubtitle = product.subtitle;
                showIcon = product.showIcon;
                productTitle = product.title;
            }
            if (productFlags != 0L) {
                flags |= hasBadge ? 128L : 64L;
            }
            if ((flags & 12L) != 0L) {
                flags |= showIcon ? 512L : 256L;
            }
            // A resource id of zero counts as having no badge icon.
            final boolean hasIcon = badgeResId != 0;
            // 0 is View.VISIBLE and 8 is View.GONE. hasBadge shows bookmarkImage and showIcon
            // shows arrowImage; for example, badgeResId 0 hides fairIconImage.
            bookmarkVisibility = hasBadge ? 0 : 8;
            arrowVisibility = showIcon ? 0 : 8;
            if ((flags & 12L) != 0L) {
                flags |= hasIcon ? 32L : 16L;
            }
            fairIconVisibility = hasIcon ? 0 : 8;
        }

        // Listeners are attached only when bit 8 is set, which happens on the first pass and after
        // invalidateAll.
        if ((flags & 8L) != 0L) {
            fairClipView.setOnClickListener(clipClickListener);
            clickableLayout.setOnClickListener(arrowClickListener);
            iconContainer.setOnClickListener(iconClickListener);
        }
        if ((flags & 12L) != 0L) {
            // Texts are written as follows: the priceText field to titleText, subtitle to the
            // priceText view, productName to subtitleText and title to statusText.
            BindingAdapters.setText(titleText, productPrice);
            BindingAdapters.setText(this.priceText, productSubtitle);
            BindingAdapters.setText(subtitleText, productName);
            BindingAdapters.setText(statusText, productTitle);
            bookmarkImage.setVisibility(bookmarkVisibility);
            arrowImage.setVisibility(arrowVisibility);
            fairIconImage.setVisibility(fairIconVisibility);
            // The resource is set even when the id is 0; in that case the view has already been
            // hidden just above.
            fairIconImage.setImageResource(badgeResId);
        }
    }

    /** Open to the list adapter, which sets the variables and then asks for one rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
