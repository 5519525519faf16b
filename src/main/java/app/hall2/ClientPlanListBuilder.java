/*
 * Copies a venue's charge plan data from a WeddingClient into a ClientPlanListDto for display.
 * fillPlanList is the entry point and fills two independent parts: a list of charge rows built
 * through addChargeItem, and a price-range rank table built through addRank. addChargeItem turns a
 * display code into the row's shown text and drops rows whose code shows nothing, while addRank
 * turns one price step and its rank string into a table entry. Both helpers only append to the
 * list they are given, so entry order follows call order.
 */
package app.hall2;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.util2.CommonUtil;

import app.common.MiscUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientPlanListDto;
import net.Zenrorex.dto.ws.client.Charge;
import net.Zenrorex.dto.ws.client.HallChargePlan2;
import net.Zenrorex.dto.ws.client.HallRange;
import net.Zenrorex.dto.ws.client.ResortRange1;
import net.Zenrorex.dto.ws.client.ResortRange2;
import net.Zenrorex.dto.ws.weddingClientTop.WeddingClient;

/**
 * 会場の料金プラン情報を表示用のDTOに詰める
 */
public abstract class ClientPlanListBuilder {

    /**
     * Mutates clPlanList in place and returns nothing; each part is filled only when its source
     * plan is non-null, so a client with neither plan leaves the DTO untouched.
     */
    public static void fillPlanList(Context ctx, WeddingClient cl, ClientPlanListDto clPlanList) {

        if (cl.getHallChargePlan() != null) {
            ClientPlanListDto.HallChargePlanInfo info = null;
            // The info object is attached to the DTO before any rows are added, so the rows land
            // in the DTO's own list directly.
            info = new ClientPlanListDto.HallChargePlanInfo();
            clPlanList.hallChargePlan = info;
            info.estimateNinzu = cl.getHallChargePlan().estimateNinzu;
            Resources resource = ctx.getResources();

            // The five fixed slots are added first, in slot order 1 to 5, then any extra Charge
            // entries follow; a slot whose code is "0" or unrecognised produces no row, so the row
            // count ranges from 0 up to 5 plus the list size.
            addChargeItem(resource, cl.getHallChargePlan().chargeDispKbn1, cl.getHallChargePlan().chargeDispCost1, cl.getHallChargePlan().chargeDispFree1, cl.getHallChargePlan().hallChargeExItemNm1, cl.getHallChargePlan().chargeUchiwake1, info.chargeList);
            addChargeItem(resource, cl.getHallChargePlan().chargeDispKbn2, cl.getHallChargePlan().chargeDispCost2, cl.getHallChargePlan().chargeDispFree2, cl.getHallChargePlan().hallChargeExItemNm2, cl.getHallChargePlan().chargeUchiwake2, info.chargeList);
            addChargeItem(resource, cl.getHallChargePlan().chargeDispKbn3, cl.getHallChargePlan().chargeDispCost3, cl.getHallChargePlan().chargeDispFree3, cl.getHallChargePlan().hallChargeExItemNm3, cl.getHallChargePlan().chargeUchiwake3, info.chargeList);
            addChargeItem(resource, cl.getHallChargePlan().chargeDispKbn4, cl.getHallChargePlan().chargeDispCost4, cl.getHallChargePlan().chargeDispFree4, cl.getHallChargePlan().hallChargeExItemNm4, cl.getHallChargePlan().chargeUchiwake4, info.chargeList);
            addChargeItem(resource, cl.getHallChargePlan().chargeDispKbn5, cl.getHallChargePlan().chargeDispCost5, cl.getHallChargePlan().chargeDispFree5, cl.getHallChargePlan().hallChargeExItemNm5, cl.getHallChargePlan().chargeUchiwake5, info.chargeList);

            // Either the wrapper or its inner array may be null, and either case simply means
            // there are no extra rows.
            if (cl.getHallChargePlan().chargeList != null && cl.getHallChargePlan().chargeList.charge != null) {
                for (Charge charge : cl.getHallChargePlan().chargeList.charge) {
                    addChargeItem(resource, charge.dispKbn, charge.dispCost, charge.dispFree, charge.chargeItemNm, charge.uchiwake, info.chargeList);
                }
            }
        }

        if (cl.getHallChargePlan2() != null) {
            HallChargePlan2 hallChargePlan2 = cl.getHallChargePlan2();
            // A blank display code returns here; since this is the last part, the charge rows from
            // the first part are kept and only mostPriceRangeDispKbn and hallChargePlan2 stay as
            // they were.
            if (MiscUtils.isBlank(hallChargePlan2.mostPriceRangeDispKbn)) {
                return;
            }
            clPlanList.mostPriceRangeDispKbn = hallChargePlan2.mostPriceRangeDispKbn;
            // Only code "1" builds the rank table; any other non-blank code is stored in
            // mostPriceRangeDispKbn but hallChargePlan2 is left unset.
            if (clPlanList.mostPriceRangeDispKbn.equals("1")) {
                clPlanList.hallChargePlan2 = new ClientPlanListDto.HallChargePlanInfo2();
                clPlanList.hallChargePlan2.estimateNinzu = hallChargePlan2.estimateNinzu;
                if (MiscUtils.isNotBlank(hallChargePlan2.updateDate)) {
                    // Cleared first so that a date that fails to parse ends up null; a blank date
                    // skips this block and leaves the field as the new object had it.
                    clPlanList.hallChargePlan2.updateDate = null;
                    try {
                        // The date string is parsed as year-month-day and reformatted to a
                        // year-month form; a ParseException is caught and leaves the field null.
                        clPlanList.hallChargePlan2.updateDate = CommonUtil.formatYearMonth(CommonUtil.parseDateYmd(hallChargePlan2.updateDate));
                    } catch (ParseException e) {
                        clPlanList.hallChargePlan2.updateDate = null;
                    }
                }
                // At most one of the three cassette types is applied, and only when its matching
                // range object is present; an unknown type or a missing range object leaves
                // hallChargePlan2 with its headcount and date but no rangeStep and no ranks.
                if (hallChargePlan2.cassetteType.equals("hall_range") && hallChargePlan2.hallRange != null) {
                    HallRange hallRange = hallChargePlan2.hallRange;
                    // rangeStep matches the gap between consecutive price keys below: 30 entries
                    // from 50 to 775, since (775 - 50) / 25 + 1 = 30.
                    clPlanList.hallChargePlan2.rangeStep = 25; // 25刻みで設定
                    ArrayList<ClientPlanListDto.HallChargePlanInfo2Rank> ranks = clPlanList.hallChargePlan2.hallRange;
                    // Ranks are appended in ascending price order and every step gets an entry
                    // even when its value is blank, so the list length is fixed per cassette type.
                    addRank(50, hallRange.priceRange50, ranks);
                    addRank(75, hallRange.priceRange75, ranks);
                    addRank(100, hallRange.priceRange100, ranks);
                    addRank(125, hallRange.priceRange125, ranks);
                    addRank(150, hallRange.priceRange150, ranks);
                    addRank(175, hallRange.priceRange175, ranks);
                    addRank(200, hallRange.priceRange200, ranks);
                    addRank(225, hallRange.priceRange225, ranks);
                    addRank(250, hallRange.priceRange250, ranks);
                    addRank(275, hallRange.priceRange275, ranks);
                    addRank(300, hallRange.priceRange300, ranks);
                    addRank(325, hallRange.priceRange325, ranks);
                    addRank(350, hallRange.priceRange350, ranks);
                    addRank(375, hallRange.priceRange375, ranks);
                    addRank(400, hallRange.priceRange400, ranks);
                    addRank(425, hallRange.priceRange425, ranks);
                    addRank(450, hallRange.priceRange450, ranks);
                    addRank(475, hallRange.priceRange475, ranks);
                    addRank(500, hallRange.priceRange500, ranks);
                    addRank(525, hallRange.priceRange525, ranks);
                    addRank(550, hallRange.priceRange550, ranks);
                    addRank(575, hallRange.priceRange575, ranks);
                    addRank(600, hallRange.priceRange600, ranks);
                    addRank(625, hallRange.priceRange625, ranks);
                    addRank(650, hallRange.priceRange650, ranks);
                    addRank(675, hallRange.priceRange675, ranks);
                    addRank(700, hallRange.priceRange700, ranks);
                    addRank(725, hallRange.priceRange725, ranks);
                    addRank(750, hallRange.priceRange750, ranks);
                    addRank(775, hallRange.priceRange775, ranks);
                } else if (hallChargePlan2.cassetteType.equals("resort_range_1") && hallChargePlan2.resortRange1 != null) {
                    ResortRange1 resortRange1 = hallChargePlan2.resortRange1;
                    // 25 entries from 20 to 260 in steps of 10: (260 - 20) / 10 + 1 = 25.
                    clPlanList.hallChargePlan2.rangeStep = 10; // 10刻みで設定
                    ArrayList<ClientPlanListDto.HallChargePlanInfo2Rank> ranks = clPlanList.hallChargePlan2.hallRange;
                    addRank(20, resortRange1.priceRange20, ranks);
                    addRank(30, resortRange1.priceRange30, ranks);
                    addRank(40, resortRange1.priceRange40, ranks);
                    addRank(50, resortRange1.priceRange50, ranks);
                    addRank(60, resortRange1.priceRange60, ranks);
                    addRank(70, resortRange1.priceRange70, ranks);
                    addRank(80, resortRange1.priceRange80, ranks);
                    addRank(90, resortRange1.priceRange90, ranks);
                    addRank(100, resortRange1.priceRange100, ranks);
                    addRank(110, resortRange1.priceRange110, ranks);
                    addRank(120, resortRange1.priceRange120, ranks);
                    addRank(130, resortRange1.priceRange130, ranks);
                    addRank(140, resortRange1.priceRange140, ranks);
                    addRank(150, resortRange1.priceRange150, ranks);
                    addRank(160, resortRange1.priceRange160, ranks);
                    addRank(170, resortRange1.priceRange170, ranks);
                    addRank(180, resortRange1.priceRange180, ranks);
                    addRank(190, resortRange1.priceRange190, ranks);
                    addRank(200, resortRange1.priceRange200, ranks);
                    addRank(210, resortRange1.priceRange210, ranks);
                    addRank(220, resortRange1.priceRange220, ranks);
                    addRank(230, resortRange1.priceRange230, ranks);
                    addRank(240, resortRange1.priceRange240, ranks);
                    addRank(250, resortRange1.priceRange250, ranks);
                    addRank(260, resortRange1.priceRange260, ranks);
                } else if (hallChargePlan2.cassetteType.equals("resort_range_2") && hallChargePlan2.resortRange2 != null) {
                    ResortRange2 resortRange2 = hallChargePlan2.resortRange2;
                    // 25 entries from 20 to 380 in steps of 15: (380 - 20) / 15 + 1 = 25, the same
                    // count as resort_range_1 but ending at a higher price.
                    clPlanList.hallChargePlan2.rangeStep = 15; // 15刻みで設定
                    ArrayList<ClientPlanListDto.HallChargePlanInfo2Rank> ranks = clPlanList.hallChargePlan2.hallRange;
                    addRank(20, resortRange2.priceRange20, ranks);
                    addRank(35, resortRange2.priceRange35, ranks);
                    addRank(50, resortRange2.priceRange50, ranks);
                    addRank(65, resortRange2.priceRange65, ranks);
                    addRank(80, resortRange2.priceRange80, ranks);
                    addRank(95, resortRange2.priceRange95, ranks);
                    addRank(110, resortRange2.priceRange110, ranks);
                    addRank(125, resortRange2.priceRange125, ranks);
                    addRank(140, resortRange2.priceRange140, ranks);
                    addRank(155, resortRange2.priceRange155, ranks);
                    addRank(170, resortRange2.priceRange170, ranks);
                    addRank(185, resortRange2.priceRange185, ranks);
                    addRank(200, resortRange2.priceRange200, ranks);
                    addRank(215, resortRange2.priceRange215, ranks);
                    addRank(230, resortRange2.priceRange230, ranks);
                    addRank(245, resortRange2.priceRange245, ranks);
                    addRank(260, resortRange2.priceRange260, ranks);
                    addRank(275, resortRange2.priceRange275, ranks);
                    addRank(290, resortRange2.priceRange290, ranks);
                    addRank(305, resortRange2.priceRange305, ranks);
                    addRank(320, resortRange2.priceRange320, ranks);
                    addRank(335, resortRange2.priceRange335, ranks);
                    addRank(350, resortRange2.priceRange350, ranks);
                    addRank(365, resortRange2.priceRange365, ranks);
                    addRank(380, resortRange2.priceRange380, ranks);
                }
            }
        }
    }

    /**
     * Maps one charge slot to a display row and appends it to chargeList; codes "1" to "7" each
     * pick a text source, while "0", null or any other value leave chargeData null and nothing is
     * added.
     */
    public static void addChargeItem(Resources resource, String dispKbn, String dispCost, String dispFree, String itemName, String uchiwake, List<ClientPlanListDto.HallChargePlanList> chargeList) {

        String chargeData = null;
        if ("0".equals(dispKbn)) {
            chargeData = null;
        } else if ("1".equals(dispKbn)) {
            // Only code "1" uses dispCost, passed through CommonUtil.formatYen; every other code
            // ignores it.
            chargeData = CommonUtil.formatYen(dispCost);
        } else if ("2".equals(dispKbn)) {
            // Codes "2" and "4" to "7" show fixed localized strings from resources, so resource is
            // dereferenced only for those codes.
            chargeData = resource.getString(R.string.hall_client_planlist_charge_free);
        } else if ("3".equals(dispKbn)) {
            // Code "3" shows the free text, and an empty or null text becomes an empty string,
            // which is non-null, so the row is still added with blank text.
            chargeData = TextUtils.isEmpty(dispFree) ? "" : dispFree;
        } else if ("4".equals(dispKbn)) {
            chargeData = resource.getString(R.string.hall_client_planlist_charge_included_pack);
        } else if ("5".equals(dispKbn)) {
            chargeData = resource.getString(R.string.hall_client_planlist_charge_included_plan);
        } else if ("6".equals(dispKbn)) {
            chargeData = resource.getString(R.string.hall_client_planlist_charge_not_supported);
        } else if ("7".equals(dispKbn)) {
            chargeData = resource.getString(R.string.hall_client_planlist_charge_cant_arranged);
        }

        // The raw dispKbn is stored alongside the resolved text, so each row still carries which
        // code produced it.
        if (chargeData != null) {
            ClientPlanListDto.HallChargePlanList chargePlanItem = new ClientPlanListDto.HallChargePlanList();
            chargePlanItem.chargeItemNm = itemName;
            chargePlanItem.chargeItemData = chargeData;
            chargePlanItem.uchiwake = uchiwake;
            chargePlanItem.dispKbn = dispKbn;
            chargeList.add(chargePlanItem);
        }
    }

    /**
     * Appends one price step to ranks: price is always the given step number, and rank is the
     * parsed integer, or 0 when MiscUtils.isBlank reports the string blank. For example
     * addRank(75, "3", ranks) adds price 75 with rank 3, while a blank string gives price 75 with
     * rank 0.
     */
    public static void addRank(int number, String rank, ArrayList<ClientPlanListDto.HallChargePlanInfo2Rank> ranks) {
        ClientPlanListDto.HallChargePlanInfo2Rank r = new ClientPlanListDto.HallChargePlanInfo2Rank();
        if (MiscUtils.isBlank(rank)) {
            r.price = number;
            r.rank = 0;
        } else {
            r.price = number;
            // A non-blank value that is not a plain integer, such as "3.5", makes Integer.parseInt
            // throw NumberFormatException, which is not caught here and stops the caller partway
            // through the table.
            r.rank = Integer.parseInt(rank);
        }
        ranks.add(r);
    }

}
