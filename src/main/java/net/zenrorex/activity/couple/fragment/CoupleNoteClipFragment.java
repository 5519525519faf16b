/*
 * Shows the couple's clipped clients and products as an expandable list, chosen by the connection
 * state passed in the arguments. In state 3 (connected), onViewCreated attaches a
 * ClipHistoryAdapter, adds one to the host's requestCount and starts a history load. Other states
 * show the not-connected area with a note that depends on whether this user is the inviter. The
 * static helpers act on a fragment instance: expanding groups, dropping latest-fair entries
 * without a client code, requesting a latest fair for a client, and switching to a no-data view.
 * onClick opens a client, hall, salon, fair, ring or esthe page based on the type code of the
 * tapped row's tag.
 */
package net.Zenrorex.activity.couple.fragment;

import app.ralnezo.ClipHistoryAdapter;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.param.base.PackLink;

import app.api.ApiClient;
import app.api.ApiRequests;

import callback.FragmentApiCallback;

import gyoshu.GyoshuType;

import app.clip.TaggedDelegate;
import app.clip.HistoryClock;

import com.google.android.gms.internal.measurement.ClientPageHelpers;

import couplenote.ClipGroupClickListener;
import couplenote.CoupleNoteCallback;

import app.util6.QueryParam;

import java.util.ArrayList;
import java.util.Iterator;

import listener.FragmentClickListener;

import navigation.ClientNavigator;
import navigation.FairNavigator;
import navigation.WebViewNavigator;

import net.Zenrorex.R;
import net.Zenrorex.activity.couple.CoupleNoteActivity;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.ui.MeasuredHeightExpandableListView;

import param.ParamUtil;

import constants.ProductSubIds;

import navigation.Route;

import app.text.AppCommonUtils;

import text.StringUtil;

import tracking.ClipClientClickEvent;
import tracking.ClipProductClickEvent;

import app.core.util.ClickGuard;

/*
 * 1..未接続
 * 2..招待する、あるいは招待された状態
 * 3..接続している状態
 */
public class CoupleNoteClipFragment extends CoupleNoteBaseFragment implements View.OnClickListener {

    public LinearLayout noConnectArea;
    public LinearLayout connectArea;
    public MeasuredHeightExpandableListView listView;
    public TextView noteText;
    public Button clipLinkButton;

    public ClipHistoryAdapter adapter;
    public ArrayList<HistoryListDto> historyList;

    /**
     * Parsed from the "couple_connect_state" argument. Without arguments it stays 0, which hides
     * both the connect and not-connected areas and shows the invitee note.
     */
    public int connectState;
    /**
     * Only picks the note text when the state is not 1.
     */
    public boolean isInviter;

    public static void expandAll(CoupleNoteClipFragment fragment) {
        // Expands group indexes 0 to size-1 of historyList, so the list's groups must follow
        // historyList's order.
        if(fragment.historyList.size() != 0) {
            for(int i = 0; i < fragment.historyList.size(); ++i) {
                fragment.listView.expandGroup(i);
            }
        }
    }

    public static void removeShimidashiItems(CoupleNoteClipFragment fragment) {
        Iterator iterator = fragment.historyList.iterator();
        while(true) {
            while (iterator.hasNext()) {
                HistoryListDto history = (HistoryListDto) iterator.next();
                if (history.productHistoryDto == null) {
                    continue;
                }

                // Removing shifts later items down one place, so both i and size step back. In [A,
                // B] with A removed at 0, i returns to -1 and the next pass checks B at 0.
                int size = history.productHistoryDto.size();
                int i;
                for (i = 0; i < size; ++i) {
                    ProductHistoryDto product = history.productHistoryDto.get(i);
                    // Only latest-fair entries with a blank client code are removed; clipped items
                    // and latest-fair entries that have a client are kept.
                    if (product.shimidashi && StringUtil.isBlank(product.clientCd)) {
                        history.productHistoryDto.remove(i);
                        --i;
                        --size;
                    }
                }
            }

            break;
        }

        // One notify after all groups are pruned redraws the list once.
        fragment.adapter.notifyDataSetChanged();
    }

    public static void requestShimidashi(CoupleNoteClipFragment fragment, HistoryListDto historyListDto, String gyoshuCd) {
        // A start and count of 1 ask for a single latest fair for this client and industry code.
        // allowNoResult is sent as "1".
        ArrayList params = ApiClient.newParams().items;
        params.add(new QueryParam("clientCd", historyListDto.clientCd));
        params.add(new QueryParam("gyoshuCd", gyoshuCd));
        params.add(new QueryParam("shimidashiType", "6"));
        params.add(new QueryParam("start", String.valueOf(1)));
        params.add(new QueryParam("count", String.valueOf(1)));
        params.add(new QueryParam("allowNoResult", "1"));
        // Only industry code "01" adds lightpackFlg=1 to the search.
        if("01".equals(gyoshuCd)) {
            ParamUtil.addParam("lightpackFlg", "1", params);
        }

        // The result goes to a FragmentApiCallback bound to this fragment.
        ApiRequests.searchShimidashiFair(fragment.context, new FragmentApiCallback(6, fragment), params);
    }

    /** Hides the loading indicator of the note once a refresh of the clip list is over. */
    public static void stopRefreshing(CoupleNoteClipFragment fragment) {
        fragment.showProgress(false);
    }

    /** Redraws the clip list with every group expanded. */
    public static void updateList(CoupleNoteClipFragment fragment) {
        fragment.adapter.notifyDataSetChanged();
        expandAll(fragment);
    }

    public static void setNoDataVisible(CoupleNoteClipFragment fragment, boolean isShow) {
        // Swaps the connect area for the not-connected area and sets the connected no-data note,
        // whatever the connection state.
        fragment.connectArea.setVisibility(isShow?View.GONE :View.VISIBLE);
        fragment.noConnectArea.setVisibility(isShow?View.VISIBLE:View.GONE);
        fragment.noteText.setText(fragment.context.getString(R.string.couple_note_clip_item_note_connect_no_data));
    }

    @Override
    public final void onClick(View view) {
        // ClickGuard.canClick returns false for taps it rejects, and those taps do nothing.
        if(!ClickGuard.canClick()) {
            return;
        }

        if(view.getId() == R.id.bookmark_history_item_layout) {
            TrackingHelper.track(this.getActivity().getApplication(), new ClipClientClickEvent());
            // Group rows carry their HistoryListDto as the view tag.
            HistoryListDto history = (HistoryListDto) view.getTag();
            String clientType = history.clientType;
            int type;
            // Maps client type "1" to a native client page, "2" to a hall web page and "3" to an
            // esthe brand web page. Any other value only records the tracking event.
            switch(clientType) {
                case "1":
                    type = 0;
                    break;
                case "2":
                    type = 1;
                    break;
                case "3":
                    type = 2;
                    break;
                default:
                    type = -1;
                    break;
            }

            switch(type) {
                case 0: {
                    FragmentActivity activity = this.requireActivity();
                    String clientGyoshuCd = history.clientGyoshuCd;
                    GyoshuType gyoshu = GyoshuType.fromCode(clientGyoshuCd);
                    String clientCd = history.clientCd;
                    ClientNavigator navigator = new ClientNavigator(activity, gyoshu, clientCd);
                    String clientNm = history.clientNm;
                    // The client name is passed on only when the history has one.
                    if (clientNm != null) {
                        navigator.setClientName(clientNm);
                    }
                    navigator.build().start();
                    break;
                }
                case 1: {
                    // Builds the URL from the scheme, host and hall path for the client code, and
                    // opens it in a WebView.
                    String url = com.google.protobuf.RequestHelpers.buildUrl("https", "wedding.example", ClientPageHelpers.hallPath(history.clientCd));
                    FragmentActivity activity = this.requireActivity();
                    new WebViewNavigator(activity, url).build().start();
                    break;
                }
                case 2: {
                    String url = com.google.protobuf.RequestHelpers.buildUrl("https", "wedding.example", ClientPageHelpers.estheBrandPath(history.clientCd));
                    FragmentActivity activity = this.requireActivity();
                    new WebViewNavigator(activity, url).build().start();
                    break;
                }
                default:
                    break;
            }
        }
        else if(view.getId() == R.id.clip_hall_and_child_item_layout) {
            TrackingHelper.track(this.getActivity().getApplication(), new ClipProductClickEvent());

            // Child rows carry their ProductHistoryDto as the view tag.
            ProductHistoryDto product = (ProductHistoryDto)view.getTag();
            String productType = product.productType;
            int type;
            // Product type "1" opens a native fair page, "2" a ring web page and "3" an esthe web
            // page. Other values leave route null.
            switch(productType) {
                case "1":
                    type = 0;
                    break;
                case "2":
                    type = 1;
                    break;
                case "3":
                    type = 2;
                    break;
                default:
                    type = -1;
                    break;
            }

            String scheme = "https";
            String host = "wedding.example";
            Route route = null;
            switch(type){
                case 0: {
                    FragmentActivity activity = this.requireActivity();
                    String clientCd = product.clientCd;
                    String clientGyoshuCd = product.clientGyoshuCd;
                    String productCd = product.productCd;
                    FairNavigator navigator = new FairNavigator(activity, clientCd, clientGyoshuCd, productCd);
                    navigator.setClientName(product.clientNm);
                    navigator.setFromClip(true);
                    PackLink trackingParam = new PackLink();
                    // Latest-fair entries and clipped fairs are reported with different prop27
                    // values.
                    trackingParam.prop27 = product.shimidashi ? "latest_fair" : "clip_fair";
                    trackingParam.eVar27 = "D=c27";
                    TrackingHelper.setGetParam(this.getActivity().getApplication(), trackingParam);
                    route = navigator.build();
                    break;
                }
                case 1: {
                    // newApi products take the URL built from the client and product codes.
                    // ProductSubIds.TYPE_1010 chooses a different path.
                    String url = product.newApi
                            ?( ProductSubIds.TYPE_1010.equals(product.subId)
                                    ? com.google.protobuf.RequestHelpers.buildUrl(scheme, host, ClientPageHelpers.ringPath(product.clientCd, product.productCd))
                                    : com.google.protobuf.RequestHelpers.buildUrl(scheme, host, ClientPageHelpers.brandShopRingPath(product.clientCd, product.productCd)))
                            : com.google.protobuf.RequestHelpers.buildUrl(scheme, host, ClientPageHelpers.ringShopPath(product.clientCd, product.productCd));
                    route = new WebViewNavigator(this.requireActivity(), url).build();
                    break;
                }
                case 2: {
                    String url;
                    // For an esthe product without a product code, newApi opens the salon page.
                    // With a product code, it opens the brand page with courseProductCd in the
                    // query. Products that are not newApi open the plan page.
                    if(product.newApi) {
                        if(StringUtil.isEmpty(product.productCd)) {
                            url = com.google.protobuf.RequestHelpers.buildUrl(scheme, host, ClientPageHelpers.estheSalonPath(product.clientCd, product.salonCd));
                        }
                        else {
                            Uri.Builder builder = new Uri.Builder().scheme(scheme).authority(host).path(ClientPageHelpers.estheBrandPath(product.clientCd));
                            // appendQueryParameter encodes the product code as a query value.
                            builder.appendQueryParameter("courseProductCd", product.productCd);
                            url = builder.build().toString();
                        }
                    }
                    else {
                        url = com.google.protobuf.RequestHelpers.buildUrl(scheme, host, ClientPageHelpers.esthePlanPath(product.clientCd, product.productCd));
                    }

                    route = new WebViewNavigator(this.requireActivity(), url).build();
                    break;
                }
                default:
                    route = null;
                    break;
            }

            // An unknown product type builds no route, so the tap only records the tracking event.
            if(route == null) {
                return;
            }

            route.start();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(this.getArguments() != null) {
            // Both values are read only when arguments exist; otherwise connectState stays 0 and
            // isInviter stays false.
            this.connectState = AppCommonUtils.parseConnectionState(this.getArguments().getString("couple_connect_state"));
            this.isInviter = this.getArguments().getBoolean("couple_invitation_state");
        }

    }

    @Override  // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.couple_top_clip_fragment, container, false);
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.connectArea = (LinearLayout)view.findViewById(R.id.couple_top_clip_connect_area);
        this.noConnectArea = (LinearLayout)view.findViewById(R.id.couple_top_clip_no_connect_area);
        this.noteText = (TextView)view.findViewById(R.id.couple_top_clip_item_note);
        this.clipLinkButton = (Button)view.findViewById(R.id.couple_btn_clip_link);
        this.listView = (MeasuredHeightExpandableListView)view.findViewById(R.id.couple_top_clip_item_list);
        // Draws the list without dividers or a group indicator.
        this.listView.setDividerHeight(0);
        this.listView.setGroupIndicator(null);
        this.listView.setFocusable(false);
        this.listView.setOnGroupClickListener(new ClipGroupClickListener());
        // The clip link button uses a FragmentClickListener marked 1 and bound to this fragment.
        this.clipLinkButton.setOnClickListener(new FragmentClickListener(1, this));
        if(this.connectState == 3) {
            ClipHistoryAdapter historyAdapter = new ClipHistoryAdapter(this.context, this, this, this);
            this.adapter = historyAdapter;
            this.listView.setAdapter(historyAdapter);
            CoupleNoteCallback noteCallback = this.callback;
            // Raising requestCount before the load starts makes the host's onRequestFinished wait
            // for this load before hiding loading.
            if(noteCallback != null) {
                ((CoupleNoteActivity) noteCallback).requestCount++;
            }

            // The loaded history is delivered to a TaggedDelegate bound to this fragment.
            HistoryClock loader = new HistoryClock(this.context, new TaggedDelegate(29, this), true);
            loader.loadHistory();
        }

        View area = this.connectArea;
        // The connect area is shown only in state 3, and gone otherwise.
        int visibility = this.connectState == 3 ? View.VISIBLE : View.GONE;
        area.setVisibility(visibility);
        area = this.noConnectArea;
        // States 1 and 2 show the not-connected area; state 3 and any other value hide it.
        visibility = this.connectState != 1 ? this.connectState == 2 ? View.VISIBLE : View.GONE : View.VISIBLE;
        area.setVisibility(visibility);
        TextView note = this.noteText;
        // State 1 gets the not-connected text. Every other state gets the inviter or invitee text
        // according to isInviter.
        int textId = this.connectState == 1?  R.string.couple_note_clip_item_note_no_connect: !this.isInviter ? R.string.couple_note_clip_item_note_invitee:R.string.couple_note_clip_item_note_inviter;
        note.setText(this.getString(textId));
    }
}
