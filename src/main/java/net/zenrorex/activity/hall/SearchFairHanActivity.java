/*
 * Lists every han row from the content provider in disp_order, followed by an extra resort entry,
 * as radio buttons, with the han from the intent checked, or the han_cd "11" row when none was
 * passed. Row clicks go to a ClickDispatcher and the search button to onClick. When opened from
 * the top screen, search stores a changed han code in EncryptionHallPreference and returns
 * RESULT_OK. Otherwise it opens the resort or area selection screen through one of two launchers
 * registered at construction, whose results reach FairHanResultCallback. The close menu item
 * finishes the screen.
 */
package net.Zenrorex.activity.hall;

import androidx.activity.result.contract.ActivityResultContracts;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import io.repro.android.Repro;

import java.util.ArrayList;

import app.action.ActivityActionTask;
import app.clicks.ClickDispatcher;
import app.db2.ZexyDatabaseHelper;
import app.task.ActivityTransitions;
import app.launch2.FairClientLauncher;
import app.launch2.TodofukenSelectIntentBuilder;
import app.launch.MenuClickListener;
import net.Zenrorex.R;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.HallPageDto;
import text.StringUtil;

public class SearchFairHanActivity
		extends HallBaseActivity
		implements OnClickListener
{
	public static final int INITIAL_INDEX = 0;

	public RadioButton checkedButton;

	public LayoutInflater inflater;

	public boolean isFromTop;

	public HanDto selectedHan;

	public HanDto initialHan;
	public boolean isFirstAreaCheck;
	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		// The same column list serves both han queries below.
		final String[] columes = ZexyDatabaseHelper.hanColumns;

		super.onCreate(savedInstanceState);

		getOnBackPressedDispatcher().addCallback(
				this,
				new ActivityActionTask(14, this));

		//Intent
		Bundle bundle = getIntent().getExtras();
		// The bundle flag defaults to true, and the "isFirstAreaCheck" extra then overrides it,
		// defaulting to that value; for example, extras with the flag false and no override give
		// false.
		if (bundle != null) {
			isFirstAreaCheck = bundle.getBoolean(
					"first_area_resort_check_flag",
					true);
		}

		//Intent
		isFirstAreaCheck = getIntent().getBooleanExtra(
				"isFirstAreaCheck",
				bundle == null || isFirstAreaCheck);

		//Intent
		isFromTop = getIntent().getBooleanExtra(
				"isFromTop",
				false);
		//選択された都道府県を取得
		selectedHan = androidx.core.content.IntentCompat.getParcelableExtra(
				getIntent(),
				"han",
				HanDto.class);
		// Fallback lookup: if several rows match, the last one read wins, and if none match an
		// empty HanDto is used.
		if (selectedHan == null)
		{
			//版コード「11」の版を取得
			ContentResolver contentResolver = getApplicationContext().getContentResolver();
			HanDto defaultHan;
			if (!StringUtil.isEmpty("11"))
			{
				defaultHan = new HanDto();
				Cursor cursor = contentResolver.query(
						ZexyContentProvider.HAN_CONTENT_URI,
						columes,
						"han_cd=?",
						new String[]{"11"},
						null);
				try
				{
					while (cursor.moveToNext())
					{
						defaultHan = ZexyDatabaseHelper.toHanDto(cursor);
					}
				}
				finally
				{
					if (cursor != null)
					{
						cursor.close();
					}
				}
			}
			else
			{
				defaultHan = null;
			}
			selectedHan = defaultHan;
		}
		// Kept so search can tell whether the user changed the han.
		initialHan = selectedHan;
		//タイトル
		SpannableString ss = new SpannableString(this.getText(R.string.hall_searchclienthan_title));
		// Bold span covering the whole title text.
		ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), 0);

		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		createBaseView(R.layout.hall_searchfairtop_han_activity);
		setTitle(ss);

		ViewGroup listLayout = (LinearLayout)findViewById(R.id.hall_searchclienthan);
		ContentResolver contentResolver = getApplicationContext().getContentResolver();
		final ArrayList<HanDto> hans = new ArrayList<HanDto>();
		Cursor cursor = null;
		try
		{
			cursor = contentResolver.query(
					ZexyContentProvider.HAN_CONTENT_URI,
					columes,
					null,
					null,
					"disp_order ASC");
			while (cursor.moveToNext())
			{
				hans.add(ZexyDatabaseHelper.toHanDto(cursor));
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		final String resortAreaName = getResources().getString(R.string.hall_resort_area);
		// Pseudo-entry with a null code, appended last; the row loop below replaces the null with
		// "RESORT", so afterwards the resort entry and any "RESORT" comparison agree.
		final HanDto resorthan = new HanDto();
		resorthan.hanCd = null;
		resorthan.hanNm = resortAreaName;
		hans.add(resorthan);

		// Names are collected in the same order as hans, so index i pairs a label with its HanDto.
		String[] todofukens = new String[hans.size()];
		for (int i = 0; i < hans.size(); i++)
		{
			todofukens[i] = hans.get(i).hanNm;
		}

		final int count = todofukens.length;
		for(int i = 0;i < count;i++)
		{
			String todofuken = todofukens[i];

			final HanDto han = hans.get(i);
			final View v = inflater.inflate(R.layout.hall_searchfairtop_listitem, null);
			RadioButton listItemCheck =  (RadioButton) v.findViewById(R.id.todofuken_listitem_check);
			listItemCheck.setText(todofuken);
			// The tag carries the HanDto so the click handler can recover which han the row stands
			// for.
			listItemCheck.setTag(han);
			if (han.hanCd == null) {
				han.hanCd = "RESORT";
				// The resort row, always last, has its divider hidden.
				v.findViewById(R.id.view_divider).setVisibility(View.GONE);
			}
			// Only the row whose code matches selectedHan starts checked and is remembered as
			// checkedButton.
			if (selectedHan.hanCd.equals(han.hanCd))
			{
				listItemCheck.setChecked(true);
				checkedButton = listItemCheck;
			}
			listLayout.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			listItemCheck.setOnClickListener(new ClickDispatcher(16, this));
		}

		//イベント
		findViewById(R.id.search_button).setOnClickListener(this);

	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.menu_area, menu);
		MenuItem closeMenuItem = menu.getItem(0);
		View view = closeMenuItem.getActionView();
		TextView refreshTextView = (TextView) view.findViewById(R.id.tvTitle);
		refreshTextView.setTypeface(null, Typeface.NORMAL);
		refreshTextView.setText(R.string.header_close_button);
		refreshTextView.setTextSize(10.0f);
		view.setOnClickListener(new MenuClickListener(
				this,
				closeMenuItem,
				13,
				false));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {

		// Only the clear item closes the screen; when opened from the top screen it first flags
		// the condition as changed there.
		if(item.getItemId() == R.id.menu_area_clear)
		{
			if (isFromTop)
			{
				SearchFairTopActivity.markConditionChanged();
			}
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(final View v)
	{
		final int viewId = v.getId();
		if (viewId == R.id.search_button) {
			if (selectedHan != null)
			{
				if (isFromTop)
				{
					// A changed han is saved and returned as a bare RESULT_OK; an unchanged one
					// returns RESULT_OK with isFromTopResult true, so the caller can tell them
					// apart.
					if (!selectedHan.hanCd.equals(initialHan.hanCd)) {
						EncryptionHallPreference preference = new EncryptionHallPreference(
								getApplicationContext(),
								1);
						preference.setCurrentHanCd(selectedHan.hanCd);
						preference.save();
						setResult(RESULT_OK);
					} else {
						Intent intent = new Intent();
						intent.putExtra(
								"isFromTopResult",
								true);
						setResult(RESULT_OK, intent);
					}
					finish();
				}
				else
				{
					// A null or "RESORT" code opens the resort client screen; any other han opens
					// area selection for that han, each carrying isFirstAreaCheck.
					if (selectedHan.hanCd == null
							|| "RESORT".equals(selectedHan.hanCd))
					{
						FairClientLauncher launcher = new FairClientLauncher(this);
						launcher.setSecondaryFlag(isFirstAreaCheck);
						launcher.build().launch(resortLauncher);
					} else {
						TodofukenSelectIntentBuilder todofukenSelectIntentBuilder = new TodofukenSelectIntentBuilder(
								SearchFairHanActivity.this,
								selectedHan);
						todofukenSelectIntentBuilder.setFirstAreaCheck(isFirstAreaCheck);
						todofukenSelectIntentBuilder.build().launch(areaLauncher);
					}
				}
			}
		}
	}

	/* (非 Javadoc)
	 * 	* @see android.app.Activity#onResume()
	 */
	@Override
	public final void onResume() {
		super.onResume();

		// Resort selection is tracked with flag "02", every other han with "01".
		String resortFlag = selectedHan.hanCd.equals("RESORT") ? "02" : "01";

		TrackingHelper.track(
				getApplication(),
				new HallPageDto(
						resortFlag,
						selectedHan.hanCd,
						"結婚式場:ブライダルフェア検索 - 版条件変更モーダル",
						"結婚式場:ブライダルフェア検索 - 版条件変更モーダル",
						2711));
		Repro.track("ハコ_フェア検索_条件設定");
	}

	/**
	 * Registered during construction, as registerForActivityResult must be called before the
	 * activity starts; the two callbacks differ only in their int argument, which separates resort
	 * results from area results.
	 */
	public final ActivityResultLauncher resortLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FairHanResultCallback(SearchFairHanActivity.this, 0));
	public final ActivityResultLauncher areaLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FairHanResultCallback(SearchFairHanActivity.this, 1));
}
