package net.Zenrorex.activity.hall;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.TodofukenDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.HallConditionPage;

import app.action.ActivityActionTask;
import app.action.ClickDispatcher;
import app.hall.ui.TodofukenAreaAdapter;
import app.util4.AppHelpers;
import app.db2.ZexyDatabaseHelper;
import app.launch2.GuideHanLauncher;
import app.launch.MenuClickListener;
import app.support2.AppUtils;
import display.DisplayUtils;
public class AreaConditionActivity extends HallBaseActivity implements ExpandableListView.OnChildClickListener {

  /**
   * Static, so it is shared by every instance. When it is true at onResume, the activity finishes
   * and skips tracking.
   */
  public static boolean finishRequested;
  public TodofukenAreaAdapter adapter;
  public LayoutInflater inflater;
  public HanDto han;
  public boolean showSelectedArea;
  public ArrayList<ClientTkchDto> selectedTkchList;
  /**
   * Registered with the back dispatcher only after the han extra has passed validation.
   */
  public final ActivityActionTask backPressedCallback = new ActivityActionTask(5, this);

  @Override
  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
    // Returning true marks the click as handled; the adapter works out the checked child from the
    // clicked view.
    adapter.onChildCheckClick(v);
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The lock is the class object, matching the static flag it writes.
    synchronized (AreaConditionActivity.class) {
      finishRequested = false;
    }

    inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

    Bundle args = getIntent().getExtras();
    if (args == null) {
      // The early return skips all view and adapter setup, because the activity is already
      // finishing.
      new GuideHanLauncher(this, 1).build().show();
      finish();
      return;
    }

    this.han = AppHelpers.getParcelableCompat(args, "han", HanDto.class);
    // All three fields are needed later: hanNm becomes the title, and hanCd is used for the query
    // and the tracking.
    if (han == null || han.hanCd == null || han.hanNm == null) {
      new GuideHanLauncher(this, 1).build().show();
      finish();
      return;
    }

    getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

    ArrayList<AreaDto> selectedAreaList = AppHelpers.getParcelableArrayListCompat(args, "selectedAreaList", AreaDto.class);
    boolean forceNoAreaSelection = args.getBoolean("forceNoAreaSelection", false);
    this.selectedTkchList = AppHelpers.getParcelableArrayListCompat(args, "selectedTkchList", ClientTkchDto.class);

    // Defaults to true when the extra is absent.
    showSelectedArea = args.getBoolean("showSelectedArea", true);

    createBaseView(R.layout.hall_area_condition_ralnezo);

    final SpannableString title = new SpannableString(han.hanNm);
    // The span covers the whole title, from index 0 to its length, with flags 0.
    title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), 0);
    setTitle(title);

    ExpandableListView todofukenList = (ExpandableListView) findViewById(R.id.todofuken_list);
    todofukenList.setOnChildClickListener(this);

    // ExpandableListViewのインジケータの位置調整と表示
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    int screenWidth = metrics.widthPixels;
    // The + 0.5f rounds to the nearest pixel. For example, with width 1080 and scaledDensity 2.0,
    // indicatorWidth is 90, so the bounds run from 990 to 1080 - 10 = 1070.
    int indicatorWidth = (int) (45 * metrics.scaledDensity + 0.5f);
    todofukenList.setIndicatorBoundsRelative(screenWidth - indicatorWidth, screenWidth - (int) (5 * metrics.scaledDensity + 0.5f));

    // 都道府県以外のエリア 項目を追加
    LayoutInflater inflater = this.inflater;
    View footerRealTime = inflater.inflate(R.layout.todofuken_group_listitem_realtime, null);
    ((TextView) footerRealTime.findViewById(R.id.todofuken_group_listitem_text)).setText(getResources().getString(R.string.hall_another_area));
    AppUtils.setClickListener(footerRealTime.findViewById(R.id.todofuken_group_listitem), new ClickDispatcher(12, this));
    // This resolves the theme's selectableItemBackground into a resource id so the footer row
    // shows touch feedback; the TypedArray must be recycled once it has been read.
    TypedArray attrArray = obtainStyledAttributes(new int[] { android.R.attr.selectableItemBackground });
    int resId = attrArray.getResourceId(0, 0);
    attrArray.recycle();
    footerRealTime.setBackgroundResource(resId);
    todofukenList.addFooterView(footerRealTime);

    // 検索ボタンの下にスペースを追加
    View margin = new View(this);
    margin.setMinimumHeight(DisplayUtils.dpToPx(this, 61));
    margin.setBackgroundColor(getResources().getColor(R.color.transparent));
    margin.setClickable(true);
    todofukenList.addFooterView(margin);

    // ContentProviderから都道府県エリア取得
    ContentResolver resolver = getApplicationContext().getContentResolver();
    String hanCd = han.hanCd;

    final ArrayList<TodofukenDto> areaList = new ArrayList<>();
    Cursor cursor = null;
    try {
      // The selection binds hanCd as a parameter. The finally block closes the cursor even if
      // reading a row throws.
      cursor = resolver.query(ZexyContentProvider.TODOFUKEN_URI, ZexyDatabaseHelper.TODOFUKEN_PROJECTION, "han_cd=?", new String[] { hanCd }, "disp_order ASC");
      while (cursor.moveToNext()) {
        areaList.add(ZexyDatabaseHelper.toTodofuken(cursor));
      }
    }
    finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    adapter = new TodofukenAreaAdapter(this, areaList, selectedAreaList, showSelectedArea, forceNoAreaSelection);
    todofukenList.setAdapter(adapter);

    // 個別エリアが選択されていたら展開表示する
    for (Integer integer : adapter.expandedGroups) {
      todofukenList.expandGroup(integer);
    }

    // This uses the app.clicks ClickDispatcher, not the app.action one imported above, with code
    // 10.
    findViewById(R.id.search_button).setOnClickListener(new app.clicks.ClickDispatcher(10, this));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    final MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_area, menu);

    // This assumes the first item of menu_area carries an action view containing tvTitle. Clicks
    // on that view go through MenuClickListener with code 3.
    final MenuItem clarItem = menu.getItem(0);
    final View actionView = clarItem.getActionView();
    final TextView tv = (TextView) actionView.findViewById(R.id.tvTitle);
    tv.setTypeface(null, Typeface.NORMAL);
    tv.setText(R.string.header_close_button);
    tv.setTextSize(10.0f);
    actionView.setOnClickListener(new MenuClickListener(this, clarItem, 3, false));

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int id = item.getItemId();
    // Clearing also asks SearchRalneZoActivity to finish, and returns RESULT_CANCELED.
    if (id == R.id.menu_area_clear) {
      SearchRalneZoActivity.setLoaded(true);
      setResult(Activity.RESULT_CANCELED);
      finish();
    }
    // super is still called after finish(), and its result is returned.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (finishRequested) {
      finish();
    }
    else {
      // Track
      final HallConditionPage pageDto = new HallConditionPage(han.hanCd.equals("RESORT") ? "02" : "01", han.hanCd,
              "\u7d50\u5a5a\u5f0f\u5834:\u30d6\u30e9\u30a4\u30c0\u30eb\u30d5\u30a7\u30a2\u4e00\u89a7 - \u30a8\u30ea\u30a2\u6761\u4ef6\u5909\u66f4\u30e2\u30fc\u30c0\u30eb",
              "\u7d50\u5a5a\u5f0f\u5834:\u30d6\u30e9\u30a4\u30c0\u30eb\u30d5\u30a7\u30a2\u4e00\u89a7 - \u30a8\u30ea\u30a2\u6761\u4ef6\u5909\u66f4\u30e2\u30fc\u30c0\u30eb",
              2705);
      TrackingHelper.track(getApplication(), pageDto);
      // Both tracking calls run on every resume that is not finishing.
      Repro.track("\u30cf\u30b3_\u30d5\u30a7\u30a2\u691c\u7d22_\u7d5e\u8fbc\u307f\u30e2\u30fc\u30c0\u30eb");
    }
  }
}
