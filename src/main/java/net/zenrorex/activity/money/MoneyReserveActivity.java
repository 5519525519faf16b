/*
 * Shows and edits a savings plan made of monthly and bonus contributions for two people, each
 * entered as an amount and a count in eight text fields. onCreate loads the stored values from
 * MoneyPreference into the fields and labels, then registers the activity as focus listener on
 * every field. onFocusChange recomputes the per-person products and the monthly, bonus and overall
 * sums whenever any field gains or loses focus. On pause, saveValues calls updateTotals to
 * recompute, then copies the totals and the parsed field values back into the same MoneyPreference
 * instance and saves it. The three Long totals are shared state written by both recalculation
 * methods and read by saveValues.
 */
package net.Zenrorex.activity.money;

import app.action.ActivityActionTask;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util2.CommonUtil;

import java.util.Locale;

import net.Zenrorex.R;
import net.Zenrorex.preference.MoneyPreference;

import params.ParamUtils;

// クラス宣言
public class MoneyReserveActivity extends MoneyBaseActivity implements View.OnFocusChangeListener{
	
	// メンバ変数宣言 [設定値]
	public MoneyPreference moneyPreference;
	
	// メンバ変数宣言 [画面制御用]
	public EditText monthHeYen = null;
	/**
	 * Each field is bound to its view in onCreate, so none of them may be used before onCreate has
	 * run.
	 */
	public EditText monthHeCount = null;
	public EditText monthSheYen = null;
	public EditText monthSheCount = null;
	public EditText bonusHeYen = null;
	public EditText bonusHeCount = null;
	public EditText bonusSheYen = null;
	public EditText bonusSheCount = null;
	
	// メンバ変数宣言 [積立のトータル用]
	public Long total = 0L;
	/**
	 * Overwritten by onFocusChange and updateTotals; saveValues stores whatever the last
	 * updateTotals call left here.
	 */
	public Long monthTotal = 0L;
	public Long bonusTotal = 0L;
	
	// ==============================================================================================
	// onCreate
	// ＜概　要＞ 画面が初めて表示される際に呼び出される処理です。
	// ＜備　考＞
	//     なし
	// ==============================================================================================
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		// 基本クラスの処理を実行
		super.onCreate(savedInstanceState);
		
		// カスタムしたレイアウトを作成
		super.createBaseView(R.layout.money_reserve);
		
		// 画面のタイトルを設定
		super.setTitle(R.string.money_reserve_title);
		
		// 設定値を取得・設定
		MoneyReserveActivity.this.getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(24, this));
		// Created before the fields are filled, because every value shown below is read from this
		// instance, and saveValues later writes back into it.
		moneyPreference = new MoneyPreference(MoneyReserveActivity.this);
		
		// メンバ変数を初期化
		monthHeYen      = (EditText)findViewById(R.id.money_save_month_he_yen);
		// Every lookup must run after createBaseView has set the layout, or findViewById has no
		// views to return.
		monthHeCount    = (EditText)findViewById(R.id.money_save_month_he_count);
		monthSheYen     = (EditText)findViewById(R.id.money_save_month_she_yen);
		monthSheCount   = (EditText)findViewById(R.id.money_save_month_she_count);
		bonusHeYen      = (EditText)findViewById(R.id.money_save_bonus_he_yen);
		bonusHeCount    = (EditText)findViewById(R.id.money_save_bonus_he_count);
		bonusSheYen     = (EditText)findViewById(R.id.money_save_bonus_she_yen);
		bonusSheCount   = (EditText)findViewById(R.id.money_save_bonus_she_count);
		
		// The same listener serves all eight fields, so leaving any one of them refreshes every
		// sum, not just the row that was edited.
		monthHeYen .setOnFocusChangeListener(this);
		monthHeCount .setOnFocusChangeListener(this);
		monthSheYen.setOnFocusChangeListener(this);
		monthSheCount.setOnFocusChangeListener(this);
		bonusHeYen .setOnFocusChangeListener(this);
		bonusHeCount .setOnFocusChangeListener(this);
		bonusSheYen.setOnFocusChangeListener(this);
		bonusSheCount.setOnFocusChangeListener(this); 
		
		// 表示を行う
		((TextView)findViewById(R.id.money_save_total)).setText(CommonUtil.formatThousands(moneyPreference.topYouiTotal));
		((TextView)findViewById(R.id.money_save_month_total)).setText(CommonUtil.formatThousands(moneyPreference.reserveChoTotal));
		// Amounts and counts are written as plain digits through String.valueOf, without the
		// thousands grouping used for the labels, so the fields hold text that parseAmount and
		// Integer.parseInt can read back in saveValues.
		monthHeYen.setText(String.valueOf(moneyPreference.reserveChoAmtHe));
		monthHeCount.setText(String.valueOf(moneyPreference.reserveChoNumHe));
		((TextView)findViewById(R.id.money_save_month_he_total)).setText(CommonUtil.formatThousands(moneyPreference.reserveChoAmtHe * moneyPreference.reserveChoNumHe));
		monthSheYen.setText(String.valueOf(moneyPreference.reserveChoAmtShe));
		monthSheCount.setText(String.valueOf(moneyPreference.reserveChoNumShe));
		((TextView)findViewById(R.id.money_save_month_she_total)).setText(CommonUtil.formatThousands(moneyPreference.reserveChoAmtShe * moneyPreference.reserveChoNumShe));
		((TextView)findViewById(R.id.money_save_bonus_total)).setText(CommonUtil.formatThousands(moneyPreference.reserveBouTotal));
		bonusHeYen.setText(String.valueOf(moneyPreference.reserveBouAmtHe));
		bonusHeCount.setText(String.valueOf(moneyPreference.reserveBouNumHe));
		((TextView)findViewById(R.id.money_save_bonus_he_total)).setText(CommonUtil.formatThousands(moneyPreference.reserveBouAmtHe * moneyPreference.reserveBouNumHe));
		bonusSheYen.setText(String.valueOf(moneyPreference.reserveBouAmtShe));
		bonusSheCount.setText(String.valueOf(moneyPreference.reserveBouNumShe));
		((TextView)findViewById(R.id.money_save_bonus_she_total)).setText(CommonUtil.formatThousands(moneyPreference.reserveBouAmtShe * moneyPreference.reserveBouNumShe));
	}
	
	// ==============================================================================================
	// onFocusChange
	// ＜概　要＞ 各テキストボックスのフォーカスが変化した際に呼び出される処理です。
	//   トータルやそれぞれの合計の表示を行います。
	// ＜備　考＞
	//   なし
	// ==============================================================================================
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		
		// トータルと月とボーナスを初期化
		total = 0L;
		// Cleared first so the sums are rebuilt from the field contents alone and never added onto
		// a previous result.
		monthTotal = 0L;
		bonusTotal = 0L;
		
		// Any exception from the helpers sends control to the catch block; the four per-person
		// labels then keep their previous text while the three sums are shown as 0.
		try {
			
			// テキストボックスに値が無い場合は0を設定
			CommonUtil.resetNonNumericTexts(monthHeYen, monthHeCount ,monthSheYen, monthSheCount ,bonusHeYen, bonusHeCount ,bonusSheYen, bonusSheCount);
			
			// トータルを計算(月) > 合計額を設定
			long moneyMonthHe = CommonUtil.multiplyNumericTexts(monthHeYen, monthHeCount);
			long moneyMonthShe = CommonUtil.multiplyNumericTexts(monthSheYen, monthSheCount);
			// Monthly sum of both people; for example 360,000 and 240,000 give a monthTotal of
			// 600,000.
			monthTotal = monthTotal + moneyMonthHe + moneyMonthShe;
			
			// トータルを計算(ボーナス) > 合計額を設定
			long moneyBonusHe = CommonUtil.multiplyNumericTexts(bonusHeYen, bonusHeCount);
			long moneyBonusShe = CommonUtil.multiplyNumericTexts(bonusSheYen, bonusSheCount);
			// With a bonus sum of 200,000 and the monthly 600,000 above, total becomes 800,000.
			bonusTotal = bonusTotal + moneyBonusHe + moneyBonusShe;
			
			// トータルを計算
			total = monthTotal + bonusTotal;
			
			// TVに設定値をセット
			((TextView)findViewById(R.id.money_save_month_he_total)).setText(CommonUtil.formatThousands(moneyMonthHe));
			((TextView)findViewById(R.id.money_save_month_she_total)).setText(CommonUtil.formatThousands(moneyMonthShe));
			((TextView)findViewById(R.id.money_save_bonus_he_total)).setText(CommonUtil.formatThousands(moneyBonusHe));
			((TextView)findViewById(R.id.money_save_bonus_she_total)).setText(CommonUtil.formatThousands(moneyBonusShe));
			
		} 
		catch (Exception e) {
			
			// 計算用の項目を全て0とする
			total = 0L;
			// Resetting here keeps the three summary labels consistent with each other after a
			// failure instead of showing a partly computed result.
			monthTotal = 0L;
			bonusTotal = 0L;
		}
		
		// TVに合計をセット
		((TextView)findViewById(R.id.money_save_total)).setText(String.format(Locale.JAPAN, "%,d", total));
		((TextView)findViewById(R.id.money_save_month_total)).setText(String.format(Locale.JAPAN, "%,d", monthTotal));
		((TextView)findViewById(R.id.money_save_bonus_total)).setText(String.format(Locale.JAPAN, "%,d", bonusTotal));
	}
	
	// ==============================================================================================
	// onPause
	// ＜概　要＞ このアクティビティが一時停止するときに呼び出される処理です。
	//    各種値を設定値に保持します。
	// ＜備　考＞
	//    なし
	// ==============================================================================================
	@Override
	public final void onPause() {
		
		// 各種値を設定値に保持
		saveValues();
		
		// Values are saved before the superclass pause handling, while the views still hold the
		// user's input.
		super.onPause();
	}
	
	// --------------------------------------------------------------------------------------------------
	// saveValues
	// 概要：設定値クラスに各種値の保持を行う。
	// 引数：未定義
	// 戻値：未定義
	// 備考：
	//     なし
	// --------------------------------------------------------------------------------------------------
	public final void saveValues() {
		
		// 表示を更新
		updateTotals();
		
		// 設定値へ値を保持
		moneyPreference.topYouiTotal = total;
		// These totals come from the updateTotals call just above, so they match the current field
		// contents.
		moneyPreference.reserveChoTotal = monthTotal;
		moneyPreference.reserveBouTotal = bonusTotal;
		// Counts below are read with Integer.parseInt only after updateTotals has passed every
		// field through resetNonNumericTexts.
		moneyPreference.reserveChoAmtHe = ParamUtils.parseAmount(monthHeYen);
		moneyPreference.reserveChoNumHe = Integer.parseInt(monthHeCount.getText().toString());
		moneyPreference.reserveChoAmtShe = ParamUtils.parseAmount(monthSheYen);
		moneyPreference.reserveChoNumShe = Integer.parseInt(monthSheCount.getText().toString());
		moneyPreference.reserveBouAmtHe = ParamUtils.parseAmount(bonusHeYen);
		moneyPreference.reserveBouNumHe = Integer.parseInt(bonusHeCount.getText().toString());
		moneyPreference.reserveBouAmtShe = ParamUtils.parseAmount(bonusSheYen);
		moneyPreference.reserveBouNumShe = Integer.parseInt(bonusSheCount.getText().toString());
		
		// Persists everything assigned above; until this call the new values exist only in this
		// MoneyPreference object.
		moneyPreference.save();
	}

	// --------------------------------------------------------------------------------------------------
	// updateTotals
	// 概要：総額と月積立・ボーナス積立の総額を再計算する。
	// 引数：未定義
	// 戻値：未定義
	// 補足：
	//   対象項目に空値が含まれる場合は0へ補正する。
	// --------------------------------------------------------------------------------------------------
	public final void updateTotals() {
		
		// 初期化
		total = 0L;
		// Runs the same arithmetic as onFocusChange but without a try/catch, so a helper exception
		// propagates to saveValues and onPause. It refreshes only the four per-person labels and
		// leaves the three summary labels as onFocusChange last set them.
		monthTotal = 0L;
		bonusTotal = 0L;
		
		// 未入力値を0へ統一する
		CommonUtil.resetNonNumericTexts(monthHeYen, monthHeCount, monthSheYen, monthSheCount,
		                                bonusHeYen, bonusHeCount, bonusSheYen, bonusSheCount);
		
		// 月積立計算
		final long monthHeTotal = CommonUtil.multiplyNumericTexts(monthHeYen, monthHeCount);
		final long monthSheTotal = CommonUtil.multiplyNumericTexts(monthSheYen, monthSheCount);
		
		// Adds onto the zero set at the start, so the result is just the two products for this
		// call.
		monthTotal += monthHeTotal + monthSheTotal;
		
		// ボーナス積立計算
		final long bonusHeTotal = CommonUtil.multiplyNumericTexts(bonusHeYen, bonusHeCount);
		final long bonusSheTotal = CommonUtil.multiplyNumericTexts(bonusSheYen, bonusSheCount);
		
		// Bonus sum is built the same way as the monthly one, from the two bonus rows.
		bonusTotal += bonusHeTotal + bonusSheTotal;
		
		// 全体総額更新
		total = monthTotal + bonusTotal;
		
		// UI反映
		((TextView)findViewById(R.id.money_save_month_he_total)).setText(CommonUtil.formatThousands(monthHeTotal));
		((TextView)findViewById(R.id.money_save_month_she_total)).setText(CommonUtil.formatThousands(monthSheTotal));
		((TextView)findViewById(R.id.money_save_bonus_he_total)).setText(CommonUtil.formatThousands(bonusHeTotal));
		((TextView)findViewById(R.id.money_save_bonus_she_total)).setText(CommonUtil.formatThousands(bonusSheTotal));
	}
}
