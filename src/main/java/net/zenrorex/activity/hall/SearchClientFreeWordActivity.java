/*
 * Runs a free-word client search: each text change posts a search task 300 ms later, replacing any
 * pending one, and the Enter key resets the results and requests a page from loadSearchPage, whose
 * response goes to searchCallback. Six panels (results, suggestions, loading, no record,
 * recommendations, error) share one screen, and showOnlyPanel keeps one visible while hiding the
 * rest. Focus on the search field decides which listeners are attached: setSearchFocus(true) adds
 * the editor, focus and text listeners, and setSearchFocus(false) removes them, so text set while
 * unfocused triggers no suggestions. startIndex, isLoading and searchRequest are shared between
 * the search calls, the footer reload and the scroll listener that loads further pages. A
 * device-id request is sent once from onCreate.
 */
package net.Zenrorex.activity.hall;

import app.api.ApiClient;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.ChangeBounds;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.repro.android.Repro;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientFreeWordDto;
import net.Zenrorex.dto.hall.ClientFreeWordRecommendDto;
import net.Zenrorex.dto.hall.SuggestDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.FreeWordInputPage;
import net.Zenrorex.sc.dto.def.hall.HallFreeWordSearchDto;
import net.Zenrorex.sc.dto.def.hall.HallTopRecommendDto;
import net.Zenrorex.ui.ZexyKeyboardDetectLinearLayout;
import app.action.ActivityActionTask;
import app.hall.ui.ClientFreeWordAdapter;
import app.hall.ui.ClientFreeWordAdapter2;
import app.hall.ui.ClientFreeWordRecommendListener;
import adapter.SuggestAdapter;
import app.api.ApiRequests;
import app.player.events.MultiRoleHolder;
import app.search2.ArticleSearchUpdater;
import app.util2.AppUtils;
import holder.ActivityHolder;
import app.interceptor.HttpRequest;
import app.launch2.ScreenLauncher;
import app.search4.RequestFactory;
import request.RequestParams;
import request.ArticleRequestBody;
import gyoshu.GyoshuType;
import util.ParamUtils;
import app.ui2.TwoActionCallbacks;
import app.ui2.ZexyBaseView;

public class SearchClientFreeWordActivity extends HallBaseActivity implements View.OnClickListener, TextWatcher,
        TextView.OnEditorActionListener, View.OnFocusChangeListener, AbsListView.OnScrollListener,
        View.OnTouchListener, TwoActionCallbacks, ClientFreeWordRecommendListener {

    /**
     * First page index; requests use startIndex + 1, so a fresh search asks for start=1.
     */
    public static final int INITIAL_PAGE = 0;

    /**
     * Read from the extras and left false without them; trackResultScreen uses it to tag the input
     * page.
     */
    public boolean       isFromHomeWedding;

    /**
     * searchRequest is set by loadSearchPage and read by onScroll and onEditorAction;
     * suggestRequest is only cancelled in this class.
     */
    public HttpRequest   searchRequest, suggestRequest;
    /**
     * Three instances of the same callback class told apart by 0, 1 and 2; the device-id request
     * in onCreate uses the first and loadSearchPage uses searchCallback.
     */
    public final SearchClientFreeWordCallback deviceIdRequestCallback =
            new SearchClientFreeWordCallback(this, 0);
    public final SearchClientFreeWordCallback searchCallback =
            new SearchClientFreeWordCallback(this, 1);
    public final SearchClientFreeWordCallback suggestCallback =
            new SearchClientFreeWordCallback(this, 2);

    public ZexyBaseView    footerView;

    public LinearLayout  noRecordView, errorView, recommendSection;
    public RecyclerView  recommendList;

    public ClientFreeWordAdapter2 recommendAdapter;

    public TextView      resultsAvailableText;
    public FrameLayout   footerReloadButton;
    public ProgressBar   footerProgress;

    /**
     * サジェストリクエスト制御用のハンドラ
     */
    public Handler             handler;
    /**
     * The latest scheduled search; afterTextChanged removes it from the handler before posting a
     * new one, so only the text typed last runs.
     */
    public androidx.lifecycle.DelayedSearchTask pendingSearch;

    public View          loadingView;

    public ListView      resultList;
    public View          footerResultListView;
    public ClientFreeWordAdapter        resultListAdapter;

    /**
     * Reset to false by resetResults and set true by the footer reload; onScroll fetches more rows
     * only while it is true.
     */
    public boolean       isLoading;
    public String        searchWord;
    /**
     * Reset to INITIAL_PAGE by resetResults; every request sends startIndex + 1 as the start
     * parameter.
     */
    public int           startIndex;

    public ListView      suggestListView;
    public SuggestAdapter        suggestListAdapter;

    public EditText      seachEditText;
    public ImageView     clearTextImage;

    private static final String KEY_FROM_HOME_WEDDING = "keyIsFromHomeWedding";
    /**
     * Set true on each resume and false when an Enter-key search starts.
     */
    public boolean suggestFlag;

    public ArrayList<SuggestDto> searchWordList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(12, this));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromHomeWedding = bundle.getBoolean(KEY_FROM_HOME_WEDDING);
        }

        // Window features are requested before createBaseView is called; Window.requestFeature
        // must come before content is set.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        getWindow().setAllowEnterTransitionOverlap(true);
        getWindow().setAllowReturnTransitionOverlap(true);
        // Shared-element enter takes 500 ms; the return uses a decelerating curve over 150 ms.
        getWindow().setSharedElementEnterTransition(new ChangeBounds().setDuration(500L));
        getWindow().setSharedElementReturnTransition(new ChangeBounds()
                .setInterpolator(new DecelerateInterpolator()).setDuration(150L));
        footerView = createBaseView(R.layout.hall_searchclientfreeword);

        // Bound to the main looper so the delayed search tasks run on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        final LayoutInflater inflater = LayoutInflater.from(this);

        searchWordList = new ArrayList<>();

        ZexyKeyboardDetectLinearLayout keyboardLayout =
                (ZexyKeyboardDetectLinearLayout) findViewById(R.id.keybord_detect_layout);
        keyboardLayout.setKeyboardEventListener(this);

        //search results settings
        resultList = (ListView) findViewById(R.id.list_client_freeword);
        ArrayList<ClientFreeWordDto> results = new ArrayList<>();
        // The adapter fields are set directly after construction; items points at the same list
        // given to the constructor, which updateClippedState walks.
        resultListAdapter = new ClientFreeWordAdapter(this, 0, results);
        resultListAdapter.activity = this;
        resultListAdapter.items = results;
        resultListAdapter.inflater = LayoutInflater.from(this);
        resultListAdapter.clickActivity = this;
        resultList.setAdapter(resultListAdapter);
        View listResultHeader =
                inflater.inflate(R.layout.hall_clientfreeword_hearder_list_result, resultList, false);
        footerResultListView =
                inflater.inflate(R.layout.hall_clientfreeword_footer_list_result, resultList, false);
        // Header and footer are added as non-selectable rows; both still count in the
        // totalItemCount that onScroll compares.
        resultList.addHeaderView(listResultHeader, null, false);
        resultList.addFooterView(footerResultListView, null, false);
        resultsAvailableText = (TextView) listResultHeader.findViewById(R.id.resultsAvailable);
        footerProgress = (ProgressBar) footerResultListView.findViewById(R.id.hall_list_result_progressBar);
        footerReloadButton = (FrameLayout) footerResultListView.findViewById(R.id.hall_list_result_footer_reload);
        footerReloadButton.setOnClickListener(this);
        resultList.setOnScrollListener(this);

        //suggest settings
        suggestListView = (ListView) findViewById(R.id.list_suggest);
        ArrayList suggestions = new ArrayList<>();
        suggestListAdapter = new SuggestAdapter(this, 0, suggestions);
        suggestListAdapter.suggestList = suggestions;
        suggestListAdapter.inflater = LayoutInflater.from(this);
        suggestListAdapter.listener = this;
        suggestListView.setAdapter(suggestListAdapter);
        View suggestHeader = inflater.inflate(R.layout.hall_clientfreeword_header_list_suggest, suggestListView, false);
        View suggestFooter = inflater.inflate(R.layout.hall_clientfreeword_footer_list_suggest, suggestListView, false);
        suggestListView.addHeaderView(suggestHeader, null, false);
        suggestListView.addFooterView(suggestFooter, null, false);

        //search form settings
        clearTextImage = (ImageView) findViewById(R.id.hall_searchclientfreeword_clear_text);
        clearTextImage.setOnClickListener(this);
        findViewById(R.id.hall_searchclientfreeword_cancel).setOnClickListener(this);
        seachEditText = (EditText) findViewById(R.id.hall_searchclientfreeword_edittext_suggest);
        // Only the touch listener is attached here; the first ACTION_DOWN calls
        // setSearchFocus(true), which adds the editor, focus and text listeners.
        seachEditText.setOnTouchListener(this);

        loadingView = findViewById(R.id.loading_clientfreeword);
        noRecordView = findViewById(R.id.hall_clientfreeword_no_record);
        errorView = findViewById(R.id.hall_clientfreeword_error);
        findViewById(R.id.hall_clientfreeword_btn_reaload).setOnClickListener(this);
        recommendSection = findViewById(R.id.hall_searchclientfreeword_recommend_client_section);
        recommendList = findViewById(R.id.hall_searchclientfreeword_recommend_client_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recommendList.setLayoutManager(layoutManager);
        recommendAdapter = new ClientFreeWordAdapter2(this, new ActivityHolder(11, this));
        recommendList.setAdapter(recommendAdapter);

        // Built after every panel view is looked up; showOnlyPanel iterates this array, so it must
        // not run before onCreate reaches this point.
        panels = new View[]{
                resultList, suggestListView, loadingView, noRecordView, recommendSection, errorView
        };

        // The device id comes from getOrCreateUuid and is sent once per onCreate through
        // RequestFactory 5 with deviceIdRequestCallback.
        String deviceId = AppUtils.getOrCreateUuid(this);
        RequestParams deviceIdParams = ApiClient.newParams();
        deviceIdParams.add(deviceId, "deviceId");
        requestData(deviceIdRequestCallback, new RequestFactory(5, getApplicationContext(),
                deviceIdParams.items), false, false);
    }

    public View[] panels;

    /**
     * Matches by reference: the panel that is the same object becomes VISIBLE and all others GONE,
     * so a view outside the array hides all six.
     */
    public final void showOnlyPanel(View panelToShow) {
        for (View panel : panels) {
            if (panelToShow == panel) {
                panel.setVisibility(View.VISIBLE);
            } else {
                panel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // If the suggestion list was showing, editing is restored with the keyboard forced visible
        // and the footer hidden; otherwise the keyboard is kept hidden.
        if (suggestListView.getVisibility() == View.VISIBLE) {
            seachEditText.setVisibility(View.VISIBLE);
            setSearchFocus(true);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            footerView.setVisibilityFooter(View.GONE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        updateClippedState();
        trackResultScreen();
        suggestFlag = true;
    }


    /**
     * Sets isClipped on each loaded result by whether its clientCd is in the bookmarked list, then
     * refreshes the list once after the loop.
     */
    public final void updateClippedState() {
        ArrayList clippedList = MultiRoleHolder.getBookmarkedClientCds();
        if (resultListAdapter != null) {
            for (ClientFreeWordDto client : (ArrayList<ClientFreeWordDto>) resultListAdapter.items) {
                client.isClipped = clippedList.contains(client.clientCd);
            }
            resultListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * load search item
     */
    public final void loadSearchPage(int startFrom, String word) {
        // A null or empty word sends nothing and leaves the loading and list state untouched.
        if (TextUtils.isEmpty(word)) {
            return;
        }

        // Query for a search on "garden" from the first page: two gyoshuCd values (01 and 02),
        // freeword=garden, start=1, count=30, shimidashiType=6 and lightpackFlg=1.
        RequestParams params = ParamUtils.paramsOf("gyoshuCd", "01", "gyoshuCd", "02");
        params.add(word, "freeword");
        params.add(String.valueOf(startFrom), "start");
        params.add("30", "count");
        params.add("6", "shimidashiType");
        params.add("1", "lightpackFlg");

        ArrayList params2 = params.items;
        Context appCtx = this.getApplicationContext();
        String url = com.google.protobuf.RequestHelpers.buildPath("wapi/", "search/clientFreeword/v1/",
                com.google.protobuf.RequestHelpers.uriBuilder("https", "api.example"), "path(...)", "toString(...)");
        ArticleRequestBody body = new ArticleRequestBody(6, (byte) 0);
        body.status = 0;
        // Page parameters are appended to queryParams first and ApiRequests.defaultParams after
        // them; the second pair of assignments leaves the method GET and silent true.
        ArticleSearchUpdater config = new ArticleSearchUpdater();
        config.headers = ApiClient.newParams().items;
        ArrayList queryParams = ApiClient.newParams().items;
        config.params = queryParams;
        config.silent = false;
        config.useCache = false;
        config.method = "GET";
        config.callback = searchCallback;
        config.parser = body;
        queryParams.addAll(params2);
        queryParams.addAll(ApiRequests.defaultParams);
        config.method = "GET";
        config.silent = true;
        // The returned handle is kept so onEditorAction can cancel it and onScroll can check
        // inFlight.
        searchRequest = com.google.protobuf.RequestHelpers.sendRequest(appCtx, config, url, url);
    }

    /**
     * reset model when search
     */
    public final void resetResults() {
        // Prepares a new search: shows loading, hides the list as INVISIBLE so its layout stays,
        // scrolls to the top, sets startIndex back to the first page, clears the flags and items,
        // and drops focus so the text listeners are detached.
        loadingView.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.INVISIBLE);
        resultList.setSelection(0);
        startIndex = INITIAL_PAGE;
        isLoading = false;
        showingLoading = true;
        setSearchFocus(false);
        resultListAdapter.clear();
    }


    @Override
    public void onClick(View v) {
        // The cancel branch removes focus before clearing the text, which detaches the text
        // watcher, so setText("") does not switch panels before finish.
        int id = v.getId();
        if (id == R.id.hall_searchclientfreeword_clear_text) {
            seachEditText.setText("");
            suggestListAdapter.clear();
            setSearchFocus(true);
        } else if (id == R.id.hall_searchclientfreeword_cancel) {
            setSearchFocus(false);
            seachEditText.setText("");
            finish();
        } else if (id == R.id.hall_clientfreeword_btn_reaload) {
            // The error-view reload starts over from the first page, while the footer reload below
            // keeps startIndex, shows progress and sets isLoading so scrolling can continue.
            resetResults();
            loadSearchPage(startIndex + 1, searchWord);
        } else if (id == R.id.hall_list_result_footer_reload) {
            footerProgress.setVisibility(View.VISIBLE);
            footerReloadButton.setVisibility(View.GONE);
            isLoading = true;
            loadSearchPage(startIndex + 1, searchWord);
        }
    }

    /**
     * Debounces the search after each text change
     */
    @Override
    public final void afterTextChanged(Editable s) {

        // While typing "abc" quickly, each keystroke removes the previous task and posts a new
        // one, so one task runs 300 ms after the last key; empty text leaves nothing pending.
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }

        if (!TextUtils.isEmpty(s)) {
            searchWord = AppUtils.normalizeSpaces(s.toString());
            pendingSearch = new androidx.lifecycle.DelayedSearchTask(26, this);
            handler.postDelayed(pendingSearch, 300L);
        }
    }

    public boolean showingLoading;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextWatcher calls this before afterTextChanged; any text shows the suggestion panel,
        // while empty text clears suggestions and searchWord and shows the recommendations
        // instead.
        handler.removeCallbacks(pendingSearch);
        // 清空按钮显示
        setClearButtonVisibility(View.VISIBLE);
        // suggest list shows
        showOnlyPanel(suggestListView);
        // 清空文本，显示添加搜索关键字推荐界面
        if (TextUtils.isEmpty(s)) {
            suggestListAdapter.clear();
            searchWord = "";
            showOnlyPanel(recommendSection);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * 滚动监听
     *
     * @param view                  滚动view
     * @param firstVisibleItemIndex 顶部 可见
     * @param visibleItemCount      当前滚动窗口中可见的项的总数
     * @param totalItemCount        加载的项目的总数
     */
    @Override
    public final void onScroll(
            AbsListView view, int firstVisibleItemIndex, int visibleItemCount, int totalItemCount) {
        // Example: header + 30 rows + footer gives totalItemCount 32; with the first visible item
        // at 25 and 7 visible, 25 + 7 = 32, so the next page loads if isLoading is set and no
        // request is in flight.
        if (isLoading && !searchRequest.inFlight && (firstVisibleItemIndex + visibleItemCount) == totalItemCount) {
            loadSearchPage(startIndex + 1, searchWord);
        }
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // When the search field loses focus, the keyboard is hidden, the field is made unfocusable
        // and the clear button is hidden.
        if (v != null && v.getId() == R.id.hall_searchclientfreeword_edittext_suggest) {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                seachEditText.setFocusable(false);
                seachEditText.setFocusableInTouchMode(false);
                setClearButtonVisibility(View.GONE);
            }
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only an Enter key event acts; the field is rewritten with the normalized searchWord and
        // the cursor moved to the start. Non-empty words cancel any outstanding requests and start
        // a fresh search, empty ones just drop focus, and false is always returned so default
        // handling still runs.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            seachEditText.setText(searchWord);
            seachEditText.setSelection(0);
            if (!TextUtils.isEmpty(searchWord)) {
                if (suggestRequest != null) {
                    suggestRequest.cancel();
                }
                if (searchRequest != null) {
                    searchRequest.cancel();
                }
                this.suggestListAdapter.clear();
                suggestFlag = false;
                resetResults();
                loadSearchPage(startIndex + 1, searchWord);
                return false;
            } else {
                setSearchFocus(false);
            }
        }
        return false;
    }


    /**
     * focused=true makes the field editable and attaches the three listeners; false clears focus
     * and detaches them, so later setText calls produce no suggestions or delayed searches.
     */
    public final void setSearchFocus(boolean focused) {
        if (focused) {
            seachEditText.setFocusable(true);
            seachEditText.requestFocus();
            seachEditText.setOnEditorActionListener(this);
            seachEditText.setOnFocusChangeListener(this);
            seachEditText.addTextChangedListener(this);
            seachEditText.setFocusableInTouchMode(true);
            setClearButtonVisibility(View.VISIBLE);
        } else {
            seachEditText.clearFocus();
            seachEditText.setFocusable(false);
            seachEditText.setFocusableInTouchMode(false);

            seachEditText.setOnFocusChangeListener(null);
            seachEditText.setOnEditorActionListener(null);
            seachEditText.removeTextChangedListener(this);
            setClearButtonVisibility(View.GONE);
        }
    }

    // 如果没有搜索内容，则不显示清空按钮
    public final void setClearButtonVisibility(int visibility) {
        // Empty text always hides the clear button, whatever visibility is asked for.
        if (TextUtils.isEmpty(seachEditText.getText().toString())) {
            clearTextImage.setVisibility(View.GONE);
        } else {
            clearTextImage.setVisibility(visibility);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the EditText still process the touch, such as placing the cursor.
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            setSearchFocus(true);
        }
        return false;
    }

    /**
     * The input page is tracked while suggestions show, tagged "home_freeword" only when opened
     * from home wedding; the results page is tracked when the results, error or no-record panel is
     * visible.
     */
    public final void trackResultScreen() {
        if (suggestListView.getVisibility() == View.VISIBLE) {
            Application application = this.getApplication();
            String h = isFromHomeWedding ? "home_freeword" : null;
            TrackingHelper.track(application, new FreeWordInputPage(h));
        }
        // search result page
        if (resultList.getVisibility() == View.VISIBLE || errorView.getVisibility() == View.VISIBLE ||
                noRecordView.getVisibility() == View.VISIBLE) {
            TrackingHelper.track(this.getApplication(), new HallFreeWordSearchDto(searchWord));
            Repro.track("フリーワード検索結果一覧");
        }
    }

    /* Recommend Item click */
    @Override
    public final void onRecommend(ClientFreeWordRecommendDto client) {
        TrackingHelper.track(this.getApplication(),
                new HallTopRecommendDto("01", client.getHanCd(), AppUtils.loadSavedHan(this),
                        client.getClientCd()));
        ScreenLauncher launcher = new ScreenLauncher(this, GyoshuType.requireByCode("01"),
                client.getClientCd());
        launcher.clientName = client.getClientName();
        launcher.createLaunch().start();
    }

    /**
     * The first action hides the footer and the second shows it again; both come from the
     * TwoActionCallbacks interface this activity implements.
     */
    @Override
    public final void onFirstAction() {
        footerView.setVisibilityFooter(View.GONE);
    }

    @Override
    public final void onSecondAction() {
        footerView.setVisibilityFooter(View.VISIBLE);
    }
}
