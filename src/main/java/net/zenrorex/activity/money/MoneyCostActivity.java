/*
 * Cost screen that loads saved cost entries into 28 number fields, keeps a running total and
 * writes everything back. onCreate builds the layout, binds each row's field, chains focus across
 * the gift rows and fills the fields from MoneyPreference. Every focus change calls calcTotals,
 * which rebuilds total and the three gift subtotals, and onFocusChange then shows total. onPause
 * calls saveToPreference, which runs calcTotals again so the stored total matches the stored
 * fields. Both methods use the fields and the preference, so they rely on onCreate having
 * finished.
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

public class MoneyCostActivity extends MoneyBaseActivity implements View.OnFocusChangeListener{
	public static final int zeroValue = 0;
	/**
	 * Each EditText member is bound in onCreate and is null until then, so calcTotals and
	 * saveToPreference must not run earlier.
	 */
	public EditText engageRingYen = null;
	public EditText marriageRingYen = null;
	public EditText weddingYen = null;
	public EditText directionYen = null;
	public EditText foodYen = null;
	public EditText drinkYen = null;
	public EditText cakeYen = null;
	public EditText dressSheYen = null;
	public EditText dressHeYen = null;
	public EditText estheticYen = null;
	public EditText bouquetYen = null;
	public EditText hairMakeYen = null;
	public EditText nailYen = null;
	public EditText photoTodayYen = null;
	public EditText photoBeforeYen = null;
	public EditText videoYen = null;
	public EditText paperYen = null;
	public EditText monoGiftYen = null;
	/**
	 * Each count field pairs with the gift price field above it, and calcTotals multiplies the
	 * pair instead of adding the count to the sum.
	 */
	public EditText monoCount = null;
	public EditText kasiGiftYen = null;
	public EditText kasiCount = null;
	public EditText giftGiftYen = null;
	public EditText giftCount = null;
	public EditText productionYen = null;
	public EditText flowerYen = null;
	public EditText welcomeGoodsYen = null;
	public EditText postPartyYen = null;
	public EditText otherYen = null;
	/**
	 * Created in onCreate, where it supplies the starting values shown; saveToPreference writes
	 * the current values back into it.
	 */
	public MoneyPreference preference;
	/**
	 * Sum of all entries; calcTotals sets it to 0 before adding, so repeated calls never pile up.
	 */
	public Long total = 0L;

	/**
	 * Recomputes total from the fields and writes the three gift subtotals into their rows. The
	 * grand total view is left to onFocusChange, and saveToPreference uses only the field value.
	 */
	public final void calcTotals(){
		total = 0L;
		// All 28 fields go through resetNonNumericTexts before any arithmetic, including the six
		// gift price and count fields that the sum below skips.
		CommonUtil.resetNonNumericTexts(engageRingYen,
				marriageRingYen,
				weddingYen,
				directionYen,
				foodYen,
				drinkYen,
				cakeYen,
				dressSheYen,
				dressHeYen,
				estheticYen,
				bouquetYen,
				hairMakeYen,
				nailYen,
				photoTodayYen,
				photoBeforeYen,
				videoYen,
				paperYen,
				monoGiftYen,
				monoCount,
				kasiGiftYen,
				kasiCount,
				giftGiftYen,
				giftCount,
				productionYen,
				flowerYen,
				welcomeGoodsYen,
				postPartyYen,
				otherYen);


		// Adds the 22 single-amount fields; the six gift fields are left out here because they
		// count only as price times count below.
		total += CommonUtil.sumNumericTexts(engageRingYen,
				marriageRingYen,
				weddingYen,
				directionYen,
				foodYen,
				drinkYen,
				cakeYen,
				dressSheYen,
				dressHeYen,
				estheticYen,
				bouquetYen,
				hairMakeYen,
				nailYen,
				photoTodayYen,
				photoBeforeYen,
				videoYen,
				paperYen,
				productionYen,
				flowerYen,
				welcomeGoodsYen,
				postPartyYen,
				otherYen);

		// Each gift row contributes multiplyNumericTexts of its price field and its count field.
		// These three values are kept in locals because they are both added to total and shown in
		// their own rows.
		long monoAmt = CommonUtil.multiplyNumericTexts(monoGiftYen, monoCount);
		long kasiAmt = CommonUtil.multiplyNumericTexts(kasiGiftYen, kasiCount);
		long giftAmt = CommonUtil.multiplyNumericTexts(giftGiftYen, giftCount);
		total = total + monoAmt + kasiAmt + giftAmt;

		//⇒TOTAL
		((TextView)findViewById(R.id.money_output_mono).
				findViewById(R.id.money_text_total))
				.setText(CommonUtil.formatThousands(monoAmt));
		((TextView)findViewById(R.id.money_output_kasi).
				findViewById(R.id.money_text_total))
				.setText(CommonUtil.formatThousands(kasiAmt));
		((TextView)findViewById(R.id.money_output_gift).
				findViewById(R.id.money_text_total))
				.setText(CommonUtil.formatThousands(giftAmt));
	}

	/**
	 * Every labeled cost row reuses one inner layout, so the inner field id alone is not unique.
	 * Searching inside the row container given by labelViewId picks that row's field.
	 */
	public final EditText findEditText(int labelViewId){
		return (EditText)findViewById(labelViewId).findViewById(R.id.money_edit_yen);
	}

	/**
	 * calcTotals runs first, so the stored total reflects the current fields and the reset step
	 * has run on them before each one is read.
	 */
	public final void saveToPreference(){
		calcTotals();
		// The grand total goes into topKakaruTotal, which onCreate later shows in the total view
		// before any recalculation.
		preference.topKakaruTotal = total;
		preference.costEngageRing = ParamUtils.getIntValue(engageRingYen);
		preference.costWeddingRing = ParamUtils.getIntValue(marriageRingYen);
		preference.costKyosiki = ParamUtils.getIntValue(weddingYen);
		preference.costKEnshutu = ParamUtils.getIntValue(directionYen);
		preference.costDish = ParamUtils.getIntValue(foodYen);
		preference.costDrink = ParamUtils.getIntValue(drinkYen);
		preference.costCake = ParamUtils.getIntValue(cakeYen);
		preference.costDressShe = ParamUtils.getIntValue(dressSheYen);
		preference.costDressHe = ParamUtils.getIntValue(dressHeYen);
		preference.costEsthetic = ParamUtils.getIntValue(estheticYen);
		preference.costBouquet = ParamUtils.getIntValue(bouquetYen);
		preference.costBeauty = ParamUtils.getIntValue(hairMakeYen);
		preference.costNail = ParamUtils.getIntValue(nailYen);
		preference.costPhotoToday = ParamUtils.getIntValue(photoTodayYen);
		preference.costPhotoBefore = ParamUtils.getIntValue(photoBeforeYen);
		preference.costVideo = ParamUtils.getIntValue(videoYen);
		preference.costPItem = ParamUtils.getIntValue(paperYen);
		preference.costMonoAmt = ParamUtils.getIntValue(monoGiftYen);
		// The three count fields are read with Integer.parseInt, which throws
		// NumberFormatException on empty or non-integer text, while the other fields go through
		// ParamUtils.getIntValue.
		preference.costMonoNum = Integer.parseInt(monoCount.getText().toString());
		preference.costKasiAmt = ParamUtils.getIntValue(kasiGiftYen);
		preference.costKasiNum = Integer.parseInt(kasiCount.getText().toString());
		preference.costGiftAmt = ParamUtils.getIntValue(giftGiftYen);
		preference.costGiftNum = Integer.parseInt(giftCount.getText().toString());
		preference.costHEnshutu = ParamUtils.getIntValue(productionYen);
		preference.costFlower = ParamUtils.getIntValue(flowerYen);
		preference.costGoods = ParamUtils.getIntValue(welcomeGoodsYen);
		preference.costSecParty = ParamUtils.getIntValue(postPartyYen);
		preference.costOthers = ParamUtils.getIntValue(otherYen);
		preference.save();
	}

	/**
	 * Sets the caption of one labeled row by looking up money_label inside the row container, for
	 * the same reason findEditText searches inside the row.
	 */
	public final void setLabel(int resId, int labelTextId){
		TextView label = (TextView)findViewById(resId).findViewById(R.id.money_label);
		label.setText(labelTextId);
	}

	/**
	 * Builds the screen in a fixed order. The layout must exist before any findViewById call, and
	 * preference must exist before the fields are filled from it.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		createBaseView(R.layout.money_cost);
		setTitle(R.string.money_cost_title);
		// The back-press callback is registered with this activity as its lifecycle owner, so it
		// follows this activity's lifecycle.
		getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(22,this));
		preference = new MoneyPreference(this);

		// Each labeled row gets its caption first and then has its field cached in a member, so
		// later methods do not look it up again.
		setLabel(R.id.money_output_engagering, R.string.money_cost_engage_ring);
		engageRingYen = findEditText(R.id.money_output_engagering);

		setLabel(R.id.money_output_marriagering, R.string.money_cost_wedding_ring);
		marriageRingYen = findEditText(R.id.money_output_marriagering);

		setLabel(R.id.money_output_wedding, R.string.money_cost_kyosiki);
		weddingYen = findEditText(R.id.money_output_wedding);

		setLabel(R.id.money_output_direction, R.string.money_cost_kenshutu);
		directionYen = findEditText(R.id.money_output_direction);

		setLabel(R.id.money_output_food, R.string.money_cost_dish);
		foodYen = findEditText(R.id.money_output_food);

		setLabel(R.id.money_output_drink, R.string.money_cost_drink);
		drinkYen = findEditText(R.id.money_output_drink);

		setLabel(R.id.money_output_cake, R.string.money_cost_cake);
		cakeYen = findEditText(R.id.money_output_cake);

		setLabel(R.id.money_output_weddingdress, R.string.money_cost_dressShe);
		dressSheYen = findEditText(R.id.money_output_weddingdress);

		setLabel(R.id.money_output_weddingdress_mens, R.string.money_cost_dressHe);
		dressHeYen = findEditText(R.id.money_output_weddingdress_mens);

		setLabel(R.id.money_output_bridaleste, R.string.money_cost_esthetic);
		estheticYen = findEditText(R.id.money_output_bridaleste);

		setLabel(R.id.money_output_bouquet, R.string.money_cost_bouquet);
		bouquetYen = findEditText(R.id.money_output_bouquet);

		setLabel(R.id.money_output_hairmake, R.string.money_cost_beauty);
		hairMakeYen = findEditText(R.id.money_output_hairmake);

		setLabel(R.id.money_output_nail, R.string.money_cost_nail);
		nailYen = findEditText(R.id.money_output_nail);

		setLabel(R.id.money_output_photograph, R.string.money_cost_photo_today);
		photoTodayYen = findEditText(R.id.money_output_photograph);

		setLabel(R.id.money_output_picture, R.string.money_cost_photo_before);
		photoBeforeYen = findEditText(R.id.money_output_picture);

		setLabel(R.id.money_output_video, R.string.money_cost_video);
		videoYen = findEditText(R.id.money_output_video);

		setLabel(R.id.money_output_paper, R.string.money_cost_pitem);
		paperYen = findEditText(R.id.money_output_paper);
		// the gift rows share one layout, so they get their own ids to keep the focus order
		paperYen.setNextFocusDownId(2146435073);

		((TextView)findViewById(R.id.money_output_mono).
				findViewById(R.id.money_gift_label))
				.setText(R.string.money_cost_mono);
		// Gift rows use a different inner layout with money_gift_label, money_edit_gift_yen and
		// money_edit_num, so they are bound directly rather than through setLabel and
		// findEditText.
		monoGiftYen = (EditText)findViewById(R.id.money_output_mono).
				findViewById(R.id.money_edit_gift_yen);
		// Assigning ids 2146435073 to 2146435078 in order, with each field's next-focus-down
		// pointing to the next id, moves focus from price to count through the three gift rows.
		monoGiftYen.setId(2146435073);
		monoGiftYen.setNextFocusDownId(2146435074);
		monoCount = (EditText)findViewById(R.id.money_output_mono).
				findViewById(R.id.money_edit_num);
		monoCount.setId(2146435074);
		monoCount.setNextFocusDownId(2146435075);

		((TextView)findViewById(R.id.money_output_kasi).
				findViewById(R.id.money_gift_label))
				.setText(R.string.money_cost_kasi);
		kasiGiftYen = (EditText)findViewById(R.id.money_output_kasi).
				findViewById(R.id.money_edit_gift_yen);
		kasiGiftYen.setId(2146435075);
		kasiGiftYen.setNextFocusDownId(2146435076);
		kasiCount = (EditText)findViewById(R.id.money_output_kasi).
				findViewById(R.id.money_edit_num);
		kasiCount.setId(2146435076);
		kasiCount.setNextFocusDownId(2146435077);

		((TextView)findViewById(R.id.money_output_gift).
				findViewById(R.id.money_gift_label))
				.setText(R.string.money_cost_gift);
		giftGiftYen = (EditText)findViewById(R.id.money_output_gift).
				findViewById(R.id.money_edit_gift_yen);
		giftGiftYen.setId(2146435077);
		giftGiftYen.setNextFocusDownId(2146435078);
		giftCount = (EditText)findViewById(R.id.money_output_gift).
				findViewById(R.id.money_edit_num);
		// giftCount ends the chain and gets no next-focus-down id here.
		giftCount.setId(2146435078);

		// The rows after the gift block go back to the shared labeled-row pattern.
		setLabel(R.id.money_output_production, R.string.money_cost_henshutu);
		productionYen = findEditText(R.id.money_output_production);
		setLabel(R.id.money_output_flower,  R.string.money_cost_flower);
		flowerYen = findEditText(R.id.money_output_flower);
		setLabel(R.id.money_output_welcomegoods, R.string.money_cost_goods);
		welcomeGoodsYen = findEditText(R.id.money_output_welcomegoods);
		setLabel(R.id.money_output_post_party, R.string.money_cost_party);
		postPartyYen = findEditText(R.id.money_output_post_party);
		setLabel(R.id.money_output_etc, R.string.money_cost_others);
		otherYen = findEditText(R.id.money_output_etc);

		//フォーカスを抜けたときに合計を計算したい・・・
		engageRingYen.setOnFocusChangeListener(this);
		// All 28 fields, including the gift fields, report to onFocusChange, so a change in any
		// field updates the total once focus moves.
		marriageRingYen.setOnFocusChangeListener(this);
		weddingYen.setOnFocusChangeListener(this);
		directionYen.setOnFocusChangeListener(this);
		foodYen.setOnFocusChangeListener(this);
		drinkYen.setOnFocusChangeListener(this);
		cakeYen.setOnFocusChangeListener(this);
		dressSheYen.setOnFocusChangeListener(this);
		dressHeYen.setOnFocusChangeListener(this);
		estheticYen.setOnFocusChangeListener(this);
		bouquetYen.setOnFocusChangeListener(this);
		hairMakeYen.setOnFocusChangeListener(this);
		nailYen.setOnFocusChangeListener(this);
		photoTodayYen.setOnFocusChangeListener(this);
		photoBeforeYen.setOnFocusChangeListener(this);
		videoYen.setOnFocusChangeListener(this);
		paperYen.setOnFocusChangeListener(this);
		monoGiftYen.setOnFocusChangeListener(this);
		monoCount.setOnFocusChangeListener(this);
		kasiGiftYen.setOnFocusChangeListener(this);
		kasiCount.setOnFocusChangeListener(this);
		giftGiftYen.setOnFocusChangeListener(this);
		giftCount.setOnFocusChangeListener(this);
		productionYen.setOnFocusChangeListener(this);
		flowerYen.setOnFocusChangeListener(this);
		welcomeGoodsYen.setOnFocusChangeListener(this);
		postPartyYen.setOnFocusChangeListener(this);
		otherYen.setOnFocusChangeListener(this);

		((TextView)findViewById(R.id.money_output_total)).setText(CommonUtil.formatThousands(preference.topKakaruTotal));
		// Fields are filled only after the listeners are set. The grand total above shows the
		// saved value, and the three gift subtotal views are not written here; only calcTotals
		// writes them, on the first focus change.
		engageRingYen.setText(String.valueOf(preference.costEngageRing));
		marriageRingYen.setText(String.valueOf(preference.costWeddingRing));
		weddingYen.setText(String.valueOf(preference.costKyosiki));
		directionYen.setText(String.valueOf(preference.costKEnshutu));
		foodYen.setText(String.valueOf(preference.costDish));
		drinkYen.setText(String.valueOf(preference.costDrink));
		cakeYen.setText(String.valueOf(preference.costCake));
		dressSheYen.setText(String.valueOf(preference.costDressShe));
		dressHeYen.setText(String.valueOf(preference.costDressHe));
		estheticYen.setText(String.valueOf(preference.costEsthetic));
		bouquetYen.setText(String.valueOf(preference.costBouquet));
		hairMakeYen.setText(String.valueOf(preference.costBeauty));
		nailYen.setText(String.valueOf(preference.costNail));
		photoTodayYen.setText(String.valueOf(preference.costPhotoToday));
		photoBeforeYen.setText(String.valueOf(preference.costPhotoBefore));
		videoYen.setText(String.valueOf(preference.costVideo));
		paperYen.setText(String.valueOf(preference.costPItem));
		monoGiftYen.setText(String.valueOf(preference.costMonoAmt));
		monoCount.setText(String.valueOf(preference.costMonoNum));
		kasiGiftYen.setText(String.valueOf(preference.costKasiAmt));
		kasiCount.setText(String.valueOf(preference.costKasiNum));
		giftGiftYen.setText(String.valueOf(preference.costGiftAmt));
		giftCount.setText(String.valueOf(preference.costGiftNum));
		productionYen.setText(String.valueOf(preference.costHEnshutu));
		flowerYen.setText(String.valueOf(preference.costFlower));
		welcomeGoodsYen.setText(String.valueOf(preference.costGoods));
		postPartyYen.setText(String.valueOf(preference.costSecParty));
		otherYen.setText(String.valueOf(preference.costOthers));
	}

	/**
	 * Runs on both gaining and losing focus because aFocus is not checked, and each call
	 * recomputes from scratch. With total 1234567, the Locale.JAPAN "%,d" format shows 1,234,567.
	 */
	@Override
	public final void onFocusChange(View view, boolean aFocus){
		total = 0L;
		try{
			calcTotals();
		}catch(Exception e){
			// Any exception from calcTotals leaves total at 0, so the view shows 0 rather than a
			// partial sum.
			total = 0L;
		}
		((TextView)findViewById(R.id.money_output_total)).setText(String.format(Locale.JAPAN, "%,d", total));

	}
	/**
	 * Saving before super.onPause stores the entries every time the screen leaves the foreground,
	 * including when it is finished.
	 */
	@Override
	public final void onPause(){
		saveToPreference();
		super.onPause();
	}
}
