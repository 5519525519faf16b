/*
 * Lists the shops passed in the launching intent under a map-style header and opens a shop's web
 * page when a row is tapped. onCreate reads the clientShopList and mapShop extras and fills the
 * MapBaseView header with the search title, shop count and an optional subtitle. It then binds a
 * GuideListAdapter over the shop list. onActionSelected handles the view's click actions: 0 starts
 * a launcher built by MultiTargetIntentBuilder, and 10 finishes with the map close animation. On
 * API 34 and newer, onCreate also sets the open and close animations with
 * overrideActivityTransition.
 */
package net.Zenrorex.activity.map;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.action.ActivityActionTask;
import app.task.ActivityTransitions;
import app.common.MiscUtils;
import compat.ColorResources;
import app.launch.ActivityLauncher;
import app.ui2.MapBaseActionListener;
import app.ui2.MapBaseView;
import app.launch2.MultiTargetIntentBuilder;
import app.launch2.WebViewLauncher;
import app.guide.GuideListAdapter;
import app.helpers.WindowInsetsHelper;

import com.google.android.gms.internal.measurement.ClientPageHelpers;
import com.google.protobuf.RequestHelpers;

import java.util.ArrayList;
import java.util.WeakHashMap;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.web.WebviewDispatcher;
import net.Zenrorex.dto.map.ClientShopDto;
import net.Zenrorex.dto.map.tran.MapShopListTranDto;

public class MapShopListActivity extends BaseActivity implements AdapterView.OnItemClickListener, MapBaseActionListener {

    public static final int DEFAULT_MODE = 0;
    public MapBaseView mapShopView;
    public ListView listView;
    /**
     * Built in onCreate over the intent's shop list; onItemClick reads rows back through it by
     * position.
     */
    public GuideListAdapter adapter;

    @Override
    public final void onActionSelected(int action) {
        // Action codes other than 0 and 10 are ignored.
        switch (action) {
        case 0:
            ActivityLauncher launcher = new MultiTargetIntentBuilder(this, 1).build();
            launcher.callback = new WebviewDispatcher(13);
            launcher.start();
            return;
        case 10:
            // The transition is overridden right after finish, so this close uses the map close
            // animation on every API level.
            finish();
            ActivityTransitions.overrideTransition(this,
                    R.anim.map_close_enter,
                    R.anim.map_close_exit);
            return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses go to an ActivityActionTask with code 21 registered against this activity's
        // lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(21, this));
        int sdkInt = Build.VERSION.SDK_INT;
        // overrideActivityTransition exists only from API 34; the two checks set the open pair and
        // the close pair separately.
        if (sdkInt >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN,
                    R.anim.map_open_enter,
                    R.anim.map_open_exit);
        }
        if (sdkInt >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE,
                    R.anim.map_close_enter,
                    R.anim.map_close_exit);
        }
        // One-element argument array for the count string; with 12 shops, the header count is
        // formatted with 12.
        Object[] MODE = new Object[1];
        Intent intent = getIntent();
        // Both extras are required, because shopList.size() and search.title are read without null
        // checks.
        ArrayList<ClientShopDto> shopList = ColorResources.getParcelableArrayListExtra(intent, "clientShopList", ClientShopDto.class);
        MapShopListTranDto search = (MapShopListTranDto) ColorResources.getParcelableExtra(intent, "mapShop", MapShopListTranDto.class);
        MapBaseView onZexyMapBaseViewClickListener = MapBaseView.create(this, R.layout.map_shoplist);
        mapShopView = onZexyMapBaseViewClickListener;
        WebviewDispatcher insetsListener = new WebviewDispatcher(12);
        WindowInsetsHelper.setInsetsListener(onZexyMapBaseViewClickListener, insetsListener);
        mapShopView.setOnZexyMapBaseViewClickListener(this);
        mapShopView.setFooterLeftButton(getString(R.string.label_map_shop_list_change_view_button));
        mapShopView.setVisibilityFooterRightLayout(View.INVISIBLE);
        mapShopView.setVisibilityHeaderSearchButton(View.GONE);
        mapShopView.setTextHeaderTitle(search.title);
        MapBaseView textHeaderTitleCount = mapShopView;
        MODE[0] = shopList.size();
        String onZexyMapBaseViewClickListener2 = getString(R.string.label_map_main_header_count_title, MODE);
        textHeaderTitleCount.setTextHeaderTitleCount(onZexyMapBaseViewClickListener2);
        // The subheader is made visible only for a non-blank subtitle; otherwise it keeps the
        // visibility set in the layout.
        if (!MiscUtils.isBlank(search.subTitile)) {
            mapShopView.setTextSubHeaderTitle(search.subTitile);
            mapShopView.setVisibilitySubHeader(View.VISIBLE);
        }
        adapter = new GuideListAdapter(R.layout.map_shoplist_item, this, shopList);
        GuideListAdapter onZexyMapBaseViewClickListener3 = adapter;
        // These fields are set after construction: items points to the same shop list, and context
        // and extra receive two label strings from resources.
        onZexyMapBaseViewClickListener3.items = (ArrayList) shopList;
        onZexyMapBaseViewClickListener3.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter.context = getString(R.string.label_map_main_shop_item_area);
        adapter.extra = getString(R.string.label_map_main_shop_item_access);
        listView = (ListView) findViewById(R.id.map_shoplist_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes the adapter's items, which are the shop list from the intent.
        ClientShopDto shopDto = (ClientShopDto) adapter.getItem(position);
        // The page path is built by ClientPageHelpers.ringPath from the shop's clientCd and productCd.
        new WebViewLauncher(this,
                RequestHelpers.buildUrl("https", "wedding.example", ClientPageHelpers.ringPath(shopDto.clientCd, shopDto.productCd))).build().start();
    }
}
