/*
 * Small-area selection screen for feeling-word search. onCreate reads the area-check flag and the
 * FeelingTranDto from the extras, loads areas through ZexyDatabaseHelper, and adds one tappable
 * row per area to a detached layout before attaching it. Unlike the plain small-area screen, no
 * whole-area row is appended. A tap reads the row's HanDto and starts the next screen through one
 * of two builders. Both builders receive the same feeling word, area and flag.
 */
package net.Zenrorex.activity.hall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.repro.android.Repro;

import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.tran.FeelingTranDto;
import androidx.core.os.BundleCompat;
import app.db2.ZexyDatabaseHelper;
import app.launch2.GuideArticleLauncher;
import app.launch2.UnprocessedFeelingIntentBuilder;

/**
 * フィーリングワード検索の小エリア選択画面
 *
 */
public class SearchClientHanFeelingActivity extends HallBaseActivity implements View.OnClickListener{

	/** エリア確認フラグ */
	public boolean isFirstAreaCheck;
	/** LayoutInflater */
	public LayoutInflater inflater;
	/** フィーリングワードの情報 */
	public FeelingTranDto feelingTran;
	/** onClickで使用するビルダーを切り替えるフラグ */
	public boolean useAlternateSearch;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*intentから情報を取得*/
		Bundle bundle = this.getIntent().getExtras();
		// Without extras isFirstAreaCheck stays false and feelingTran stays null, and both are
		// handed to the builders as they are.
		if(bundle != null){
			isFirstAreaCheck  = bundle.getBoolean("isFirstAreaCheck", true);
			feelingTran = (FeelingTranDto) BundleCompat.getParcelable(bundle, "feelingWord", FeelingTranDto.class);
		}

		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent so rows can be added before the view is attached at the end of
		// onCreate.
		View baseView = inflater.inflate(R.layout.hall_searchclienthan, null);
		LinearLayout baseLayout = (LinearLayout) baseView.findViewById(R.id.hall_searchclienthan);

		// データを取得
		ZexyDatabaseHelper dbHelper = new ZexyDatabaseHelper(getApplicationContext(), 13);
		// The cast assumes listAllByVariant returns an ArrayList of HanDto.
		ArrayList<HanDto> hanList = (ArrayList<HanDto>) dbHelper.listAllByVariant();

		CharSequence[] hans = new CharSequence[hanList.size()];
		for (int i = 0; i < hanList.size(); ++i) {
			hans[i] = hanList.get(i).hanNm;
		}

		//TextViewをリスト分作成してLayoutに追加
		for (int i = 0; i < hans.length; ++i) {
			CharSequence title = hans[i];
			HanDto tag = hanList.get(i);
			final View textView = inflater.inflate(R.layout.hall_searchclientarea_listitem, null);
			TextView listItemText = (TextView) textView.findViewById(R.id.hall_searchclientarea_listitem_text);
			listItemText.setText(title);
			listItemText.setTag(tag);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			baseLayout.addView(textView, params);

			//TextViewにクリックイベントを設定
			listItemText.setOnClickListener(this);
		}
		// Attached only after every row is in place; the title is set afterwards.
		attachHallContent(baseView);
		setTitle(R.string.hall_searchclienthan_title);
	}


	@Override
	public void onClick(View v) {
		if(v != null){
			// The cast to TextView holds because this listener is registered only on the list-item
			// text views.
			HanDto hanEntity = (HanDto) ((TextView)v).getTag();
			// A row without a tag does nothing.
			if(hanEntity != null){
                // This class never assigns useAlternateSearch, so it stays false, and
                // GuideArticleLauncher is used, unless other code sets the public field before a
                // tap.
                if (useAlternateSearch) {
                    UnprocessedFeelingIntentBuilder builder = new UnprocessedFeelingIntentBuilder(this, feelingTran, hanEntity);
                    builder.setFlag(isFirstAreaCheck);
                    builder.build().start();
                } else {
                    GuideArticleLauncher guideLauncher = new GuideArticleLauncher(this, feelingTran, hanEntity);
                    guideLauncher.setFlag(isFirstAreaCheck);
                    guideLauncher.build().start();
                }
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reproへのイベント送信
		Repro.track("ハコ_エリア検索_小エリア選択");
	}
}
