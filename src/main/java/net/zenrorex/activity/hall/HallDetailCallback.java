/*
 * Fills a hall detail tab screen once its client data has loaded, with the screen type fixed by
 * kind and the activity cast to that type inside each branch. Depending on the branch, it binds
 * headers, action buttons and footers from the loaded Client and ClientBasicDto, starts that
 * screen's follow-up request, flags a missing fair, or hands the client to a photo screen. onReset
 * acts only for kind 2, where it writes a fair browsing history entry; every other kind returns at
 * once. A kind that does not match the activity's real class fails with ClassCastException.
 */
package net.Zenrorex.activity.hall;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.action.ResultCallback;
import app.api.ApiClient;
import booking.BookingType;
import app.clicks.ClickDispatcher;
import app.common.MiscUtils;
import app.db2.ZexyDatabaseHelper;
import request.RequestParams;
import app.search4.RequestFactory;
import app.util2.AppUtils;
import app.util2.ClientTextUtils;
import app.util3.AppUtils2;
import net.Zenrorex.R;
import net.Zenrorex.dto.clip.FairBrowsingHistoryDto;
import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.client.ProductType;
import net.Zenrorex.ui.ClientBasicActionBoxView;

public final class HallDetailCallback implements ClientDataCallback {

    /**
     * 0 casts to ClientAccessActivity, 1 to ClientExperienceListActivity, 2 to
     * ClientFairDetailActivity and 3 to ClientRalneZoActivity. Any other value takes the
     * ClientPhotoBaseActivity branch.
     */
    public final int kind;

    public HallDetailCallback(HallDetailTabBaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private final void cancelPending() {
    }

    private final void onDestroyView() {
    }

    public final HallDetailTabBaseActivity activity;

    private final void releaseState() {
    }

    private final void resetState() {
    }

    @Override
    public final void onClientLoaded(net.Zenrorex.dto.ws.client.Client client, net.Zenrorex.dto.hall.ClientBasicDto clientBasic) {
        int kind = this.kind;
        HallDetailTabBaseActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // Access screen: it adopts the loaded basics, sends one of two requests chosen by
                // isKengakuYoyaku, then builds and wires the action box and the booking footer.
                ClientAccessActivity accessActivity = (ClientAccessActivity) activity;
                // Hiding the error screen first means a successful load replaces any earlier error
                // view.
                accessActivity.findViewById(R.id.hall_clientaccess_error_screen).setVisibility(View.GONE);

                accessActivity.basicDto = clientBasic;
                // A non-blank hallHeader replaces clientDto.clientName and re-titles the action
                // bar; with a null clientDto, the header is kept only through basicDto.
                if (MiscUtils.isNotBlank(clientBasic.hallHeader)) {
                    ClientDto clientDto = accessActivity.clientDto;
                    if (clientDto != null) {
                        clientDto.clientName = clientBasic.hallHeader;
                        accessActivity.setupActionBar(accessActivity.clientDto.clientName);
                    }
                }

                // This branch reads tranDto.productCd and sends gyoshuCd, clientCd and productCd,
                // with the activity as the target of ResultCallback kind 10; otherwise
                // loadAccessInfo runs instead.
                if (accessActivity.isKengakuYoyaku) {
                    String productCd = accessActivity.tranDto.productCd;
                    RequestParams requestParams = ApiClient.newParams();
                    requestParams.add(accessActivity.clientDto.gyoshuCd, "gyoshuCd");
                    requestParams.add(accessActivity.clientDto.clientCd, "clientCd");
                    requestParams.add(productCd, "productCd");
                    accessActivity.requestData(new ResultCallback(10, accessActivity), new RequestFactory(18, accessActivity.getApplicationContext(), requestParams.items), true, false);
                }
                else {
                    accessActivity.loadAccessInfo();
                }

                // The action box is built in code, added to the cassette list layout and bound
                // before any of the buttons below are wired.
                accessActivity.actionBoxView = new ClientBasicActionBoxView(accessActivity, null);
                ((LinearLayout) accessActivity.findViewById(R.id.hall_clientbasic_accessdata_cassettelist_layout)).addView(accessActivity.actionBoxView);
                accessActivity.actionBoxView.bindClient(accessActivity.clientDto, client, accessActivity.clickListener);
                BookingType bookingType = AppUtils.toBookingMethod(client.clientUketsukeStatus.kengakuUketsukeKbn);
                // For telephone booking only, gyoshuCd 01 wires the upper-row first button and 02
                // the lower-row first button to the activity itself rather than to clickListener.
                // Other codes wire neither.
                if (bookingType == BookingType.BOOKING_TEL) {
                    if ("01".equals(accessActivity.clientDto.gyoshuCd)) {
                        accessActivity.findViewById(R.id.hall_actionbox_upperrow_button1).setOnClickListener(accessActivity);
                    }
                    else {
                        if ("02".equals(accessActivity.clientDto.gyoshuCd)) {
                            accessActivity.findViewById(R.id.hall_actionbox_lowerrow_button1).setOnClickListener(accessActivity);
                        }
                    }
                }

                // On this screen the blog banner is hidden before the box's top margin is
                // adjusted.
                accessActivity.actionBoxView.findViewById(R.id.hall_clientbasic_blog_banner).setVisibility(View.GONE);
                accessActivity.actionBoxView.updateTopMargin();
                accessActivity.addBookingFooter(((LinearLayout) accessActivity.findViewById(R.id.hall_client_footer_actionbox_layout)));
                accessActivity.findStickyScrollView(R.id.hall_clientaccess_scrollview);
                // The booking footer may lack a tel button, so it is wired only when findViewById
                // finds one.
                View telButton = accessActivity.findViewById(R.id.button_booking_tel);
                if (telButton != null) {
                    telButton.setOnClickListener(accessActivity);
                }

                return;
            }
            case 1: {
                // Experience list screen: it shows each action area only when it has content and
                // hides the whole box when all are gone. It then fits spacing to what remains and
                // requests the list.
                ClientExperienceListActivity experienceActivity = (ClientExperienceListActivity) activity;
                ClickDispatcher clickDispatcher = experienceActivity.clickListener;
                int flag = ClientExperienceListActivity.ZERO_VALUE;
                // The five views are looked up and stored on the activity first, because every
                // later step reads them from there.
                experienceActivity.experienceBox = experienceActivity.findViewById(R.id.hall_client_experience_action_box);
                experienceActivity.primaryActionArea = experienceActivity.findViewById(R.id.hall_clientbasic_primary_action_button_area);
                experienceActivity.bridalActionArea = experienceActivity.findViewById(R.id.hall_clientbasic_bridal_action_button_area);
                experienceActivity.lowerRowButton1 = experienceActivity.findViewById(R.id.hall_actionbox_lowerrow_button1);
                experienceActivity.lowerRowButton2 = experienceActivity.findViewById(R.id.hall_actionbox_lowerrow_button2);
                // Empty primary text hides the primary area. Otherwise the heading uses the
                // wedding string for gyoshuCd 01 and the resort string for any other code.
                String primaryText = ClientTextUtils.getPrimaryActionText(experienceActivity, experienceActivity.clientDto.gyoshuCd, client);
                if (TextUtils.isEmpty(primaryText)) {
                    experienceActivity.primaryActionArea.setVisibility(View.GONE);
                }
                else {
                    TextView headingView = (TextView) experienceActivity.findViewById(R.id.hall_clientbasic_primary_action_heading);
                    if ("01".equals(experienceActivity.clientDto.gyoshuCd)) {
                        headingView.setText(experienceActivity.getResources().getString(R.string.hall_client_basic_action_primary_wedding));
                    }
                    else {
                        headingView.setText(experienceActivity.getResources().getString(R.string.hall_client_basic_action_primary_resort));
                    }

                    ((TextView) experienceActivity.findViewById(R.id.hall_clientbasic_primary_action_button_text)).setText(primaryText);
                    experienceActivity.findViewById(R.id.hall_actionbox_upperrow_button1).setOnClickListener(clickDispatcher);
                }

                String[] out = new String[1];
                // The bridal area stays only when the fair product is available for this client.
                if (AppUtils.isProductAvailable(client, "fair", out, false)) {
                    experienceActivity.findViewById(R.id.hall_actionbox_upperrow_button2).setOnClickListener(clickDispatcher);
                }
                else {
                    experienceActivity.bridalActionArea.setVisibility(View.GONE);
                }

                // Empty action box text hides lower button 1; lower button 2 depends on
                // isToiawaseAvailable instead.
                String actionBoxText = ClientTextUtils.getActionBoxText(experienceActivity, experienceActivity.clientDto.gyoshuCd, client);
                if (TextUtils.isEmpty(actionBoxText)) {
                    experienceActivity.lowerRowButton1.setVisibility(View.GONE);
                }
                else {
                    ((TextView) experienceActivity.findViewById(R.id.hall_actionbox_lowerrow_button1_text)).setText(actionBoxText);
                    experienceActivity.lowerRowButton1.setOnClickListener(clickDispatcher);
                }

                String gyoshuCd = experienceActivity.clientDto.gyoshuCd;
                if (AppUtils.isToiawaseAvailable(client)) {
                    experienceActivity.lowerRowButton2.setOnClickListener(clickDispatcher);
                }
                else {
                    experienceActivity.lowerRowButton2.setVisibility(View.GONE);
                }
                // The box is hidden only when all four parts are gone.
                int primaryVisibility = experienceActivity.primaryActionArea.getVisibility();
                // Example: with the primary and bridal areas gone, lower button 1 visible and
                // lower button 2 gone, the box stays VISIBLE.
                int boxVisibility = primaryVisibility == View.GONE && experienceActivity.bridalActionArea.getVisibility() == View.GONE && experienceActivity.lowerRowButton1.getVisibility() == View.GONE && experienceActivity.lowerRowButton2.getVisibility() == View.GONE ? View.GONE : View.VISIBLE;
                experienceActivity.experienceBox.setVisibility(boxVisibility);
                // Bottom padding is 32 dp when either lower button shows and 12 dp when both are
                // gone; the side padding is 20 dp in both cases.
                if (experienceActivity.lowerRowButton1.getVisibility() != View.GONE || experienceActivity.lowerRowButton2.getVisibility() != View.GONE) {
                    experienceActivity.experienceBox.setPadding(AppUtils2.dpToPx(experienceActivity, 20), 0, AppUtils2.dpToPx(experienceActivity, 20), AppUtils2.dpToPx(experienceActivity, 32));
                }
                else {
                    experienceActivity.experienceBox.setPadding(AppUtils2.dpToPx(experienceActivity, 20), 0, AppUtils2.dpToPx(experienceActivity, 20), AppUtils2.dpToPx(experienceActivity, 12));
                }

                // With both upper areas gone, the divider gets 40 dp bottom padding and the first
                // remaining lower button (button 1, else button 2) loses its margins. Otherwise
                // that button gets an 8 dp top margin.
                if (experienceActivity.primaryActionArea.getVisibility() == View.GONE && experienceActivity.bridalActionArea.getVisibility() == View.GONE) {
                    experienceActivity.findViewById(R.id.hall_clientexperience_primary_action_button_diveder).setPadding(0, 0, 0, AppUtils2.dpToPx(experienceActivity, 40));
                    if (experienceActivity.lowerRowButton1.getVisibility() == View.GONE) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) experienceActivity.lowerRowButton2.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        experienceActivity.lowerRowButton2.setLayoutParams(layoutParams);
                    }
                    else {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) experienceActivity.lowerRowButton1.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        experienceActivity.lowerRowButton1.setLayoutParams(layoutParams);
                    }

                }
                else if (experienceActivity.lowerRowButton1.getVisibility() == View.GONE) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) experienceActivity.lowerRowButton2.getLayoutParams();
                    layoutParams.setMargins(0, AppUtils2.dpToPx(experienceActivity, 8), 0, 0);
                    experienceActivity.lowerRowButton2.setLayoutParams(layoutParams);
                }
                else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) experienceActivity.lowerRowButton1.getLayoutParams();
                    layoutParams.setMargins(0, AppUtils2.dpToPx(experienceActivity, 8), 0, 0);
                    experienceActivity.lowerRowButton1.setLayoutParams(layoutParams);
                }

                // The list request sends gyoshuCd and clientCd, keeps the handle in httpRequest
                // and reports to altListCallback.
                ClientDto clientDto = experienceActivity.clientDto;
                RequestParams requestParams = ApiClient.newParams();
                requestParams.add(clientDto.gyoshuCd, "gyoshuCd");
                requestParams.add(clientDto.clientCd, "clientCd");
                experienceActivity.httpRequest = experienceActivity.requestData(experienceActivity.altListCallback, new RequestFactory(3, experienceActivity.getApplicationContext(), requestParams.items), true, false);
                // Clearing first means updateOptionsMenu works on an empty toolbar menu.
                experienceActivity.commonHeader.getToolbar().getMenu().clear();
                HallDetailBaseActivity.updateOptionsMenu(experienceActivity, View.VISIBLE);
                return;
            }
            case 2: {
                // Fair detail screen: it stores the basics and calls saveHistoryAndBookmark before
                // fair availability is checked.
                ClientFairDetailActivity fairDetailActivity = (ClientFairDetailActivity) activity;
                fairDetailActivity.clientBasic = clientBasic;
                fairDetailActivity.saveHistoryAndBookmark();
                // There is no break, so showClientFairNotFound runs once for each unavailable
                // entry named fair.
                for (ProductType productType : client.availableProducts.productTypeList.productType) {
                    if ("fair".equals(productType.typeName) && !productType.available) {
                        fairDetailActivity.showClientFairNotFound();
                    }
                }

                return;
            }
            case 3: {
                // Fair list screen: only the first entry named fair is checked, and the loop stops
                // there whether or not it is available.
                for (ProductType productType : client.availableProducts.productTypeList.productType) {
                    if (!"fair".equals(productType.typeName)) {
                        continue;
                    }

                    if (!productType.available) {
                        ((ClientRalneZoActivity) activity).showClientFairNotFound();
                    }

                    break;
                }
                ((ClientRalneZoActivity) activity).checkFairProduct(activity.userView);
                activity.commonHeader.getToolbar().getMenu().clear();
                HallDetailBaseActivity.updateOptionsMenu(activity, View.VISIBLE);
                return;
            }
            default: {
                // Photo screens: the loaded client goes to photoActivity only when photoItems is
                // set, hasPhotoTab is true and photoActivity exists. photoActivity must also
                // implement ClientSelectListener.
                ClientPhotoBaseActivity photoBaseActivity = (ClientPhotoBaseActivity) activity;
                ArrayList photoItems = photoBaseActivity.photoItems;
                if (photoItems != null && photoBaseActivity.hasPhotoTab) {
                    ClientPhotoBaseActivity photoActivity = photoBaseActivity.photoActivity;
                    if (photoActivity != null) {
                        ((ClientSelectListener) photoActivity).onClientChosen(client, photoItems);
                    }
                }

                return;
            }
        }
    }

    @Override
    public final void onReset() {
        int kind = this.kind;
        HallDetailTabBaseActivity activity = this.activity;
        switch (kind) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                ClientFairDetailActivity fairDetailActivity = (ClientFairDetailActivity) activity;
                Context applicationContext = fairDetailActivity.getApplicationContext();
                // client2 must be non-null here, because its clientCd is read without a check.
                String productCd = fairDetailActivity.productCd;
                String clientCd = fairDetailActivity.client2.clientCd;
                FairBrowsingHistoryDto historyDto = new FairBrowsingHistoryDto();
                historyDto.clientCd = clientCd;
                historyDto.productCd = productCd;
                // A new helper is created on each reset, so an entry is written every time onReset
                // runs for kind 2.
                new ZexyDatabaseHelper(applicationContext, 9).recordFairBrowsingHistory(historyDto);
                return;
            }
            default: {
                return;
            }
        }
    }
}
