/*
 * Routes taps on ring rows to an action chosen by the index ClipListAdapter passes at bind time: 0
 * and 1 open the brand page, 2 confirms deleting a brand clip, 3 and 4 open the product page, and
 * any other value confirms deleting a product clip. Every action first requires
 * adapter.loginChecker.tryAcquire() to return true. Page opens go through the adapter's static
 * methods, while deletions go straight to the adapter's parentFragment as a ClipRingFragment.
 */
package app.clicks2;

import android.view.View;

import net.Zenrorex.R;
import net.Zenrorex.activity.clip.fragment.ClipRingFragment;
import net.Zenrorex.dto.clip.RingListDto;

public final class ClipRingClickListener implements View.OnClickListener {
    /**
     * Set once per bound view, so the same row gets different actions for its image, info and
     * bookmark frames.
     */
    public final int index;
    public final ClipListAdapter adapter;
    public final RingListDto dto;

    public ClipRingClickListener(ClipListAdapter adapter, RingListDto dto, int index) {
        this.index = index;
        this.adapter = adapter;
        this.dto = dto;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case (0) : {
                ClipListAdapter adapter = this.adapter;
                // When tryAcquire() returns false the tap is dropped with no other effect.
                if (adapter.loginChecker.tryAcquire()) {
                    ClipListAdapter.openRingBrand(adapter, dto);
                }
                break;
            }
            case (1) : {
                ClipListAdapter adapter = this.adapter;
                if (adapter.loginChecker.tryAcquire()) {
                    ClipListAdapter.openRingBrand(adapter, dto);
                }
                break;
            }
            case (2) : {
                ClipListAdapter adapter = this.adapter;
                if (adapter.loginChecker.tryAcquire()) {
                    ClipRingFragment fragment = (ClipRingFragment)adapter.parentFragment;
                    if (fragment != null) {
                        // ringInfo is assigned before the dialog is shown, so the fragment holds
                        // this row's DTO while confirmation is pending.
                        fragment.ringInfo = dto;
                        // The brand confirmation uses a different message string from the product
                        // one in the default branch.
                        fragment.showDeleteConfirm(fragment.getString(R.string.hall_client_bookmark_ring_brand_delete_confirm));
                    }
                }
                break;
            }
            case (3) : {
                ClipListAdapter adapter = this.adapter;
                if (adapter.loginChecker.tryAcquire()) {
                    ClipListAdapter.openRingProduct(adapter, dto);
                }
                break;
            }
            case (4) : {
                ClipListAdapter adapter = this.adapter;
                if (adapter.loginChecker.tryAcquire()) {
                    ClipListAdapter.openRingProduct(adapter, dto);
                }
                break;
            }
            // Reached by index 5 from product rows and by any other unlisted index value.
            default: {
                ClipListAdapter adapter = this.adapter;
                if (adapter.loginChecker.tryAcquire()) {
                    ClipRingFragment fragment = (ClipRingFragment)adapter.parentFragment;
                    if (fragment != null) {
                        fragment.ringInfo = dto;
                        fragment.showDeleteConfirm(fragment.getString(R.string.hall_client_bookmark_delete_confirm));
                    }
                }
                break;
            }
        }
    }
}
