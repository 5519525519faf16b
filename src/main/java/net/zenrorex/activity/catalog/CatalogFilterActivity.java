/*
 * Lets the user tick filter conditions for a catalog list, working directly on the condition DTOs
 * held in the CatalogApiParamDto passed in the intent. onCreate feeds that DTO's categories to an
 * expandable list as groups and each category's condition list as its children, then keeps every
 * group open. Checkbox changes write isChecked straight into the DTO stored as each button's tag,
 * and the clear menu item resets every flag and redraws, so apiParam always reflects the on-screen
 * state. The filter button is handed a MultiActionClickListener with action 1.
 */
package net.Zenrorex.activity.catalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.web.WebviewDispatcher;
import net.Zenrorex.dto.catalog.CatalogApiParamDto;
import net.Zenrorex.dto.catalog.MonoShnTkchDto;
import net.Zenrorex.dto.ws.master.shohinTkch.MonoShnTkchCtgrM;
import net.Zenrorex.sc.TrackingHelper;

import app.support2.AppUtils;

import app.catalog.CatalogFilteredListPage;

import app.ui2.MultiActionClickListener;

import app.catalog.view.FilterExpandableAdapter;

/**
 * カタログのフィルタリング画面.
 */
public class CatalogFilterActivity extends BaseActivity
		implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
		CompoundButton.OnCheckedChangeListener {

    /**
     * Read from the intent in onCreate and mutated in place by checkbox and clear actions;
     * onResume also reads it, so it must be set first.
     */
    public CatalogApiParamDto apiParam;
    /**
     * Kept so the clear menu action can call notifyDataSetChanged after resetting the flags.
     */
    public FilterExpandableAdapter adapter;

    @Override
	public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.catalog_filter_activity);

        // ルートレイアウトへのリスナー設定
        final View rootLayout = findViewById(R.id.rootLayout);
        final WebviewDispatcher dispatcher = new WebviewDispatcher(6);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, dispatcher);

        this.setTitle(R.string.condition);

        // アニメーションのカスタマイズ
        super.overridePendingTransition(R.anim.catalog_filter_open, R.anim.catalog_filter_close);

        // The extra must be present: the loop below dereferences apiParam.tkchList with no null
        // check.
        this.apiParam = (CatalogApiParamDto) compat.ColorResources.getParcelableExtra(this.getIntent(), "keyCatalogApiParam", CatalogApiParamDto.class);

        // Built in the same order as tkchList, so child list i belongs to group i; the adapter
        // relies on this position match.
        final ArrayList list = new ArrayList<>();
    	for (final MonoShnTkchCtgrM category : this.apiParam.tkchList) {
    		list.add(category.monoShnTkchList.monoShnTkch);
    	}

      	final ArrayList<MonoShnTkchCtgrM> items = this.apiParam.tkchList;
    	final ExpandableListView view = (ExpandableListView) this.findViewById(R.id.expandableListView);
    	final FilterExpandableAdapter adapter = new FilterExpandableAdapter();
    	adapter.inflater = null;
    	adapter.parents = items;
    	adapter.children = list;
    	adapter.inflater = LayoutInflater.from(this);
    	adapter.activity = this;
    	this.adapter = adapter;
    	view.setAdapter(adapter);

    	// アコーディオンを開いた状態にする
    	for (int i = 0; i < items.size(); i++) {
    		view.expandGroup(i);
    	}

    	// 展開/収束アイコンの抑止
    	view.setGroupIndicator(null);

    	// カテゴリ部分のタップ反応 = 開く/閉じるが行われないようにする
		view.setOnGroupClickListener(this);

		final int id = R.id.catalog_filter_button;
		// Listener stays on the button only if the view exists in the layout; the button's action
		// is handled by MultiActionClickListener with code 1.
		AppUtils.setClickListenerSafe(this.findViewById(id), new MultiActionClickListener(this, 1));
	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		this.getMenuInflater().inflate(R.menu.menu_catalog_filter, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Reports the filter page with the business type code and category taken from the incoming
		// parameters.
		TrackingHelper.track(getApplication(), new CatalogFilteredListPage(this.apiParam.gyoshuCd, this.apiParam.category));
	}

    @Override
	public final void onPause() {
      	// The same custom transition is set when leaving so the close animation matches the one
      	// used on opening.
      	super.onPause();
        // アニメーションのカスタマイズ
        super.overridePendingTransition(R.anim.catalog_filter_open, R.anim.catalog_filter_close);
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		final int id = item.getItemId();
		// Unchecking writes to the same DTOs the adapter shows, so one notifyDataSetChanged is
		// enough to refresh every checkbox.
		if (id == R.id.menu_catalog_clear) {
			// 全ての条件のチェックを外す
			for (final MonoShnTkchCtgrM category : this.apiParam.tkchList) {
				for (final MonoShnTkchDto dto : category.monoShnTkchList.monoShnTkch) {
					dto.isChecked = false;
				}
			}
			this.adapter.notifyDataSetChanged();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		((MonoShnTkchDto) buttonView.getTag()).isChecked = isChecked;
	}

	@Override
	public final boolean onChildClick(final ExpandableListView parent, final View v,
			final int groupPosition, final int childPosition, final long id) {
		// Returning false leaves child clicks to the list's default handling; checks are driven by
		// onCheckedChanged instead.
		return false;
	}

	@Override
	public final boolean onGroupClick(final ExpandableListView parent, final View v,
			final int groupPosition, final long id) {
		// グループは常に展開したままにする
		parent.expandGroup(groupPosition);
		// Returning true marks the tap as handled, so the list does not collapse the group after
		// it is re-expanded.
		return true;
	}
}
