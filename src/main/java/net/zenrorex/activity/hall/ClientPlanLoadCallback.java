/*
 * Turns the client-plan API response into plan DTOs for a ClientPlanBaseActivity and drives that
 * screen through the request's start, error and success phases. onStart2 hides the plans layout,
 * and onError and onSuccess decide what the activity shows next. onSuccess maps each returned Plan
 * into a ClientPlanListPlan, appends it to the plan list the activity already holds, sorts that
 * list and stores it back on the activity. It then either shows the plans directly or, for
 * gyoshuCd "01" whose first sorted plan has planShubetsuKbn "04", sends a second request handled
 * by HistoryResultCallback. loadPlanData runs at the end of the 101 error path and of every
 * success that gets past the empty-result check.
 */
package net.Zenrorex.activity.hall;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.feed.callback.HistoryResultCallback;
import app.interceptor.RequestCallback;
import app.search4.RequestFactory;
import app.text.AppCommonUtils;
import app.api.ApiClient;
import app.common.MiscUtils;
import app.util2.AppUtils;
import app.util2.CommonUtil;
import app.util6.QueryParam;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientPlanListDto;
import net.Zenrorex.dto.ws.ClientPlanResults;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.client.plan.HallPlanTkch;
import net.Zenrorex.dto.ws.client.plan.Plan;
import net.Zenrorex.dto.ws.client.plan.PlanList;

public final class ClientPlanLoadCallback implements RequestCallback {
        /**
         * Screen this callback updates; every view change, stored plan list and follow-up request
         * goes through it.
         */
        public final ClientPlanBaseActivity activity;

        public ClientPlanLoadCallback(ClientPlanBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onStart2() {
            // The plans layout is hidden from the start of the request, and neither callback
            // method in this class makes it visible again.
            CommonUtil.setActivityViewVisibility(activity, R.id.hall_clientplanlist_plans_layout, View.GONE);
        }

        @Override
        public final void onError(int errorCode) {
            ClientPlanBaseActivity pActivity = activity;
            CommonUtil.setActivityViewVisibility(pActivity, R.id.hall_clientplanlist_plans_layout, View.GONE);
            // Error code 101 is handled apart from other failures: the activity still loads its
            // plan data and no API error is shown, while any other code ends with showApiError.
            // Both paths make the user view visible and cancel outstanding requests.
            if (errorCode == 101) {
                pActivity.loadPlanData();
                pActivity.setUserViewVisible(true);
                pActivity.cancelRequests(true);
            } else {
                pActivity.setUserViewVisible(true);
                pActivity.cancelRequests(true);
                pActivity.showApiError();
            }
        }

        @Override
        public final void onSuccess(Object result) {
            ClientPlanResults planResults = (ClientPlanResults) result;
            // An absent result, an absent planList or an empty plan list returns at once, leaving
            // the activity's planList and the error view untouched and skipping loadPlanData.
            if (planResults == null || planResults.planList == null || CommonUtil.isNullOrEmpty(planResults.planList.plan)) {
                return;
            }
            ClientPlanBaseActivity pActivity = activity;
            // The API error view is hidden only once there is at least one plan to map.
            View hallClientPlanApiError = pActivity.findViewById(R.id.hall_client_plan_api_error);
            hallClientPlanApiError.setVisibility(View.GONE);
            // New plans are appended to the DTO the activity already holds, so plans from an
            // earlier success stay in the list; a fresh DTO is made only when none exists yet.
            ClientPlanListDto planListDto = pActivity.planList;
            PlanList planListResult = planResults.planList;
            if (planListDto == null) {
                planListDto = new ClientPlanListDto();
            }
            if (planListResult != null && planListResult.plan != null) {
                // seqNo is incremented before the blank-message check, so a skipped plan still
                // uses up a number: with three plans where the second ends with a blank message,
                // the kept plans get 1 and 3.
                int seqNo = 0;
                ClientPlanListDto.ClientPlanListPlan plan;
                for (Plan resultPlan : planListResult.plan) {

                    plan = new ClientPlanListDto.ClientPlanListPlan();
                    plan.seqNo = ++seqNo;
                    plan.productCd = resultPlan.productCd;
                    plan.planShubetsuKbn = resultPlan.planShubetsuKbn;
                    plan.discountPlanShubetsu = resultPlan.discountPlanShubetsuKbn;
                    plan.discountPlanFeature = resultPlan.discountPlanFeature;
                    plan.planNm = resultPlan.planNm;
                    plan.mainCatch = resultPlan.mainCatch;
                    // message is planNm joined with a trailing space through appendTwo, with
                    // mainCatch added after it when present; a plan whose message stays blank is
                    // skipped and never reaches the list.
                    if (MiscUtils.isNotBlank(plan.planNm)) {
                        plan.message = AppCommonUtils.appendTwo(new StringBuilder(), resultPlan.planNm, " ");
                    }
                    if (MiscUtils.isNotBlank(plan.mainCatch)) {
                        plan.message += resultPlan.mainCatch;
                    }
                    if (MiscUtils.isBlank(plan.message)) {
                        continue;
                    }
                    // planShubetsuKbn picks the heading: "04" gives titleId 0 and sets no title,
                    // "01" gives titleId 1 with the wedding title string, and any other value,
                    // null included, gives titleId 2 with the other-plan title.
                    if ("04".equals(plan.planShubetsuKbn)) {
                        plan.titleId = 0;
                    } else if ("01".equals(plan.planShubetsuKbn)) {
                        plan.titleId = 1;
                        plan.title = pActivity.getResources().getString(R.string.hall_client_plan_wedding_title);
                    } else {
                        plan.titleId = 2;
                        plan.title = pActivity.getResources().getString(R.string.hall_client_plan_other_title);
                    }
                    // Only one charge block is filled, chosen by ninzuChargeKbn: "1" copies the
                    // ninzuChargeIttei values, "3" the ninzuChargeHendo values and "2" the
                    // ninzuChargeHendoShinai values, each only when the matching source object is
                    // present; other codes leave all three null, while ninzuChargeKbn itself is
                    // still copied below.
                    if (resultPlan.ninzuChargeIttei != null && resultPlan.ninzuChargeKbn.equals("1")) {
                        plan.ninzuChargeIttei = new ClientPlanListDto.ClientPlanListNinzuChargeIttei();
                        plan.ninzuChargeIttei.charge = resultPlan.ninzuChargeIttei.ninzuChargeItteiCharge;
                        plan.ninzuChargeIttei.ninzu = resultPlan.ninzuChargeIttei.ninzuChargeItteiNinzu;
                        plan.ninzuChargeIttei.ichiZouChargeFlg = resultPlan.ninzuChargeIttei.ninzuChargeIttei1ZouFlg;
                        // The per-head increase and decrease charges are copied only when their
                        // flag is set and the charge text is not blank, so a set flag with a blank
                        // charge leaves the DTO charge unset.
                        if (plan.ninzuChargeIttei.ichiZouChargeFlg && MiscUtils.isNotBlank(resultPlan.ninzuChargeIttei.ninzuChargeIttei1ZouCharge)) {
                            plan.ninzuChargeIttei.ichiZouCharge = resultPlan.ninzuChargeIttei.ninzuChargeIttei1ZouCharge;
                        }
                        plan.ninzuChargeIttei.ichiGenChargeFlg = resultPlan.ninzuChargeIttei.ninzuChargeIttei1GenFlg;
                        if (plan.ninzuChargeIttei.ichiGenChargeFlg && MiscUtils.isNotBlank(resultPlan.ninzuChargeIttei.ninzuChargeIttei1GenCharge)) {
                            plan.ninzuChargeIttei.ichiGenCharge = resultPlan.ninzuChargeIttei.ninzuChargeIttei1GenCharge;
                        }
                        plan.ninzuChargeIttei.ichiGenChargeRegularPrice = resultPlan.ninzuChargeIttei.ninzuChargeItteiChargeRegularPrice;
                    } else if (resultPlan.ninzuChargeHendo != null && resultPlan.ninzuChargeKbn.equals("3")) {
                        plan.ninzuChargeHendo = new ClientPlanListDto.ClientPlanListNinzuChargeHendo();
                        plan.ninzuChargeHendo.charge = resultPlan.ninzuChargeHendo.ninzuChargeHendoCharge;
                        plan.ninzuChargeHendo.ichiNin = resultPlan.ninzuChargeHendo.ninzuChargeHendo1Nin;
                        plan.ninzuChargeHendo.chargeRegularPrice = resultPlan.ninzuChargeHendo.ninzuChargeHendoChargeRegularPrice;
                        plan.ninzuChargeHendo.ichiNinChargeRegularPrice = resultPlan.ninzuChargeHendo.ninzuChargeHendo1NinRegularPrice;
                    } else if (resultPlan.ninzuChargeHendoShinai != null && resultPlan.ninzuChargeKbn.equals("2")) {
                        plan.ninzuChargeHendoShinai = new ClientPlanListDto.ClientPlanListNinzuChargeHendoShinai();
                        plan.ninzuChargeHendoShinai.charge = resultPlan.ninzuChargeHendoShinai.ninzuChargeHendoShinaiCharge;
                        plan.ninzuChargeHendoShinai.chargeRegularPrice = resultPlan.ninzuChargeHendoShinai.ninzuChargeHendoShinaiChargeRegularPrice;
                    }
                    plan.ninzuChargeKbn = resultPlan.ninzuChargeKbn;
                    plan.explain = resultPlan.explain;
                    plan.planImageUrl = resultPlan.planImageUrl;
                    if (MiscUtils.isNotBlank(plan.planImageUrl)) {
                        // Rewrites the first underscore-digits-dot run in the image URL to _218.,
                        // so .../plan_60.jpg becomes .../plan_218.jpg; a URL without such a run is
                        // kept as it is.
                        plan.planImageUrl = plan.planImageUrl.replaceFirst("_[0-9]+\\.", "_218.");
                    }
                    plan.planImageCaption = resultPlan.planImageCaption;
                    // Included items are copied one for one in source order only when both the
                    // wrapper and its inner list exist; otherwise hallPlanTkchList is not set on
                    // the DTO.
                    if (resultPlan.hallPlanTkchList != null
                            && resultPlan.hallPlanTkchList.hallPlanTkch != null) {
                        ArrayList<ClientPlanListDto.ClientPlanListHallPlanTkchList> hallPlanTkchLists = new ArrayList<ClientPlanListDto.ClientPlanListHallPlanTkchList>();
                        for (HallPlanTkch hallPlanTkch : resultPlan.hallPlanTkchList.hallPlanTkch) {
                            ClientPlanListDto.ClientPlanListHallPlanTkchList hallPlanTkchList = new ClientPlanListDto.ClientPlanListHallPlanTkchList();
                            hallPlanTkchList.sortNo = hallPlanTkch.hallPlanTkchSortNo;
                            hallPlanTkchList.tkchCd = hallPlanTkch.hallPlanTkchCd;
                            hallPlanTkchList.tkchNm = hallPlanTkch.hallPlanTkchNm;
                            hallPlanTkchList.containFlg = hallPlanTkch.containFlg;
                            hallPlanTkchList.naiyo = hallPlanTkch.naiyo;
                            hallPlanTkchList.discountPerkFlg = hallPlanTkch.discountPerkFlg;
                            hallPlanTkchList.discountShubetsu = hallPlanTkch.discountShubetsu;
                            hallPlanTkchList.discountPrice = hallPlanTkch.discountPrice;
                            hallPlanTkchList.discountRate = hallPlanTkch.discountRate;
                            hallPlanTkchList.discountFreeComment = hallPlanTkch.discountFreeComment;
                            hallPlanTkchLists.add(hallPlanTkchList);
                        }
                        plan.hallPlanTkchList = hallPlanTkchLists;
                    }
                    plan.planEtc = resultPlan.planEtc;
                    plan.etcDiscountPerkFlg = resultPlan.etcDiscountPerkFlg;
                    plan.etcDiscountShubetsu = resultPlan.etcDiscountShubetsu;
                    plan.etcDiscountPrice = resultPlan.etcDiscountPrice;
                    plan.etcDiscountRate = resultPlan.etcDiscountRate;
                    plan.etcDiscountFreeComment = resultPlan.etcDiscountFreeComment;
                    plan.applyPeriod = resultPlan.applyPeriod;
                    plan.weddingPeriod = resultPlan.weddingPeriod;
                    plan.tekiyoNinzuFrom = resultPlan.tekiyoNinzuFrom;
                    plan.tekiyoNinzuTo = resultPlan.tekiyoNinzuTo;
                    plan.remarks = resultPlan.remarks;
                    plan.perk = resultPlan.perk;
                    planListDto.planList.add(plan);
                }
                // A ClientPlanListPlan instance serves as the comparator, so the final order, and
                // which plan ends up first for the check below, comes from that class's compare
                // method; the whole accumulated list is re-sorted on each success.
                Collections.sort(planListDto.planList, new ClientPlanListDto.ClientPlanListPlan());
            }
            pActivity.planList = planListDto;
            // For gyoshuCd "01" the prefecture code from the hall header, or an empty string when
            // the client or its header is missing, is passed on to whichever path shows the plans.
            if ("01".equals(pActivity.clientDto.gyoshuCd)) {
                Client client = pActivity.client;
                String todofukenCd = "";
                if (client != null && client.hallHeader != null) {
                    todofukenCd = client.hallHeader.todofukenCd;
                }
                // When the first sorted plan has planShubetsuKbn "04", nothing is shown here: a
                // request carrying clientCd, gyoshuCd, the device id and fairCount 2 is sent, with
                // type 8 on both the callback and the request factory, and its result goes to
                // HistoryResultCallback. Otherwise, including an empty list, showPlanList is
                // called at once.
                if (!pActivity.planList.planList.isEmpty() && "04".equals(pActivity.planList.planList.get(0).planShubetsuKbn)) {
                    ArrayList params = ApiClient.newParams().items;
                    params.add(new QueryParam("clientCd", pActivity.clientDto.clientCd));
                    params.add(new QueryParam("gyoshuCd", pActivity.clientDto.gyoshuCd));
                    params.add(new QueryParam("deviceId", AppUtils.getDeviceId(pActivity.getApplicationContext())));
                    params.add(new QueryParam("fairCount", "2"));
                    pActivity.requestData(new HistoryResultCallback(8, pActivity, todofukenCd), new RequestFactory(8, pActivity.getApplicationContext(), params), true, false);
                } else {
                    ClientPlanBaseActivity.showPlanList(pActivity, pActivity.planList.planList, null, false, todofukenCd);
                }
            } else {
                // Any other gyoshuCd, null included, skips both the prefecture lookup and the
                // follow-up request.
                pActivity.showPlans(pActivity.planList.planList);
            }
            // Runs after the plans have been handed to the activity or the follow-up request has
            // been sent.
            pActivity.loadPlanData();
        }
    }
