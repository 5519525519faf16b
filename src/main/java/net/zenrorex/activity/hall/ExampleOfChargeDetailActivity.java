/*
 * Shows a charge example screen built entirely from intent extras: a list of charge plan items, a
 * total, an estimated headcount and a remark. onCreate reads the extras, then inflates one row per
 * plan item into the price layout. Optional parts are hidden when their values are empty. The
 * headcount is formatted into the title text. Three click targets share one listener type, told
 * apart by an index.
 */
package net.Zenrorex.activity.hall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import insets.InsetsListener;
import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.dto.hall.ClientPlanListDto;
import support.ViewUtils;
import app.util2.CommonUtil;

/**
 * 負担金例
 */
public class ExampleOfChargeDetailActivity extends BaseActivity {
	public static final int DEFAULT_VALUE = 0;

	public ArrayList chargePlanList;
	public String remark;
	public String sumMoney;
	public String estimateNinzu;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hall_example_of_charge_detail);

		View root = findViewById(R.id.rootLayout);

		androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsListener(28));
		final Intent intent = getIntent();
		// The keyChargePlan extra is required, because the loop below reads its size with no null
		// check.
		chargePlanList = androidx.core.content.IntentCompat.getParcelableArrayListExtra(
				intent, "keyChargePlan", ClientPlanListDto.HallChargePlanList.class);
		estimateNinzu = intent.getStringExtra("keyEstimateNinzu");
		sumMoney = intent.getStringExtra("keySumMoney");
		remark = intent.getStringExtra("keyRemark");
		LinearLayout lAll = (LinearLayout) findViewById(R.id.hall_clientplanlist_price_layout);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// An empty or missing total hides the whole fixed-sum row; otherwise the value is shown
		// after passing through formatYen.
		if (TextUtils.isEmpty(sumMoney)) {
			lAll.findViewById(R.id.tv_example_charge_fixed_sum_layout).setVisibility(View.GONE);
		} else {
			CommonUtil.setOptionalTextById(R.id.tv_example_charge_fixed_sum_value, lAll,
					CommonUtil.formatYen(sumMoney));
		}

		// clientplanlist_chargeitem_body
		for (int i = 0; i < chargePlanList.size(); i++) {
			// The row is inflated detached (attachToRoot false) so it can be filled first; it is
			// added at the end only when it passes the check below.
			LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.hall_clientplan_example_of_charge_item,
					lAll, false);

			TextView text = CommonUtil.setOptionalTextById(R.id.hall_clientplanlist_chargeitem_header_text, layout,
					((ClientPlanListDto.HallChargePlanList) chargePlanList.get(i)).chargeItemNm);
			// An item is skipped entirely, never added, when the header text view is missing or
			// chargeItemData is null.
			if (text != null && ((ClientPlanListDto.HallChargePlanList) chargePlanList.get(i)).chargeItemData != null) {
				String chargeItemData = ((ClientPlanListDto.HallChargePlanList) (chargePlanList.get(i))).chargeItemData;
				CommonUtil.setOptionalText((TextView) layout.findViewById(R.id.hall_clientplanlist_chargeitem_body_text), chargeItemData);
				// An empty breakdown (uchiwake) hides the row's remark line instead of showing
				// blank text.
				if (TextUtils.isEmpty(((ClientPlanListDto.HallChargePlanList) chargePlanList.get(i)).uchiwake)) {
					CommonUtil.setChildVisibility(layout, R.id.hall_clientplanlist_chargeitem_remark_text, View.GONE);
				} else {

					String remarkkk = ((ClientPlanListDto.HallChargePlanList) chargePlanList.get(i)).uchiwake;
					CommonUtil.setOptionalText((TextView) layout.findViewById(R.id.hall_clientplanlist_chargeitem_remark_text), remarkkk);
				}
				// Any dispKbn other than "1", including null, shrinks the body text to the small3
				// dimension, applied in pixels because getDimension returns pixels.
				if (!"1".equals(((ClientPlanListDto.HallChargePlanList) chargePlanList.get(i)).dispKbn)) {
					((TextView) layout
							.findViewById(R.id.hall_clientplanlist_chargeitem_body_text))
							.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
									.getDimension(R.dimen.small3));

				}

				// 一番下の項目の線を消す
				if (i == chargePlanList.size() - 1) {
					// The last row keeps its separator only when a remark follows below it. If the
					// last item was skipped at the check above, no row has its line removed.
					if (TextUtils.isEmpty(remark)) {
						layout.findViewById(R.id.view_separate).setVisibility(View.GONE);
					}
				}
				lAll.addView(layout);
			}
		}

		// The headcount fills the format placeholder; a null extra is rendered by String.format as
		// "null".
		String text = String.format(getResources().getString(R.string.hall_client_planlist_charge_example_newdesign), estimateNinzu);
		CommonUtil.setOptionalText((TextView) findViewById(R.id.hall_clientplanlist_desc_title_text), text);

		// An empty remark hides its view; otherwise the remark title string is prefixed to the
		// remark text.
		if (TextUtils.isEmpty(remark)) {
			CommonUtil.setActivityViewVisibility(this, R.id.hall_clientplandetail_remark, View.GONE);
		} else {
			((TextView) findViewById(R.id.hall_clientplandetail_remark)).setText(
					getResources().getString(R.string.hall_client_planlist_remark_title)
							+ remark);

		}

		// Indexes 0, 1 and 2 select which action the shared listener class performs for close, the
		// menu item and help.
		ViewUtils.setClickListenerSafe(findViewById(R.id.btn_close), new ExampleOfChargeDetailClickListener(this, 0));
		ViewUtils.setClickListenerSafe(findViewById(R.id.menu_item_with_text), new ExampleOfChargeDetailClickListener(this, 1));
		ViewUtils.setClickListenerSafe(findViewById(R.id.hall_clientplanlist_charge_help), new ExampleOfChargeDetailClickListener(this, 2));
	}
}
