/*
 * Shows a balance screen that reads three stored totals from MoneyPreference: an incoming amount,
 * the savings total and an outgoing amount. refreshBalance computes the balance as incoming plus
 * savings minus outgoing, stores it back and colours it by sign. Three buttons each open a
 * sub-screen through SimpleActivityLaunch with its own result launcher. Each launcher's handler
 * receives this activity together with an index of 0, 1 or 2 identifying which screen returned.
 */
package net.Zenrorex.activity.money;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.launch2.SimpleActivityLaunch;

import java.util.Locale;

import net.Zenrorex.R;
import net.Zenrorex.preference.MoneyPreference;

import app.money.MoneyTopResultHandler;

// クラス宣言
public class MoneyTopActivity extends MoneyBaseActivity {
	
	// 各アクティビティの戻り結果の受取設定
	public final ActivityResultLauncher moraeruLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MoneyTopResultHandler(this, 0));
	/**
	 * Launchers are registered as field initializers, which runs before the activity is created,
	 * as registerForActivityResult requires. The index passed to MoneyTopResultHandler is the only
	 * thing that tells the three handlers apart.
	 */
	public final ActivityResultLauncher youiLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MoneyTopResultHandler(this, 1));
	/**
	 * Pairs with onClickKakaru, which launches through this launcher.
	 */
	public final ActivityResultLauncher kakaruLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MoneyTopResultHandler(this, 2));
	
	// ==============================================================================================
	// onCreate
	// ＜概　要＞ 画面が初めて表示される際に呼び出される処理です。
	// ＜備　考＞
	//   なし
	// ==============================================================================================
	@Override
	public final void onCreate(Bundle savedInstanceState){
		
		// 基本クラスの処理を実行
		super.onCreate(savedInstanceState);
		
		// カスタムしたレイアウトを作成
		super.createBaseView(R.layout.money);
		
		// 画面のタイトルを設定
		super.setTitle(R.string.money_title);
		
		// バランスの表示処理を実行
		refreshBalance();
	}
	
	// ==============================================================================================
	// refreshBalance
	// ＜概　要＞ お金の合計表示を更新する処理です。
	// ＜備　考＞
	//   なし
	// ==============================================================================================
	public final void refreshBalance() {
		
		// 設定値を取得
		MoneyPreference mp = new MoneyPreference(MoneyTopActivity.this);
		
		// もらえる額の表示
		final long moraeruData = mp.topMoraeruTotal;
		((TextView)findViewById(R.id.money_input_total)).setText(String.format(Locale.JAPAN, "%,d", moraeruData));
		
		// 積立の表示
		final long youiData = mp.topYouiTotal;
		((TextView)findViewById(R.id.money_save_total)).setText(String.format(Locale.JAPAN, "%,d", youiData));
		
		// かかる額の表示
		final long kakaruData = mp.topKakaruTotal;
		((TextView)findViewById(R.id.money_output_total)).setText(String.format(Locale.JAPAN, "%,d", kakaruData));
		
		// 合計を計算
		final Long allData = moraeruData + youiData - kakaruData;
		
		// 合計を保存
		mp.topAllTotal = allData;
		// The balance is written back on every refresh. For example 500,000 + 800,000 − 1,500,000
		// gives −200,000, which is saved and then shown in the pink colour chosen below.
		mp.save();
		
		// マイナスの場合は、文字色を桃色にする
		if (allData < 0L) {
			
			// 色の設定 薄桃
			((TextView)findViewById(R.id.money_total)).setTextColor(Color.rgb(214, 42, 137));
			
		} 
		else {
			// 色の設定を戻す 濃茶
			((TextView)findViewById(R.id.money_total)).setTextColor(Color.rgb(97, 59, 37));
		}
		
		// 合計の表示
		((TextView)findViewById(R.id.money_total)).setText(String.format("%,d", allData));
	}
	
	// ==============================================================================================
	// onClickMoraeru
	// ＜概　要＞ 「貰える」ボタンが押された際に呼ばれる処理です。
	// ＜備　考＞
	//    なし
	// ==============================================================================================
	public void onClickMoraeru(View ignored) {
		
		// 貰える画面の起動
		new SimpleActivityLaunch(this, 11).prepare().launchWith(moraeruLauncher);
	}
	
	// ==============================================================================================
	// onClickYoui
	// ＜概　要＞ 「用意」ボタンが押された際に呼ばれる処理です。
	// ＜備　考＞
	//   なし
	// ==============================================================================================
	public void onClickYoui(View ignored) {
		
		// 用意画面の表示
		new SimpleActivityLaunch(this, 12).prepare().launchWith(youiLauncher);
	}
	
	// ==============================================================================================
	// onClickKakaru
	// ＜概　要＞ 「掛かる」ボタンが押された際に呼ばれる処理です。
	// ＜備　考＞
	//   なし
	// ==============================================================================================
	public void onClickKakaru(View ignored) {
		
		// 掛かる画面の表示
		new SimpleActivityLaunch(this, 10).prepare().launchWith(kakaruLauncher);
	}
}
