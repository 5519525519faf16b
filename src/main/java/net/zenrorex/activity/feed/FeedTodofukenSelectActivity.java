package net.Zenrorex.activity.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import lib.app.ui.feed.adapter.ResortSpotAdapter;
import lib.app.ui.feed.adapter.AreaAdapter;
import app.db2.ZexyDatabaseHelper;
import lib.app.data.repository.TodofukenRepository;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import lib.app.analytics.event.screen.feed.SearchAreaEvent;
import lib.app.analytics.event.screen.feed.FeedAreaViewEvent;
import net.Zenrorex.manager.area.AreaPreferenceStore;
import app.core.util.TextUtils2;
import lib.app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.dto.hall.TodofukenDto;
import net.Zenrorex.ui.ZexyTextView;

/**
 * 地域検索を行うActivity.
 *
 */
public class FeedTodofukenSelectActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {

    /**
     * Read from the intent extras in onCreate; its hanCd and hanNm are used for the title,
     * searchType, tracking and saving.
     */
    public HanDto han;
    /**
     * Either "01" (area mode) or "02" (resort mode), set once in onCreate.
     */
    public String searchType;
    /**
     * Holds an AreaAdapter when searchType is "01" and a ResortSpotAdapter when it is "02"; the
     * handlers cast it based on searchType.
     */
    public BaseExpandableListAdapter adapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 都道府県選択.
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no HanDto to work with, so the user is sent to the selection
        // screen and this activity is closed.
        if (bundle == null) {
            // 会場検索に飛ぶ.
            Intent intent = new Intent(this, FeedHanSelectActivity.class);
            startActivity(intent);
            finish(); // Activity破棄.
            return;
        }

        // The key is HanDto's canonical class name, so the sender must use the same key.
        han = bundle.getParcelable(HanDto.class.getCanonicalName());
        createBaseView(R.layout.feed_home_searchclientarea);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        ((ZexyTextView) findViewById(R.id.feed_home_search_area)).setText(han.hanNm);
        // Example: hanCd "RESORT" gives "02"; any other hanCd, including null, gives "01", because
        // "RESORT".equals(null) is false.
        searchType = "RESORT".equals(han.hanCd) ? "02" : "01";

        ExpandableListView listView = (ExpandableListView)findViewById(R.id.feed_home_searchclientarea_list);
        listView.setOnChildClickListener(this);

        // Footer row that opens FeedHanSelectActivity without finishing this screen, so this
        // screen stays underneath it.
        View otherAreaItem = View.inflate(this, R.layout.feed_home_other_area_group_listitem, null);
        otherAreaItem.findViewById(R.id.feed_home_other_area_group_listitem_text)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 会場選択画面へ遷移.
                        Intent intent = new Intent(FeedTodofukenSelectActivity.this, FeedHanSelectActivity.class);
                        startActivity(intent);
                    }
                });
        listView.addFooterView(otherAreaItem);
        //フッタービューを生成
        View footer = new View(this);
        //サイズを指定
        footer.setMinimumHeight(TextUtils2.dpToPx(this, 60));
        //背景色を透明に
        footer.setBackgroundColor(getResources().getColor(R.color.transparent));
        //クリックイベントを無効化
        footer.setClickable(true);
        // Second footer: a transparent spacer at least 60 dp tall, added after the other-area row.
        listView.addFooterView(footer);

        // In area mode the prefectures are loaded for han.hanCd; in resort mode the whole resort
        // spot list is loaded, whatever han holds.
        if ("01".equals(searchType)) {
            // ListAdapterを設定する.
            List<TodofukenDto> todofukens = new TodofukenRepository(getApplicationContext()).findByHanCd(han.hanCd);
            adapter = new AreaAdapter(this, todofukens);
        } else {
            // リゾートスポット一覧を設定する.
            ArrayList<ResortSpotDto> items = new ZexyDatabaseHelper(getApplicationContext(), 21).listResortSpots();
            adapter = new ResortSpotAdapter(this, items);
        }
        listView.setAdapter(adapter);

        // 検索を行うボタン押下時イベント.
        findViewById(R.id.feed_home_searchclientarea_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking is sent before anything is saved, with the parameter built from
                // han.hanCd.
                TrackingHelper.track(getApplication(), new SearchAreaEvent(TrackingHelper.getHanCdParam(han.hanCd)));
                EncryptionHallPreference log = new EncryptionHallPreference(FeedTodofukenSelectActivity.this.getApplicationContext(), 1);
                AreaPreferenceStore selectionStore = new AreaPreferenceStore(FeedTodofukenSelectActivity.this.getApplicationContext());
                // 検索対象を保存し、元の画面に戻る.
                if ("01".equals(searchType)) {
                    // Walks each prefecture's check list together with its area list by index. It
                    // skips unchecked rows and rows whose areaCd is null or empty, such as the
                    // "all" row. Example: areas [all(null), A, B] with checks [true, true, false]
                    // saves only A.
                    AreaAdapter adapter = (AreaAdapter) FeedTodofukenSelectActivity.this.adapter;
                    ArrayList<AreaDto> items = new ArrayList<>();
                    for (Map.Entry<String, List<Boolean>> entry : adapter.checkMap.entrySet()) {
                        String todofukenCd = entry.getKey();
                        List<Boolean> areaChecks = entry.getValue();
                        List<AreaDto> areas = adapter.areaMap.get(todofukenCd);
                        for (int j = 0; j < areaChecks.size(); j++) {
                            if (!areaChecks.get(j)) {
                                continue;
                            }
                            AreaDto item = areas.get(j);
                            if (item == null || TextUtils2.isEmpty(item.areaCd)) {
                                continue;
                            }
                            items.add(item);
                        }
                    }
                    // 選択された会場を保存する.
                    log.setCurrentHanCd(han.hanCd);
                    log.save();
                    selectionStore.saveHanAreas(items);
                } else {
                    // リゾートスポット一覧を設定する.
                    ResortSpotAdapter adapter = (ResortSpotAdapter) FeedTodofukenSelectActivity.this.adapter;
                    ArrayList<ResortSpotDto> resorts = new ArrayList<>();
                    // Same index walk over checks and resortSpots: unchecked spots and spots with
                    // an empty or null resortSpotCd are left out.
                    for (int j = 0; j < adapter.checks.size(); j++) {
                        if (!adapter.checks.get(j)) {
                            continue;
                        }
                        ResortSpotDto resort = adapter.resortSpots.get(j);
                        if (resort == null || TextUtils2.isEmpty(resort.resortSpotCd)) {
                            continue;
                        }
                        resorts.add(resort);
                    }
                    // リゾート検索の場合はリゾートとして保存する.
                    log.setCurrentHanCd("RESORT");
                    log.save();
                    selectionStore.saveResortSpots(resorts);
                }
                // Closes this screen after saving.
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // 画面を継続できない場合はfinish.
        if (JsonUtils.getInvalidState(this) != null) {
            // Finishing here skips the view event below.
            finish();
            return;
        }

        // 地域選択画面を表示。選択された会場を持ったログを送る
        TrackingHelper.track(this.getApplication(), new FeedAreaViewEvent(TrackingHelper.getHanCdParam(han.hanCd)));
    }

    /**
     * The tapped row's holder, read from the view tag, gives its positions. The checkbox is
     * toggled first, then its new state is copied into the adapter's check lists and the list is
     * redrawn. Returning true marks the click as handled.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        if ("01".equals(searchType)) {
            // チェックボックス入替.
            AreaAdapter areaAdapter = (AreaAdapter) adapter;
            AreaAdapter.AreaHolder holder = (AreaAdapter.AreaHolder) view.getTag();
            holder.checkBox.toggle();
            int groupIndex = holder.groupPosition;
            int childIndex = holder.childPosition;
            boolean checked = holder.checkBox.isChecked();
            String todofukenCd = areaAdapter.todofukens.get(groupIndex).todofukenCd;
            List<Boolean> checks = areaAdapter.checkMap.get(todofukenCd);
            List<AreaDto> areas = areaAdapter.areaMap.get(todofukenCd);
            // A null areaCd marks the prefecture's "all" row: every check in that group, including
            // the "all" row, is set to the new state.
            if (areas.get(childIndex).areaCd == null) {
                // 全体の項目の場合は全てのチェックを揃える.
                for (int i = 0; i < checks.size(); i++) {
                    checks.set(i, checked);
                }
            } else {
                // Checking one area also checks the "all" row once every area with a non-empty
                // code is checked; getAllAreaIndex returns a negative value when there is no such
                // row. Example: checks [false, true, false] for [all, A, B], then checking B gives
                // [true, true, true].
                checks.set(childIndex, checked);
                if (checked) {
                    int allIndex = areaAdapter.getAllAreaIndex(areas);
                    if (allIndex >= 0) {
                        // 全てのエリアがチェックされていれば全体の項目もチェックする.
                        boolean allChecked = true;
                        for (int i = 0; i < checks.size(); i++) {
                            if (!TextUtils2.isEmpty(areas.get(i).areaCd) && !checks.get(i)) {
                                allChecked = false;
                            }
                        }
                        if (allChecked) {
                            checks.set(allIndex, Boolean.TRUE);
                        }
                    }
                } else {
                    // Unchecking any single area always clears the "all" row, if one exists.
                    int allIndex = areaAdapter.getAllAreaIndex(areas);
                    if (allIndex >= 0) {
                        checks.set(allIndex, Boolean.FALSE);
                    }
                }
            }
            // Redraws the rows so the changed "all" and area checkboxes show their new state.
            areaAdapter.notifyDataSetChanged();
        } else {
            // チェックボックス入替.
            ResortSpotAdapter resortSpotAdapter = (ResortSpotAdapter) adapter;
            ResortSpotAdapter.SpotHolder holder = (ResortSpotAdapter.SpotHolder) view.getTag();
            holder.checkBox.toggle();
            int position = holder.position;
            boolean checked = holder.checkBox.isChecked();
            // A null resortSpotCd marks the "all" row; the code below treats index 0 as that row.
            if (resortSpotAdapter.resortSpots.get(position).resortSpotCd == null) {
                // 全体の項目の場合は全てのチェックを揃える.
                for (int i = 0; i < resortSpotAdapter.checks.size(); i++) {
                    resortSpotAdapter.checks.set(i, checked);
                }
            } else {
                resortSpotAdapter.checks.set(position, checked);
                if (checked) {
                    // 先頭以外が全てチェックされていれば先頭もチェックする.
                    boolean allChecked = true;
                    // The loop starts at 1 so the "all" row at index 0 is not counted when
                    // checking whether every spot is checked.
                    for (int i = 1; i < resortSpotAdapter.checks.size(); i++) {
                        if (!resortSpotAdapter.checks.get(i)) {
                            allChecked = false;
                        }
                    }
                    if (allChecked) {
                        resortSpotAdapter.checks.set(0, Boolean.TRUE);
                    }
                } else {
                    // Unchecking any spot clears the "all" row at index 0.
                    resortSpotAdapter.checks.set(0, Boolean.FALSE);
                }
            }
            resortSpotAdapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.feed_home_menu_area, menu);

        // Item 0 is used as the clear button. Its custom action view gets its own click listener,
        // because clicks on an action view do not reach onOptionsItemSelected on their own.
        final MenuItem menuItem = menu.getItem(0); // 「クリア」ボタン
        View view = menuItem.getActionView(); // アクションビューを取得する。
        TextView titleView = (TextView) view.findViewById(R.id.tvTitle);
        titleView.setText(R.string.header_clear_button);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(menuItem);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Clear resets every check to false. In area mode each group gets a new list sized to
            // its area list, so the two lists stay the same length. In resort mode the list is
            // refilled with one false per spot.
            case R.id.menu_area_clear:
                if (adapter != null) {
                    if ("01".equals(searchType)) {
                        final AreaAdapter adapter = (AreaAdapter) this.adapter;
                        // チェックの解除を行う.
                        for (Map.Entry<String, List<AreaDto>> entry : adapter.areaMap.entrySet()) {
                            List<Boolean> checks = new ArrayList<>();
                            for (int i = 0; i < entry.getValue().size(); i++) {
                                checks.add(false);
                            }
                            adapter.checkMap.put(entry.getKey(), checks);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // チェックの解除を行う.
                        final ResortSpotAdapter adapter = (ResortSpotAdapter) this.adapter;
                        adapter.checks.clear();
                        for (int i = 0; i < adapter.resortSpots.size(); i++) {
                            adapter.checks.add(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
        // The item is always passed on to the superclass, even after a clear.
        return super.onOptionsItemSelected(item);
    }

}
