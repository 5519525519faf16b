/*
 * Binds one client clip row. The constructor maps the inflated views into the base fields, creates
 * four click listeners tagged with source ids and marks everything dirty. executeBindings copies
 * texts and visibilities from item, and it attaches the listeners on the first pass and after a
 * full invalidation. handleClick routes each source id to the presenter: it opens the group list,
 * toggles the group's clip state or posts an open-detail event. dirtyFlags is the state shared by
 * invalidateAll, hasPendingBindings and executeBindings, and each of them reads or writes it under
 * a lock on this.
 */
package app.clip.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.Zenrorex.R;

import calvizo.core.view.EllipsizingTextView;

import zexy.ui.OtherRecommendClientClipView;

import androidx.databinding.ViewDataBinding;
import handler.ClickHandler;
import event.ClipEvent;
import app.feed.FeedClickListener;
import app.player.events.MultiRoleHolder;
import app.system.BindingAdapters;
import app.util3.AppUtils;
import app.util4.AppHelpers;

public final class ClientClipItemBindingImpl extends ClientClipItemBinding implements ClickHandler {
    /**
     * Slots 11 to 17 hold views that have ids but no binding tag, and mapBindings places each one
     * under its listed index. The constructor reads the base fields from these slots and from the
     * tagged slots 0 to 10.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public final FeedClickListener bookmarkClickListener;
    /**
     * executeBindings refreshes texts and visibilities when any bit of mask 5 (1 or 4) is set, and
     * attaches listeners only on bit 4. The starting value of -1 makes bindings count as pending
     * until the constructor narrows it to 4.
     */
    public long dirtyFlags = -1L;
    public final FeedClickListener arrowClickListener;
    public final FeedClickListener mainImageClickListener;
    public final FeedClickListener ralneZoClickListener;

    static {
        VIEW_INDEXES.put(R.id.hall_main_image_container, 11);
        VIEW_INDEXES.put(R.id.hall_main_image_card_view, 12);
        VIEW_INDEXES.put(R.id.clip_hall_client_item_bookmark, 13);
        VIEW_INDEXES.put(R.id.fair_list_button, 14);
        VIEW_INDEXES.put(R.id.arrow_image_view, 15);
        VIEW_INDEXES.put(R.id.barrier, 16);
        VIEW_INDEXES.put(R.id.fair_list_container, 17);
    }

    public ClientClipItemBindingImpl(View view) {
        this(view, bindViews(view));
    }

    private ClientClipItemBindingImpl(View view, Object[] views) {
        super(view, (TextView) views[4], (LinearLayout) views[6], (TextView) views[7], (OtherRecommendClientClipView) views[13], (FrameLayout) views[2], (ConstraintLayout) views[10], (LinearLayout) views[17], (ImageView) views[1], (EllipsizingTextView) views[5], (ConstraintLayout) views[3], (LinearLayout) views[8], (TextView) views[9]);
        // These tags served only to locate the bound views during mapBindings, so they are cleared
        // once the fields are assigned.
        nameText.setTag(null);
        container.setTag(null);
        titleText.setTag(null);
        iconContainer.setTag(null);
        clickableLayout.setTag(null);
        iconImage.setTag(null);
        descriptionText.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        bottomLayout.setTag(null);
        buttonContainer.setTag(null);
        actionText.setTag(null);
        // Lets the data binding library find this binding from its root view.
        view.setTag(R.id.dataBinding, this);
        // Each listener carries a source id that handleClick branches on: 1 and 3 open the group
        // list, 2 toggles the clip and 4 posts the detail event.
        bookmarkClickListener = new FeedClickListener((ClickHandler) this, 3);
        arrowClickListener = new FeedClickListener((ClickHandler) this, 1);
        mainImageClickListener = new FeedClickListener((ClickHandler) this, 4);
        ralneZoClickListener = new FeedClickListener((ClickHandler) this, 2);
        // A value of 4 also passes the mask 5, so the first pass both fills the texts and attaches
        // the listeners.
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    // Collects the layout's views into an array indexed as in VIEW_INDEXES
    private static Object[] bindViews(View view) {
        // The array size of 18 must exceed the highest slot index used, which is 17 from
        // VIEW_INDEXES.
        return mapBindings(null, view, 18, null, VIEW_INDEXES);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so presenter and item are set by assigning the fields
        // directly.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets the flags to bit 4 alone, which satisfies both masks, so the next pass redoes
            // texts, visibilities and listeners.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings swaps the flags back to zero.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int flags, Object localFieldId, int obj) {
        // No observable fields are tracked, so nothing here ever schedules a rebind.
        return false;
    }

    @Override
    public final void handleClick(int sourceId) {
        RecommendHallViewModel presenter;
        ClipGroup item;
        // Source ids come from the views set in executeBindings: 1 from iconImage, 2 from
        // iconContainer, 3 from bottomLayout and 4 from clickableLayout. Every branch does nothing
        // while presenter is null.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        // item is dereferenced without a null check, so it must be set before the
                        // row can be clicked.
                        item = this.item;
                        presenter = this.presenter;
                        if (presenter != null) {
                            // Builds the detail request from the group's client code, id and name,
                            // and hands it to the presenter's openDetailEvent.
                            final ClipParams dto = new ClipParams(item.clientCd, item.groupId, item.groupName);
                            final ClipEvent event = new ClipEvent(dto);
                            presenter.openDetailEvent.setValue(event);
                        }
                    }
                } else {
                    item = this.item;
                    presenter = this.presenter;
                    if (presenter != null) {
                        presenter.openGroupList(item);
                    }
                }
            } else {
                item = this.item;
                presenter = this.presenter;
                if (presenter != null) {
                    // Creates a fresh controller on each click. Both callback slots get their own
                    // RecommendHallFavoriteCallback, bound to the presenter and this item.
                    final MultiRoleHolder controller = MultiRoleHolder.createBookmarkController();
                    final RecommendHallFavoriteCallback quaternaryCallback = new RecommendHallFavoriteCallback(presenter);
                    quaternaryCallback.viewItem = item;
                    controller.quaternaryCallback = quaternaryCallback;
                    final RecommendHallFavoriteCallback tertiaryCallback = new RecommendHallFavoriteCallback(presenter);
                    tertiaryCallback.viewItem = item;
                    controller.tertiaryCallback = tertiaryCallback;
                    // Requests the opposite of the current state: a group with clipped true is
                    // sent with false, and a group with clipped false is sent with true.
                    controller.saveClip(AppHelpers.toClipperDto(item), !item.clipped);
                }
            }
        } else {
            item = this.item;
            presenter = this.presenter;
            if (presenter != null) {
                presenter.openGroupList(item);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means bits set by a rebind request
            // during this pass survive for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ClipGroup item = this.item;
        // This is non-zero after the constructor or invalidateAll, because both set bit 4.
        final long itemFlags = flags & 5L;
        int containerVisibility = 0;
        int buttonVisibility = 0;
        String groupSubtitle = null;
        String groupName = null;
        String imageUrl = null;
        String linkUrl = null;
        if (itemFlags != 0L) {
            // With a null item, all four strings stay null and are passed on as null.
            if (item != null) {
                groupSubtitle = item.groupSubtitle;
                groupName = item.groupName;
                imageUrl = item.imageUrl;
                linkUrl = item.linkUrl;
            }

            final boolean blank = AppUtils.isBlank(groupSubtitle);
            final boolean blank2 = AppUtils.isBlank(linkUrl);
            if (itemFlags != 0L) {
                flags |= blank ? 64L : 32L;
            }
            if ((flags & 5L) != 0L) {
                flags |= blank2 ? 16L : 8L;
            }

            // 8 is View.GONE and 0 is View.VISIBLE, so a blank subtitle hides container and a
            // blank link hides buttonContainer.
            containerVisibility = blank ? 8 : 0;
            buttonVisibility = blank2 ? 8 : 0;
        }

        if ((5L & flags) != 0L) {
            // Texts are written as follows: imageUrl to nameText, groupSubtitle to titleText,
            // groupName to descriptionText and linkUrl to actionText.
            BindingAdapters.setText(nameText, imageUrl);
            container.setVisibility(containerVisibility);
            BindingAdapters.setText(titleText, groupSubtitle);
            BindingAdapters.setText(descriptionText, groupName);
            buttonContainer.setVisibility(buttonVisibility);
            BindingAdapters.setText(actionText, linkUrl);
        }
        // Listeners are attached only when bit 4 is set, that is on the first pass and after
        // invalidateAll.
        if ((flags & 4L) != 0L) {
            iconContainer.setOnClickListener(ralneZoClickListener);
            clickableLayout.setOnClickListener(mainImageClickListener);
            iconImage.setOnClickListener(arrowClickListener);
            bottomLayout.setOnClickListener(bookmarkClickListener);
        }
    }

    /** Open to the list adapter, which sets the variables and then asks for one rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
