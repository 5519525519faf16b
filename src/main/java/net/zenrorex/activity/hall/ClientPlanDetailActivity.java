/*
 * Shows one price plan of a client hall, in one of two modes that onCreate picks from the client
 * read from the intent. When that client is missing or its gyoshuCd is "02", the activity builds a
 * tabbed page, loads the client, and fills its views only once showPlans is handed a plan list and
 * finds the entry whose productCd matches planDetailTran. Any other client brings its plan in the
 * intent, and onCreate renders that plan at once into an item layout with a header, conditions and
 * an included-items list. The fields clientDto2, planDetailTran, selectedPlan and planLoaded carry
 * state between the callbacks: showPlans sets selectedPlan and planLoaded, and trackPlanDetail,
 * reloadContent and onStart depend on them. Along the way the activity sends a Repro event,
 * TrackingHelper tracking and DalnoFenManager page-view logs, and keeps the clip icon in step with
 * MultiRoleHolder's bookmark.
 */
package net.Zenrorex.activity.hall;

import androidx.core.content.IntentCompat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.List;

import app.action.ActivityActionTask;
import app.client.HallChargeHelper;
import app.ui2.ClipToggleButton;
import app.cluster.ClusterManager;
import collection.ListHelper;
import app.common.MiscUtils;
import app.dalnofen.DalnoFenManager;
import app.player.events.MultiRoleHolder;
import holder.ActivityHolder;
import app.imageconfig.EmptyList;
import app.launch2.ClientPlanDetailNavigation;
import app.media.ImageLoadOptions;
import app.media.ImageTransform;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientDto;
import net.Zenrorex.dto.hall.ClientPlanListDto;
import net.Zenrorex.dto.hall.tran.ClientPlanDetailTranDto;
import net.Zenrorex.dto.hall.tran.ClientRecomFairTranDto;
import net.Zenrorex.dto.pvlog.PvLogTransmittedDataDto;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.hall.HallPlanPriceDetailDto;
import net.Zenrorex.ui.ZexyStickyScrollView;
import net.Zenrorex.ui.header.CommonHeader;
import app.solver.AuthResultCode;
import app.util2.AppUtils;
import app.util2.CommonUtil;
import app.util2.LayoutReadyListener;

public class ClientPlanDetailActivity extends ClientPlanBaseActivity implements View.OnClickListener {
    /**
     * Client shown on the page; read from the intent in onCreate, or replaced by the value
     * loadClient returns when the intent gives none or gives a "02" client.
     */
    public ClientDto clientDto2;
    /**
     * Read from the "keyPlanDetail" extra in both onCreate branches; its productCd picks the plan
     * in showPlans and feeds the retry navigation and the 322 view log.
     */
    public ClientPlanDetailTranDto planDetailTran;
    /**
     * Null until onCreate reads it from the intent (second branch) or showPlans finds a match;
     * trackPlanDetail dereferences it, so callers must check it first.
     */
    public ClientPlanListDto.ClientPlanListPlan selectedPlan;
    /**
     * Set to true by showPlans after a plan is found; onStart reads it to decide whether to resend
     * the view log.
     */
    public boolean planLoaded;
    /**
     * Assigned in onCreateOptionsMenu; stays null until the menu is built, and updateClipState
     * skips the icon while it is null.
     */
    public ClipToggleButton clipButton;
    /**
     * Read from the "keyClientRecommendFair" extra, only in onCreate's second branch.
     */
    public ClientRecomFairTranDto recomFairTran;

    @Override
    public final void reloadContent() {
        // trackPlanDetail reads selectedPlan fields directly, so tracking is only redone once a
        // plan has been chosen.
        if (selectedPlan != null) {
            trackPlanDetail();
        }
    }

    @Override
    public final void updateClipState(HallClipAction hallClipAction) {
        // クリップアイコン
        if (clipButton != null) {
            // The filled state is used for CLIENT_REGIST and CLIENT_REMOVE_ERROR; every other
            // action gets the unfilled state.
            clipButton.setImageState(
                    hallClipAction == HallClipAction.CLIENT_REGIST || hallClipAction == HallClipAction.CLIENT_REMOVE_ERROR);
        }

    }

    @Override
    public final void loadPlanData() {
    }

    @Override
    public final void showPlans(List<ClientPlanListDto.ClientPlanListPlan> plans) {
        // The grouped list is rendered before matching, so it appears even when no plan matches
        // and the method returns early below.
        this.renderGroupedPlans(planDetailTran.productCd, plans);
        ClientPlanListDto.ClientPlanListPlan choosePlan = null;
        // The first plan with an equal productCd wins and later duplicates are ignored; each
        // productCd in the list must be non-null, since equals is called on it.
        for (int i = 0; i < plans.size(); i++) {
            if (plans.get(i).productCd.equals(planDetailTran.productCd)) {
                choosePlan = plans.get(i);
                break;
            }
        }

        if (choosePlan == null) {
            // With no match, selectedPlan keeps its previous value, planLoaded is left unchanged
            // and no detail view is filled.
            return;
        }
        // selectedPlan is set before trackPlanDetail runs, because that method reads its charge
        // fields.
        this.selectedPlan = choosePlan;
        String ninzuText;
        String chargeText;

        trackPlanDetail();

        // Setting planLoaded before the first log lets onStart resend the view log on later
        // starts, while this call covers the first display.
        planLoaded = true;
        sendPlanViewLog();

        // プラン名
        String planNm = choosePlan.planNm;
        CommonUtil.setOptionalText((TextView) findViewById(R.id.hall_clientplandetail_plan_name), planNm);

        // 画像
        ImageView planImage = findViewById(R.id.hall_clientplandetail_image);
        int colorResId = R.color.base_bg;
        ImageLoadOptions options = new ImageLoadOptions(
                colorResId, colorResId, colorResId,
                MiscUtils.singletonList2(ImageTransform.INSTANCE), false, EmptyList.INSTANCE, null, null,
                new ActivityHolder(10, planImage)
        );
        MiscUtils.loadImageSized(choosePlan.planImageUrl, planImage, options);

        // 画像のキャプション
        CommonUtil.setOptionalTextActivity(this,
                R.id.hall_clientplandetail_image_caption_linearlayout,
                R.id.hall_clientplandetail_image_caption, choosePlan.planImageCaption);

        // 料金アイコン
        ArrayList<String> featureTags = new ArrayList<>();
        featureTags.add(getString(R.string.hall_client_plandetail_charge_icon));
        LinearLayout ll = findViewById(R.id.hall_clientplandetail_charge_icon_linearlayout);
        // The list always holds the one charge icon string, so in practice only the null check and
        // the width test decide the branch.
        if (ll != null && featureTags.size() > 0) {
            // A view's width is still 0 before its first layout pass, for example when the plan
            // list arrives before the screen is laid out, so tags are only laid out directly once
            // a width exists.
            if (ll.getWidth() > 0) {
                CommonUtil.layoutFeatureTags(ll, featureTags, this);
            } else {
                ArrayList<String> featureTags2 = new ArrayList<>(featureTags);
                // If the width is not yet initialized, register a callback to retry after layout
                LayoutReadyListener listener = new LayoutReadyListener(ll, featureTags2, this);
                ll.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            }
        }


        // 料金
        chargeText = "";
        // ninzuChargeKbn must be non-null. "1" is a fixed price for a base headcount plus
        // per-person increase and decrease. "2" is a price that does not vary. "3" is a base price
        // plus a per-person price. Any other value, a missing sub-object, or an empty charge for
        // "2" or "3" leaves chargeText empty.
        if (choosePlan.ninzuChargeKbn.equals("1") && choosePlan.ninzuChargeIttei != null) {
            // The main sentence takes the formatted base charge and the base headcount; the
            // increase and decrease amounts are joined into a second clause only when that join is
            // not blank.
            ninzuText = getString(R.string.hall_client_plandetail_charge_ittei_main,
                    CommonUtil.formatThousandsString(choosePlan.ninzuChargeIttei.charge),
                    choosePlan.ninzuChargeIttei.ninzu);
            int[] ids = {R.string.hall_client_plandetail_charge_ittei_zou,
                    R.string.hall_client_plandetail_charge_ittei_gen};
            String[] strs = {CommonUtil.formatThousandsString(choosePlan.ninzuChargeIttei.ichiZouCharge),
                    CommonUtil.formatThousandsString(choosePlan.ninzuChargeIttei.ichiGenCharge)};
            // The increase and decrease amounts are paired with their own string resources and
            // joined with "、".
            String zouGenPrice = CommonUtil.joinFormattedStrings(this, ids, strs, "、");
            if (MiscUtils.isNotBlank(zouGenPrice)) {
                // The zou_gen sentence, wrapping the joined amounts, is appended after the main
                // sentence.
                ninzuText = AuthResultCode.newBuilder(ninzuText).append(getString(R.string.hall_client_plandetail_charge_ittei_zou_gen, zouGenPrice)).toString();
            }
            chargeText = ninzuText;

        } else if (choosePlan.ninzuChargeKbn.equals("2") && choosePlan.ninzuChargeHendoShinai != null
                && !TextUtils.isEmpty(choosePlan.ninzuChargeHendoShinai.charge)) {
            ninzuText = getString(R.string.hall_client_plandetail_charge_hendo_shinai,
                    CommonUtil.formatThousands(Long.parseLong(choosePlan.ninzuChargeHendoShinai.charge)));
            chargeText = ninzuText;
        } else if (choosePlan.ninzuChargeKbn.equals("3") && choosePlan.ninzuChargeHendo != null
                && !TextUtils.isEmpty(choosePlan.ninzuChargeHendo.charge)) {
            // Besides the base charge, this sentence takes the per-person price ichiNin as given,
            // with no formatting.
            ninzuText = getString(R.string.hall_client_plandetail_charge_hendo,
                    CommonUtil.formatThousands(Long.parseLong(choosePlan.ninzuChargeHendo.charge)),
                    choosePlan.ninzuChargeHendo.ichiNin);
            chargeText = ninzuText;
        }
        CommonUtil.setOptionalText((TextView) findViewById(R.id.hall_clientplandetail_charge),
                chargeText);

        // POINT
        String mainCatch = choosePlan.mainCatch;
        CommonUtil.setOptionalText((TextView) findViewById(R.id.hall_clientplandetail_maincatch), mainCatch);

        // プランの説明
        String explain = choosePlan.explain;
        CommonUtil.setOptionalText((TextView) findViewById(R.id.hall_clientplandetail_explain), explain);

        // 適用期間
        String periodText = CommonUtil.joinFormattedStrings(this,
                new int[]{R.string.hall_client_plandetail_period_apply_text, R.string.hall_client_plandetail_period_wedding_text},
                new String[]{choosePlan.applyPeriod, choosePlan.weddingPeriod}, "\n");
        CommonUtil.setOptionalTextActivity(this,
                R.id.hall_clientplandetail_period_linearlayout,
                R.id.hall_clientplandetail_period, periodText);

        // 適用人数
        CommonUtil.setOptionalTextActivity(this,
                R.id.hall_clientplandetail_ninzu_linearlayout,
                R.id.hall_clientplandetail_ninzu, this.buildNinzuRange(choosePlan));

        // 備考
        CommonUtil.setOptionalTextActivity(this,
                R.id.hall_clientplandetail_remark_linearlayout,
                R.id.hall_clientplandetail_remark, choosePlan.remarks);

        // 特典
        CommonUtil.setOptionalTextActivity(this,
                R.id.hall_clientplandetail_perk_layout, R.id.hall_clientplandetail_perk_body_textview,
                choosePlan.perk);

        // 含まれるもの
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout tkchViewRoot = findViewById(R.id.hall_clientplandetail_tkch_linearlayout);
        // A null item list is treated as empty, so only the trailing "etc" row is added.
        for (ClientPlanListDto.ClientPlanListHallPlanTkchList tkch : choosePlan.hallPlanTkchList != null
                ? choosePlan.hallPlanTkchList : new ArrayList<ClientPlanListDto.ClientPlanListHallPlanTkchList>()) {
            View tkchView;
            String tkchText;
            // Included items use the marked layout with their own naiyo text; excluded ones use
            // the unmarked layout and a fixed no-content string instead.
            if (tkch.containFlg) {
                tkchView = li.inflate(R.layout.hall_clientplandetail_tkch_mark, null);
                tkchText = tkch.naiyo;
            } else {
                tkchView = li.inflate(R.layout.hall_clientplandetail_tkch_nomark, null);
                tkchText = getString(R.string.hall_client_plandetail_tkch_no_content);
            }
            CommonUtil.setTextViewById(R.id.hall_clientplandetail_tkch_header, tkchView, tkch.tkchNm);
            CommonUtil.setTextViewById(R.id.hall_clientplandetail_tkch_body, tkchView, tkchText);

            // Rows are appended to whatever tkchViewRoot already contains.
            tkchViewRoot.addView(tkchView);
        }
        // The "etc" row is always added last, holding planEtc even when that is empty.
        View tkchEtcView = li.inflate(R.layout.hall_clientplandetail_tkch_nomark, null);
        CommonUtil.setTextViewById(R.id.hall_clientplandetail_tkch_header, tkchEtcView,
                getString(R.string.hall_client_plandetail_tkch_etc));
        CommonUtil.setTextViewById(R.id.hall_clientplandetail_tkch_body, tkchEtcView, choosePlan.planEtc);
        tkchViewRoot.addView(tkchEtcView);
    }

    public final String buildNinzuRange(ClientPlanListDto.ClientPlanListPlan choosePlan) {
        // hiddenArea stays true only when both bounds are blank, which is the case that returns
        // null.
        boolean hiddenArea = true;
        StringBuffer buffer = new StringBuffer();
        // Each present bound is formatted through the ninzu text resource before it is appended.
        if (MiscUtils.isNotBlank(choosePlan.tekiyoNinzuFrom)) {
            buffer.append(getString(R.string.hall_client_plandetail_ninzu_text, choosePlan.tekiyoNinzuFrom));
            hiddenArea = false;
        }
        // The full-width tilde is always placed between the bounds, so a lone lower bound ends
        // with it and a lone upper bound starts with it; for instance, with only tekiyoNinzuTo set
        // the result is "～" followed by the formatted upper bound.
        buffer.append("\uff5e");
        if (MiscUtils.isNotBlank(choosePlan.tekiyoNinzuTo)) {
            buffer.append(getString(R.string.hall_client_plandetail_ninzu_text, choosePlan.tekiyoNinzuTo));
            hiddenArea = false;
        }
        if (hiddenArea) {
            return null;
        }
        return buffer.toString();
    }

    public final void trackPlanDetail() {
        Application application = getApplication();
        //サブカテゴリーコード
        String subCategoryCd = AppUtils.toRegionSlug(clientDto2.hanCd);
        //コンテンツ
        String content;
        // ninzuChargeKbn is compared directly and must be non-null; "1" builds a headcount part
        // and a charge part separated by a comma.
        if (selectedPlan.ninzuChargeKbn.equals("1")) {
            // A missing sub-object or an empty field reports "0" rather than leaving the part out.
            String ninzu = "0";
            String charge = "0";

            if (selectedPlan.ninzuChargeIttei != null) {
                ninzu = !TextUtils.isEmpty(selectedPlan.ninzuChargeIttei.ninzu) ?
                        (selectedPlan.ninzuChargeIttei.ninzu) : "0";
                charge = !TextUtils.isEmpty(selectedPlan.ninzuChargeIttei.charge) ?
                        AppUtils.roundToManYen(Long.parseLong(selectedPlan.ninzuChargeIttei.charge)) : "0";
            }
            // The content has the form prefix + headcount + ninzu string + "," + prefix + charge +
            // ten-thousand-yen string.
            content = getString(R.string.prop26SiteCataPrefix) + ninzu + getString(R.string.ninzu) + "," +
                    getString(R.string.prop26SiteCataPrefix) + charge + getString(R.string.money_ten_thousand_yen);
        } else if (selectedPlan.ninzuChargeKbn.equals("2")) {
            String charge = "0";

            if (selectedPlan.ninzuChargeHendoShinai != null &&
                    !TextUtils.isEmpty(selectedPlan.ninzuChargeHendoShinai.charge)) {
                charge = AppUtils.roundToManYen(Long.parseLong(selectedPlan.ninzuChargeHendoShinai.charge));
            }
            // "2" reports a single charge part with the prefix and the ten-thousand-yen string.
            content = getString(R.string.prop26SiteCataPrefix) + charge + getString(R.string.money_ten_thousand_yen);
        } else {
            // Every code other than "1" and "2" takes this branch, which reports the base charge
            // plus a per-person part.
            String charge = "0";
            String ichiNin = "0";

            if (selectedPlan.ninzuChargeHendo != null) {
                charge = !TextUtils.isEmpty(selectedPlan.ninzuChargeHendo.charge) ?
                        AppUtils.roundToManYen(Long.parseLong(selectedPlan.ninzuChargeHendo.charge)) : "0";
                if (!TextUtils.isEmpty(selectedPlan.ninzuChargeHendo.ichiNin)) {
                    Long ichiNinText = Long.parseLong(selectedPlan.ninzuChargeHendo.ichiNin);
                    // Per-person amounts under 1000 leave ichiNin at "0". At 1000 or more the
                    // amount is truncated to thousands, rounded half up to a multiple of ten on
                    // its last digit, and divided by ten. For example, 23500 gives 23, rounds down
                    // to 20 and yields "2", while 27000 gives 27, rounds up to 30 and yields "3".
                    if (ichiNinText >= 1000) {
                        // Integer division drops the remainder, so 24999 becomes 24 and rounds
                        // down to "2", not up.
                        ichiNinText = ichiNinText / 1000;
                        if (ichiNinText % 10 < 5) {
                            while (ichiNinText % 10 != 0) {
                                ichiNinText--;
                            }
                        } else {
                            while (ichiNinText % 10 != 0) {
                                ichiNinText++;
                            }
                        }
                        ichiNinText = ichiNinText / 10;
                        ichiNin = String.valueOf(ichiNinText);
                    }
                }
                // The content has the form prefix + charge + ten-thousand-yen string + "+" +
                // per-person amount + per-person string.
                content = getString(R.string.prop26SiteCataPrefix) + charge + getString(R.string.money_ten_thousand_yen) +
                        "+" + ichiNin + getString(R.string.money_ten_thousand_yen_person);
            } else {
                content = getString(R.string.prop26SiteCataPrefix) + charge + getString(R.string.money_ten_thousand_yen) +
                        "+" + ichiNin + getString(R.string.money_ten_thousand_yen_person);
            }


        }

        //パラメータ
        String params = TrackingHelper.getParametersSemicolon(true, new String[]{clientDto2.clientCd});
        HallPlanPriceDetailDto dto = new HallPlanPriceDetailDto(subCategoryCd, content, params);
        TrackingHelper.track(application, dto);
    }


    @Override
    public void onClick(View v) {
        // Only the retry button is handled; clicks from other views do nothing.
        if (v.getId() == R.id.hall_client_retry_button) {
            // Retry starts a fresh navigation to the same client and plan, carrying hasFair and,
            // when present, the prefecture code.
            ClientPlanDetailNavigation navigation = new ClientPlanDetailNavigation(this, clientDto2.gyoshuCd,
                    clientDto2.clientCd, clientDto2.clientName, planDetailTran.productCd);
            navigation.setHasFair(planDetailTran.hasFair);
            if (planDetailTran.todofukenCd != null) {
                navigation.setTodofuken(planDetailTran.todofukenCd);
            }
            navigation.build().start();
        }
    }


    // <editor-fold desc="Lifecycle" defaultstate="collapsed">

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back-press callback is registered with this activity as lifecycle owner, so the
        // dispatcher drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ActivityActionTask(8, this));

        clientDto2 = readClientFromIntent();
        Intent intent = getIntent();
        planDetailTran = (ClientPlanDetailTranDto) IntentCompat.getParcelableExtra(
                intent, "keyPlanDetail", ClientPlanDetailTranDto.class);

        // The branch is decided by the client from the intent: a missing client or gyoshuCd "02"
        // goes to the tabbed page, and any other client goes to the page built from intent data.
        if (clientDto2 == null || "02".equals(clientDto2.gyoshuCd)) {
            // The client returned here is used at once for the action bar title, so loadClient
            // must return a non-null client; the callback with index 0 is kept for later results.
            clientDto2 = loadClient(new PlanDetailCallback(this, 0));
            createBaseView(R.layout.hall_clientplandetail);
            View header = setupActionBar(clientDto2.clientName);
            final LinearLayout headerTab =  header.findViewById(R.id.hall_client_header_tab_layout);
            setHallClientHeaderTab(headerTab);
            selectTab(2);

            LinearLayout actionBoxLayout = findViewById(R.id.hall_clientplandetail_actionbox_layout);
            // Testing client and queuing the listener happen as one step under lock2: when client
            // is already there the action box is added now, otherwise the listener is queued with
            // the same layout.
            synchronized (lock2) {
                if (client != null) {
                    this.addActionBox(actionBoxLayout);
                } else {
                    addPendingCallback(new ClientPlanDetailLayoutListener(this, actionBoxLayout));
                }
            }

            // Nested scrolling is enabled and the footer is attached to the sticky scroll view;
            // both branches do this.
            ZexyStickyScrollView scrollView = findStickyScrollView(R.id.hall_clientplandetail_scrollview);
            scrollView.setNestedScrollingEnabled(true);
            scrollView.setZexyBaseFooterView(findViewById(R.id.zexybaseview_footer_layout));
            // This activity is stored in the inherited pageAdapter field, only in this branch.
            pageAdapter = this;
        } else {
            // In this branch the plan comes from the intent and must be non-null, since its
            // planShubetsuKbn is read right away.
            this.selectedPlan = (ClientPlanListDto.ClientPlanListPlan)
                    IntentCompat.getParcelableExtra(intent, "keyClientPlanList",
                            ClientPlanListDto.ClientPlanListPlan.class);
            recomFairTran = (ClientRecomFairTranDto)
                    IntentCompat.getParcelableExtra(intent,
                            "keyClientRecommendFair", ClientRecomFairTranDto.class);
            createBaseView(R.layout.hall_clientplandetail_hall).setVisibilityUserView(View.VISIBLE);
            // A planShubetsuKbn of "04" picks the hanayome title; every other code, including
            // null, picks the normal title.
            if ("04".equals(this.selectedPlan.planShubetsuKbn)) {
                setupActionBar(getString(R.string.hall_client_planlist_hanayome_cassette_header_title_hall));
            } else {
                setupActionBar(getString(R.string.hall_client_planlist_normal_cassette_header_title));
            }
            ZexyStickyScrollView scrollView = findStickyScrollView(R.id.hall_clientplandetail_scrollview);
            scrollView.setNestedScrollingEnabled(true);
            scrollView.setZexyBaseFooterView(findViewById(R.id.zexybaseview_footer_layout));
            ClientPlanListDto.ClientPlanListPlan plan = this.selectedPlan;
            ViewGroup subRoot = findViewById(R.id.hall_clientplandetail_container);
            LayoutInflater inflater = this.getLayoutInflater();
            View displayView;
            if ("04".equals(plan.planShubetsuKbn)) {
                // The item layout is inflated without attaching it, and the container is cleared
                // before adding it, so the container holds exactly this one item view.
                displayView = inflater.inflate(R.layout.hall_clientplandetail_item, subRoot, false);
                subRoot.removeAllViews();
                subRoot.addView(displayView);
                // displayView is re-pointed to the hanayome header inside the freshly added item,
                // and every field below is looked up from it.
                displayView = findViewById(R.id.hall_clientplandetail_hanayome_header);
                TextView hanaYomeFeature = displayView.findViewById(R.id.hall_clientplandetail_discount_feature);
                TextView planShubetsu = displayView.findViewById(R.id.hall_clientplandetail_plan_type);
                TextView planNm = displayView.findViewById(R.id.hall_clientplandetail_plan_name);
                LinearLayout regularPriceLayout = displayView.findViewById(R.id.regular_price_layout);
                LinearLayout perkIconGroup = displayView.findViewById(R.id.hanayome_benefits_list_icon_group);
                TextView tvPerk = displayView.findViewById(R.id.tv_hanayome_perk);
                // Each discount code is turned into display text; an empty result hides the
                // matching label instead of showing blank text.
                String discountFeatureStr = ClientPlanListDto.HanayomeDiscountPlanFeature.getValueByCode(plan.discountPlanFeature);
                if (TextUtils.isEmpty(discountFeatureStr)) {
                    hanaYomeFeature.setVisibility(View.GONE);
                } else {
                    hanaYomeFeature.setVisibility(View.VISIBLE);
                    hanaYomeFeature.setText(discountFeatureStr);
                }

                String discountShubetsuStr = ClientPlanListDto.HanayomeDiscountPlanShubetsu.getValueByCode(plan.discountPlanShubetsu);
                if (TextUtils.isEmpty(discountShubetsuStr)) {
                    planShubetsu.setVisibility(View.GONE);
                } else {
                    planShubetsu.setVisibility(View.VISIBLE);
                    planShubetsu.setText(discountShubetsuStr);
                }

                planNm.setText(plan.planNm);
                // The regular price, the charge and the benefit icons all take the prefecture code
                // from planDetailTran.
                HallChargeHelper.showRegularPrice(this, regularPriceLayout, plan, planDetailTran.todofukenCd);
                showCharge(plan, displayView, planDetailTran.todofukenCd);
                showBenefitIcons(perkIconGroup, plan.hallPlanTkchList, plan.etcDiscountPerkFlg);
                // An empty perk leaves tvPerk as the layout defines it.
                if (!TextUtils.isEmpty(plan.perk)) {
                    tvPerk.setText(plan.perk);
                }
                displayView.setVisibility(View.VISIBLE);
            } else {
                displayView = inflater.inflate(R.layout.hall_clientplandetail_item, subRoot, false);
                subRoot.removeAllViews();
                subRoot.addView(displayView);
                displayView = findViewById(R.id.hall_clientplandetail_normal_header);
                TextView planShubetsu = displayView.findViewById(R.id.hall_clientplandetail_plan_type);
                TextView planNm = displayView.findViewById(R.id.hall_clientplandetail_plan_name);
                LinearLayout perkLayout = displayView.findViewById(R.id.ll_normal_perk);
                TextView tvPerk = displayView.findViewById(R.id.tv_normal_perk);
                // Only the "03" and "02" plan types show a type label; every other code hides it.
                if ("03".equals(plan.planShubetsuKbn)) {
                    planShubetsu.setVisibility(View.VISIBLE);
                    planShubetsu.setText(R.string.hall_client_planlist_icon_shubetsu_kbn_three);
                } else if ("02".equals(plan.planShubetsuKbn)) {
                    planShubetsu.setVisibility(View.VISIBLE);
                    planShubetsu.setText(R.string.hall_client_planlist_icon_shubetsu_kbn_two);
                } else {
                    planShubetsu.setVisibility(View.GONE);
                }
                planNm.setText(plan.planNm);
                showCharge(plan, displayView, planDetailTran.todofukenCd);
                // The normal perk block is made visible only when a perk text exists.
                if (!TextUtils.isEmpty(plan.perk)) {
                    perkLayout.setVisibility(View.VISIBLE);
                    tvPerk.setText(plan.perk);
                }
                displayView.setVisibility(View.VISIBLE);
            }
            // Each condition row is shown only when its data is present, and isVisible records
            // whether any row was shown.
            View conditionView = findViewById(R.id.hall_clientplandetail_applicable_condition);
            boolean isVisible = false;
            String ninzuRangeText = this.buildNinzuRange(plan);
            if (!TextUtils.isEmpty(ninzuRangeText)) {
                conditionView.findViewById(R.id.hall_clientplandetail_ninzu_linearlayout).setVisibility(View.VISIBLE);
                TextView ninzuRange = conditionView.findViewById(R.id.hall_clientplandetail_ninzu);
                ninzuRange.setText(ninzuRangeText);
                isVisible = true;
            }
            // The increase row appears only when ninzuChargeIttei exists and its increase flag is
            // set; the amount is followed by the yen string. The decrease row below follows the
            // same rule with its own flag.
            if (plan.ninzuChargeIttei != null && plan.ninzuChargeIttei.ichiZouChargeFlg) {
                conditionView.findViewById(R.id.hall_clientplandetail_ninzu_zou_charge_linearlayout)
                        .setVisibility(View.VISIBLE);
                TextView ninzuZouRange = conditionView.findViewById(R.id.hall_clientplandetail_ninzu_zou_charge);
                ninzuZouRange.setText(CommonUtil.formatThousandsString(plan.ninzuChargeIttei.ichiZouCharge) + getString(R.string.money_yen));
                isVisible = true;
            }
            if (plan.ninzuChargeIttei != null && plan.ninzuChargeIttei.ichiGenChargeFlg) {
                conditionView.findViewById(R.id.hall_clientplandetail_ninzu_gen_charge_linearlayout)
                        .setVisibility(View.VISIBLE);
                TextView ninzuGenRange = conditionView.findViewById(R.id.hall_clientplandetail_ninzu_gen_charge);
                ninzuGenRange.setText(CommonUtil.formatThousandsString(plan.ninzuChargeIttei.ichiGenCharge) + getString(R.string.money_yen));
                isVisible = true;
            }
            if (!TextUtils.isEmpty(plan.applyPeriod)) {
                conditionView.findViewById(R.id.hall_clientplandetail_apply_period_linearlayout)
                        .setVisibility(View.VISIBLE);
                TextView applyPeriod = conditionView.findViewById(R.id.hall_clientplandetail_apply_period);
                applyPeriod.setText(plan.applyPeriod);
                isVisible = true;
            }
            if (!TextUtils.isEmpty(plan.weddingPeriod)) {
                conditionView.findViewById(R.id.hall_clientplandetail_wedding_period_linearlayout)
                        .setVisibility(View.VISIBLE);
                TextView weddingPeriod = conditionView.findViewById(R.id.hall_clientplandetail_wedding_period);
                weddingPeriod.setText(plan.weddingPeriod);
                isVisible = true;
            }
            if (!TextUtils.isEmpty(plan.remarks)) {
                conditionView.findViewById(R.id.hall_clientplandetail_remark_linearlayout)
                        .setVisibility(View.VISIBLE);
                TextView remarks = conditionView.findViewById(R.id.hall_clientplandetail_remark);
                remarks.setText(plan.remarks);
                isVisible = true;
            }
            // The whole condition block is hidden when no row had data.
            conditionView.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            View featureView = findViewById(R.id.hall_clientplandetail_feature_view);
            CommonUtil.setTextViewById(R.id.hall_clientplandetail_maincatch, featureView, plan.mainCatch);
            CommonUtil.setTextViewById(R.id.hall_clientplandetail_explain, featureView, plan.explain);
            // The included-items section, its trailing "other" row among them, is only built and
            // shown when the plan has at least one item.
            if (!ListHelper.isNullOrEmpty(plan.hallPlanTkchList)) {
                View includeView = findViewById(R.id.hall_clientplandetail_include_view);
                LinearLayout includeTkchLayout = includeView.findViewById(R.id.hall_clientplandetail_include_tkch_layout);
                for (ClientPlanListDto.ClientPlanListHallPlanTkchList item : plan.hallPlanTkchList) {
                    View itemView = getLayoutInflater().inflate(R.layout.hall_clientplanlist_tkch_item, includeTkchLayout, false);
                    TextView title = itemView.findViewById(R.id.hall_clientplandetail_include_title);
                    TextView content = itemView.findViewById(R.id.hall_clientplandetail_include_content);
                    TextView hanayomeWari = itemView.findViewById(R.id.hall_clientplandetail_include_hanayome_wari);
                    title.setText(item.tkchNm);
                    // A contained item with an empty naiyo shows the generic yes string instead.
                    if (item.containFlg) {
                        if (TextUtils.isEmpty(item.naiyo)) {
                            content.setText(getString(R.string.hall_client_plan_list_yes));
                        } else {
                            content.setText(item.naiyo);
                        }
                        if (item.discountPerkFlg) {
                            StringBuilder text = new StringBuilder();
                            // discountShubetsu is switched on directly, so it must be non-null
                            // whenever discountPerkFlg is true. "01" shows an amount off, "02" a
                            // rate off and "03" a present title with a free comment; no branch
                            // makes the label visible for any other code.
                            switch (item.discountShubetsu) {
                                case "01":
                                    hanayomeWari.setVisibility(View.VISIBLE);
                                    hanayomeWari.setText(text
                                            .append(CommonUtil.formatThousandsString(item.discountPrice))
                                            .append(getString(R.string.hall_client_plan_list_number_off))
                                            .toString());
                                    break;
                                case "02":
                                    hanayomeWari.setVisibility(View.VISIBLE);
                                    hanayomeWari.setText(text
                                            .append(item.discountRate)
                                            .append(getString(R.string.hall_client_plan_list_percentage_off))
                                            .toString());
                                    break;
                                case "03":
                                    hanayomeWari.setVisibility(View.VISIBLE);
                                    hanayomeWari.setText(text
                                            .append(getString(R.string.hall_client_planlist_include_present_title))
                                            .append(item.discountFreeComment)
                                            .toString());
                                    break;
                            }
                        }

                    } else {
                        // Items not contained show "…" and never show a discount label.
                        content.setText("…");
                    }
                    includeTkchLayout.addView(itemView);
                }
                // The trailing "other" row is added after all items, showing "…" when planEtc is
                // empty.
                View itemView = getLayoutInflater().inflate(R.layout.hall_clientplanlist_tkch_item, includeTkchLayout, false);
                TextView title = itemView.findViewById(R.id.hall_clientplandetail_include_title);
                TextView content = itemView.findViewById(R.id.hall_clientplandetail_include_content);
                TextView hanayomeWari = itemView.findViewById(R.id.hall_clientplandetail_include_hanayome_wari);
                title.setText(getString(R.string.label_hall_client_fairdetail_other));
                if (TextUtils.isEmpty(plan.planEtc)) {
                    content.setText("…");
                } else {
                    content.setText(plan.planEtc);
                    // The discount label is only considered when planEtc has text; unlike the
                    // per-item rows, a null etcDiscountShubetsu is checked for before switching.
                    if (plan.etcDiscountPerkFlg && plan.etcDiscountShubetsu != null) {
                        StringBuilder text = new StringBuilder();
                        switch (plan.etcDiscountShubetsu) {
                            case "01":
                                hanayomeWari.setVisibility(View.VISIBLE);
                                hanayomeWari.setText(text
                                        .append(CommonUtil.formatThousandsString(plan.etcDiscountPrice))
                                        .append(getString(R.string.hall_client_plan_list_number_off))
                                        .toString());
                                break;
                            case "02":
                                hanayomeWari.setVisibility(View.VISIBLE);
                                hanayomeWari.setText(text
                                        .append(plan.etcDiscountRate)
                                        .append(getString(R.string.hall_client_plan_list_percentage_off))
                                        .toString());
                                break;
                            case "03":
                                hanayomeWari.setVisibility(View.VISIBLE);
                                hanayomeWari.setText(text
                                        .append(getString(R.string.hall_client_planlist_include_present_title))
                                        .append(plan.etcDiscountFreeComment)
                                        .toString());
                                break;
                        }
                    }
                }
                includeTkchLayout.addView(itemView);
                includeView.setVisibility(View.VISIBLE);
            }
            // The client already came from the intent, so the returned value is not used here; the
            // callback with index 1 takes the later result.
            loadClient(new PlanDetailCallback(this, 1));
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Only a non-null client whose gyoshuCd is not "02" skips the custom toolbar menu.
        if (clientDto2 != null && !"02".equals(clientDto2.gyoshuCd)) {
            return super.onCreateOptionsMenu(menu);
        }
        if (commonHeader != null && commonHeader.getToolbar() != null) {
            commonHeader.setHeaderHasOptionMenu(this.actionMenuEnabled);
            commonHeader.getToolbar().inflateMenu(R.menu.menu_client_basic);
            menu = commonHeader.getToolbar().getMenu();
            // The share and clip items are taken by position, so menu_client_basic must list share
            // first and clip second.
            MenuItem shareMenuItem = menu.getItem(0);
            MenuItem clipMenuItem = menu.getItem(1);
            // メニュー項目
            View itemShare = shareMenuItem.getActionView();
            View itemClip = clipMenuItem.getActionView();
            // Both items follow actionMenuEnabled, which is also passed to the header.
            shareMenuItem.setVisible(this.actionMenuEnabled);
            clipMenuItem.setVisible(this.actionMenuEnabled);
            // シェア
            ImageView shareImage = itemShare.findViewById(R.id.item_image_view);
            // クリップ
            clipButton = itemClip.findViewById(R.id.clip_animation_normal);
            String clientCd = clientDto2.clientCd;
            // The initial icon comes from whether the client is bookmarked: CLIENT_REGIST when it
            // is and CLIENT_REMOVE when it is not.
            this.updateClipState(
                    MultiRoleHolder.hasClientBookmark(clientCd) ? HallClipAction.CLIENT_REGIST : HallClipAction.CLIENT_REMOVE);

            shareImage.setImageDrawable(getApplicationContext().getDrawable(R.drawable.button_share_hall_detail));
            // The listener index tells the two actions apart: 0 for share and 1 for clip.
            itemShare.setOnClickListener(new ClientPlanDetailClickListener(this, 0));
            itemClip.setOnClickListener(new ClientPlanDetailClickListener(this, 1));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Repro.track("ハコ_個社料金例詳細");
        // The slide transition, the plan tracking and the 323 page-view log run only for gyoshuCd
        // "01"; this path reads selectedPlan.productCd, so selectedPlan must be set.
        if ("01".equals(clientDto2.gyoshuCd)) {
            overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
            trackPlanDetail();
            DalnoFenManager.recordDalnoFen(getApplication(),
                    new PvLogTransmittedDataDto(323,
                            clientDto2.clientCd, clientDto2.gyoshuCd,
                            DalnoFenManager.getHanCd(getApplicationContext()),
                            ClusterManager.getClusterCd(true), selectedPlan.productCd));
        }
        // The clip icon is refreshed on every resume so that bookmark changes made elsewhere are
        // shown; it has no effect while clipButton is null.
        this.updateClipState(
                MultiRoleHolder.hasClientBookmark(clientDto2.clientCd) ? HallClipAction.CLIENT_REGIST : HallClipAction.CLIENT_REMOVE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Before showPlans has found a plan there is nothing to log; the first log is sent by
        // showPlans itself.
        if (planLoaded) {
            sendPlanViewLog();
        }
    }

    public final void sendPlanViewLog() {
        // The 322 view log takes its product code from planDetailTran, not from selectedPlan.
        DalnoFenManager.recordDalnoFen(getApplication(),
                new PvLogTransmittedDataDto(322,
                        clientDto2.clientCd, clientDto2.gyoshuCd, DalnoFenManager.getHanCd(getApplicationContext()),
                        ClusterManager.getClusterCd(true), this.planDetailTran.productCd));
    }

    // </editor-fold>

    /** 読み込み後の表示：画面を出して現在のタブを選び直す */
    @Override
    public void onResult(app.ui2.ZexyBaseView baseView) {
        // Both the base view and its user view may be null, and in either case only the tab is
        // reselected.
        if (baseView != null && baseView.userView != null) {
            baseView.userView.setVisibility(View.VISIBLE);
        }
        selectCurrentTab();
    }
}
