/*
 * Screen that keeps three per-head rows (amount times count) and two pairs of direct amounts, with
 * a subtotal for each group and a grand total. onCreate binds the ten fields, attaches the focus
 * listener, and fills the fields and subtotal views from MoneyPreference. Each focus change runs
 * calcTotals, which rebuilds the four totals and writes the per-head row subtotals, and then
 * onFocusChange shows the four totals. onPause stores everything through saveToPreference, which
 * recalculates first.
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

public class MoneyGivenActivity extends MoneyBaseActivity implements View.OnFocusChangeListener{
	public static final int zeroValue = 0;
	/**
	 * total is extTotal plus parentTotal plus assistTotal, and calcTotals resets all four to 0
	 * before computing them.
	 */
	public Long total = 0L;
	public Long extTotal = 0L;
	public Long parentTotal = 0L;
	public Long assistTotal = 0L;
	/**
	 * These fields are bound in onCreate and stay null before it runs.
	 */
	public EditText friendYen = null;
	public EditText friendCount = null;
	public EditText bossYen = null;
	public EditText bossCount = null;
	public EditText relativeYen = null;
	public EditText relativeCount = null;
	public EditText parentHeYen = null;
	public EditText parentSheYen = null;
	public EditText assistHeYen = null;
	public EditText assistSheYen = null;
	public MoneyPreference preference;

	/**
	 * Resets the non-numeric text of every field, multiplies each per-head pair, then sums the two
	 * parent fields and the two assist fields. Only the three per-head subtotal views are written
	 * here; the four totals are shown by onFocusChange.
	 */
	public final void calcTotals(){
		total = 0L;
		extTotal = 0L;
		parentTotal = 0L;
		assistTotal = 0L;

		CommonUtil.resetNonNumericTexts(friendYen,
				friendCount,
				bossYen,
				bossCount,
				relativeYen,
				relativeCount,
				parentHeYen,
				parentSheYen,
				assistHeYen,
				assistSheYen);

		long friendAmt = CommonUtil.multiplyNumericTexts(friendYen, friendCount);
		long bossAmt = CommonUtil.multiplyNumericTexts(bossYen, bossCount);
		long relativeAmt = CommonUtil.multiplyNumericTexts(relativeYen, relativeCount);

		// extTotal groups the three per-head rows, while parentTotal and assistTotal each add one
		// pair of fields.
		extTotal = friendAmt + bossAmt + relativeAmt;
		parentTotal = CommonUtil.sumNumericTexts(parentHeYen, parentSheYen);
		assistTotal = CommonUtil.sumNumericTexts(assistHeYen, assistSheYen);
		total = extTotal + parentTotal + assistTotal;

		((TextView)findViewById(R.id.money_input_friend_total)).setText(CommonUtil.formatThousands(friendAmt));
		((TextView)findViewById(R.id.money_input_boss_total)).setText(CommonUtil.formatThousands(bossAmt));
		((TextView)findViewById(R.id.money_input_relative_total)).setText(CommonUtil.formatThousands(relativeAmt));
	}

	public final void saveToPreference(){
		calcTotals();
		// The group totals are stored under keys named for other rows: extTotal goes in
		// givenFriendTotal, parentTotal in givenSuperiorTotal and assistTotal in
		// givenRelativeTotal. onCreate reads them back the same way, so both sides must change
		// together.
		preference.topMoraeruTotal = total;
		preference.givenFriendTotal = extTotal;
		preference.givenSuperiorTotal = parentTotal;
		preference.givenRelativeTotal = assistTotal;

		preference.givenFriendAmt = ParamUtils.getIntValue(friendYen);
		// Count fields are parsed with Integer.parseInt, which throws NumberFormatException on
		// text that is not a plain integer.
		preference.givenFriendNum = Integer.parseInt(friendCount.getText().toString());
		preference.givenSuperiorAmt = ParamUtils.getIntValue(bossYen);
		preference.givenSuperiorNum = Integer.parseInt(bossCount.getText().toString());
		preference.givenRelativeAmt = ParamUtils.getIntValue(relativeYen);
		preference.givenRelativeNum = Integer.parseInt(relativeCount.getText().toString());
		preference.givenHelpHe = ParamUtils.getIntValue(parentHeYen);
		preference.givenHelpShe = ParamUtils.getIntValue(parentSheYen);
		preference.givenHojoHe = ParamUtils.getIntValue(assistHeYen);
		preference.givenHojoShe = ParamUtils.getIntValue(assistSheYen);

		preference.save();
	}

	/**
	 * The order is layout first, then preference, then field binding and listeners, then
	 * restoring. The subtotal views are filled from stored values so the screen shows totals
	 * before any focus change.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		createBaseView(R.layout.money_given);
		setTitle(R.string.money_given_title);
		getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(23,this));
		preference = new MoneyPreference(this);
		friendYen = (EditText)findViewById(R.id.money_input_friend_yen);
		friendCount = (EditText)findViewById(R.id.money_input_friend_count);
		bossYen = (EditText)findViewById(R.id.money_input_boss_yen);
		bossCount = (EditText)findViewById(R.id.money_input_boss_count);
		relativeYen =  (EditText)findViewById(R.id.money_input_relative_yen);
		relativeCount = (EditText)findViewById(R.id.money_input_relative_count);
		parentHeYen =  (EditText)findViewById(R.id.money_input_parent_he);
		parentSheYen =  (EditText)findViewById(R.id.money_input_parent_she);
		assistHeYen =  (EditText)findViewById(R.id.money_input_assist_he);
		assistSheYen =  (EditText)findViewById(R.id.money_input_assist_she);

		friendYen.setOnFocusChangeListener(this);
		friendCount.setOnFocusChangeListener(this);
		bossYen.setOnFocusChangeListener(this);
		bossCount.setOnFocusChangeListener(this);
		relativeYen.setOnFocusChangeListener(this);
		relativeCount.setOnFocusChangeListener(this);
		parentHeYen.setOnFocusChangeListener(this);
		parentSheYen.setOnFocusChangeListener(this);
		assistHeYen.setOnFocusChangeListener(this);
		assistSheYen.setOnFocusChangeListener(this);

		((TextView)findViewById(R.id.money_input_total))
		.setText(CommonUtil.formatThousands(preference.topMoraeruTotal));
		((TextView)findViewById(R.id.money_input_ext_total))
		.setText(CommonUtil.formatThousands(preference.givenFriendTotal));
		
		// Row subtotals are recomputed from the stored amount and count rather than stored
		// themselves; for example, 30000 and 20 give 600000.
		friendYen.setText(String.valueOf(preference.givenFriendAmt));
		friendCount.setText(String.valueOf(preference.givenFriendNum));
		((TextView)findViewById(R.id.money_input_friend_total))
				.setText(CommonUtil.formatThousands(preference.givenFriendAmt * preference.givenFriendNum));
		
		bossYen.setText(String.valueOf(preference.givenSuperiorAmt));
		bossCount.setText(String.valueOf(preference.givenSuperiorNum));
		((TextView)findViewById(R.id.money_input_boss_total))
				.setText(CommonUtil.formatThousands(preference.givenSuperiorAmt * preference.givenSuperiorNum));

		relativeYen.setText(String.valueOf(preference.givenRelativeAmt));
		relativeCount.setText(String.valueOf(preference.givenRelativeNum));
		((TextView)findViewById(R.id.money_input_relative_total))
				.setText(CommonUtil.formatThousands(preference.givenRelativeAmt * preference.givenRelativeNum));

		((TextView)findViewById(R.id.money_input_parent_total))
				.setText(CommonUtil.formatThousands(preference.givenSuperiorTotal));
		// The parent total view above shows givenSuperiorTotal, which saveToPreference fills with
		// parentTotal; the assist total below likewise uses givenRelativeTotal.
		parentHeYen.setText(String.valueOf(preference.givenHelpHe));
		parentSheYen.setText(String.valueOf(preference.givenHelpShe));

		((TextView)findViewById(R.id.money_input_assist_total))
				.setText(CommonUtil.formatThousands(preference.givenRelativeTotal));
		assistHeYen.setText(String.valueOf(preference.givenHojoHe));
		assistSheYen.setText(String.valueOf(preference.givenHojoShe));
	}

	/**
	 * Ignores aFocus, so it runs when a field gains or loses focus. All four totals are zeroed
	 * before the call, and again if calcTotals throws, so those views never show a partial value.
	 */
	@Override
	public final void onFocusChange(View view, boolean aFocus){
		total = 0L;
		extTotal = 0L;
		parentTotal = 0L;
		assistTotal = 0L;
		try{
			calcTotals();
		}catch(Exception e){
			total = 0L;
			extTotal = 0L;
			parentTotal = 0L;
			assistTotal = 0L;
		}
		((TextView)findViewById(R.id.money_input_total)).setText(String.format(Locale.JAPAN, "%,d", total));
		((TextView)findViewById(R.id.money_input_ext_total)).setText(String.format(Locale.JAPAN, "%,d", extTotal));
		((TextView)findViewById(R.id.money_input_parent_total)).setText(String.format(Locale.JAPAN, "%,d", parentTotal));
		((TextView)findViewById(R.id.money_input_assist_total)).setText(String.format(Locale.JAPAN, "%,d", assistTotal));
	}
	
	/**
	 * Stores the entries before super.onPause each time the screen leaves the foreground.
	 */
	@Override
	public final void onPause(){
		saveToPreference();
		super.onPause();
	}

}
