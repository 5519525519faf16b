/*
 * Handles the two network requests of ClientKuchikomiListActivity, chosen by type: type 0 decides
 * from a fair search whether the primary action header is shown, and any other type fills the
 * kuchikomi list page by page. Both paths write straight into the activity's public fields and
 * views. The list path appends items to kuchikomiAdapter, advances currentStartIndex by the page
 * size, disables filter buttons whose counts are zero and sets up the photo check box. It then
 * marks dataLoaded and, if shouldAutoLoad was set meanwhile, clears it and calls reloadContent
 * once.
 */
package net.Zenrorex.activity.hall;

import android.view.View;
import android.os.Handler;
import android.widget.RadioButton;
import android.widget.Toast;

import java.util.List;

import app.dispatch.DispatchRunnable;
import app.interceptor.RequestCallback;
import app.imageconfig.ListUtils;
import checkable.CheckedChangeDispatcher;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientKuchikomiDto;
import net.Zenrorex.dto.ws.ClientKuchikomiResults;
import net.Zenrorex.dto.ws.SearchShimidashiFairResults;
import net.Zenrorex.dto.ws.client.ClientHeader;
import net.Zenrorex.dto.ws.client.kuchikomi.Kuchikomi;
import net.Zenrorex.dto.ws.client.kuchikomi.KuchikomiCountInfo;
import net.Zenrorex.dto.ws.client.kuchikomi.KuchikomiList;
import net.Zenrorex.dto.ws.search.shimidashiFair.ClientShimidashiRalneZo;

public final class ClientKuchikomiCallback implements RequestCallback {
    // 0: shimidashi fair request, otherwise: kuchikomi list request
    public final int type;
    public final ClientKuchikomiListActivity activity;

    public ClientKuchikomiCallback(ClientKuchikomiListActivity kuchikomiListActivity, int type) {
        this.type = type;
        this.activity = kuchikomiListActivity;
    }

    private void release() {
    }

    private void reset() {
    }

    @Override
    public void onError(int n) {
        // A type 0 failure hides the header, clears hasPhotoFilter and returns before any list
        // handling.
        switch (this.type) {
            case 0: {
                this.activity.findViewById(R.id.hall_clientkuchikomi_primary_action_button_header).setVisibility(View.GONE);
                this.activity.hasPhotoFilter = false;
                return;
            }
            default:
        }
        ClientKuchikomiListActivity clientKuchikomiListActivity = this.activity;
        // Error code 101 is handled like an empty result rather than a failure: the page counts as
        // loaded, a pending auto reload runs, and showKuchikomiList is called.
        if (n == 101) {
            clientKuchikomiListActivity.dataLoaded = true;
            if (clientKuchikomiListActivity.shouldAutoLoad) {
                clientKuchikomiListActivity.shouldAutoLoad = false;
                clientKuchikomiListActivity.reloadContent();
            }
            ClientKuchikomiListActivity.showKuchikomiList(clientKuchikomiListActivity);
            return;
        }
        // Other errors on the first page (currentStartIndex still 0) swap the list for the error
        // screen; on later pages the rows already loaded stay and only a short toast appears.
        if (clientKuchikomiListActivity.currentStartIndex == 0) {
            clientKuchikomiListActivity.errorScreenView.setVisibility(View.VISIBLE);
            clientKuchikomiListActivity.listView.setVisibility(View.GONE);
            return;
        }
        Toast.makeText(clientKuchikomiListActivity.getApplicationContext(), R.string.toast_network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onSuccess(Object object) {
        switch (this.type) {
            case 0: {
                // A null result, a null ralneZo or an empty fair list all fall through to hiding
                // the header.
                SearchShimidashiFairResults fairResults = (SearchShimidashiFairResults) object;
                if (fairResults != null) {
                    ClientShimidashiRalneZo ralneZo = fairResults.clientShimidashiRalneZo;
                    if (ralneZo != null && !ListUtils.isNullOrEmpty(ralneZo.clientShimidashiFair)) {
                        this.activity.findViewById(R.id.hall_clientkuchikomi_primary_action_button_header).setVisibility(View.VISIBLE);
                        // The header is shown at once, while DispatchRunnable with code 28
                        // receives the activity and results 100 ms later; new Handler() posts to
                        // the looper of the calling thread.
                        new Handler().postDelayed(new DispatchRunnable(28, this.activity, fairResults), 100L);
                        return;
                    }
                }
                this.activity.findViewById(R.id.hall_clientkuchikomi_primary_action_button_header).setVisibility(View.GONE);
                return;
            }
            default:
        }
        // results must be non-null here, since its fields are read without a check.
        ClientKuchikomiResults results = (ClientKuchikomiResults) object;
        KuchikomiCountInfo kuchikomiCountInfo = results.kuchikomiCountInfo;
        // A zero pointAvgCnt clears initialized; a null kuchikomiCountInfo leaves it as it was.
        if (kuchikomiCountInfo != null && kuchikomiCountInfo.pointAvgCnt == 0) {
            this.activity.initialized = false;
        }
        KuchikomiList kuchikomiList = results.kuchikomiList;
        // A null list or no items shows the empty state and skips all view and filter setup below,
        // but dataLoaded is still set afterwards.
        if (kuchikomiList == null || ListUtils.isNullOrEmpty(kuchikomiList.kuchikomi) || results.kuchikomiList.kuchikomi.isEmpty()) {
            ClientKuchikomiListActivity.showKuchikomiList(this.activity);
        } else {
            this.activity.errorScreenView.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.VISIBLE);
            this.activity.footerView.setVisibility(View.VISIBLE);
            List<Kuchikomi> kuchikomi = results.kuchikomiList.kuchikomi;
            int resultsAvailable = results.resultsAvailable;
            this.activity.recordCountText.setText(this.activity.getString(R.string.hall_client_kuchikomi_count, new Object[]{String.valueOf(resultsAvailable)}));
            for (int i = 0; i < kuchikomi.size(); ++i) {
                // While the client has no header, items are skipped rather than added, yet
                // currentStartIndex still advances by the full page size.
                if (this.activity.client.clientHeader == null) continue;
                this.activity.kuchikomiAdapter.add(new ClientKuchikomiDto(kuchikomi.get(i), this.activity.client.clientHeader, this.activity.getResources(), this.activity.readClientFromIntent().gyoshuCd));
            }
            // currentStartIndex counts the items received so far. For example, pages of 20 and 20
            // give 40, and with resultsAvailable 45 read-more stays visible (45 > 40); a third
            // page of 5 brings it to 45 and hides it.
            this.activity.currentStartIndex = this.activity.currentStartIndex + kuchikomi.size();
            this.activity.readMoreView.setVisibility(resultsAvailable > this.activity.currentStartIndex ? View.VISIBLE : View.GONE);
            this.activity.itemHeaderView.setVisibility(View.VISIBLE);
            KuchikomiCountInfo countInfo = results.kuchikomiCountInfo;
            this.activity.kuchikomiCountInfo = countInfo;
            // Each radio button's tag holds its KuchikomiFilter; this loop only disables buttons
            // and never re-enables one.
            for (int i = 0; i < this.activity.filterRadioGroup.getChildCount(); ++i) {
                KuchikomiFilter filter = (KuchikomiFilter) this.activity.filterRadioGroup.getChildAt(i).getTag();
                if (KuchikomiFilter.AFTER_WEDDING_CHARGE_EXAMPLE == filter) {
                    ClientHeader clientHeader = this.activity.client.clientHeader;
                    // && binds tighter than ||, so the charge example button is disabled when the
                    // header exists with kuchikomiChargeInfoFlg false, or when the count info
                    // reports zero charge entries; a null header with null count info leaves it
                    // enabled.
                    if (clientHeader != null && !clientHeader.kuchikomiChargeInfoFlg || countInfo != null && countInfo.kuchikomiChargeInfoCnt == 0) {
                        this.activity.disableFilterButton((RadioButton) this.activity.filterRadioGroup.getChildAt(i));
                    }
                }
                // The after-wedding button is checked only when clientDto.gyoshuCd is "01".
                if ("01".equals(this.activity.clientDto.gyoshuCd) && KuchikomiFilter.AFTER_WEDDING == filter && countInfo != null && countInfo.kuchikomiAfterWeddingCnt == 0) {
                    this.activity.disableFilterButton((RadioButton) this.activity.filterRadioGroup.getChildAt(i));
                }
                if (KuchikomiFilter.AFTER_CONTRACT == filter && countInfo != null && countInfo.kuchikomiAfterContractCnt == 0) {
                    this.activity.disableFilterButton((RadioButton) this.activity.filterRadioGroup.getChildAt(i));
                }
                if (KuchikomiFilter.AFTER_VISIT == filter && countInfo != null && countInfo.kuchikomiAfterVisitCnt == 0) {
                    this.activity.disableFilterButton((RadioButton) this.activity.filterRadioGroup.getChildAt(i));
                }
                // Written as an early continue: the button is disabled only when it is GUEST,
                // count info exists and kuchikomiGuestCnt is 0.
                if (KuchikomiFilter.GUEST != filter || countInfo == null || countInfo.kuchikomiGuestCnt != 0) continue;
                this.activity.disableFilterButton((RadioButton) this.activity.filterRadioGroup.getChildAt(i));
            }
            // For any other gyoshuCd the photo check box is hidden instead of styled.
            if ("01".equals(this.activity.readClientFromIntent().gyoshuCd)) {
                // Null count info counts as having photos, so the box stays enabled.
                boolean noPhotos = countInfo != null && this.activity.hasNoPhotosForFilter(countInfo);
                boolean enabled = !noPhotos;
                this.activity.photoCheckBox.setEnabled(enabled);
                this.activity.photoCheckBox.setClickable(enabled);
                if (noPhotos) {
                    this.activity.photoCheckBox.setTextColor(this.activity.getColor(R.color.alto));
                    this.activity.photoCheckBox.setBackground(this.activity.getApplicationContext().getDrawable(R.drawable.clientkuchikomi_background_disable_item));
                    this.activity.photoCheckBox.setCompoundDrawablesWithIntrinsicBounds(this.activity.getApplicationContext().getDrawable(R.drawable.clientkuchikomi_button_disable_item), null, null, null);
                    // The listener is removed before setChecked(false) so that unchecking does not
                    // fire the CheckedChangeDispatcher; showPhotoInfo is then cleared to match.
                    this.activity.photoCheckBox.setOnCheckedChangeListener(null);
                    this.activity.photoCheckBox.setChecked(false);
                    this.activity.showPhotoInfo = false;
                } else {
                    this.activity.photoCheckBox.setTextColor(this.activity.getColor(R.color.base_light));
                    this.activity.photoCheckBox.setBackground(this.activity.getApplicationContext().getDrawable(R.drawable.clientkuchikomi_background_enable_item));
                    this.activity.photoCheckBox.setCompoundDrawablesWithIntrinsicBounds(this.activity.getApplicationContext().getDrawable(R.drawable.clientkuchikomi_check_icon_photo), null, null, null);
                    // A new dispatcher with code 1 is attached on every enabled page load and
                    // replaces any earlier listener.
                    this.activity.photoCheckBox.setOnCheckedChangeListener(new CheckedChangeDispatcher(1, this.activity));
                }
            } else {
                this.activity.photoCheckBox.setVisibility(View.GONE);
            }
            // hasPhotoFilter acts as a run-once guard: initFooterAndList and
            // updateSwitchTabVisibility run on the first non-empty page, and run again only after
            // a type 0 error resets the flag.
            if (!this.activity.hasPhotoFilter) {
                this.activity.hasPhotoFilter = true;
                this.activity.initFooterAndList();
                this.activity.updateSwitchTabVisibility();
            }
        }
        // Reached for both empty and non-empty pages; the flag is cleared before reloadContent, so
        // a reload requested during loading runs once.
        this.activity.dataLoaded = true;
        if (this.activity.shouldAutoLoad) {
            this.activity.shouldAutoLoad = false;
            this.activity.reloadContent();
        }
    }
}
