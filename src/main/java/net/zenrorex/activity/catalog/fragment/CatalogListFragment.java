/*
 * Shows a paged product catalog in two ListViews, a list mode and a grid mode, that always receive
 * the same results so switching modes keeps the loaded items. setApiParam clears both adapters,
 * restores the loading footers and calls loadItems, which builds the query and obtains an
 * HttpRequest from the factory CatalogSelector picks, passing this fragment as the callback.
 * pendingRequest acts as the in-flight guard: loadItems does nothing while it is set, and
 * onSuccess, onError, onCancel and onDestroyView clear it. Scrolling to the bottom while the
 * footer's progress bar is visible asks for the next page. Touch gestures slide the header away or
 * back only when feature filters exist, and clicks open an item, open the share dialog or retry a
 * failed page.
 */
package net.Zenrorex.activity.catalog.fragment;

import app.api.ApiClient;
import analytics.page.ClipButtonTapLink;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.catalog.view.ShohinListAdapter;
import app.clip.CatalogClipListener;
import app.util2.AppUtils;
import app.util2.SlidingPanel;
import app.display.ClipController;
import holder.HolderDto;
import app.launch.ActivityLauncher;
import app.catalog.CatalogGalleryListPage;
import app.catalog.CatalogListPage;
import app.param.base.PackLink;
import app.util6.QueryParam;
import request.RequestParams;
import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;
import app.ui2.ScrollDirectionDetector;
import app.ui2.ScrollDirectionListener;
import app.support2.CatalogFactory;
import app.support2.CatalogSelector;
import app.analytics.track.ButtonTapTrack;
import app.task.ActivityTransitions;
import app.task.TaskRunnable;
import app.launch2.WebViewLauncher;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.dto.catalog.CatalogApiParamDto;
import net.Zenrorex.dto.catalog.MonoShnTkchDto;
import net.Zenrorex.dto.catalog.SearchShohinResultsDto;
import net.Zenrorex.dto.catalog.ShohinDto;
import net.Zenrorex.dto.clip.CatalogClipperDto;
import net.Zenrorex.dto.share.ShareDto;
import net.Zenrorex.dto.ws.master.shohinTkch.MonoShnTkchCtgrM;
import net.Zenrorex.fragment.BaseFragment;
import net.Zenrorex.fragment.share.ShareDialogFragment;
import net.Zenrorex.sc.IndustryCodes;
import net.Zenrorex.sc.TrackingHelper;

/**
 * One instance is registered as the callback for all seven listener interfaces, so requests,
 * scrolling, clicks, clip toggles and touches all come back to this fragment's fields.
 */
public class CatalogListFragment extends BaseFragment implements RequestCallback, AbsListView.OnScrollListener, View.OnClickListener, CatalogClipListener, CompoundButton.OnCheckedChangeListener, View.OnTouchListener, ScrollDirectionListener {

    public View headerView;
    public TextView noItemText;
    public Handler mainHandler;
    public SlidingPanel headerSlider;
    /**
     * currentHolder is either listHolder or gridHolder. It starts as listHolder and the options
     * menu toggles it, and isListMode and the scroll and footer checks read it.
     */
    public HolderDto currentHolder, listHolder, gridHolder;
    public GestureDetector gestureDetector;
    /**
     * Null until setApiParam runs. Its start field is the first result index of the next page,
     * reset to 1 per search and moved forward by onSuccess.
     */
    public CatalogApiParamDto apiParam = null;
    /**
     * Non-null means a page request is outstanding, and loadItems returns early while it is set.
     */
    public HttpRequest pendingRequest = null;
    /**
     * Top offset of the current list's first child at the last header slide. Equal offsets mean
     * the list did not move, so the header is left alone.
     */
    public int lastScrollTop = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Bound to the main looper so posted tasks run on the UI thread after the current callback
        // returns.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.catalog_list_fragment, container, false);

        headerView = rootView.findViewById(R.id.catalog_list_header);
        noItemText = (TextView) rootView.findViewById(R.id.catalog_list_noitem_textview);

        // Grid
        ListView gLv = (ListView) rootView.findViewById(R.id.list2);
        // Each holder wraps a ListView with its adapter, loading footer (retryView with progress
        // bar and retry button). The footer is removed here, so the fragment shows none until
        // setApiParam adds it back.
        gridHolder = new HolderDto(gLv);
        // The fragment is passed three times as the adapter's listener arguments. The last
        // argument is 0 for the grid adapter and 1 for the list adapter.
        gridHolder.adapter = new ShohinListAdapter(gLv.getContext(), this, this, this, 0);
        ((ListView) gridHolder.list).setAdapter((ShohinListAdapter) gridHolder.adapter);
        ((ListView) gridHolder.list).setOnScrollListener(this);
        ((ListView) gridHolder.list).setOnTouchListener(this);
        ((Button) gridHolder.retry).setOnClickListener(this);
        ((ListView) gridHolder.list).removeFooterView((View) gridHolder.retryView);

        // List
        ListView lLv = (ListView) rootView.findViewById(android.R.id.list);
        listHolder = new HolderDto(lLv);
        listHolder.adapter = new ShohinListAdapter(lLv.getContext(), this, this, this, 1);
        ((ListView) listHolder.list).setAdapter((ShohinListAdapter) listHolder.adapter);
        ((ListView) listHolder.list).setOnScrollListener(this);
        ((ListView) listHolder.list).setOnTouchListener(this);
        ((Button) listHolder.retry).setOnClickListener(this);
        ((ListView) listHolder.list).removeFooterView((View) listHolder.retryView);

        // List mode is the starting mode, which matches the unchecked menu item that
        // onOptionsItemSelected treats as list mode.
        currentHolder = listHolder;

        // The detector gets this fragment as its ScrollDirectionListener. onTouch feeds it events
        // only while filters exist.
        gestureDetector = new GestureDetector(getActivity().getApplicationContext(), new ScrollDirectionDetector(this));
        headerSlider = new SlidingPanel(headerView, -100.0f);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // A request still outstanding is cancelled and forgotten, so a recreated view can load
        // again without loadItems seeing a stale guard.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        super.onDestroyView();
    }

    /**
     * Needs onCreateView to have run, because it uses both holders, and it starts the first page
     * at once through loadItems.
     */
    public final void setApiParam(CatalogApiParamDto apiParam) {

        this.apiParam = apiParam;

        // A page request for the previous parameters is cancelled so the new search can start.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }

        ((ShohinListAdapter) gridHolder.adapter).clear();
        ((ShohinListAdapter) listHolder.adapter).clear();

        // restore the loading footer if it was removed after the last page
        if (((ListView) currentHolder.list).getFooterViewsCount() == 0) {
            ((ListView) gridHolder.list).addFooterView((View) gridHolder.retryView);
            ((ListView) listHolder.list).addFooterView((View) listHolder.retryView);
        }

        // The first request asks from result 1, and onSuccess then moves start forward page by
        // page.
        this.apiParam.start = 1;
        lastScrollTop = 0;
        loadItems();
    }

    @Override
    public final void onStart2() {
        // Only runs onCancel's check for a cancelled pending request.
        onCancel();
    }

    public final void onCancel() {
        // Clearing the request here lets the next loadItems call start a new one. A request that
        // setApiParam cancelled reports here after the new one started, which is kept.
        if (pendingRequest != null && pendingRequest.canceled) {
            pendingRequest = null;
        }
    }

    @Override
    public final void onLoad(String httpMethod, String uri, int requestCode) {
    }

    @Override
    public final void onSuccess(String httpMethod, String uri, int requestCode) {

        // Only redraws the visible adapter. It neither adds results nor clears pendingRequest.
        if (isDetached()) return;

        ((ShohinListAdapter) currentHolder.adapter).notifyDataSetChanged();
    }

    @Override
    public final void onSuccess(Object result) {

        // The cast runs before any check, so a result of another type throws ClassCastException
        // here.
        SearchShohinResultsDto res = (SearchShohinResultsDto) result;

        // When the fragment is no longer attached, the results are dropped and the guard is
        // cleared so a later load can run.
        if (!isAdded() || isDetached()) {
            pendingRequest = null;
            return;
        }

        // Results are discarded when nothing is pending or the pending request was marked
        // cancelled.
        if (pendingRequest == null || pendingRequest.canceled) {
            pendingRequest = null;
            return;
        }

        // Example: resultsStart 1 with 20 returned gives 21. The value is 0 only when both are 0,
        // which shows the empty text with the chosen catalog's title.
        int nextStart = res.resultsStart + res.resultsReturned;
        if (nextStart == 0) {
            noItemText.setText(getString(R.string.catalog_list_no_item, CatalogSelector.select(apiParam).title(getActivity())));
            noItemText.setVisibility(View.VISIBLE);

        } else {

            // Example: with 45 available, a page starting at 41 returning 5 gives 46, and 45 <= 46
            // removes both footers so onScroll stops loading. A 40-item page ending at 41 keeps
            // them.
            apiParam.start = nextStart;

            // all results loaded: drop the loading footer
            if (res.resultsAvailable <= nextStart && ((ListView) currentHolder.list).getFooterViewsCount() > 0) {
                ((ListView) listHolder.list).removeFooterView((View) listHolder.retryView);
                ((ListView) gridHolder.list).removeFooterView((View) gridHolder.retryView);
            }

            // Each item is added to both adapters so either mode shows the full set. A null or
            // empty list adds nothing but still advances start.
            ShohinListAdapter listAdapter = (ShohinListAdapter) listHolder.adapter;
            if (res.shohinList != null && !res.shohinList.isEmpty()) {
                for (ShohinDto shohin : res.shohinList) {
                    listAdapter.add(shohin);
                }
            }
            ShohinListAdapter gridAdapter = (ShohinListAdapter) gridHolder.adapter;
            if (res.shohinList != null && !res.shohinList.isEmpty()) {
                for (ShohinDto shohin : res.shohinList) {
                    gridAdapter.add(shohin);
                }
            }
        }

        // Clearing the guard lets the next scroll to the bottom call loadItems.
        pendingRequest = null;
    }

    @Override
    public final void onError(int requestCode) {

        if (!isAdded() || isDetached()) {
            pendingRequest = null;
            return;
        }

        // swap the footer's progress bar for the retry button
        ((ProgressBar) listHolder.progress).setVisibility(View.GONE);
        ((Button) listHolder.retry).setVisibility(View.VISIBLE);
        ((ProgressBar) gridHolder.progress).setVisibility(View.GONE);
        ((Button) gridHolder.retry).setVisibility(View.VISIBLE);

        // With the progress bar hidden, onScroll no longer loads the next page. Only the retry
        // button, via onClick, restarts it, and clearing the guard lets that call go through.
        Toast.makeText(getActivity().getApplicationContext(), R.string.toast_network_error, Toast.LENGTH_SHORT).show();
        pendingRequest = null;
    }

    @Override
    public final void onError(String type, String method, int resCode, int siteSpecificCode) {

        // Unlike the other overload, this one leaves pendingRequest and the footers unchanged. It
        // only redraws and shows a toast for resCode.
        if (isDetached()) return;

        ((ShohinListAdapter) currentHolder.adapter).notifyDataSetChanged();
        AppUtils.showErrorToast(getActivity().getApplicationContext(), resCode);
    }

    /**
     * Requires apiParam to be set, since both the factory choice and every query value read it.
     * The empty text is hidden even when the guard makes this return early.
     */
    public final void loadItems() {
        noItemText.setVisibility(View.GONE);

        // api check
        if (pendingRequest != null)
            return;

        CatalogFactory factory = CatalogSelector.select(apiParam);
        Context context = getActivity().getApplicationContext();

        // params.add takes the value first and the name second. queryList is the same list as
        // params.items, so later additions extend that query.
        RequestParams params = ApiClient.newParams();
        params.add(apiParam.gyoshuCd, "gyoshuCd");
        params.add(apiParam.category, "ctgr");
        params.add(Integer.toString(apiParam.start), "start");
        ArrayList queryList = params.items;

        // checked feature filters are appended after the base parameters
        ArrayList tkchParams = ApiClient.newParams().items;
        // Each checked code becomes its own "tkch" pair, so the name can repeat, and unchecked
        // codes are skipped. Example: checked A, unchecked B, checked C gives tkch=A and tkch=C.
        if (apiParam.tkchList != null) {
            for (MonoShnTkchCtgrM ctgr : apiParam.tkchList) {
                for (MonoShnTkchDto tkch : ctgr.monoShnTkchList.monoShnTkch) {
                    if (tkch.isChecked) {
                        tkchParams.add(new QueryParam("tkch", tkch.monoShnTkchCd));
                    }
                }
            }
        }
        queryList.addAll(tkchParams);
        // dailyRandom=1 is always the last pair, after the filters.
        queryList.add(new QueryParam("dailyRandom", "1"));

        HttpRequest searchShohinTask = factory.create(context, this, queryList);
        // Stored as the guard so scrolls and retries don't start a second request before this one
        // reports back.
        pendingRequest = searchShohinTask;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_catalog_change) {

            // A checked item means grid mode is shown, and the icon then offers the list view.
            item.setChecked(!item.isChecked());
            item.setIcon((item.isChecked()) ? R.drawable.ic_action_view_as_list : R.drawable.ic_action_view_as_grid);

            if (item.isChecked() == false) {

                ((ListView) listHolder.list).setVisibility(View.VISIBLE);
                ((ListView) gridHolder.list).setVisibility(View.GONE);

                this.currentHolder = listHolder;

                // convert the grid row position to the matching list position
                int visibleFirstIndex = getVisiblePosition(gridHolder);
                // Grid to list example: first visible grid row 3 becomes list position 5, and
                // position 0 stays 0.
                if (visibleFirstIndex > 0)
                    visibleFirstIndex = visibleFirstIndex * 2 - 1;

                ((ListView) listHolder.list).setSelectionFromTop(visibleFirstIndex, headerView.getHeight());

                // Analytics
                final CatalogListPage page = new CatalogListPage(apiParam);
                TrackingHelper.track(requireActivity().getApplication(), page);

            } else {

                ((ListView) listHolder.list).setVisibility(View.GONE);
                ((ListView) gridHolder.list).setVisibility(View.VISIBLE);

                this.currentHolder = gridHolder;

                // convert the list position to the matching grid row position
                int visibleFirstIndex = getVisiblePosition(listHolder);
                if (visibleFirstIndex > 0) {
                    // List to grid example: position 5 becomes 5/2 + 1 = 3 and position 4 becomes
                    // 2, so grid row 3 → list 5 → grid 3 round-trips.
                    visibleFirstIndex = visibleFirstIndex / 2 + visibleFirstIndex % 2;
                }

                ((ListView) gridHolder.list).setSelectionFromTop(visibleFirstIndex, headerView.getHeight());

                // Analytics
                final CatalogGalleryListPage page = new CatalogGalleryListPage(apiParam);
                TrackingHelper.track(requireActivity().getApplication(), page);
            }

            // Posted rather than run directly, so it executes after this menu callback has
            // returned.
            mainHandler.post(new TaskRunnable(1, this));

            // The header is shown again after a switch when filters exist, and lastScrollTop is
            // cleared so the next slide compares against a fresh offset.
            if (apiParam != null && apiParam.tkchList != null && apiParam.tkchList.isEmpty() == false)
                headerSlider.showIfHidden();

            lastScrollTop = 0;
        }

        // The superclass result is returned even for the handled toggle item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both checks guard against the view or adapter not yet existing. The visible adapter is
        // redrawn and the header re-shown only when filters exist.
        if (currentHolder != null) {
            ShohinListAdapter adapter = (ShohinListAdapter) currentHolder.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (apiParam != null && apiParam.tkchList != null && !apiParam.tkchList.isEmpty()) {
            headerSlider.showIfHidden();
        }
    }

    /**
     * Returns the first visible position, moving on to the next row when the header covers the first one.
     */
    public final int getVisiblePosition(HolderDto holderDto) {

        int visibleFirstIndex = ((ListView) holderDto.list).getFirstVisiblePosition();

        ListView lv = (ListView) holderDto.list;
        View secondChild = lv.getChildAt(1);
        if (secondChild != null) {
            int scrollY = lv.getScrollY();
            int headerHeight = headerView.getHeight();
            int secondTop = secondChild.getTop();
            // Example: scrollY 0, header height 120, second child top 100 gives 120 >= 100, so the
            // row after the first visible one is returned.
            int scrollBoundary = scrollY + headerHeight;
            if (scrollBoundary >= secondTop)
                ++visibleFirstIndex;
        }

        return visibleFirstIndex;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The progress bar is looked up in the button's parent, so it must sit in the same row
        // view as the button.
        View clipProgress = (View) ((View) buttonView.getParent()).findViewById(R.id.catalogListClipProgressbar);

        buttonView.setVisibility(View.GONE);
        clipProgress.setVisibility(View.VISIBLE);

        // The button's tag must hold the row's ShohinDto, and isClipLoad marks that item as
        // mid-clip while the controller runs.
        ShohinDto shohin = (ShohinDto) buttonView.getTag();
        shohin.isClipLoad = true;

        // Checking clips the item (action 1) and unchecking unclips it (action 2).
        int clipAction = isChecked ? 1 : 2;

        CatalogClipperDto clipper = new CatalogClipperDto();
        clipper.clientCd = shohin.clientInfo.clientCd;
        clipper.gyoshuCd = shohin.clientInfo.gyoshuCd;
        clipper.productCd = shohin.productCd;
        clipper.imgPath = shohin.shohinImageUrl;

        // The clipper carries the item's client, gyoshu and product codes plus its image URL for
        // the clip action.
        new ClipController(buttonView.getContext(), shohin, clipper, clipAction).runClipAction();

        // Analytics
        TrackingHelper.track(
                getActivity().getApplication(),
                new ClipButtonTapLink(
                        apiParam.gyoshuCd,
                        shohin.clientInfo.clientCd,
                        shohin.productCd,
                        isListMode() ? "\u30ab\u30bf\u30ed\u30b0\u4e00\u89a7" : "\u30ab\u30bf\u30ed\u30b0\u4e00\u89a7 - \u30ae\u30e3\u30e9\u30ea\u30fc",
                        isChecked
                )
        );
    }

    /**
     * True when currentHolder is null, which is the case before onCreateView, or when it is
     * listHolder, and false only in grid mode.
     */
    public final boolean isListMode() {

        return (currentHolder != null && currentHolder.equals(listHolder) == false) ? false : true;
    }

    @Override
    public final void onClick(View v) {

        // The three item layouts open the item page, the share view opens the share dialog, and
        // the footer's retry button reloads the page.
        switch (v.getId()) {

            case R.id.catalog_grid_layout1:
            case R.id.catalog_grid_layout2:
            case R.id.catalogItemView:

                if (v.getTag() instanceof ShohinDto) {

                    ShohinDto shohin = (ShohinDto) v.getTag();

                    final PackLink packLink = new PackLink();
                    // prop63 records which mode the tap came from before the page is launched.
                    packLink.prop63 = isListMode() ? "list" : "gallery";

                    TrackingHelper.setGetParam(getActivity().getApplication(), packLink);

                    ActivityLauncher launcher = new WebViewLauncher(requireActivity(), ActivityTransitions.buildShohinUrl(shohin.clientInfo.gyoshuCd, shohin.clientInfo.clientCd, shohin.productCd)).
                            build();

                    // The launcher is built either way, but it is started only while the fragment
                    // is attached.
                    if (isAdded() && !isDetached()) {
                        launcher.startActivityNow();
                    }

                }

                break;

            case R.id.catalogListShareView:

                if (v.getTag() instanceof ShohinDto) {

                    ShohinDto shohin = (ShohinDto) v.getTag();

                    // When detached, the tap falls through to break and nothing is shown.
                    if (isAdded() && !isDetached()) {

                        ShareDto shareInfo = new ShareDto();
                        shareInfo.uriText = ActivityTransitions.buildShohinUrl(shohin.clientInfo.gyoshuCd, shohin.clientInfo.clientCd, shohin.productCd);

                        // Analytics
                        TrackingHelper.track(
                                getActivity().getApplication(),
                                new ButtonTapTrack(
                                        IndustryCodes.getGyoshu(shohin.clientInfo.gyoshuCd),
                                        isListMode() ? "\u30ab\u30bf\u30ed\u30b0\u4e00\u89a7" : "\u30ab\u30bf\u30ed\u30b0\u4e00\u89a7 - \u30ae\u30e3\u30e9\u30ea\u30fc"
                                )
                        );
                        shareInfo.scProp3 = IndustryCodes.getGyoshu(shohin.clientInfo.gyoshuCd);
                        shareInfo.scProductCd = shohin.productCd;
                        // The catalog id joins the client code and product code with
                        // getParametersSemicolon.
                        shareInfo.scCatalogId = TrackingHelper.getParametersSemicolon(new String[]{
                                shohin.clientInfo.clientCd,
                                shohin.productCd
                        });
                        shareInfo.scClientCd = shohin.clientInfo.clientCd;
                        shareInfo.scProp13 = "catalog";

                        ShareDialogFragment shareDialog = ShareDialogFragment.newInstance(shareInfo);
                        shareDialog.show(getFragmentManager(), null);

                        return;
                    }
                }

                break;

            case R.id.empty_more_load_retry_button:

                // show the footer's progress bar again and retry the request
                ((ProgressBar) listHolder.progress).setVisibility(View.VISIBLE);
                ((Button) listHolder.retry).setVisibility(View.GONE);
                ((ProgressBar) gridHolder.progress).setVisibility(View.VISIBLE);
                ((Button) gridHolder.retry).setVisibility(View.GONE);

                // If a request is still pending, loadItems returns without sending, and the footer
                // keeps showing progress.
                loadItems();

                return;

            default:

                break;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Fires before any row is laid out as well, so an empty list is ignored.
        if (view.getChildCount() <= 0) {
            return;
        }

        if (view instanceof ListView) {

            ListView lv = (ListView) view;
            int headerCount = lv.getHeaderViewsCount();
            int footerCount = lv.getFooterViewsCount();

            // there are items besides header and footer
            if (headerCount + footerCount < totalItemCount) {

                // scrolled to the bottom while the loading footer is shown
                if (totalItemCount == firstVisibleItem + visibleItemCount) {

                    // Example: 20 items plus footer give totalItemCount 21, and first 15 with 6
                    // visible reaches 21. Loading needs the footer, which onSuccess removes after
                    // the last page, and a visible progress bar, which onError hides. Repeated
                    // calls are absorbed by the guard.
                    if (lv.getFooterViewsCount() == 1 && ((ProgressBar) currentHolder.progress).getVisibility() == View.VISIBLE) {

                        loadItems();
                    }
                }
            }
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // Returning false leaves the event to the list's own scrolling.
        if (!(v instanceof ListView))
            return false;

        // the header only slides while feature filters exist
        if (apiParam == null || apiParam.tkchList == null || apiParam.tkchList.isEmpty() == true)
            return false;

        // The detector's result is returned so the list still scrolls unless the detector consumes
        // the event.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public final void onScrollForward() {

        // The slide happens only when the first child's top moved since the last slide, so
        // repeated gesture callbacks without movement don't toggle the header.
        View firstChild = ((ListView) currentHolder.list).getChildAt(0);
        if (firstChild == null) {
            return;
        }
        int top = firstChild.getTop();
        if (lastScrollTop == top) {
            return;
        }

        lastScrollTop = top;

        headerSlider.hide();
    }

    @Override
    public final void onScrollBackward() {

        // Mirrors onScrollForward, but it shows the header instead of hiding it.
        View firstChild = ((ListView) currentHolder.list).getChildAt(0);
        if (firstChild == null) {
            return;
        }
        int top = firstChild.getTop();
        if (lastScrollTop == top) {
            return;
        }

        lastScrollTop = top;

        headerSlider.showIfHidden();
    }
}
