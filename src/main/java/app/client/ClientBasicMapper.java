/*
 * Converts a web-service Client response into the ClientBasicDto used by the hall
 * general-information page, and converts fair API responses into a list of bridal fair entries.
 * toClientBasicDto reads the client's header, acceptance status, catch images, hall detail and
 * access sections in turn. It builds display strings from localized resources obtained through the
 * Context, and hands charge plan assembly to HallChargeHelper. The work category code from
 * AppUtils.getClientGyoshuCd decides whether hall or resort header fields are read. joinList is a
 * private helper for the access texts, and both public mappers are static and keep no state
 * between calls.
 */
package app.client;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import app.imageconfig.CollectionUtils;
import app.common.MiscUtils;
import app.text.AppCommonUtils;
import app.util2.AppUtils;
import app.util2.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.hall.ClientPlanListDto;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.client.ClientTkch;
import net.Zenrorex.dto.ws.client.DetectionIcon;
import net.Zenrorex.dto.ws.client.HallAccessMain;
import net.Zenrorex.dto.ws.client.WeddingStyle;
import net.Zenrorex.dto.ws.search.shimidashiFair.ClientShimidashiFair;
import net.Zenrorex.dto.ws.search.shimidashiFair.ShimidashiFair;

abstract public class ClientBasicMapper {

    /**
     * 一般情報ページ(ホール)で使用するDTOへマッピングを行う
     *
     * @param client  名称情報ページ情報
     * @param context コンテキスト
     * @return 一般情報ページで利用するDTO
     */
    public static ClientBasicDto toClientBasicDto(Client client, Context context) {
        // Sections that can be absent, such as hallDetail, hallAccessMain and the nested lists,
        // are checked before use, but clientHeader, clientUketsukeStatus and hallCatchImage are
        // read without checks, so callers must supply them non-null.
        ClientBasicDto basicDto = new ClientBasicDto();

        // The work category code decides below which header, hall or resort, supplies the area,
        // feature and group names; it is also stored on the DTO for later checks.
        String workCategoryCode = AppUtils.getClientGyoshuCd(client);
        basicDto.workCategoryCode = workCategoryCode;
        basicDto.hallHeader = client.clientHeader.clientNm;
        basicDto.photoAlbumKeisaiKenriFlg = client.clientHeader.photoAlbumKeisaiKenriFlg;

        // For code "01" the hall header supplies the area and feature names, and for every other
        // code the resort header does, so a non-"01" client needs resortHeader; the area name and
        // a full-width space and "(" are passed with the feature name and ")" to
        // AppCommonUtils.appendTwo.
        basicDto.hallSubHeader =
            AppCommonUtils.appendTwo(
                new StringBuilder().append("01".equals(workCategoryCode) ? client.hallHeader.areaNm : client.resortHeader.resortAreaNm).append("　("),
                ("01".equals(workCategoryCode) ? client.hallHeader.clientTkchNm : client.resortHeader.clientTkchNm),
                ")"
            );

        // groupNm is set only for codes "01" and "02"; any other code leaves it at the DTO's
        // default.
        if ("01".equals(basicDto.workCategoryCode)) {
            basicDto.groupNm = client.hallHeader.groupNm;
        } else if ("02".equals(basicDto.workCategoryCode)) {
            basicDto.groupNm = client.resortHeader.groupNm;
        }
        // メイン写真
        String mainImage = AppUtils.getMainImageUrl(basicDto.workCategoryCode, client);
        basicDto.hallPictureUrl = mainImage;

        basicDto.reservationCategory = client.clientUketsukeStatus.kengakuUketsukeKbn;
        basicDto.catalogRequireCategory = client.clientUketsukeStatus.shiryoSeikyuButtonKbn;
        basicDto.inquiryReceiptFlag = client.clientUketsukeStatus.toiawaseUketsukeFlg;

        // 名称、イメージ情報
        basicDto.mainCatch = client.hallCatchImage.mainCatch;
        // Stays null when the feature list or its inner list is missing, unlike the wedding style
        // and icon lists below, which are always non-null and may be empty.
        ArrayList<String> clientFeatureList = null;
        if (client.hallCatchImage.clientTkchList != null) {
            if (client.hallCatchImage.clientTkchList.clientTkch != null) {
                clientFeatureList = new ArrayList<>();
                for (ClientTkch clientTkch : client.hallCatchImage.clientTkchList.clientTkch) {
                    clientFeatureList.add(clientTkch.clientTkchNm);
                }
            }
        }
        basicDto.clientFeatureList = clientFeatureList;
        basicDto.mainCopy = client.hallCatchImage.mainCopy;
        // Always holds exactly three entries in sub-image order, even when a sub image's URL or
        // catch copy is null.
        ArrayList<ClientBasicDto.HallPictureInfo> picutreInfoList = new ArrayList<>();
        ClientBasicDto.HallPictureInfo picture0 = new ClientBasicDto.HallPictureInfo();
        picture0.catchCopy = client.hallCatchImage.subImageCatch1;
        picture0.url = client.hallCatchImage.subImage1Url;
        picutreInfoList.add(picture0);
        ClientBasicDto.HallPictureInfo picture1 = new ClientBasicDto.HallPictureInfo();
        picture1.catchCopy = client.hallCatchImage.subImageCatch2;
        picture1.url = client.hallCatchImage.subImage2Url;
        picutreInfoList.add(picture1);
        ClientBasicDto.HallPictureInfo picture2 = new ClientBasicDto.HallPictureInfo();
        picture2.catchCopy = client.hallCatchImage.subImageCatch3;
        picture2.url = client.hallCatchImage.subImage3Url;
        picutreInfoList.add(picture2);
        basicDto.picutreInfoList = picutreInfoList;
        ArrayList<ClientBasicDto.HallStyleInfo> hallStyleList = new ArrayList<>();

        if (client.hallDetail != null) {
            if (client.hallDetail.weddingStyleList != null) {
                List<WeddingStyle> weddingStyleList = client.hallDetail.weddingStyleList.weddingStyle;
                if (weddingStyleList != null) {
                    for (WeddingStyle style : weddingStyleList) {
                        ClientBasicDto.HallStyleInfo hallStyleInfo = new ClientBasicDto.HallStyleInfo();
                        hallStyleInfo.clientFeatureName = style.clientTkchNm;
                        // detail prefixes the style's detail text with its feature name, with no
                        // separator between them.
                        hallStyleInfo.detail = style.clientTkchNm + style.detail;
                        hallStyleList.add(hallStyleInfo);
                    }
                }
            }
        }
        basicDto.weddingStyleList = hallStyleList;

        // iconList keeps the display names of detection icons, while their code values are used
        // further down to choose the small group texts.
        ArrayList<String> iconList = new ArrayList<>();
        if (client.hallDetail != null) {
            if (client.hallDetail.detectionIconList != null) {
                List<DetectionIcon> detectionIcon = client.hallDetail.detectionIconList.detectionIcon;
                if (detectionIcon != null) {
                    for (DetectionIcon detectionIcon1 : detectionIcon) {
                        iconList.add(detectionIcon1.detectionIconNm);
                    }
                }
            }
        }
        basicDto.iconList = iconList;

        // Everything to the end of this block depends on hallDetail; when it is absent the fees,
        // capacity texts, perks and detectionIconCdList are left unset.
        if (null != client.hallDetail) {
            basicDto.feeOfDishes = client.hallDetail.foodCharge;
            basicDto.feeOfDrinks = client.hallDetail.drinkCharge;
            // 収容人数
            StringBuilder capacity = new StringBuilder();
            // capacityBasicInfo puts seat and buffet figures on one line; e.g. seat min "40", max
            // "80" and only buffet max "100" yield the seat label, " 40<ninzu>～80<ninzu>、", then
            // the buffet label and " ～100<ninzu>".
            String ninzu = context.getString(R.string.ninzu);
            // 着席の人数、ビュッフェがある場合はその人数を続けて表示する
            capacity.append(context.getString(R.string.seat)).append(" ");

            if (MiscUtils.isNotBlank(client.hallDetail.capacityNinzuSeatMin)) {
                capacity.append(client.hallDetail.capacityNinzuSeatMin).append(ninzu);
            }
            // The maximum seat count is appended unconditionally, so only the minimum and its unit
            // are optional here.
            capacity.append("～").append(client.hallDetail.capacityNinzuSeatMax).append(ninzu);
            // ビュッフェがない場合
            String capacity_value;
            if (MiscUtils.isBlank(client.hallDetail.capacityNinzuBuffetMin) && MiscUtils.isBlank(client.hallDetail.capacityNinzuBuffetMax)) {
                capacity_value = capacity.toString();
            } else {
                // ビュッフェがある場合
                capacity.append("、");
                // The three branches are mutually exclusive and together cover every case where at
                // least one buffet value is present; when only the minimum exists,
                // R.string.buffet_min replaces the plain buffet label.
                if (MiscUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMin) && MiscUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMax)) {
                    // ビュッフェの最小・最大が両方ある場合
                    capacity.append(context.getString(R.string.buffet)).append(" ");
                    AppCommonUtils.appendAll(capacity, client.hallDetail.capacityNinzuBuffetMin, ninzu, "～");
                    capacity.append(client.hallDetail.capacityNinzuBuffetMax).append(ninzu);
                }
                if (MiscUtils.isBlank(client.hallDetail.capacityNinzuBuffetMin) && MiscUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMax)) {
                    capacity.append(context.getString(R.string.buffet)).append(" ～")
                        .append(client.hallDetail.capacityNinzuBuffetMax).append(ninzu);
                }
                if (MiscUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMin) && MiscUtils.isBlank(client.hallDetail.capacityNinzuBuffetMax)) {
                    capacity.append(context.getString(R.string.buffet_min));
                    AppCommonUtils.appendAll(capacity, client.hallDetail.capacityNinzuBuffetMin, ninzu, "～");
                }
                capacity_value = capacity.toString();
            }
            basicDto.capacityBasicInfo = capacity_value;
            // capacity is the second variant: the seat label is not followed by a space, and any
            // buffet figures start on a new line after "、" and the buffet label, each bound added
            // only when it is not blank.
            String ninzu_new = context.getString(R.string.ninzu);
            StringBuilder capacity_new = new StringBuilder();

            // 着席の人数、ビュッフェがある場合は改行してその人数を表示する
            capacity_new.append(context.getString(R.string.seat));

            if (MiscUtils.isNotBlank(client.hallDetail.capacityNinzuSeatMin)) {
                // Here the minimum goes through AppCommonUtils.appendAll with the unit and "～",
                // the same call used for the buffet minimums.
                AppCommonUtils.appendAll(capacity_new, client.hallDetail.capacityNinzuSeatMin, ninzu_new, "～");
            }
            capacity_new.append(client.hallDetail.capacityNinzuSeatMax)
                .append(ninzu_new);

            // ビュッフェがない場合
            if (MiscUtils.isBlank(client.hallDetail.capacityNinzuBuffetMin) && MiscUtils.isBlank(client.hallDetail.capacityNinzuBuffetMax)) {
                capacity_value = capacity_new.toString();
            } else {
                capacity_new.append("、").append("\n").append(context.getString(R.string.buffet));
                if (MiscUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMin)) {
                    AppCommonUtils.appendAll(capacity_new, client.hallDetail.capacityNinzuBuffetMin, ninzu_new, "～");
                }
                if (MiscUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMax)) {
                    capacity_new.append(client.hallDetail.capacityNinzuBuffetMax).append(ninzu_new);
                }
                capacity_value = capacity_new.toString();
            }
            basicDto.capacity = capacity_value;

            // 持ち込み料
            basicDto.feeOfTakeIn = client.hallDetail.mochikomiCharge;
            // 設備
            basicDto.equipment = client.hallDetail.setsubi;
            // 宿泊施設
            basicDto.accomodations = client.hallDetail.stayShisetsu;
            // ニ次会
            basicDto.secondCelemony = client.hallDetail.nijikai;
            // 送迎
            basicDto.pickup = client.hallDetail.sogei;
            // 支払い
            basicDto.payment = client.hallDetail.payment;
            // その他
            basicDto.other = client.hallDetail.etc;

            // 来館特典・成約特典
            if (client.hallDetail.raikanPerk != null) {
                basicDto.comingPrivilegeContent = client.hallDetail.raikanPerk.naiyo;
                basicDto.comingPrivilegeTerm = client.hallDetail.raikanPerk.tekiyoPeriod;
                basicDto.comingPrivilegeNote = client.hallDetail.raikanPerk.remarks;

            }

            if (client.hallDetail.contractPerk != null) {
                basicDto.contractingPrivilegeContent = client.hallDetail.contractPerk.naiyo;
                basicDto.contractingPrivilegeTerm = client.hallDetail.contractPerk.tekiyoPeriod;
                basicDto.contractingPrivilegeNote = client.hallDetail.contractPerk.remarks;
            }

            // Collects every icon code, then picks one of three resource texts; the first is
            // chosen when "11" appears with either "10" or "56", so the order of these checks
            // matters, and with none of those codes the result is an empty string.
            if (client.hallDetail.detectionIconList != null) {
                if (client.hallDetail.detectionIconList.detectionIcon != null) {
                    StringBuilder detectIcon = new StringBuilder();
                    ArrayList<String> detectIconList = new ArrayList<>();
                    for (DetectionIcon icon : client.hallDetail.detectionIconList.detectionIcon) {
                        detectIconList.add(icon.detectionIconCd);
                    }
                    if ((detectIconList.contains("10") || detectIconList.contains("56")) && detectIconList.contains("11")) {
                        detectIcon.append(context.getString(R.string.hall_client_basic_small_group_plan_and_50_people));
                    } else if (detectIconList.contains("10") || detectIconList.contains("56")) {
                        detectIcon.append(context.getString(R.string.hall_client_basic_small_group));
                    } else if (detectIconList.contains("11")) {
                        detectIcon.append(context.getString(R.string.hall_client_basic_small_less_50_people));
                    }

                    basicDto.detectionIconCdList = detectIcon.toString();
                }
            }
        }
        // アクセス情報
        if (client.hallAccessMain != null) {
            // 交通手段を「、」で連結
            basicDto.trafficHallSpec = joinList(client.hallAccessMain, false, "、");
            // 最寄り駅と交通手段を「／」で連結
            basicDto.trafficAccessInfo = joinList(client.hallAccessMain, true, "／");
            // 所在地名
            basicDto.locationNm = client.hallAccessMain.locationNm;
            // nearestStation formats the access station into the nearest-station resource
            // template; unlike the joined texts above, it carries no traffic entries.
            String tetendou10min = String.format(context.getString(R.string.hall_client_basic_station_nearest_traffic), client.hallAccessMain.accessStation);
            basicDto.nearestStation = tetendou10min;
            // 交通手段
            List<String> cityScene = new ArrayList<>();
            if (client.hallAccessMain != null) {
                if (client.hallAccessMain.traffic1 != null) {
                    cityScene.add(client.hallAccessMain.traffic1);
                }
                if (client.hallAccessMain.traffic2 != null) {
                    cityScene.add(client.hallAccessMain.traffic2);
                }
                if (client.hallAccessMain.traffic3 != null) {
                    cityScene.add(client.hallAccessMain.traffic3);
                }
            }
            // traffic holds the same entries as trafficHallSpec but filters them with
            // MiscUtils.isNotBlank, adding "、" only once text exists so the result never starts
            // with a separator.
            StringBuilder traffic = new StringBuilder(100);
            for (String tmp : cityScene) {
                if (MiscUtils.isNotBlank(tmp)) {
                    if (traffic.length() != 0) {
                        traffic.append("、");
                    }
                    traffic.append(tmp);
                }
            }
            basicDto.traffic = traffic.toString();
            // 最寄り駅と交通手段
            StringBuilder nearestStationTmp = new StringBuilder();
            // nearestStationTraffic always starts with the formatted station text and " / "; each
            // traffic entry is added only when non-null, so traffic1 "A", traffic2 null and
            // traffic3 "C" give "<station text> / A / C".
            nearestStationTmp.append(String.format(context.getString(R.string.hall_client_basic_station_nearest_traffic), client.hallAccessMain.accessStation));
            nearestStationTmp.append(" / ");
            if (client.hallAccessMain.traffic1 != null) {
                nearestStationTmp.append(client.hallAccessMain.traffic1);
            }
            if (client.hallAccessMain.traffic2 != null) {
                nearestStationTmp.append(" / ").append(client.hallAccessMain.traffic2);
            }
            if (client.hallAccessMain.traffic3 != null) {
                nearestStationTmp.append(" / ").append(client.hallAccessMain.traffic3);
            }

            SpannableString nst = new SpannableString(nearestStationTmp.toString());
            TextAppearanceSpan span = new TextAppearanceSpan(context, R.style.ZexyTheme_Client_Top_Text);
            // No span is set when accessStation is null. The styled range is its length, measured from
            // the start of the formatted text.
            if (client.hallAccessMain.accessStation != null) {
                nst.setSpan(span, 0, client.hallAccessMain.accessStation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Stored as the SpannableString itself, so the style span travels with the text.
            basicDto.nearestStationTraffic = nst;
            // 住所
            basicDto.address = client.hallAccessMain.todofukenNm + client.hallAccessMain.address;
            // 営業時間、問い合わせ
            basicDto.open = client.hallAccessMain.eigyoTime;
            basicDto.inquiry = client.hallAccessMain.toiawase;
            // 利用可能時間
            basicDto.availableTime = client.hallAccessMain.usePossibleTm;
            // 担当者
            basicDto.charge = client.hallAccessMain.tanto;
            basicDto.reservation = client.hallAccessMain.targetPerson;
            // 駐車可能台数
            basicDto.carCapacity = client.hallAccessMain.parking;
        }

        String workCategoryCode2 = basicDto.workCategoryCode;

        // Repeats the hall-or-resort choice made for hallSubHeader, joining the area and feature
        // names with "／".
        basicDto.areaAndHallFeature = new StringBuilder().append("01".equals(workCategoryCode2) ? client.hallHeader.areaNm : client.resortHeader.resortAreaNm)
            .append("／").append(("01".equals(workCategoryCode2) ? client.hallHeader.clientTkchNm : client.resortHeader.clientTkchNm))
            .toString();
        // estimateNinzu（見積人数）
        StringBuilder estimateNinzu = new StringBuilder();

        // hallChargePlan2（コース見積り）が存在した場合、出力する。
        ClientPlanListDto plan = new ClientPlanListDto();
        // fillChargePlan fills plan from the client; only hallChargePlan2 is read afterwards.
        HallChargeHelper.fillChargePlan(context, client, plan);
        String estimateNinzuFormat = null;
        // estimateNinzu stays null when the plan, its head count text or its price ranges are
        // missing.
        if (plan.hallChargePlan2 == null || TextUtils.isEmpty(plan.hallChargePlan2.estimateNinzu)
            || CollectionUtils.isNullOrEmpty(plan.hallChargePlan2.hallRange)) {
            basicDto.estimateNinzu = estimateNinzuFormat;
        } else {
            estimateNinzu.append(
                String.format(context.getString(R.string.hall_client_basic_charge_example_info_estimate_ninzu),
                    plan.hallChargePlan2.estimateNinzu));
            int minPriceTmp = 0;
            int maxPriceTmp = 0;
            // Only ranks above zero count: the minimum is replaced until it holds a positive
            // price, and the last counted price becomes the maximum, to which rangeStep is then
            // added; e.g. ranks 0, 1, 2 priced 300, 400, 500 with rangeStep 100 give min 400 and
            // max 600.
            for (ClientPlanListDto.HallChargePlanInfo2Rank range : plan.hallChargePlan2.hallRange) {
                if (range.rank > 0) {
                    minPriceTmp = minPriceTmp <= 0 ? range.price : minPriceTmp;
                    maxPriceTmp = range.price;
                }
            }
            maxPriceTmp += plan.hallChargePlan2.rangeStep;
            // If no rank above zero had a positive price, the minimum stays 0 and the head count
            // text is dropped as well, leaving estimateNinzu null.
            if (minPriceTmp != 0 && maxPriceTmp != 0) {
                estimateNinzu.append("　").append(String.format(context.getString(R.string.hall_client_top_charge_example_average), minPriceTmp, maxPriceTmp));
                estimateNinzuFormat = estimateNinzu.toString();
            }
            basicDto.estimateNinzu = estimateNinzuFormat;
        }

        // 収容人数
        StringBuilder capacity = new StringBuilder();
        // capacityDetection is the third capacity variant, joining seat and buffet figures with
        // "・"; when hallDetail is missing it holds only the seat label and a space.
        String ninzu = context.getString(R.string.ninzu);
        // 着席の人数、ビュッフェがある場合は「・」で続けて表示する
        capacity.append(context.getString(R.string.seat)).append(" ");

        // The seat and buffet figures are added only when hallDetail is present.
        if (client.hallDetail != null) {
            if (MiscUtils.isNotBlank(client.hallDetail.capacityNinzuSeatMin)) {
                AppCommonUtils.appendAll(capacity, client.hallDetail.capacityNinzuSeatMin, ninzu, "～");
            }
            capacity.append(client.hallDetail.capacityNinzuSeatMax)
                .append(ninzu);

            if (MiscUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMin) || MiscUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMax)) {
                capacity.append("・").append(context.getString(R.string.buffet)).append(" ");
                if (MiscUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMin))
                    AppCommonUtils.appendAll(capacity, client.hallDetail.capacityNinzuBuffetMin, ninzu, "～");

                if (MiscUtils.isNotBlank(client.hallDetail.capacityNinzuBuffetMax)) {
                    capacity.append(client.hallDetail.capacityNinzuBuffetMax)
                        .append(ninzu);
                }
            }
        }
        // （小groupプラン）
        String minGroup = "";
        // Uses the same three-way code selection as detectionIconCdList, kept in minGroup; a null
        // or empty icon list leaves minGroup empty.
        if (client.hallDetail != null && client.hallDetail.detectionIconList != null && !CollectionUtils.isNullOrEmpty(client.hallDetail.detectionIconList.detectionIcon)) {
            List<String> detectionIconList = new ArrayList<>();
            for (DetectionIcon icon : client.hallDetail.detectionIconList.detectionIcon) {
                detectionIconList.add(icon.detectionIconCd);
            }

            if ((detectionIconList.contains("10") || detectionIconList.contains("56")) && detectionIconList.contains("11")) {
                minGroup = context.getString(R.string.hall_client_basic_small_group_plan_and_50_people);
            } else if (detectionIconList.contains("10") || detectionIconList.contains("56")) {
                minGroup = context.getString(R.string.hall_client_basic_small_group);
            } else if (detectionIconList.contains("11")) {
                minGroup = context.getString(R.string.hall_client_basic_small_less_50_people);
            }
        }

        // （小group）
        String capacitySmallGroup = minGroup;
        // The small group text is appended after "／" only when one of the codes matched.
        if (MiscUtils.isNotBlank(capacitySmallGroup)) {
            capacity.append("／").append(capacitySmallGroup);
        }
        basicDto.capacityDetection = capacity.toString();

        return basicDto;
    }

    /**
     * アクセス情報を区切り文字で連結する。
     *
     * @param main             アクセス情報
     * @param addAccessStation 最寄り駅を先頭に含めるか
     * @param saparate         区切り文字
     * @return 連結した文字列
     */
    private static String joinList(HallAccessMain main, boolean addAccessStation, String saparate) {
        // A null main gives an empty string rather than null.
        if (main == null)
            return "";
        // The initial capacity matches the most entries that can be added: the optional station
        // plus three traffic fields.
        List<String> joinList = new ArrayList<>(addAccessStation ? 4 : 3);
        if (addAccessStation && !TextUtils.isEmpty(main.accessStation))
            joinList.add(main.accessStation);
        if (!TextUtils.isEmpty(main.traffic1))
            joinList.add(main.traffic1);
        if (!TextUtils.isEmpty(main.traffic2))
            joinList.add(main.traffic2);
        if (!TextUtils.isEmpty(main.traffic3))
            joinList.add(main.traffic3);
        // Null or empty entries were skipped, so no doubled separators appear; e.g. station "X",
        // traffic1 "" and traffic2 "B" with the station flag and "／" give "X／B", and an empty list
        // gives "".
        return TextUtils.join(saparate, joinList);
    }

    /**
     * ブライダルフェア用
     *
     * @param clientShimidashiFairs　フェア取得APIレスポンス
     * @return ブライダルフェアの一覧情報
     */
    public static ArrayList<ClientBasicDto.BridalFairInfo> buildBridalFairInfoList(Context context, List<ClientShimidashiFair> clientShimidashiFairs) {
        // Flattens the fairs of all clients into one list, copying each client's clientCd and
        // gyoshuCd onto every fair entry built from it.
        ArrayList<ClientBasicDto.BridalFairInfo> bridalFairInfoList = new ArrayList<>();

        // clientShimidashiFairs must be non-null; a client whose shimidashiRalneZo is null
        // contributes nothing, but a present one must hold a non-null shimidashiFair list.
        for (ClientShimidashiFair info : clientShimidashiFairs) {
            if (info.shimidashiRalneZo == null) {
                continue;
            }
            for (ShimidashiFair fair : info.shimidashiRalneZo.shimidashiFair) {
                ClientBasicDto.BridalFairInfo bridalFairInfo = new ClientBasicDto.BridalFairInfo();
                bridalFairInfo.clientCd = info.clientCd;
                bridalFairInfo.gyoshuCd = info.gyoshuCd;
                bridalFairInfo.productCd = fair.productCd;

                // M/D
                String md = CommonUtil.formatDateString(fair.holdDate, "M/d");
                // 曜日
                String youbi = CommonUtil.formatDateString(fair.holdDate, "E");

                // The date text is the "M/d" string followed directly by the weekday from the "E"
                // pattern, with no separator.
                StringBuilder tmpDate = new StringBuilder(md);
                // M/D + 曜日
                tmpDate.append(youbi);

                SpannableString hallDate = new SpannableString(tmpDate);
                TextAppearanceSpan span = new TextAppearanceSpan(context, R.style.style_text_10sp);
                // The span covers only the weekday suffix: for md "3/5" it starts at index 3 and
                // runs to the end of the text.
                hallDate.setSpan(span, md.length(), tmpDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bridalFairInfo.date = hallDate;
                // hh:ss～hh:ss
                bridalFairInfo.time = TextUtils.join("～", new String[]{AppUtils.stripLeadingZeroPrefix(fair.startTime),
                    AppUtils.stripLeadingZeroPrefix(fair.endTime)});
                bridalFairInfo.message = fair.fairNm;
                bridalFairInfo.fairImageUrl = AppUtils.toLargeThumbnailUrl(fair.fairImageUrl);
                bridalFairInfoList.add(bridalFairInfo);
            }
        }

        return bridalFairInfoList;
    }
}
