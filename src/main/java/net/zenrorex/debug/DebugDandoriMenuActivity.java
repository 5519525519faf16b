/*
 * Debug menu that edits stored guide flags and sends one request naming every guide task. onResume
 * reloads DandoriSettings and the login session. It syncs the four switches to the stored flags
 * before registering listeners, then collects all tasks of phases p1 to p4 into categories through
 * loadCategories. The start buttons send those tasks with a flag of 1 or 0 through requestTasks,
 * keeping the request in pendingRequest so onStop can cancel it.
 */
package net.Zenrorex.debug;

import request.RequestParams;
import app.api.ApiClient;
import request.ResultListener;

import api.RequestSender;

import ui.SpinnerListener;

import app.interceptor.HttpRequest;


import app.guide3.GuideCategoryApi;

import insets.InsetsListener;

import setup.AppSetup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.dto.guide.GuideCategoryDto;
import net.Zenrorex.dto.guide.GuideTaskDto;
import net.Zenrorex.preference.DandoriPreference;
import net.Zenrorex.preference.DandoriSettings;
import net.Zenrorex.preference.EncryptionHallPreference;

/**
 * デバッグ版段取りメニュー画面を表示します。
 */
public class DebugDandoriMenuActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener,
		View.OnClickListener {

	/**
	 * Fixed phase codes. onResume copies all of them into selectedPhases, and the spinner lists
	 * them after an "All Phase" entry, so spinner position n+1 matches allPhases index n.
	 */
	public final List<String> allPhases;
	/**
	 * Despite its name it holds tasks: loadCategories replaces it with every task of the selected
	 * phases' categories, and requestTasks sends one parameter per entry.
	 */
	public ArrayList<GuideTaskDto> categories;
	public ArrayList<String> selectedPhases;
	public EncryptionHallPreference loginSession;
	public HttpRequest pendingRequest;
	public DandoriSettings settings;
	public ProgressBar progressBar;

	public Spinner phaseSpinner;
	public Switch flagSwitchE;
	public Switch flagSwitchD;
	public Switch flagSwitchG;
	public Switch flagSwitchF;


	public DebugDandoriMenuActivity() {
		allPhases = new ArrayList<>(Arrays.asList("p1", "p2", "p3", "p4"));
	}

	public final void setProgressVisible(final boolean visible) {
		progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.debug_dandori_menu_flag_e:
			// The stored flag is inverted rather than set from isChecked, so it stays right only
			// while switch and settings agree, which onResume sets up. setChecked then shows the
			// saved value, and CompoundButton calls no listener when the state is unchanged.
			settings.flagE = !settings.flagE;
			settings.save();
			flagSwitchE.setChecked(settings.flagE);
			flagSwitchE.setText(settings.flagE ? "TRUE" : "FALSE");
			break;
		case R.id.debug_dandori_menu_flag_d:
			settings.flagD = !settings.flagD;
			settings.save();
			flagSwitchD.setChecked(settings.flagD);
			flagSwitchD.setText(settings.flagD ? "TRUE" : "FALSE");
			break;
		case R.id.debug_dandori_menu_flag_g:
			settings.flagG = !settings.flagG;
			settings.save();
			flagSwitchG.setChecked(settings.flagG);
			flagSwitchG.setText(settings.flagG ? "TRUE" : "FALSE");
			break;
		case R.id.debug_dandori_menu_flag_f:
			settings.flagF = !settings.flagF;
			settings.save();
			flagSwitchF.setChecked(settings.flagF);
			flagSwitchF.setText(settings.flagF ? "TRUE" : "FALSE");
			break;
		default:
		}
	}

	public final void loadCategories() {
		final List<GuideCategoryDto> categoryItems = new ArrayList<>();
		categories = new ArrayList<>();
		// ログインしていなければ種別1で読み込む
		final EncryptionHallPreference loginSession = new EncryptionHallPreference(getApplicationContext(), 0);
		// A logged-in session uses the saved DandoriPreference style as the category kind;
		// otherwise kind 1 is used, passed as the string "1".
		int sessionKind = loginSession.hasHanAndCampaign() ? new DandoriPreference(getApplicationContext()).style : 1;
		// カテゴリ読み込み
		for (final String phaseCd : selectedPhases) {
			final GuideCategoryApi dbHelper = new GuideCategoryApi(getApplicationContext(), 0);
			final List<GuideCategoryDto> phaseCategories = dbHelper.findCategoriesByPhase(phaseCd, String.valueOf(sessionKind));
			categoryItems.addAll(phaseCategories);
		}
		// タスク読み込み
		for (final GuideCategoryDto category : categoryItems) {
			final GuideCategoryApi dbHelper = new GuideCategoryApi(getApplicationContext(), 2);
			final List<GuideTaskDto> categoryTasks = dbHelper.findTasksByCategory(category.categoryCd);
			categories.addAll(categoryTasks);
		}
	}

	public final void requestTasks(final int explanationFlag) {
		final ArrayList<GuideTaskDto> taskLists = categories;
		final String explanationFlagString = String.valueOf(explanationFlag);
		final ResultListener listener = new ResultListener(6, this);
		final HttpRequest request;
		// Reading the token, building the parameters and sending all run under the ApiClient
		// class monitor. They cannot interleave with other code that locks the same class.
		synchronized (ApiClient.class) {
			// トークンパラメータを取得
			final EncryptionHallPreference loginSession = new EncryptionHallPreference(this, 0);
			// リクエストパラメータ
			final RequestParams builder = ApiClient.newParams();
			// Each add passes the value first and the name second. With flag 1 and tasks t01 and
			// t02, the request carries token, task(t01)=1 and task(t02)=1.
			builder.add(loginSession.token, "token");
			// タスクごとのパラメータ
			for (final GuideTaskDto item : taskLists)
				builder.add(explanationFlagString, "task({taskCd})".replace("{taskCd}", item.taskCd));
			// リクエスト送信
			request = RequestSender.send(this, listener, builder.items);
		}
		// Kept so onStop can cancel it; a second press replaces the reference without cancelling
		// the earlier request.
		pendingRequest = request;
	}

	@Override
	public void onClick(final View sourceView) {
		switch (sourceView.getId()) {
		case R.id.debug_dandori_menu_start_browse:
			// loginSession is the field read in onResume, so this reflects login state at the last
			// resume. The progress bar shown here is hidden by onStop when it cancels a pending
			// request.
			if (loginSession.hasHanAndCampaign()) {
				setProgressVisible(true);
				requestTasks(1);
			} else {
				Toast.makeText(getApplicationContext(), "Please login before use this function", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.debug_dandori_menu_start_not_browse:
			if (loginSession.hasHanAndCampaign()) {
				setProgressVisible(true);
				// Same as the browse case, but every task is sent with flag 0.
				requestTasks(0);
			} else {
				Toast.makeText(getApplicationContext(), "Please login before use this function", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.debug_dandori_menu_show_database:
			startActivity(new Intent(DebugDandoriMenuActivity.this, DebugDandoriEditDatabaseActivity.class));
			break;
		default:
		}
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		AppSetup.init(this);
		super.onCreate(savedInstanceState);
		// コンテンツを設定する
		setContentView(R.layout.debug_dandori_menu_activity);
		final View v = findViewById(R.id.debug_content);
		ViewCompat.setOnApplyWindowInsetsListener(v, new InsetsListener(20));

		flagSwitchE = findViewById(R.id.debug_dandori_menu_flag_e);
		flagSwitchD = findViewById(R.id.debug_dandori_menu_flag_d);
		flagSwitchG = findViewById(R.id.debug_dandori_menu_flag_g);
		flagSwitchF = findViewById(R.id.debug_dandori_menu_flag_f);
		progressBar = findViewById(R.id.debug_dandori_menu_progress);
		phaseSpinner = findViewById(R.id.debug_dandori_menu_phase);

		// Spinnerの値をセットする
		List<String> items = new ArrayList<>();
		items.add("All Phase");
		items.addAll(allPhases);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		phaseSpinner.setAdapter(adapter);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// フェーズの選択肢読み込み
		selectedPhases = new ArrayList<>();
		settings = new DandoriSettings(getApplicationContext());
		loginSession = new EncryptionHallPreference(getApplicationContext(), 0);
		flagSwitchE.setChecked(settings.flagE);
		flagSwitchE.setText(settings.flagE ? "TRUE" : "FALSE");
		flagSwitchG.setChecked(settings.flagG);
		flagSwitchG.setText(settings.flagG ? "TRUE" : "FALSE");
		flagSwitchD.setChecked(settings.flagD);
		flagSwitchD.setText(settings.flagD ? "TRUE" : "FALSE");
		flagSwitchF.setChecked(settings.flagF);
		flagSwitchF.setText(settings.flagF ? "TRUE" : "FALSE");
		// リスナーに登録
		flagSwitchG.setOnCheckedChangeListener(this);
		flagSwitchE.setOnCheckedChangeListener(this);
		flagSwitchF.setOnCheckedChangeListener(this);
		flagSwitchD.setOnCheckedChangeListener(this);
		phaseSpinner.setOnItemSelectedListener(new SpinnerListener(0, this));
		findViewById(R.id.debug_dandori_menu_start_browse).setOnClickListener(this);
		findViewById(R.id.debug_dandori_menu_start_not_browse).setOnClickListener(this);
		findViewById(R.id.debug_dandori_menu_show_database).setOnClickListener(this);
		// 読み込み
		selectedPhases.addAll(allPhases);
		loadCategories();
	}

	@Override
	public final void onStop() {
		// Only a request still referenced is cancelled and cleared, together with hiding the
		// progress bar; with none pending, nothing changes.
		if (this.pendingRequest != null) {
			this.pendingRequest.cancel();
			this.pendingRequest = null;
			setProgressVisible(false);
		}
		super.onStop();
	}
}
