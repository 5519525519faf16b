/*
 * Turns client plan and hall charge data into display text for the plan list screen.
 * showRegularPrice builds a one-line regular-price label for one plan and either sets it on a
 * TextView or hides the enclosing row; it formats amounts through formatYenSpan. fillChargePlan
 * copies a Client's charge data into a ClientPlanListDto. Fixed and custom charge rows go through
 * chargeDisplayText, which also decides whether a row appears, and price-range tables go through
 * addPriceRank into a rank list. All methods are static and keep no state between calls; results
 * live only in the views and DTO passed in.
 */
package app.client;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.AppUtils;
import app.util2.CommonUtil;

import app.common.MiscUtils;

import java.text.ParseException;
import java.util.ArrayList;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ClientPlanBaseActivity;
import net.Zenrorex.dto.hall.ClientPlanListDto;
import net.Zenrorex.dto.ws.client.Charge;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.client.HallRange;
import net.Zenrorex.dto.ws.client.ResortRange1;
import net.Zenrorex.dto.ws.client.ResortRange2;
import app.text.AppCommonUtils;

/**
 * 会場アゲ表UI共用ヘルパー
 */
public abstract class HallChargeHelper {
	// 会場アゲ表 計算の目安 関連

	/** 会場アゲ表 通常料金 */
	public static void showRegularPrice(ClientPlanBaseActivity context,
			LinearLayout llRegularPrice, ClientPlanListDto.ClientPlanListPlan gyoushuInfo, String shisetsuCd) {
		// 表示
		TextView tvRegularPrice = (TextView)llRegularPrice.findViewById(R.id.regular_price_textview);
		// The label is built up piece by piece and set only once at the end. Every branch that
		// cannot produce a full label hides the row and returns early, so a partial label never
		// reaches the TextView.
		StringBuilder builder = new StringBuilder();

		// まずプラン種別区分が「04」かどうかをチェックする
		if (!"04".equals(gyoushuInfo.planShubetsuKbn)) {
			// Only plan type "04" has a regular-price label; any other value, null included, hides
			// the row. The method never sets the row back to visible, so on success only the text
			// changes and the row keeps whatever visibility it already had.
			llRegularPrice.setVisibility(View.GONE);
			return;
		}

		// 1名あたり料金表示区分「1」: 一定料金
		if ("1".equals(gyoushuInfo.ninzuChargeKbn)) {
			// Each per-person charge type reads its own nested object. A null object or a null
			// price hides the row instead of showing the title alone.
			if (gyoushuInfo.ninzuChargeIttei != null) {
				if (gyoushuInfo.ninzuChargeIttei.ichiGenChargeRegularPrice != null) {
					// 通常料金
					builder.append(context.getString(R.string.hall_client_planlist_regular_price_title));
					// The price string is parsed as a long, so a non-numeric value throws
					// NumberFormatException out of this method before any text is set.
					builder.append(formatYenSpan(context, Long.parseLong(gyoushuInfo.ninzuChargeIttei.ichiGenChargeRegularPrice)));
				} else {
					llRegularPrice.setVisibility(View.GONE);
					return;
				}
			} else {
				llRegularPrice.setVisibility(View.GONE);
				return;
			}
		}
		// 1名あたり料金表示区分「2」: 変動しない料金
		else if ("2".equals(gyoushuInfo.ninzuChargeKbn)) {
			if (gyoushuInfo.ninzuChargeHendoShinai != null) {
				if (gyoushuInfo.ninzuChargeHendoShinai.chargeRegularPrice != null) {
					// 通常料金
					builder.append(context.getString(R.string.hall_client_planlist_regular_price_title));
					builder.append(formatYenSpan(context, Long.parseLong(gyoushuInfo.ninzuChargeHendoShinai.chargeRegularPrice)));
				} else {
					llRegularPrice.setVisibility(View.GONE);
					return;
				}
			} else {
				llRegularPrice.setVisibility(View.GONE);
				return;
			}
		}
		// 1名あたり料金表示区分「3」: 変動料金 (基本料金 + 1名あたり料金)
		else if ("3".equals(gyoushuInfo.ninzuChargeKbn)) {
			if (gyoushuInfo.ninzuChargeHendo != null) {
				if (gyoushuInfo.ninzuChargeHendo.chargeRegularPrice != null) {
					// 通常料金
					builder.append(context.getString(R.string.hall_client_planlist_regular_price_title));
					
					// In the variable-charge case both the base format and the per-person format
					// depend on shisetsuCd. "01" and "02" pick one pair of string resources; every
					// other code, null included, picks the other pair.
					int chargeRegularPriceStrId;
					if ("01".equals(shisetsuCd) || "02".equals(shisetsuCd)) {
						chargeRegularPriceStrId = R.string.hall_client_planlist_hendo_charge_regular_for_aomori_hokkaido;
					} else {
						chargeRegularPriceStrId = R.string.hall_client_planlist_hendo_charge_regular;
					}
					// getString with a format argument puts the formatted amount into the
					// resource's placeholder; the SpannableString is passed as that argument and
					// used as its text.
					builder.append(context.getString(chargeRegularPriceStrId, formatYenSpan(context, Long.parseLong(gyoushuInfo.ninzuChargeHendo.chargeRegularPrice))));

					// The per-person part is optional. Without it the label ends after the base
					// amount; with it the label reads title, base amount, "+", per-person amount.
					if (gyoushuInfo.ninzuChargeHendo.ichiNinChargeRegularPrice != null) {
						int ichiNinChargeRegularPriceStrId;
						if ("01".equals(shisetsuCd) || "02".equals(shisetsuCd)) {
							ichiNinChargeRegularPriceStrId = R.string.hall_client_planlist_hendo_ichi_nin_charge_regular_for_aomori_hokkaido;
						} else {
							ichiNinChargeRegularPriceStrId = R.string.hall_client_planlist_hendo_ichi_nin_charge_regular;
						}
						// The "+" is appended with no spacing around it, so any spacing has to
						// come from the resource strings.
						builder.append("+"); //$NON-NLS-1$
						builder.append(context.getString(ichiNinChargeRegularPriceStrId, formatYenSpan(context, Long.parseLong(gyoushuInfo.ninzuChargeHendo.ichiNinChargeRegularPrice))));
					}
				} else {
					llRegularPrice.setVisibility(View.GONE);
					return;
				}
			} else {
				llRegularPrice.setVisibility(View.GONE);
				return;
			}
		}
		// 不明な区分は非表示
		else {
			// An unknown per-person charge type, null included, hides the row just like the
			// missing-data cases.
			llRegularPrice.setVisibility(View.GONE);
			return;
		}
		// Reached only when one of the three charge types has built a complete label.
		tvRegularPrice.setText(builder.toString());
	}
	
	/**
	 * 会場情報からプランデータに会場アゲ表をセット
	 * @param context
	 * @param clientDto
	 * @param chargePlanInfo
	 */
	public static void fillChargePlan(Context context, Client clientDto, ClientPlanListDto chargePlanInfo) {
		// 計算の目安情報
		if (clientDto.hallChargePlan != null) {
			// A new info object replaces any earlier hallChargePlan on the DTO before rows are
			// added to it.
			chargePlanInfo.hallChargePlan = new ClientPlanListDto.HallChargePlanInfo();
			chargePlanInfo.hallChargePlan.estimateNinzu = clientDto.hallChargePlan.estimateNinzu;

			// Resources is fetched once and shared by every chargeDisplayText call and by the
			// remark and total titles below.
			Resources r = context.getResources();

			String chargeText;
			// 会場アゲ表
			chargeText = chargeDisplayText(r, clientDto.hallChargePlan.chargeDispKbn1, clientDto.hallChargePlan.chargeDispCost1, clientDto.hallChargePlan.chargeDispFree1);
			if (chargeText != null) {
				ClientPlanListDto.HallChargePlanList chargePlan = new ClientPlanListDto.HallChargePlanList();
				chargePlan.chargeItemNm = clientDto.hallChargePlan.hallChargeExItemNm1; // 項目名称
				chargePlan.chargeItemData = chargeText; // 料金
				chargePlan.uchiwake = clientDto.hallChargePlan.chargeUchiwake1; // 摘要
				// The display type is copied along so the view can tell a yen amount (type "1")
				// from other text, as the existing comment notes.
				chargePlan.dispKbn = clientDto.hallChargePlan.chargeDispKbn1; // 項目タイプ:1の時は円表示と判断
				chargePlanInfo.hallChargePlan.chargeList.add(chargePlan);
			}
			chargeText = chargeDisplayText(r, clientDto.hallChargePlan.chargeDispKbn2, clientDto.hallChargePlan.chargeDispCost2, clientDto.hallChargePlan.chargeDispFree2);
			if (chargeText != null) {
				ClientPlanListDto.HallChargePlanList chargePlan = new ClientPlanListDto.HallChargePlanList();
				chargePlan.chargeItemNm = clientDto.hallChargePlan.hallChargeExItemNm2; // 項目名称
				chargePlan.chargeItemData = chargeText; // 料金
				chargePlan.uchiwake = clientDto.hallChargePlan.chargeUchiwake2; // 摘要
				chargePlan.dispKbn = clientDto.hallChargePlan.chargeDispKbn2; // 項目タイプ:1の時は円表示と判断
				chargePlanInfo.hallChargePlan.chargeList.add(chargePlan);
			}
			chargeText = chargeDisplayText(r, clientDto.hallChargePlan.chargeDispKbn3, clientDto.hallChargePlan.chargeDispCost3, clientDto.hallChargePlan.chargeDispFree3);
			if (chargeText != null) {
				ClientPlanListDto.HallChargePlanList chargePlan = new ClientPlanListDto.HallChargePlanList();
				chargePlan.chargeItemNm = clientDto.hallChargePlan.hallChargeExItemNm3; // 項目名称
				chargePlan.chargeItemData = chargeText; // 料金
				chargePlan.uchiwake = clientDto.hallChargePlan.chargeUchiwake3; // 摘要
				chargePlan.dispKbn = clientDto.hallChargePlan.chargeDispKbn3; // 項目タイプ:1の時は円表示と判断
				chargePlanInfo.hallChargePlan.chargeList.add(chargePlan);
			}
			chargeText = chargeDisplayText(r, clientDto.hallChargePlan.chargeDispKbn4, clientDto.hallChargePlan.chargeDispCost4, clientDto.hallChargePlan.chargeDispFree4);
			if (chargeText != null) {
				ClientPlanListDto.HallChargePlanList chargePlan = new ClientPlanListDto.HallChargePlanList();
				chargePlan.chargeItemNm = clientDto.hallChargePlan.hallChargeExItemNm4; // 項目名称
				chargePlan.chargeItemData = chargeText; // 料金
				chargePlan.uchiwake = clientDto.hallChargePlan.chargeUchiwake4; // 摘要
				chargePlan.dispKbn = clientDto.hallChargePlan.chargeDispKbn4; // 項目タイプ:1の時は円表示と判断
				chargePlanInfo.hallChargePlan.chargeList.add(chargePlan);
			}
			chargeText = chargeDisplayText(r, clientDto.hallChargePlan.chargeDispKbn5, clientDto.hallChargePlan.chargeDispCost5, clientDto.hallChargePlan.chargeDispFree5);
			if (chargeText != null) {
				ClientPlanListDto.HallChargePlanList chargePlan = new ClientPlanListDto.HallChargePlanList();
				chargePlan.chargeItemNm = clientDto.hallChargePlan.hallChargeExItemNm5; // 項目名称
				chargePlan.chargeItemData = chargeText; // 料金
				chargePlan.uchiwake = clientDto.hallChargePlan.chargeUchiwake5; // 摘要
				chargePlan.dispKbn = clientDto.hallChargePlan.chargeDispKbn5; // 項目タイプ:1の時は円表示と判断
				chargePlanInfo.hallChargePlan.chargeList.add(chargePlan);
			}
			// カスタム
			if (clientDto.hallChargePlan.chargeList != null && clientDto.hallChargePlan.chargeList.charge != null) {
				// Custom charges follow the fixed slots, in the order the list gives them. Each
				// one goes through the same chargeDisplayText filter, so a custom entry with type
				// "0" or an unknown type is skipped too.
				for (Charge charge : clientDto.hallChargePlan.chargeList.charge) {
					// A custom Charge supplies the same three inputs as a numbered fixed slot:
					// display type, cost and free text.
					chargeText = chargeDisplayText(r, charge.dispKbn, charge.dispCost, charge.dispFree);
					if (chargeText != null) {
						ClientPlanListDto.HallChargePlanList chargePlan = new ClientPlanListDto.HallChargePlanList();
						chargePlan.chargeItemNm = charge.chargeItemNm; // 項目名称
						chargePlan.chargeItemData = chargeText; // 料金
						chargePlan.uchiwake = charge.uchiwake; // 摘要
						chargePlan.dispKbn = charge.dispKbn; // 項目タイプ:1の時は円表示と判断
						chargePlanInfo.hallChargePlan.chargeList.add(chargePlan);
					}
				}
			}

			// 業種コードが「02」の場合
			if ("02".equals(AppUtils.getClientGyoshuCd(clientDto))) {
				// Remarks and total rows are added only for client gyoshu code "02", and each only
				// when its text is not blank. They come last in the list, after all charge rows.
				if (MiscUtils.isNotBlank(clientDto.hallChargePlan.remarks)) {
					// 留意事項
					ClientPlanListDto.HallChargePlanList chargePlan = new ClientPlanListDto.HallChargePlanList();
					chargePlan.chargeItemNm = r.getString(R.string.hall_client_plan_remarks_title); // 項目名称
					// The remark row sets no chargeItemData, so it carries only a title and the
					// remark text.
					chargePlan.uchiwake = clientDto.hallChargePlan.remarks; // 摘要
					chargePlanInfo.hallChargePlan.chargeList.add(chargePlan);
				}
				if (MiscUtils.isNotBlank(clientDto.hallChargePlan.sum)) {
					// 合計
					ClientPlanListDto.HallChargePlanList chargePlan = new ClientPlanListDto.HallChargePlanList();
					chargePlan.chargeItemNm = r.getString(R.string.hall_client_plan_sum_title); //項目名称
					// The total is formatted by CommonUtil.formatYen directly rather than through
					// chargeDisplayText, so this row has no dispKbn.
					chargePlan.chargeItemData = CommonUtil.formatYen(clientDto.hallChargePlan.sum); // 料金
					// The note is built by String.format with estimateNinzu as its argument, the
					// same head count copied onto hallChargePlan above.
					chargePlan.uchiwake = String.format(r.getString(R.string.hall_client_planlist_charge_sum_note),clientDto.hallChargePlan.estimateNinzu); // 摘要
					chargePlanInfo.hallChargePlan.chargeList.add(chargePlan);
				}
			}
		}
		
		// The price-range part does not depend on hallChargePlan; either block can run without the
		// other.
		if (clientDto.hallChargePlan2 != null) {
			// 料金表示区分
			if (MiscUtils.isBlank(clientDto.hallChargePlan2.mostPriceRangeDispKbn)) {
				// 無指定はOFF扱い
			} else {
				// Any non-blank value is copied to the DTO, but the rank table is built only for
				// "1"; any other value leaves hallChargePlan2 unset. A blank or null value leaves
				// both fields unset.
				chargePlanInfo.mostPriceRangeDispKbn = clientDto.hallChargePlan2.mostPriceRangeDispKbn;
				// ON (=1)の場合のみ表示
				if (chargePlanInfo.mostPriceRangeDispKbn.equals("1")) { fillRanks: {
					chargePlanInfo.hallChargePlan2 = new ClientPlanListDto.HallChargePlanInfo2();
					chargePlanInfo.hallChargePlan2.estimateNinzu = clientDto.hallChargePlan2.estimateNinzu;
					// The update date is reformatted to year and month. If parsing fails, the
					// ParseException is dropped and updateDate stays unset, but the rest of the
					// table is still filled.
					if (MiscUtils.isNotBlank(clientDto.hallChargePlan2.updateDate)) {
						try {
							chargePlanInfo.hallChargePlan2.updateDate = CommonUtil.formatYearMonth(CommonUtil.parseDateYmd(clientDto.hallChargePlan2.updateDate));
						} catch (ParseException e) {}
					}

					// cassetteType picks one of three tables. It is compared by calling equals on
					// the field, so a null cassetteType throws NullPointerException here; a value
					// matching none of the three builds no ranks.
					if (clientDto.hallChargePlan2.cassetteType.equals("hall_range")) {
						// range is null-checked, and the calls that follow read
						// clientDto.hallChargePlan2.hallRange again, which is the same object.
						HallRange range = clientDto.hallChargePlan2.hallRange;
						if (range == null) {
							break fillRanks;
						}
						// rangeStep records the gap between consecutive prices in this table.
						// hall_range runs from 50 to 775 in steps of 25, giving 30 ranks.
						chargePlanInfo.hallChargePlan2.rangeStep = 25;
						// Ranks are appended in ascending price order and the list index follows
						// it, e.g. index 0 holds price 50 and index 1 holds 75.
						addPriceRank(50, range.priceRange50, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(75, clientDto.hallChargePlan2.hallRange.priceRange75, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(100, clientDto.hallChargePlan2.hallRange.priceRange100, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(125, clientDto.hallChargePlan2.hallRange.priceRange125, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(150, clientDto.hallChargePlan2.hallRange.priceRange150, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(175, clientDto.hallChargePlan2.hallRange.priceRange175, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(200, clientDto.hallChargePlan2.hallRange.priceRange200, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(225, clientDto.hallChargePlan2.hallRange.priceRange225, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(250, clientDto.hallChargePlan2.hallRange.priceRange250, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(275, clientDto.hallChargePlan2.hallRange.priceRange275, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(300, clientDto.hallChargePlan2.hallRange.priceRange300, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(325, clientDto.hallChargePlan2.hallRange.priceRange325, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(350, clientDto.hallChargePlan2.hallRange.priceRange350, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(375, clientDto.hallChargePlan2.hallRange.priceRange375, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(400, clientDto.hallChargePlan2.hallRange.priceRange400, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(425, clientDto.hallChargePlan2.hallRange.priceRange425, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(450, clientDto.hallChargePlan2.hallRange.priceRange450, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(475, clientDto.hallChargePlan2.hallRange.priceRange475, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(500, clientDto.hallChargePlan2.hallRange.priceRange500, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(525, clientDto.hallChargePlan2.hallRange.priceRange525, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(550, clientDto.hallChargePlan2.hallRange.priceRange550, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(575, clientDto.hallChargePlan2.hallRange.priceRange575, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(600, clientDto.hallChargePlan2.hallRange.priceRange600, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(625, clientDto.hallChargePlan2.hallRange.priceRange625, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(650, clientDto.hallChargePlan2.hallRange.priceRange650, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(675, clientDto.hallChargePlan2.hallRange.priceRange675, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(700, clientDto.hallChargePlan2.hallRange.priceRange700, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(725, clientDto.hallChargePlan2.hallRange.priceRange725, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(750, clientDto.hallChargePlan2.hallRange.priceRange750, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(775, clientDto.hallChargePlan2.hallRange.priceRange775, chargePlanInfo.hallChargePlan2.hallRange);

					} else if (clientDto.hallChargePlan2.cassetteType.equals("resort_range_1")) {
						final ResortRange1 range = clientDto.hallChargePlan2.resortRange1;
						if (range == null) {
							break fillRanks;
						}
						// resort_range_1 runs from 20 to 260 in steps of 10, giving 25 ranks.
						chargePlanInfo.hallChargePlan2.rangeStep = 10;
						addPriceRank(20, range.priceRange20, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(30, clientDto.hallChargePlan2.resortRange1.priceRange30, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(40, clientDto.hallChargePlan2.resortRange1.priceRange40, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(50, clientDto.hallChargePlan2.resortRange1.priceRange50, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(60, clientDto.hallChargePlan2.resortRange1.priceRange60, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(70, clientDto.hallChargePlan2.resortRange1.priceRange70, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(80, clientDto.hallChargePlan2.resortRange1.priceRange80, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(90, clientDto.hallChargePlan2.resortRange1.priceRange90, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(100, clientDto.hallChargePlan2.resortRange1.priceRange100, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(110, clientDto.hallChargePlan2.resortRange1.priceRange110, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(120, clientDto.hallChargePlan2.resortRange1.priceRange120, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(130, clientDto.hallChargePlan2.resortRange1.priceRange130, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(140, clientDto.hallChargePlan2.resortRange1.priceRange140, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(150, clientDto.hallChargePlan2.resortRange1.priceRange150, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(160, clientDto.hallChargePlan2.resortRange1.priceRange160, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(170, clientDto.hallChargePlan2.resortRange1.priceRange170, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(180, clientDto.hallChargePlan2.resortRange1.priceRange180, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(190, clientDto.hallChargePlan2.resortRange1.priceRange190, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(200, clientDto.hallChargePlan2.resortRange1.priceRange200, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(210, clientDto.hallChargePlan2.resortRange1.priceRange210, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(220, clientDto.hallChargePlan2.resortRange1.priceRange220, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(230, clientDto.hallChargePlan2.resortRange1.priceRange230, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(240, clientDto.hallChargePlan2.resortRange1.priceRange240, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(250, clientDto.hallChargePlan2.resortRange1.priceRange250, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(260, clientDto.hallChargePlan2.resortRange1.priceRange260, chargePlanInfo.hallChargePlan2.hallRange);

					} else if (clientDto.hallChargePlan2.cassetteType.equals("resort_range_2")) {
						final ResortRange2 range = clientDto.hallChargePlan2.resortRange2;
						if (range == null) {
							break fillRanks;
						}
						// resort_range_2 runs from 20 to 380 in steps of 15, giving 25 ranks; e.g.
						// the fourth entry is 20 + 3 × 15 = 65.
						chargePlanInfo.hallChargePlan2.rangeStep = 15;
						addPriceRank(20, range.priceRange20, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(35, clientDto.hallChargePlan2.resortRange2.priceRange35, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(50, clientDto.hallChargePlan2.resortRange2.priceRange50, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(65, clientDto.hallChargePlan2.resortRange2.priceRange65, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(80, clientDto.hallChargePlan2.resortRange2.priceRange80, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(95, clientDto.hallChargePlan2.resortRange2.priceRange95, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(110, clientDto.hallChargePlan2.resortRange2.priceRange110, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(125, clientDto.hallChargePlan2.resortRange2.priceRange125, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(140, clientDto.hallChargePlan2.resortRange2.priceRange140, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(155, clientDto.hallChargePlan2.resortRange2.priceRange155, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(170, clientDto.hallChargePlan2.resortRange2.priceRange170, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(185, clientDto.hallChargePlan2.resortRange2.priceRange185, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(200, clientDto.hallChargePlan2.resortRange2.priceRange200, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(215, clientDto.hallChargePlan2.resortRange2.priceRange215, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(230, clientDto.hallChargePlan2.resortRange2.priceRange230, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(245, clientDto.hallChargePlan2.resortRange2.priceRange245, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(260, clientDto.hallChargePlan2.resortRange2.priceRange260, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(275, clientDto.hallChargePlan2.resortRange2.priceRange275, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(290, clientDto.hallChargePlan2.resortRange2.priceRange290, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(305, clientDto.hallChargePlan2.resortRange2.priceRange305, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(320, clientDto.hallChargePlan2.resortRange2.priceRange320, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(335, clientDto.hallChargePlan2.resortRange2.priceRange335, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(350, clientDto.hallChargePlan2.resortRange2.priceRange350, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(365, clientDto.hallChargePlan2.resortRange2.priceRange365, chargePlanInfo.hallChargePlan2.hallRange);
						addPriceRank(380, clientDto.hallChargePlan2.resortRange2.priceRange380, chargePlanInfo.hallChargePlan2.hallRange);
					}
				}}
			}
		}
	}

	/**
	 * 円表示.
	 * @param context
	 * @param yen
	 */
	public static SpannableString formatYenSpan(ClientPlanBaseActivity context, long yen) {
        // Zero and negative amounts both show as "0" followed by the yen unit, so a negative value
        // never reaches the split below.
        if (yen <= 0L) {
            return new SpannableString(0 + context.getResources().getString(R.string.money_yen));
        }
        // The amount is split into units of 10^8 and 10^4 plus a remainder. For example, 123456789
        // gives oku 1, man 2345 (12345 % 10000) and en 6789.
        long oku = yen / (10000L * 10000L);
        long man = (yen / 10000L) % 10000L;
        long en = yen % 10000L;

        // The yen unit always ends the text, even when the remainder is 0. For example, 50000
        // gives man 5 and en 0, so the parts are "", "5" plus the man unit, and the bare yen unit.
        String enStr = en > 0L ? en + context.getString(R.string.money_yen) : context.getString(R.string.money_yen);
        // A zero man count drops that part completely. For example, 100000005 gives oku 1, man 0
        // and en 5, so only the oku and yen parts are non-empty.
        String manStr = man > 0L ? man + context.getString(R.string.hall_client_planlist_million) : "";
        String okuStr = oku > 0L ? oku + context.getString(R.string.hall_client_planlist_billion) : "";

	    // joinThree receives the parts largest unit first; a part is empty when its unit count is
	    // zero.
	    String resultText = AppCommonUtils.joinThree(okuStr, manStr, enStr);

        return new SpannableString(resultText);
	}
	
	/**
	 * 基準データ用の表示フォーマットに変換
	 * @param r
	 * @param dispKbn 表示区分
	 * @param dispCost 料金
	 * @param dispFree 自由記入欄
	 * @return 対象表示
	 */
	public static String chargeDisplayText(Resources r, String dispKbn, String dispCost, String dispFree) {
		// A null return tells fillChargePlan to skip the item. This covers type "0" and any
		// unknown type, null included, because each test calls equals on the literal.
		if ("0".equals(dispKbn)) { //項目無し
			return null;
		} else if ("1".equals(dispKbn)) { //項目金額
			// Type "1" is the only type that uses dispCost; its formatting is left to
			// CommonUtil.formatYen.
			return CommonUtil.formatYen(dispCost);
		} else if("2".equals(dispKbn)) { //無料
			return r.getString(R.string.hall_client_planlist_charge_free);
		} else if("3".equals(dispKbn)) { //自由記入
			// Empty free text returns "" rather than null, so the row is still added, just with
			// empty charge text.
			if(TextUtils.isEmpty(dispFree)) {
				return "";
			} else {
				return dispFree;
			}
		} else if("4".equals(dispKbn)) { //パック包含
			return r.getString(R.string.hall_client_planlist_charge_included_pack);
		} else if("5".equals(dispKbn)) { //プラン包含
			return r.getString(R.string.hall_client_planlist_charge_included_plan);
		} else if("6".equals(dispKbn)) { //不可
			return r.getString(R.string.hall_client_planlist_charge_not_supported);
		} else if("7".equals(dispKbn)) { //手配不可
			return r.getString(R.string.hall_client_planlist_charge_cant_arranged);
		} else { //不明なのでスルー
			return null;
		}
	}
	
	/**
	 * 料金ランク 円
	 * @param price　円
	 * @param rank 	ランク
	 * @param list
	 */
    public static void addPriceRank(int price, String rank, ArrayList<ClientPlanListDto.HallChargePlanInfo2Rank> list) {
        // Each call appends exactly one entry, so the list length equals the number of calls and
        // each price keeps its place in the list.
        ClientPlanListDto.HallChargePlanInfo2Rank rankItem = new ClientPlanListDto.HallChargePlanInfo2Rank();
        // A blank or null rank becomes 0 instead of being skipped, so every price slot stays in
        // the table.
        if(MiscUtils.isBlank(rank)) {
            rankItem.price = price;
            rankItem.rank = 0;
        } else {
            rankItem.price = price;
            // Integer.valueOf throws NumberFormatException for a non-integer string such as "A" or
            // " 3". Nothing here catches it, so it also propagates out of fillChargePlan.
            rankItem.rank = Integer.valueOf(rank);
        }
        list.add(rankItem);
    }

}
