package com.google.android.gms.internal.measurement;

import app.db2.ZexyDatabaseHelper;
import app.preference.ninzu.NinzuSettings;
import app.tkch.ClientTkchCode;
import java.util.ArrayList;
import java.util.List;
import app.clip2.CassetteClipType;
import net.Zenrorex.dto.clip.EstheListDto;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;

/**
 * The paths of the hall, ring, esthe and article pages the app opens in its web view, and the
 * sender id the push token is kept under; also the esthe tab's rows of clipped clients and the
 * saved guest-count condition a hall search adds.
 */
public final class ClientPageHelpers {
    /** The FCM sender id the push token is kept under in mirerio_rs_registration_id. */
    public static final String SENDER_ID = "YOUR_SENDER_ID";

    private ClientPageHelpers() {
    }

    /** A hall's page. */
    public static String hallPath(String clientCd) {
        return "s/c_" + clientCd + "/";
    }

    /** A hall's cancellation policy page (the in-app browser opens it itself). */
    public static String cancelPolicyPath(String clientCd) {
        return "s/contents/pmg/wedding_cancel_policy/" + clientCd + "_cancelpolicy_ap.html";
    }

    /** An article's page. */
    public static String articlePath(String articleCd) {
        return "s/article/" + articleCd + "/";
    }

    /** An esthe salon brand's page. */
    public static String estheBrandPath(String clientCd) {
        return "s/esthe/c_" + clientCd + "/";
    }

    /** An esthe salon's page. */
    public static String estheSalonPath(String clientCd, String salonCd) {
        return "s/esthe/c_" + clientCd + "/sh_" + salonCd + "/";
    }

    /** An esthe plan's page (older items). */
    public static String esthePlanPath(String clientCd, String productCd) {
        return "s/esthe/c_" + clientCd + "/plan/s_" + productCd + "/";
    }

    /** A ring's page. */
    public static String ringPath(String clientCd, String productCd) {
        return "s/ring/c_" + clientCd + "/shohin/s_" + productCd + "/";
    }

    /** A ring's page in a brand's own shop list. */
    public static String brandShopRingPath(String clientCd, String productCd) {
        return "s/ring/pr/brandring/sh_" + clientCd + "/s_" + productCd + "/";
    }

    /** A ring shop's page (older items). */
    public static String ringShopPath(String clientCd, String productCd) {
        return "s/ring/c_" + clientCd + "/shop/s_" + productCd + "/";
    }

    /**
     * The esthe tab's rows of a page of clips: a clip group kept on the device (HistoryListDto) is its
     * brand's row, then a row for each clipped salon (no course code) or course; a row of the
     * server's list is kept as it is.
     */
    public static ArrayList toEstheRows(List clips) {
        ArrayList rows = new ArrayList();
        for (Object clip : clips) {
            if (!(clip instanceof HistoryListDto)) {
                rows.add(clip);
                continue;
            }
            HistoryListDto group = (HistoryListDto) clip;
            EstheListDto brand = new EstheListDto();
            brand.clientCd = group.clientCd;
            brand.clientNm = group.clientNm;
            brand.clientHanCd = group.clientHanCd;
            brand.type = CassetteClipType.ESTHE_TYPE_CASSETTE_SHOP_CLIP;
            rows.add(brand);
            for (ProductHistoryDto product : group.productHistoryDto == null ? new ArrayList<ProductHistoryDto>() : group.productHistoryDto) {
                EstheListDto row = new EstheListDto();
                row.clientCd = product.clientCd;
                row.clientNm = product.clientNm;
                row.clientHanCd = product.clientHanCd;
                row.salonCd = product.salonCd;
                row.productCd = product.productCd;
                row.productType = product.productType;
                row.productNm = product.productNm;
                row.productImageUrl = product.productImageUrl;
                row.type = product.productCd == null ? CassetteClipType.ESTHE_TYPE_CASSETTE_SALON_CLIP : CassetteClipType.ESTHE_TYPE_CASSETTE_COURSE_CLIP;
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The member's saved guest-count condition, to be added to a wedding hall search: null for
     * another industry or a resort search, when none is saved, or when it is selected already.
     */
    public static ClientTkchDto findNinzuTkchToAdd(List<ClientTkchDto> selected, String gyoshuCd, NinzuSettings ninzuSettings,
            String hanCd, ZexyDatabaseHelper clientTkchs) {
        ClientTkchCode saved = ninzuSettings.loadSetting();
        if (saved == null || !"01".equals(gyoshuCd) || "RESORT".equals(hanCd)) {
            return null;
        }
        for (ClientTkchDto dto : selected) {
            if (saved.getClientTkchCd().equals(dto.clientTkchCd)) {
                return null;
            }
        }
        for (ClientTkchDto dto : clientTkchs.listClientTkchByCategories("031")) {
            if (saved.getClientTkchCd().equals(dto.clientTkchCd)) {
                return dto;
            }
        }
        return null;
    }
}
