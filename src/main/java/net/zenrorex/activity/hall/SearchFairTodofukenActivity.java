package net.Zenrorex.activity.hall;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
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
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.action.ActivityActionTask;
import app.action.ClickDispatcher;
import app.db2.ZexyDatabaseHelper;
import app.hall.ui.TodofukenAreaAdapter;
import app.launch.MenuClickListener;
import app.launch2.FairClientLauncher;
import app.support2.AppUtils;
import app.util3.AppUtils2;
import app.util4.AppHelpers;

import io.repro.android.Repro;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.HallPageDto2;

public class SearchFairTodofukenActivity extends HallBaseActivity implements ExpandableListView.OnChildClickListener {

    public LayoutInflater inflater;

    public TodofukenAreaAdapter adapter;

    public boolean isFirstAreaCheck;

    // When set, the screen closes itself on resume.
    public static boolean todofukenFinished = false;

    public HanDto han;

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Child taps go straight to the adapter field. Returning true marks the click as handled.
        adapter.onChildCheckClick(v);
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the static close flag at creation, so a value left set by an earlier instance
        // does not close this new screen in onResume.
        synchronized(SearchFairTodofukenActivity.class) {
            todofukenFinished = false;
        }
        // Back presses go to ActivityActionTask with code 16. The callback is removed with this
        // activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(16, this));

        inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Bundle extras = getIntent().getExtras();
        if(extras == null) {
            // Instead of showing an empty screen, this starts the launcher's screen and then
            // closes itself.
            new FairClientLauncher((ComponentActivity) this).build().start();
            finish();
            return;
        }

        han = AppHelpers.getParcelableCompat(extras, "han", HanDto.class);
        // All three fields are checked because the title uses hanNm, while the query and onResume
        // use hanCd. Calling finish() here also keeps onResume from running.
        if(han == null || han.hanCd == null || han.hanNm == null) {
            new FairClientLauncher((ComponentActivity) this).build().start();
            finish();
            return;
        }

        ArrayList<AreaDto> selectedAreaList = AppHelpers.getParcelableArrayListCompat(extras, "selectedAreaList", AreaDto.class);
        // Defaults to false when absent, while isFirstAreaCheck below defaults to true. Both are
        // passed to the adapter.
        boolean forceNoAreaSelection = extras.getBoolean("forceNoAreaSelection");
        isFirstAreaCheck = extras.getBoolean("isFirstAreaCheck", true);

        createBaseView(R.layout.hall_searchfairtop_todofuken_activity);

        // The han name becomes the screen title, bold across its whole length.
        SpannableString resultTitle = new SpannableString(han.hanNm);
        resultTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, resultTitle.length(), 0);
        setTitle(resultTitle);

        // Held only as a local, unlike the resort screen, because onChildClick uses the adapter
        // field.
        ExpandableListView areaListView = (ExpandableListView)findViewById(R.id.todofuken_list);
        areaListView.setOnChildClickListener(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: a width of 720 px and scaledDensity 2 give indicator bounds from 720-90=630 to
        // 720-10=710 px, with +0.5f rounding each offset.
        int screenWidth = dm.widthPixels;
        // Puts the group indicator at the right edge of the row.
        areaListView.setIndicatorBoundsRelative(screenWidth - (int)(45 * dm.scaledDensity + 0.5f), screenWidth - (int)(5 * dm.scaledDensity + 0.5f));

        View footer = inflater.inflate(R.layout.todofuken_group_listitem_realtime, null);
        ((TextView)footer.findViewById(R.id.todofuken_group_listitem_text)).setText(getResources().getString(R.string.hall_another_area));
        View btn = footer.findViewById(R.id.todofuken_group_listitem);
        // The footer's inner row view carries the click, dispatched with code 23.
        AppUtils.setClickListenerSafe(btn, new ClickDispatcher(23, this));

        // Gives the footer the theme's selectableItemBackground. The TypedArray is recycled right
        // after reading, and an unresolved attribute yields id 0.
        TypedArray a = obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
        int resId = a.getResourceId(0,0);
        a.recycle();
        footer.setBackgroundResource(resId);

        areaListView.addFooterView(footer);

        // A transparent, clickable spacer 61 dp tall ends the list and takes taps on itself.
        View endFooter = new View(this);
        endFooter.setMinimumHeight(AppUtils2.dpToPx(this,61));
        endFooter.setBackgroundColor(getResources().getColor(R.color.transparent));
        endFooter.setClickable(true);
        areaListView.addFooterView(endFooter);

        ContentResolver cr = getApplicationContext().getContentResolver();
        // The han code is bound as the selection argument, so only rows whose han_cd equals it are
        // read, ordered by disp_order.
        String[] args = {han.hanCd};
        ArrayList todofukenList = new ArrayList<>();
        Cursor mCursor = null;
        try {
            mCursor = cr.query(ZexyContentProvider.todofukenUri,
                    ZexyDatabaseHelper.todofukenColumns
                    , "han_cd=?", args, "disp_order ASC");
            while(mCursor.moveToNext()) {
                todofukenList.add(ZexyDatabaseHelper.readTodofuken(mCursor));
            }
        } finally {
            // Closes the cursor even when reading a row throws.
            if(mCursor!=null) mCursor.close();
        }

        // Unlike the resort screen, this adapter also receives isFirstAreaCheck.
        adapter = new TodofukenAreaAdapter(this, todofukenList, selectedAreaList, isFirstAreaCheck, forceNoAreaSelection);
        areaListView.setAdapter(adapter);

        // expandedGroups is treated as a list of Integer group positions. Each is expanded only
        // after setAdapter, because expanding needs the adapter in place.
        for(Integer i : (ArrayList<Integer>) adapter.expandedGroups) {
            areaListView.expandGroup(i);
        }

        Button searchButton = (Button)findViewById(R.id.search_button);
        // This dispatcher, with code 18, comes from app.clicks rather than app.action.
        searchButton.setOnClickListener(new app.clicks.ClickDispatcher(18, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_area, menu);

        MenuItem menuDone = menu.getItem(0);
        View menuDoneView = menuDone.getActionView();
        TextView tvTitle = (TextView)menuDoneView.findViewById(R.id.tvTitle);
        tvTitle.setTypeface(null,Typeface.NORMAL);
        tvTitle.setText(R.string.header_close_button);
        // The close action view's clicks go to MenuClickListener with code 15, since action view
        // clicks bypass onOptionsItemSelected.
        menuDoneView.setOnClickListener(new MenuClickListener(this, menuDone, 15, false));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The clear item marks the top search condition as changed, returns RESULT_CANCELED and
        // closes; super is still called afterwards.
        if(item.getItemId() == R.id.menu_area_clear) {
            SearchFairTopActivity.markConditionChanged();
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Once the static flag is set, returning here closes the screen and skips tracking.
        if(todofukenFinished) {
            finish();
            return;
        }
        TrackingHelper.track(getApplication(), new HallPageDto2(
                han.hanCd.equals("RESORT") ? "02" : "01",
                han.hanCd,
                "結婚式場:ブライダルフェア検索 - エリア条件変更モーダル",
                "結婚式場:ブライダルフェア検索 - エリア条件変更モーダル",
                2702
        ));
        // The condition-setting event is also sent to Repro on every resume.
        Repro.track("ハコ_フェア検索_条件設定");
    }
}
