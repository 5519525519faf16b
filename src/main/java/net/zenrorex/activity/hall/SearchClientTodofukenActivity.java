package net.Zenrorex.activity.hall;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.hall.ui.CheckBoxHolder;
import app.hall.ui.TodofukenListAdapter;
import app.api.ApiClient;
import app.api.WeddingUtils;
import app.util4.AppHelpers;
import config.ApiConfig;
import app.db2.ZexyDatabaseHelper;
import app.util3.AppUtils2;
import helper.ParamUtils;
import app.launch.MenuClickListener;
import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.ClientTkchMCategory;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.TodofukenDto;
import net.Zenrorex.dto.ws.master.area.Area;
import net.Zenrorex.dto.ws.master.area.AreaResults;
import net.Zenrorex.dto.ws.master.area.Han;
import net.Zenrorex.dto.ws.master.area.HanList;
import net.Zenrorex.dto.ws.master.area.Todofuken;
import net.Zenrorex.dto.ws.master.area.TodofukenList;
import net.Zenrorex.preference.AppPreferences;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.AreaSearchDto;
import app.preference.ninzu.NinzuSettings;
import app.util6.QueryParam;
import request.RequestParams;
import app.dispatch4.ResponseHandler;
import app.interceptor.HttpRequest;
import app.interceptor.RequestCallback;
import app.search4.RequestFactory;

public class SearchClientTodofukenActivity extends HallBaseActivity
        implements ExpandableListView.OnChildClickListener, RequestCallback {

    /**
     * Null until onCreate builds it, which is why the clear menu handler checks it before use.
     */
    public TodofukenListAdapter areaAdapter = null;
    public TextView clientCountView;
    public HanDto han;
    /**
     * -1 means no usable count, and the label then shows the default text instead of a number.
     */
    public int clientCount = -1;
    /**
     * Hall conditions passed in by the caller; may be null, and each entry that maps to a category
     * becomes an extra request parameter.
     */
    public ArrayList<ClientTkchDto> clientTkchDtoList;
    /**
     * Read from the extras with a default of true and handed to the adapter constructor.
     */
    public boolean firstAreaCheck;
    public LayoutInflater layoutInflater;
    /**
     * The in-flight count request, kept so it can be cancelled before a new one is sent and when
     * the activity is destroyed.
     */
    public HttpRequest searchRequest;
    public String inrleadParam;
    public NinzuSettings lightpackChecker;
    /** Set by the unprocessed-mode screen (TodofukenSelectUnProcessedActivity). */
    public boolean unprocessedMode;

    @Override
    public final void onStart2() {}

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Only the first menu item is set up: its custom action view gets the clear label and its
        // own click listener.
        getMenuInflater().inflate(R.menu.menu_area, menu);
        final MenuItem menuItem = menu.getItem(0);
        final View actionView = menuItem.getActionView();
        final TextView tvTitle = (TextView) actionView.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.header_clear_button);
        actionView.setOnClickListener(new MenuClickListener(this, menuItem, 10, false));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // After the adapter drops the ticks, the count is recomputed, so the label falls back to
        // whatever updateClientCount derives for an empty selection.
        if (id == R.id.menu_area_clear) {
            if (areaAdapter != null) {
                areaAdapter.clearSelection();
                updateClientCount();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Bundle bundle = getIntent().getExtras();
        // Without extras there is no han to show, so the user is sent to the han picker and the
        // return stops the rest of onCreate from touching han.
        if (bundle == null) {
            startActivity(new Intent(this, SearchClientHanActivity.class));
            finish();
            return;
        }
        han = (HanDto) AppHelpers.getParcelableCompat(bundle, "keyHanDto", HanDto.class);
        inrleadParam = bundle.getString("inrleadParam");
        // hanCd feeds the database query and request parameters and hanNm becomes the title; a
        // missing one takes the same fallback as missing extras.
        if (han == null || han.hanCd == null || han.hanNm == null) {
            startActivity(new Intent(this, SearchClientHanActivity.class));
            finish();
            return;
        }
        clientTkchDtoList = AppHelpers.getParcelableArrayListCompat(bundle, "keyTkchDtoList", ClientTkchDto.class);
        firstAreaCheck = bundle.getBoolean("isFirstAreaCheck", true);

        Context applicationContext = getApplicationContext();
        AppPreferences preferences = AppPreferences.Companion.getInstance(applicationContext);
        lightpackChecker = new NinzuSettings(new ResponseHandler(new ApiConfig(19, preferences)));

        // Must run before any findViewById below, since the list, count label and search button
        // live in this layout.
        createBaseView(R.layout.hall_searchclienttodofuken_realtime);

        setTitle(han.hanNm);

        ExpandableListView listView = (ExpandableListView) findViewById(R.id.todofuken_list);
        listView.setOnChildClickListener(this);

        // インジケーターを右端寄せで表示する
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The +0.5f rounds dp to pixels. With widthPixels 1080 and scaledDensity 3, start is 1080
        // - 135 = 945 and end is 1080 - 15 = 1065, a 120 px indicator slot near the right edge.
        int startWidth = displayMetrics.widthPixels
                - (int) ((45 * displayMetrics.scaledDensity) + 0.5f);
        int wideWidth = displayMetrics.widthPixels
                - (int) ((5 * displayMetrics.scaledDensity) + 0.5f);
        listView.setIndicatorBoundsRelative(startWidth, wideWidth);

        // Reuses the group row layout as a footer row; its click listener gets code 0, while the
        // search button further down gets code 1.
        View footerView = layoutInflater.inflate(R.layout.todofuken_group_listitem_realtime, null);
        ((TextView) footerView.findViewById(R.id.todofuken_group_listitem_text))
                .setText(getResources().getString(R.string.hall_another_area));
        View moveAnotherHanArea = footerView.findViewById(R.id.todofuken_group_listitem);
        moveAnotherHanArea.setOnClickListener(new SearchTodofukenClickListener(this, 0));
        // リストアイテムクリック時のエフェクト追加
        TypedArray a = obtainStyledAttributes(new int[] {
                android.R.attr.selectableItemBackground
        });
        // Resolves the theme's selectableItemBackground so the footer shows the usual press
        // effect; 0 is the fallback if the attribute is absent, and recycle must follow.
        int defaultBackgroundId = a.getResourceId(0, 0);
        a.recycle();
        footerView.setBackgroundResource(defaultBackgroundId);
        listView.addFooterView(footerView);

        // A second, blank 56 dp footer that is clickable, adding empty space after the last row.
        final View viewSpace = new View(this);
        viewSpace.setMinimumHeight(AppUtils2.dpToPx(this, 56));
        viewSpace.setBackgroundColor(getResources().getColor(R.color.transparent));
        viewSpace.setClickable(true);
        listView.addFooterView(viewSpace);

        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        String hanCd = han.hanCd;
        ArrayList<TodofukenDto> todofukenList = new ArrayList<TodofukenDto>();
        Cursor cursor = null;
        try {
            String[] projection = ZexyDatabaseHelper.todofukenColumns;
            String selection = "han_cd=?";
            String[] selectionArgs = {
                    hanCd
            };
            String sortOrder = "disp_order ASC";
            // Rows come back in disp_order, which sets the group order in the list.
            cursor = contentResolver.query(ZexyContentProvider.todofukenUri, projection, selection, selectionArgs, sortOrder);
            while (cursor.moveToNext()) {
                todofukenList.add(ZexyDatabaseHelper.readTodofuken(cursor));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        areaAdapter = new TodofukenListAdapter(this, todofukenList, firstAreaCheck);
        listView.setAdapter(areaAdapter);
        // The adapter reports which groups to open at start, and each is expanded here.
        for (int groupIndex : (List<Integer>) areaAdapter.expandedGroups) {
            listView.expandGroup(groupIndex);
        }
        clientCountView = (TextView) findViewById(R.id.client_count_textview);

        Button searchButton = (Button) findViewById(R.id.search_button);
        searchButton.setOnClickListener(new SearchTodofukenClickListener(this, 1));

        // Each add takes the value first and the name second; the request asks for client counts
        // faceted by areaCd within this han.
        RequestParams rp = ApiClient.newParams();
        rp.add("01", "gyoshuCd");
        rp.add(han.hanCd, "han");
        rp.add("client", "facetType");
        rp.add("areaCd", "facet");

        // plist is the list later given to RequestFactory, so entries added to it below go into
        // the request.
        List<QueryParam> plist = rp.items;
        if (clientTkchDtoList != null && !clientTkchDtoList.isEmpty()) {
            for (ClientTkchDto clientTkchDto : (List<ClientTkchDto>) clientTkchDtoList) {
                // Conditions with no category matching "01" and this han are skipped rather than
                // sent.
                ClientTkchMCategory category = ClientTkchMCategory.findByCodes(
                        clientTkchDto.clientTkchCtgrMCd, "01", han.hanCd);
                if (category == null) {
                    continue;
                }
                plist.add(new QueryParam(category.getParam(), clientTkchDto.clientTkchCd));
            }
            // lightpackFlg is added only when a valid condition code is found and lightpackChecker
            // confirms the setting for it.
            String ctkcd = WeddingUtils.findValidClientTkchCd(clientTkchDtoList);
            if (ctkcd != null && lightpackChecker.isNinzuSetting(ctkcd)) {
                ParamUtils.addParam("lightpackFlg", "1", plist);
            }
        }
        // The default label shows until onSuccess or a selection change supplies a number.
        clientCountView.setText(R.string.label_hall_default_value_number_of_result);
        if (searchRequest != null && !searchRequest.canceled) {
            searchRequest.cancel();
        }
        // This activity is the callback, so the answer arrives in onSuccess or onError.
        searchRequest = requestData(this, new RequestFactory(9, getApplicationContext(), plist), false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Repro.track("ハコ_エリア検索_小エリア選択");
        // The tracking call includes inrleadParam only when one was passed in.
        if (TextUtils.isEmpty(inrleadParam)) {
            TrackingHelper.track(getApplication(), new AreaSearchDto("01", han.hanCd));
        } else {
            TrackingHelper.track(getApplication(), new AreaSearchDto("01", han.hanCd, inrleadParam));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (searchRequest != null && !searchRequest.canceled) {
            searchRequest.cancel();
        }
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent,
            View view, int groupPosition, int childPosition, long id) {

        TodofukenListAdapter adapter = areaAdapter;
        // The row's tag holder carries its group index in startIndex and its child index in
        // endIndex.
        CheckBoxHolder holder = (CheckBoxHolder) view.getTag();
        // The checkbox is toggled first, so the checked value read below is the new state.
        holder.checkBox.toggle();
        int groupIndex = holder.startIndex;
        int childIndex = holder.endIndex;
        boolean checked = holder.checkBox.isChecked();
        List<TodofukenDto> todofukenList = adapter.todofukenList;
        String todofukenCd = todofukenList.get(groupIndex).todofukenCd;
        Map<String, List<Boolean>> checkedStates = adapter.checkedStates;
        List<Boolean> checkedList = checkedStates.get(todofukenCd);
        Map<String, List<AreaDto>> areasByTodofuken = adapter.areasByTodofuken;
        List<AreaDto> areaList = areasByTodofuken.get(todofukenCd);
        String areaCd = areaList.get(childIndex).areaCd;
        // A row without an area code acts as the "all" row. With rows [all, A, B], ticking it sets
        // all three states to true, and unticking sets all three to false.
        if (areaCd == null) {
            // エリアコードの無い行（すべて）は都道府県内の全エリアを同じ状態にする
            for (int i = 0; i < checkedList.size(); i++) {
                checkedList.set(i, checked);
            }
        } else {
            checkedList.set(childIndex, checked);
            // With rows [all, A, B] and states [false, true, false], ticking B gives [false, true,
            // true]; every coded row is now on, so index 0 is set as well. Rows with an empty
            // code, such as the "all" row, are ignored by the check.
            if (checked) {
                int allIndex = app.hall.ui.TodofukenAreaAdapter.indexOfAllArea(areaList);
                if (allIndex >= 0) {
                    // 個別エリアが全て選択されたら「すべて」の行も選択する
                    boolean allChecked = true;
                    for (int i = 0; i < checkedList.size(); i++) {
                        if (!TextUtils.isEmpty(areaList.get(i).areaCd) && !checkedList.get(i)) {
                            allChecked = false;
                        }
                    }
                    if (allChecked) {
                        checkedList.set(allIndex, checked);
                    }
                }
            } else {
                int allIndex = app.hall.ui.TodofukenAreaAdapter.indexOfAllArea(areaList);
                if (allIndex >= 0) {
                    checkedList.set(allIndex, checked);
                }
            }
        }
        // Redraws the checkboxes from checkedStates before the total is recomputed.
        adapter.notifyDataSetChanged();
        updateClientCount();

        return true;
    }

    /**
     * Sums clientCount over the selected areas and skips any that are -1. For counts 12, -1 and 5
     * the total is 17; if every selected count is -1 the total is -1. With nothing selected the
     * adapter's selectedGroup is used, which onSuccess sets to the han-wide sum or -1.
     */
    public final void updateClientCount() {
        ArrayList checkedList = areaAdapter.getSelectedAreas();
        clientCount = 0;
        if (checkedList.isEmpty()) {
            clientCount = areaAdapter.selectedGroup;
        } else {
            boolean nullCount = true;
            for (Object obj : checkedList) {
                AreaDto dto = (AreaDto) obj;
                if (dto.clientCount != -1) {
                    clientCount += dto.clientCount;
                    nullCount = false;
                }
            }
            if (nullCount) {
                clientCount = -1;
            }
        }
        if (clientCount != -1) {
            // The new text is set before the animation, so the number fades out and back in over
            // 200 ms each way as a visual cue.
            clientCountView.setText(String.valueOf(clientCount));
            ObjectAnimator alphaOut = ObjectAnimator.ofFloat(clientCountView, "alpha", 1, 0).setDuration(200);
            ObjectAnimator alphaIn = ObjectAnimator.ofFloat(clientCountView, "alpha", 0, 1).setDuration(200);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(alphaOut, alphaIn);
            animatorSet.start();
        } else {
            clientCountView.setText(R.string.label_hall_default_value_number_of_result);
        }
    }

    @Override
    public final void onSuccess(Object object) {
        // Any null or empty level of the response skips the count update, but updateClientCount
        // still runs at the end.
        AreaResults results = (AreaResults) object;
        if (results != null) {
            HanList hanList = results.hanList;
            if (hanList != null) {
                List<Han> hans = hanList.hans;
                if (hans != null && !hans.isEmpty()) {
                    Han han = hans.get(0);
                    if (han != null) {
                        TodofukenList todofukenList = han.todofukenList;
                        if (todofukenList != null) {
                            List<Todofuken> todofukens = todofukenList.todofukens;
                            if (todofukens != null && !todofukens.isEmpty()) {
                                Map<String, Map<String, Integer>> todofukenAreas = new HashMap<String, Map<String, Integer>>();
                                for (Todofuken todofuken : todofukens) {
                                    List<Area> areas = todofuken.areaList == null ? null : todofuken.areaList.areas;
                                    if (areas != null && !areas.isEmpty()) {
                                        Map<String, Integer> areaCounts = new HashMap<String, Integer>();
                                        for (Area area : areas) {
                                            if (area == null || TextUtils.isEmpty(area.areaCd)) {
                                                continue;
                                            }
                                            areaCounts.put(area.areaCd, area.count);
                                        }
                                        todofukenAreas.put(todofuken.todofukenCd, areaCounts);
                                    }
                                }
                                TodofukenListAdapter adapter = areaAdapter;
                                Map<String, List<AreaDto>> areasByTodofuken = adapter.areasByTodofuken;
                                final Iterator<String> iterator = areasByTodofuken.keySet().iterator();
                                // selectedGroup is reset here and rebuilt as the sum of every
                                // known area count across the han.
                                adapter.selectedGroup = 0;
                                boolean nullCount = true;
                                while (iterator.hasNext()) {
                                    String todofukenCd = iterator.next();
                                    List<AreaDto> areaList = areasByTodofuken.get(todofukenCd);
                                    if (areaList != null && !areaList.isEmpty() && todofukenAreas.containsKey(todofukenCd)) {
                                        Map<String, Integer> areaCounts = todofukenAreas.get(todofukenCd);
                                        for (AreaDto areaDto : areaList) {
                                            if (areaDto.areaCd == null) {
                                                continue;
                                            }
                                            if (areaCounts.containsKey(areaDto.areaCd)) {
                                                areaDto.clientCount = areaCounts.get(areaDto.areaCd);
                                            } else {
                                                areaDto.clientCount = -1;
                                            }
                                            if (areaDto.clientCount != -1) {
                                                adapter.selectedGroup += areaDto.clientCount;
                                                nullCount = false;
                                            }
                                        }
                                    }
                                }
                                // If no area received a count, the han total is unknown too.
                                if (nullCount) {
                                    adapter.selectedGroup = -1;
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
        updateClientCount();
    }

    @Override
    public final void onError(int errorCode) {
        // Only a toast is shown; the label keeps the default text set before the request.
        Toast.makeText(getApplicationContext(), R.string.toast_network_error,
                Toast.LENGTH_SHORT).show();
    }

}
