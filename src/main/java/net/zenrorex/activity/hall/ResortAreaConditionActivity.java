/*
 * Shows a resort-area picker: onCreate reads the han and the prior selection from the intent
 * extras, loads every resort spot from the content provider ordered by disp_order, and binds them
 * to an expandable list whose adapter marks the spots already chosen. Taps on child rows toggle
 * checks inside the adapter, while the footer row, search button, back press and close menu item
 * are handed to click and action objects. The static closeRequested flag is cleared on create and
 * checked on each resume, so another screen can set it to close this one when it returns to the
 * front.
 */
package net.Zenrorex.activity.hall;

import android.app.Activity;
import android.graphics.Typeface;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.TextView;

import io.repro.android.Repro;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.HallPageDto2;
import app.action.ActivityActionTask;
import action.ActivityClickTask;
import app.hall.ui.ResortSpotAdapter;
import app.clicks.ClickDispatcher;
import app.util4.AppHelpers;
import app.db2.ZexyDatabaseHelper;
import app.util3.AppUtils2;
import app.launch.MenuClickListener;
import views.ViewUtils;

public class ResortAreaConditionActivity extends HallBaseActivity implements OnChildClickListener {
    /**
     * Static, so it is shared by every instance; set true elsewhere, it makes the next onResume
     * finish instead of tracking.
     */
    public static boolean closeRequested;

    /**
     * Extras keys read in onCreate; the launching screen must use the same strings.
     */
    private static final String INPUT_KEY_HAN                         = "han";
    private static final String INPUT_KEY_SELECTED_RESORT_SPOT_LIST   = "selectedResortSpotList";
    private static final String INPUT_KEY_FORCE_NO_AREA_SELECTION     = "forceNoAreaSelection";
    private static final String INPUT_KEY_IS_FIRST_AREA_CHECK         = "isFirstAreaCheck";
    private static final String INPUT_KEY_SELECTED_TKCH_LIST          = "selectedTkchList";

    /**
     * Required input: onCreate finishes when it is missing, and onResume reads han.hanCd.
     */
    public HanDto                       han;
    public LayoutInflater               inflater;
    public ExpandableListView           areaList;
    public ResortSpotAdapter            adapter;

    /**
     * Defaults to true when the launching intent does not carry the key.
     */
    public boolean                      firstAreaCheck;

    /**
     * Stays null when the extra is absent; nothing in this class reads it after loading.
     */
    public ArrayList<ClientTkchDto> selectedTkchList;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (ResortAreaConditionActivity.class) {
            closeRequested = false;
        }

        // Registered with this activity as lifecycle owner, so the back callback is removed when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(10, this));

        Bundle bundle = getIntent().getExtras();
        // Without extras or a han the screen has nothing to show, so it finishes and returns
        // before any view is built.
        if (bundle == null) {
            finish();
            return;
        }
        han = AppHelpers.getParcelableCompat(bundle, INPUT_KEY_HAN, HanDto.class);
        if (han == null) {
            finish();
            return;
        }
        // May be null; it is passed to the adapter as it is to mark prior choices.
        ArrayList<ResortSpotDto> selectedResortSpotList =
                AppHelpers.getParcelableArrayListCompat(bundle, INPUT_KEY_SELECTED_RESORT_SPOT_LIST, ResortSpotDto.class);
        boolean forceNoAreaSelection = bundle.getBoolean(INPUT_KEY_FORCE_NO_AREA_SELECTION, false);
        firstAreaCheck = bundle.getBoolean(INPUT_KEY_IS_FIRST_AREA_CHECK, true);

        selectedTkchList = AppHelpers.getParcelableArrayListCompat(bundle, INPUT_KEY_SELECTED_TKCH_LIST,
                ClientTkchDto.class);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        createBaseView(R.layout.hall_area_resort_condition_ralnezo);

        SpannableString title = new SpannableString(getResources().getString(R.string.hall_resort_area));
        // The bold style is applied over the whole title.
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), 0);
        setTitle(title);

        areaList = findViewById(R.id.resortarea_list);
        areaList.setOnChildClickListener(this);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Indicator bounds measured back from the right edge, with +0.5F rounding before
        // truncation: at widthPixels 1080 and scaledDensity 3, start = 1080 - 135 = 945 and end =
        // 1080 - 15 = 1065, so the arrow sits in a 120px band ending 15px from the right.
        int start = (metrics.widthPixels - (int) (45.0F * metrics.scaledDensity + 0.5F));
        int end = (metrics.widthPixels - (int) (metrics.scaledDensity * 5.0F + 0.5F));
        areaList.setIndicatorBoundsRelative(start, end);

        // Extra footer row labelled with the other-area string; its tap goes to ActivityClickTask
        // 19, not to onChildClick.
        View areaDifference = inflater.inflate(R.layout.todofuken_group_listitem_realtime, null);
        ((TextView) areaDifference.findViewById(R.id.todofuken_group_listitem_text))
                .setText(getResources().getString(R.string.hall_another_area));
        ViewUtils.setClickListenerSafe(areaDifference.findViewById(R.id.todofuken_group_listitem), new ActivityClickTask(19, this));

        // Resolves the theme's selectableItemBackground to a resource id so the footer row shows
        // the platform press feedback; the TypedArray is recycled as soon as the id is read.
        TypedArray a = obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        int backgroundResId = a.getResourceId(0, 0);
        a.recycle();
        areaDifference.setBackgroundResource(backgroundResId);
        areaList.addFooterView(areaDifference);

        // リスト末尾の余白
        View footer61dp = new View(this);
        // A 61dp transparent spacer added after the other-area row; being clickable, it takes taps
        // in that space itself.
        footer61dp.setMinimumHeight(AppUtils2.dpToPx(this, 61));
        footer61dp.setBackgroundColor(getResources().getColor(R.color.transparent));
        footer61dp.setClickable(true);
        areaList.addFooterView(footer61dp);

        ContentResolver resolver = getApplicationContext().getContentResolver();
        ArrayList<ResortSpotDto> resortSpotList = new ArrayList();
        Cursor cursor = null;

        // Rows are copied one by one in disp_order into resortSpotList, and the finally block
        // closes the cursor even if reading a row throws.
        try {
            cursor = resolver.query(ZexyContentProvider.RESORT_SPOT_URI, ZexyDatabaseHelper.resortSpotColumns,
                    null, null, "disp_order ASC");

            while (true) {
                if (!cursor.moveToNext()) {
                    break;
                }
                resortSpotList.add(ZexyDatabaseHelper.readResortSpot(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The adapter receives all spots, the prior selection and the force flag, and exposes
        // hasChecked for the expand step below.
        adapter = new ResortSpotAdapter(this, resortSpotList, selectedResortSpotList, forceNoAreaSelection);
        areaList.setAdapter(adapter);

        // Only group 0 is expanded, and only when the adapter reports at least one checked spot.
        if (adapter.hasChecked) {
            // 選択されたものがあれば開いておく
            areaList.expandGroup(0);
        }

        ((Button) findViewById(R.id.search_button)).setOnClickListener(new ClickDispatcher(14, this));
    }

    /**
     * The first menu item's action view is restyled as a small normal-weight close label; taps on
     * that view go to the MenuClickListener set here.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_area, menu);

        final MenuItem item = menu.getItem(0);
        final View view = item.getActionView();

        TextView tv = view.findViewById(R.id.tvTitle);
        tv.setTypeface(null, Typeface.NORMAL);
        tv.setText(R.string.header_close_button);
        tv.setTextSize(10f);

        view.setOnClickListener(new MenuClickListener(this, item, 7, false));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * When closeRequested is set the screen finishes without tracking; otherwise it sends a page
     * view with category "02" when hanCd equals "RESORT" and "01" for any other value, plus an
     * analytics event.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (closeRequested) {
            finish();
        } else {
            String screenName = "結婚式場:ブライダルフェア一覧 - エリア条件変更モーダル";
            TrackingHelper.track(getApplication(), new HallPageDto2(han.hanCd.equals("RESORT") ? "02" : "01",
                    han.hanCd, screenName, screenName, 2705));
            Repro.track("ハコ_フェア検索_絞込みモーダル");
        }
    }

    /**
     * Passes the tapped row view to the adapter to flip its check state; returning true marks the
     * click as handled.
     */
    @Override
    public final boolean onChildClick(final ExpandableListView parent, final View view,
            final int groupPosition, final int childPosition, final long id) {
        ((ResortSpotAdapter) areaList.getExpandableListAdapter()).onChildCheckChanged(view);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_area_clear) {
            // Asks the fair list to close as well through its static flag, and sets result
            // RESULT_CANCELED. The item still goes on to super.
            SearchRalneZoActivity.setLoaded(true);
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
