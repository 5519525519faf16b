/*
 * Modal for picking one han, shown as a radio list built from the provider's han table plus an
 * extra resort entry. onCreate reads the current han, the selected list and a first-area flag from
 * the extras. When no han is given, it falls back to the row whose han_cd is "11". Each row's
 * radio button is tagged with its HanDto, and the row matching the current han is checked and kept
 * in checkedButton. Row clicks and the search button go to dispatcher listeners. Two result
 * launchers route results to one listener, told apart by index. onResume reports the page with the
 * current han.
 */
package net.Zenrorex.activity.hall;

import androidx.activity.result.contract.ActivityResultContracts;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.List;

import app.clicks.ClickDispatcher;
import app.db2.ZexyDatabaseHelper;
import app.launch.MenuClickListener;
import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.HallPageDto;
import support.ViewUtils;
import text.StringUtil;

/**
 * 版条件変更モーダル
 */
public class HanConditionActivity extends HallBaseActivity {

	public static final int DEFAULT_INDEX = 0;

	public LayoutInflater inflater;

	public HanDto han;

	public ArrayList selectedTkchList;

	public boolean firstAreaCheck;

	public RadioButton checkedButton;

	/**
	 * Registered as field initializers so both launchers exist before the activity starts, as
	 * registerForActivityResult requires.
	 */
	public final androidx.activity.result.ActivityResultLauncher firstResultLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), new HanConditionResultListener(this, 0));

	public final androidx.activity.result.ActivityResultLauncher secondResultLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), new HanConditionResultListener(this, 1));

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle extras = getIntent().getExtras();

		if (extras != null) {
			// The flag defaults to true when the key is absent; with no extras at all, all three
			// fields keep their defaults.
			firstAreaCheck = extras.getBoolean("isFirstAreaCheck", true);
			selectedTkchList = androidx.core.os.BundleCompat.getParcelableArrayList(extras, "selectedTkchList", ClientTkchDto.class);
			han = androidx.core.os.BundleCompat.getParcelable(extras, "han", HanDto.class);
		}

		// Fall back to the HAN with code "11"
		if (han == null) {
			ContentResolver resolver = getApplicationContext().getContentResolver();
			HanDto found;
			// The literal is never blank, so the provider lookup always runs.
			if (!StringUtil.isBlank("11")) {
				found = new HanDto();
				Cursor cursor = null;
				try {
					cursor = resolver.query(ZexyContentProvider.hanUri, ZexyDatabaseHelper.hanColumns,
							"han_cd=?", new String[]{"11"}, null);
					// The last matching row wins. If no row matches, han is the freshly built
					// HanDto rather than null.
					while (cursor.moveToNext()) {
						found = ZexyDatabaseHelper.readHan(cursor);
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			} else {
				found = null;
			}
			han = found;
		}

		SpannableString ss =
				new SpannableString(getText(R.string.hall_searchclienthan_title));
		// Bolds the whole title by spanning from 0 to its full length.
		ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), 0);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		createBaseView(R.layout.hall_han_condition);

		setTitle(ss);

		// 全国のデータ
		LinearLayout content = (LinearLayout) findViewById(R.id.hall_searchclienthan);

		List<HanDto> data = new ArrayList<>();
		ContentResolver cr = getApplicationContext().getContentResolver();
		Cursor cursor = null;
		try {
			// The rows arrive in disp_order, which sets the order of the radio buttons.
			cursor = cr.query(ZexyContentProvider.hanUri, ZexyDatabaseHelper.hanColumns, null, null, "disp_order ASC");
			while (cursor.moveToNext()) {
				HanDto dto = ZexyDatabaseHelper.readHan(cursor);
				data.add(dto);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// リゾートが項目に含まれていないので
		HanDto resort = new HanDto();
		String name = getResources().getString(R.string.hall_resort_area);
		// A null code marks the resort entry; the row loop later gives it the code "RESORT".
		resort.hanCd = null;
		resort.hanNm = name;
		data.add(resort);

		final int length = data.size();

		final String[] item = new String[length];
		for (int i = 0; i < data.size(); i++) {
			item[i] = data.get(i).hanNm;
		}

		for (int i = 0; i < length; i++) {
			String hanName = item[i];
			HanDto han = data.get(i);

			// 行を生成して追加
			View view = inflater.inflate(
					R.layout.hall_searchfairtop_listitem, null);
			RadioButton radio = (RadioButton) view
					.findViewById(R.id.todofuken_listitem_check);
			radio.setText(hanName);
			radio.setTag(han);

			// The resort entry is the last row, so its divider is hidden as well.
			if (han.hanCd == null) {
				// 上のリゾートのダミーHanDtoに対はresortCdを利用する
				han.hanCd = "RESORT";
				View viewDivider = view.findViewById(R.id.view_divider);
				viewDivider.setVisibility(View.GONE);
			}

			// 初期値
			if (this.han.hanCd.equals(han.hanCd)) {
				radio.setChecked(true);
				checkedButton = radio;
			}

			content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Each radio button gets its own dispatcher built with code 13.
			radio.setOnClickListener(new ClickDispatcher(13, this));
		}

		ViewUtils.setClickListenerSafe(findViewById(R.id.search_button), new app.action.ClickDispatcher(18, this));
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_area, menu);
		MenuItem menuItem = menu.getItem(0);
		View menuView = menuItem.getActionView();
		TextView text = (TextView) menuView.findViewById(R.id.tvTitle);

		text.setTypeface(null, Typeface.NORMAL);
		text.setText(R.string.header_close_button);
		// The float overload of setTextSize uses scaled pixels, so this is 10sp.
		text.setTextSize(10.0f);

		// The action view has its own click listener, routed through MenuClickListener, because
		// tapping an action view does not call onOptionsItemSelected by itself.
		menuView.setOnClickListener(new MenuClickListener(this, menuItem, 6, false));

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_area_clear) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResume() {
		super.onResume();

		// The page kind is "02" for the resort entry and "01" for any other han, sent along with
		// the han code.
		TrackingHelper.track(getApplication(),
				new HallPageDto(han.hanCd.equals("RESORT") ? "02" : "01",
						han.hanCd,
						"結婚式場:ブライダルフェア一覧 - 版条件変更モーダル",
						"結婚式場:ブライダルフェア一覧 - 版条件変更モーダル",
						2704));

		Repro.track("ハコ_フェア検索_絞込みモーダル");
	}

}
