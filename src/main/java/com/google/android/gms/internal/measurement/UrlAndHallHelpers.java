package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.date.CalendarDate;

import app.faq.FaqCategory;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientRalneZoDto;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.search.fair.Fair;
import net.Zenrorex.dto.ws.search.fair.FairInfo;
import net.Zenrorex.dto.ws.weddingClientTop.WeddingClient;

/**
 * The push service's address and debug flag, and the page addresses that open in the app's web
 * view rather than in a browser; also the hall conversions: the hall top's client, the hall FAQ's
 * category titles and a fair as a hall fair row.
 */
public final class UrlAndHallHelpers {
    /** The push service (device registration). */
    public static final String PUSH_SERVICE_URL = "https://device.push-service.example/";
    /** Set for a debuggable build; the push SDK then logs more. */
    public static boolean debuggable;

    private UrlAndHallHelpers() {
    }

    /** Member-only contents. */
    public static List memberContentsUrls() {
        return Arrays.asList("https://portal.example/s/contents/memberContents_app/");
    }

    /** Hall pages, and the ring and esthe pages the web screen clips (site.example, as its rules read them). */
    public static List hallRingEstheUrls() {
        return Arrays.asList("https://hall-portal.example/s/", "https://bridal-portal.example/s/",
                "https://site.example/s/ring/", "https://site.example/s/esthe/");
    }

    /** Ring, esthe and dress pages: the other menu's on bridal.example, the jewelry tab's on wedding.example. */
    public static List ringEstheDressUrls() {
        return Arrays.asList("https://bridal.example/s/ring/", "https://bridal.example/s/esthe/", "https://bridal.example/s/dress/",
                "https://wedding.example/s/ring/", "https://wedding.example/s/esthe/", "https://wedding.example/s/dress/");
    }

    /** Entry forms. */
    public static List entryFormUrls() {
        return Arrays.asList("https://bridal.example/s/entry/", "https://portal.example/s/entry/");
    }

    /** Campaign pages linked from the news list. */
    public static List campaignUrls() {
        return Arrays.asList("https://portal.example/s/contents/camp/", "https://portal.example/s/wedding/campaign/");
    }

    /** The hall top's client as the search client record, section by section. */
    public static Client toClient(WeddingClient source) {
        Client client = new Client();
        client.clientHeader = source.getClientHeader();
        client.hpLink = source.getHpLink();
        client.clientUketsukeStatus = source.getClientUketsukeStatus();
        client.availableProducts = source.getAvailableProducts();
        client.nombleList = source.getNombleList();
        client.hallHeader = source.getHallHeader();
        client.hallCatchImage = source.getHallCatchImage();
        client.hallDetail = source.getHallDetail();
        client.hallBudget = source.getHallBudget();
        client.hallAccessMain = source.getHallAccessMain();
        client.hallAccessList = source.getHallAccessList();
        client.hallAccessKengakuYoyaku = source.getHallAccessKengakuYoyaku();
        client.hallChargePlan = source.getHallChargePlan();
        client.hallChargePlan2 = source.getHallChargePlan2();
        client.hallBasicReportImage = source.getHallBasicReportImage();
        client.conceptMovie = source.getConceptMovie();
        client.hallTopThreePoints = source.getHallTopThreePoints();
        client.hallReportPlusFormatList = source.getHallReportPlusFormatList();
        return client;
    }

    /** An FAQ category title; every category but OTHER gets the smaller suffix ("について"). */
    public static CharSequence faqCategoryTitle(FaqCategory category, String title, Context context) {
        SpannableStringBuilder text = new SpannableStringBuilder(title);
        if (category != FaqCategory.OTHER) {
            int start = text.length();
            text.append(context.getString(R.string.network_faq_category_suffix));
            text.setSpan(new RelativeSizeSpan(0.8f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** A fair of the fair search as a row of the hall's fair list. */
    public static ClientRalneZoDto toClientRalneZoDto(Fair fair) {
        ClientRalneZoDto dto = new ClientRalneZoDto();
        if (fair.clientInfo != null) {
            dto.clientCd = fair.clientInfo.clientCd;
            dto.clientNm = fair.clientInfo.clientNm;
            dto.gyoshuCd = fair.clientInfo.gyoshuCd;
            dto.packKbn = fair.clientInfo.packKbn;
        }
        dto.productCd = fair.productCd;
        dto.fairNm = fair.fairNm;
        dto.mainCatch = fair.mainCatch;
        dto.fairImageUrl = fair.fairImageUrl;
        dto.chargeKbn = fair.chargeKbn;
        dto.yoyakuKbn = fair.yoyakuKbn;
        dto.remainderCd = fair.remainderCd;
        dto.realTimeYoyakuFlg = fair.realTimeYoyakuFlg;
        dto.tourFlg = fair.tourFlg;
        dto.tourCount = fair.tourCount;
        dto.headFairFlg = fair.headFairFlg;
        dto.ichioshiFlg = fair.hallIchioshiFlg;
        dto.isOnlineCounselSupported = fair.onlineCounsel;
        dto.requiredMinute = fair.requiredMinute;
        dto.fairStartTime = fair.startTime;
        dto.fairEndTime = fair.endTime;
        if (fair.tourStartTimeList != null) {
            dto.tourStartTimeList = fair.tourStartTimeList.tour_start_time;
        }
        // holdDate comes as "yyyy-MM-dd HH:mm:ss"; a date that doesn't parse is left unset.
        if (fair.holdDate != null) {
            try {
                dto.holdDate = CalendarDate.fromDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).parse(fair.holdDate));
            } catch (ParseException e) {
                dto.holdDate = null;
            }
        }
        if (fair.fairInfoList != null && fair.fairInfoList.fairInfo != null) {
            dto.listFairInfoNm = new ArrayList<>();
            dto.listFairInfoEtc = new ArrayList<>();
            for (FairInfo info : fair.fairInfoList.fairInfo) {
                if (info.fairInfoNm != null && !info.fairInfoNm.isEmpty()) {
                    dto.listFairInfoNm.add(info.fairInfoNm);
                }
                if (info.fairInfoEtc != null && !info.fairInfoEtc.isEmpty()) {
                    dto.listFairInfoEtc.add(info.fairInfoEtc);
                }
            }
        }
        return dto;
    }
}
