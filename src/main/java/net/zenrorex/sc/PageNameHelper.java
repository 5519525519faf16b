/*
 * Produces fixed Japanese page-name and category strings for hall screens. getPageName picks a
 * PageName constant from the runtime type of the given context, plus a string for the basic
 * screen. getSearchProductCategory picks a label from the photo category codes in a
 * ClientPhotoListTranDto. Unmatched contexts yield an empty string, while unmatched photo codes
 * throw.
 */
package net.Zenrorex.sc;

import android.content.Context;

import net.Zenrorex.activity.hall.ClientAccessActivity;
import net.Zenrorex.activity.hall.ClientBasicActivity;
import net.Zenrorex.activity.hall.ClientExperienceListActivity;
import net.Zenrorex.activity.hall.ClientFairDetailActivity;
import net.Zenrorex.activity.hall.ClientRalneZoActivity;
import net.Zenrorex.activity.hall.ClientKuchikomiDetailActivity;
import net.Zenrorex.activity.hall.ClientKuchikomiListActivity;
import net.Zenrorex.activity.hall.ClientPhotoListActivity;
import net.Zenrorex.activity.hall.ClientPlanDetailActivity;
import net.Zenrorex.activity.hall.ClientPlanListActivity;
import net.Zenrorex.dto.hall.tran.ClientPhotoListTranDto;

public class PageNameHelper {
    private static final String CLIENT_BASIC_VALUE = "01.結婚式場:式場詳細 - 基本情報";
    private static final String CLIENT_REPORT_PLUS_VALUE = "01.結婚式場:式場詳細 - 会場レポートプラス";
    private static final String EXPERIENCE_LIST_VALUE = "01.結婚式場:式場詳細 - 体験者レポート";
    private static final String FAIR_DETAIL_VALUE_VALUE = "01.結婚式場:フェア詳細";
    private static final String FAIR_LIST_VALUE = "01.結婚式場:式場詳細 - ブライダルフェア";
    private static final String KUCHIKOMI_DETAIL_VALUE = "01.結婚式場:クチコミ詳細";
    private static final String KUCHIKOMI_LIST_VALUE = "01.結婚式場:式場詳細 - おすすめクチコミ";
    private static final String PHOTO_LIST_VALUE = "01.結婚式場:式場詳細 - フォト";
    private static final String PLAN_DETAIL_VALUE = "01.結婚式場:式場詳細 - 料金例・プラン詳細";
    private static final String PLAN_LIST_VALUE = "01.結婚式場:式場詳細 - 料金例・プラン";
    private static final String ACCESS_TEL_VALUE = "01.結婚式場:アクセス情報";

    /**
     * Pairs each hall screen with its page-name string, set once in the constructor and read
     * through getValue.
     */
    public enum PageName {
        CLIENT_BASIC(CLIENT_BASIC_VALUE),
        CLIENT_REPORT_PLUS(CLIENT_REPORT_PLUS_VALUE),
        PHOTO_LIST(PHOTO_LIST_VALUE),
        FAIR_LIST(FAIR_LIST_VALUE),
        FAIR_DETAIL(FAIR_DETAIL_VALUE_VALUE),
        KUCHIKOMI_LIST(KUCHIKOMI_LIST_VALUE),
        KUCHIKOMI_DETAIL(KUCHIKOMI_DETAIL_VALUE),
        PLAN_LIST(PLAN_LIST_VALUE),
        PLAN_DETAIL(PLAN_DETAIL_VALUE),
        EXPERIENCE_LIST(EXPERIENCE_LIST_VALUE),
        ACCESS_TEL(ACCESS_TEL_VALUE);
        
        private String value;
        
        private PageName(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Tests the context against each activity class in turn and returns the first match. The order
     * only decides the result for a context that is an instance of more than one of these classes.
     */
    public static String getPageName(Context context, String str) {
        if (context instanceof ClientBasicActivity) {
            // Any str other than "basic", null included, selects the report-plus name for a
            // ClientBasicActivity.
            if ("basic".equals(str)) {
                return PageName.CLIENT_BASIC.getValue();
            }
            return PageName.CLIENT_REPORT_PLUS.getValue();
        } else if (context instanceof ClientPhotoListActivity) {
            return PageName.PHOTO_LIST.getValue();
        } else {
            if (context instanceof ClientRalneZoActivity) {
                return PageName.FAIR_LIST.getValue();
            }
            if (context instanceof ClientFairDetailActivity) {
                return PageName.FAIR_DETAIL.getValue();
            }
            if (context instanceof ClientKuchikomiListActivity) {
                return PageName.KUCHIKOMI_LIST.getValue();
            }
            if (context instanceof ClientKuchikomiDetailActivity) {
                return PageName.KUCHIKOMI_DETAIL.getValue();
            }
            if (context instanceof ClientPlanListActivity) {
                return PageName.PLAN_LIST.getValue();
            }
            if (context instanceof ClientPlanDetailActivity) {
                return PageName.PLAN_DETAIL.getValue();
            }
            if (context instanceof ClientExperienceListActivity) {
                return PageName.EXPERIENCE_LIST.getValue();
            }
            if (context instanceof ClientAccessActivity) {
                return PageName.ACCESS_TEL.getValue();
            }
            // A context of none of the listed types gets an empty string rather than an error.
            return "";
        }
    }

    public static String getSearchProductCategory(ClientPhotoListTranDto tranDto) {
        String subCategoryCd;
        // 65535 is the largest char value and matches no case below, so an unknown subcategory
        // reaches the default label.
        char subCategoryIndex = 65535;
        // Switching on a String throws NullPointerException when photoCategoryCd is null.
        switch(tranDto.photoCategoryCd) {
            case "01": return "挙式会場すべて";
            case "02": return "披露パーティすべて";
            case "03":
                // A null or empty subcategory skips this block and falls out of the outer switch
                // to the exception.
                if ((subCategoryCd = tranDto.photoSubCategoryCd) != null && !subCategoryCd.isEmpty()) {
                    // The mapping takes two steps: the code becomes an index from 0 to 3, then the
                    // index picks the label. For example, "08" gives index 2 and the location
                    // label.
                    switch (subCategoryCd) {
                        case "02":
                            subCategoryIndex = 0;
                            break;
                        case "04":
                            subCategoryIndex = 1;
                            break;
                        case "08":
                            subCategoryIndex = 2;
                            break;
                        case "09":
                            subCategoryIndex = 3;
                            break;
                    }
                    switch (subCategoryIndex) {
                        case 0: return "料理・ケーキすべて";
                        case 1: return "衣装すべて";
                        case 2: return "ロケーションすべて";
                        case 3: return "付帯設備すべて";
                        // Any other non-empty subcategory code, such as "01", gives the catch-all
                        // label.
                        default: return "その他すべて";
                    }
                }

        }
        // Reached for a category outside 01 to 03, or for 03 without a subcategory.
        throw new IllegalStateException();
    }
}
