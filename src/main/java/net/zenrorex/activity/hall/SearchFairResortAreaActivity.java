/*
 * Shows resort spots in an expandable, checkable list for choosing the fair search area. onCreate
 * needs a HanDto under the extra "han" and finishes before building any view when the extras or
 * han are missing. It loads every resort spot in disp_order and hands them, with the preselected
 * spots and force flag from the extras, to a ResortSpotAdapter. The static resortAreaFinished flag
 * is cleared in onCreate; once set, it makes onResume close the screen instead of tracking the
 * page view.
 */
package net.Zenrorex.activity.hall;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.action.ActivityActionTask;
import app.action.ClickDispatcher;
import app.db2.ZexyDatabaseHelper;
import app.hall.ui.ResortSpotAdapter;
import app.launch.MenuClickListener;
import app.support2.AppUtils;
import app.util3.AppUtils2;
import app.util4.AppHelpers;

import io.repro.android.Repro;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.HallPageDto2;

public class SearchFairResortAreaActivity extends HallBaseActivity implements ExpandableListView.OnChildClickListener {
    public boolean isFirstAreaCheck;

    // When set, the screen closes itself on resume.
    public static boolean resortAreaFinished = false;

    public LayoutInflater inflater;

    /**
     * Kept as a field because onChildClick reads the adapter back from this list.
     */
    public ExpandableListView areaListView;

    public ResortSpotAdapter adapter;

    public HanDto han;

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // The tapped row view goes to the adapter's check handler. Returning true marks the click
        // as handled by this listener.
        ResortSpotAdapter adapter = (ResortSpotAdapter) areaListView.getExpandableListAdapter();
        adapter.onChildCheckChanged(v);
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the static close flag at creation, so a value left set by an earlier instance
        // does not close this new screen in onResume.
        synchronized(SearchFairResortAreaActivity.class) {
            resortAreaFinished = false;
        }
        // Back presses go to ActivityActionTask with code 15. The callback is tied to this
        // activity's lifecycle, so it is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(15, this));

        Bundle extras = getIntent().getExtras();
        if(extras == null) {
            finish();
            return;
        }

        han = AppHelpers.getParcelableCompat(extras, "han", HanDto.class);
        // Calling finish() inside onCreate skips onResume, which would otherwise read han.hanCd.
        if(han == null) {
            finish();
            return;
        }

        ArrayList<ResortSpotDto> selectedResortSpotList = AppHelpers.getParcelableArrayListCompat(extras, "selectedResortSpotList", ResortSpotDto.class);
        // getBoolean yields false when the extra is absent.
        boolean forceNoResortSpotSelection = extras.getBoolean("forceNoResortSpotSelection");

        // Defaults to true when the caller sends no value.
        isFirstAreaCheck = extras.getBoolean("isFirstAreaCheck", true);

        inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        createBaseView(R.layout.hall_searchfairtop_resort_are_activity);

        areaListView = (ExpandableListView)findViewById(R.id.resortarea_list);
        areaListView.setOnChildClickListener(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: a width of 1080 px and scaledDensity 3 give indicator bounds from 1080-135=945
        // to 1080-15=1065 px. The +0.5f rounds each offset to the nearest pixel.
        int screenWidth = dm.widthPixels;
        // Puts the group indicator at the right edge of the row.
        areaListView.setIndicatorBoundsRelative(screenWidth - (int)(45 * dm.scaledDensity + 0.5f), screenWidth - (int)(5 * dm.scaledDensity + 0.5f));

        // The footer reuses the prefecture group row layout with the other-area label; its inner
        // row view carries the click, dispatched with code 22.
        View footer = inflater.inflate(R.layout.todofuken_group_listitem_realtime, null);
        ((TextView)footer.findViewById(R.id.todofuken_group_listitem_text)).setText(getResources().getString(R.string.hall_another_area));
        View btn = footer.findViewById(R.id.todofuken_group_listitem);
        AppUtils.setClickListenerSafe(btn, new ClickDispatcher(22, this));

        // Resolves the theme's selectableItemBackground so the footer shows standard touch
        // feedback. The TypedArray is recycled right after reading, and an unresolved attribute
        // yields resource id 0.
        TypedArray a = obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
        int resId = a.getResourceId(0,0);
        a.recycle();
        footer.setBackgroundResource(resId);

        areaListView.addFooterView(footer);

        // A transparent spacer 61 dp tall ends the list; because it is clickable, it takes taps on
        // itself.
        View endFooter = new View(this);
        endFooter.setMinimumHeight(AppUtils2.dpToPx(this,61));
        endFooter.setBackgroundColor(getResources().getColor(R.color.transparent));
        endFooter.setClickable(true);
        areaListView.addFooterView(endFooter);

        ContentResolver cr = getApplicationContext().getContentResolver();
        ArrayList<ResortSpotDto> resortSpotList = new ArrayList<ResortSpotDto>();
        Cursor mCursor = null;
        // Reads every resort spot sorted by disp_order. The finally block closes the cursor even
        // if reading a row throws.
        try {
            mCursor = cr.query(ZexyContentProvider.resortSpotUri,
                    ZexyDatabaseHelper.resortSpotColumns
                    , null, null, "disp_order ASC");
            while(mCursor.moveToNext()) {
                resortSpotList.add(ZexyDatabaseHelper.readResortSpot(mCursor));
            }
        } finally {
            if(mCursor!=null) mCursor.close();
        }

        // The adapter gets the full spot list plus the preselection and force flag from the
        // extras.
        adapter = new ResortSpotAdapter(this, resortSpotList, selectedResortSpotList, forceNoResortSpotSelection);
        areaListView.setAdapter(adapter);

        // Only the first group is opened, and only when the adapter reports a checked spot.
        if(adapter.hasChecked) {
            areaListView.expandGroup(0);
        }

        Button searchButton = (Button)findViewById(R.id.search_button);
        // This dispatcher, with code 17, comes from app.clicks, a different class from the
        // footer's app.action dispatcher.
        searchButton.setOnClickListener(new app.clicks.ClickDispatcher(17, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_area, menu);

        // The first menu item uses a custom action view, whose clicks do not reach
        // onOptionsItemSelected. Its title is relabelled as the close button in normal weight, and
        // its clicks go to MenuClickListener with code 14.
        MenuItem menuDone = menu.getItem(0);
        View menuDoneView = menuDone.getActionView();
        TextView tvTitle = (TextView)menuDoneView.findViewById(R.id.tvTitle);
        tvTitle.setTypeface(null,Typeface.NORMAL);
        tvTitle.setText(R.string.header_close_button);
        menuDoneView.setOnClickListener(new MenuClickListener(this, menuDone, 14, false));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The clear item marks the top search condition as changed and returns RESULT_CANCELED
        // before closing. super is still called afterwards.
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
        // Once the static flag is set, returning to this screen closes it at once and skips the
        // tracking below.
        if(resortAreaFinished) {
            finish();
            return;
        }
        // The page category is "02" when hanCd is "RESORT" and "01" otherwise.
        // "RESORT".equals(...) also gives "01" for a null code.
        TrackingHelper.track(getApplication(), new HallPageDto2(
                "RESORT".equals(han.hanCd) ? "02" : "01",
                han.hanCd,
                "結婚式場:ブライダルフェア検索 - エリア条件変更モーダル",
                "結婚式場:ブライダルフェア検索 - エリア条件変更モーダル",
                2702
        ));
        // The condition-setting event is also sent to Repro on every resume.
        Repro.track("ハコ_フェア検索_条件設定");
    }
}
