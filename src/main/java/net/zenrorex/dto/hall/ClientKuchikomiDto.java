/*
 * Wraps one review record (Kuchikomi) with its client header, Resources and an industry code, and
 * turns the record's raw string fields into display-ready text. Charge amounts are formatted with
 * digit grouping and a placeholder for "0". Dates go through CommonUtil/AppUtils parsers and
 * formatters, scores are rounded, and client comments are looked up by type code. Most getters
 * return an empty string when a field is null or fails to parse, instead of throwing. The industry
 * code "01" switches which content fields supply the post date and body text. getChargeImages
 * sorts the wrapped image list in place, so later readers of the same record see that order.
 */
package net.Zenrorex.dto.hall;

import app.text.AppCommonUtils;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import app.util2.AppUtils;
import app.util2.CommonUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.Zenrorex.R;
import net.Zenrorex.dto.ws.client.ClientHeader;
import net.Zenrorex.dto.ws.client.kuchikomi.Contents;
import net.Zenrorex.dto.ws.client.kuchikomi.Kuchikomi;
import net.Zenrorex.dto.ws.client.kuchikomi.KuchikomiCategoryPhotoInfo;
import net.Zenrorex.dto.ws.client.kuchikomi.KuchikomiChargeImage;
import net.Zenrorex.dto.ws.client.kuchikomi.KuchikomiClientComment;

public class ClientKuchikomiDto {

    /**
     * Type codes matched against KuchikomiClientComment.clientCommentType: "1" selects the
     * ordinary comment and "2" the charge-info commentary. The third constant is a yotei date that
     * getYoteiDateText returns unchanged instead of parsing.
     */
    private static final String CLIENT_COMMENT_TYPE_COMMENT = "1";
    private static final String CLIENT_COMMENT_TYPE_CHARGE_INFO_COMMENTARY = "2";
    private static final String CLIENT_KUCHIKOMI_DATE_UNFIXED = "9999-09";

    // バージョン
    public static class Version {
        private static final String OLD = "0";  // 旧バージョン
        private static final String NEW = "1";  // 新バージョン
        private static final String NEW_NEW = "2"; // 新新バージョン
    }

    private static final String POSITION_CD_BRIDEGROOM = "1";

    /**
     * Source record for every getter; nothing here copies it, so changes made by callers to its
     * fields show up in later calls.
     */
    private final Kuchikomi kuchikomi;
    /**
     * Only kuchikomiChargeInfoFlg is read, by hasChargeInfo and hasChargeInfoCommentary, to gate
     * charge display.
     */
    private ClientHeader clientHeader;
    private final Resources resources;
    // 業種
    private String gyoshu;
    /**
     * Number instance for the default locale; formatNumber uses it to add grouping separators to
     * whole-yen amounts.
     */
    private final NumberFormat numberFormat = NumberFormat.getNumberInstance();

    /**
     * Stores the references without validation; getters dereference kuchikomi and its contentsList
     * directly.
     */
    public ClientKuchikomiDto(Kuchikomi kuchikomi, ClientHeader clientHeader, Resources resources, String gyoshu) {
        this.kuchikomi = kuchikomi;
        this.clientHeader = clientHeader;
        this.resources = resources;
        this.gyoshu = gyoshu;
    }

    /**
     * ニックネームにさんをつけたもの
     *
     * @return
     */
    public final String getNicknameWithHonorific() {
        // Inserts the nickname into a resource template, so the honorific's wording and position
        // are set by the string resource.
        return resources.getString(R.string.hall_client_kuchikomi_detail_nickname_san, kuchikomi.nickname);
    }

    /**
     * 出席人数
     *
     * @return
     */
    public final String getAttendeeNinzu() {
        return kuchikomi.attendeeNinzu;
    }

    /**
     * 他諸費
     *
     * @return
     */
    public final String getOtherChargeText() {
        // Three outcomes shared by every per-item charge getter: no charge info gives "", the
        // exact string "0" gives an ellipsis placeholder, and anything else is grouped by
        // formatNumber and put into the yen template. A non-numeric amount makes formatNumber
        // return "", so the template is filled with an empty number. These getters do not check
        // the header flag that hasChargeInfo uses.
        if (kuchikomi.kuchikomiChargeInfo == null) {
            return "";
        }
        if (TextUtils.equals(kuchikomi.kuchikomiChargeInfo.otherCharge, "0")) {
            return "…";
        }
        return resources.getString(R.string.hall_client_kuchikomi_detail_charge_info_en_mark, formatNumber(kuchikomi.kuchikomiChargeInfo.otherCharge));
    }

    /**
     * パックプラン料金
     *
     * @return
     */
    public final String getPackPlanChargeText() {
        // Same null / "0" / formatted pattern as getOtherChargeText, applied to packPlanCharge.
        if (kuchikomi.kuchikomiChargeInfo == null) {
            return "";
        }
        if (TextUtils.equals(kuchikomi.kuchikomiChargeInfo.packPlanCharge, "0")) {
            return "…";
        }
        return resources.getString(R.string.hall_client_kuchikomi_detail_charge_info_en_mark, formatNumber(kuchikomi.kuchikomiChargeInfo.packPlanCharge));
    }

    /**
     * ペーパーアイテム料金
     *
     * @return
     */
    public final String getPaperChargeText() {
        // Same pattern as the other charge getters, for paperCharge.
        if (kuchikomi.kuchikomiChargeInfo == null) {
            return "";
        }
        if (TextUtils.equals(kuchikomi.kuchikomiChargeInfo.paperCharge, "0")) {
            return "…";
        }
        return resources.getString(R.string.hall_client_kuchikomi_detail_charge_info_en_mark, formatNumber(kuchikomi.kuchikomiChargeInfo.paperCharge));
    }

    /**
     * 写真・ムービー料金
     *
     * @return
     */
    public final String getPhotoChargeText() {
        // Same pattern as the other charge getters, for photoCharge.
        if (kuchikomi.kuchikomiChargeInfo == null) {
            return "";
        }
        if (TextUtils.equals(kuchikomi.kuchikomiChargeInfo.photoCharge, "0")) {
            return "…";
        }
        return resources.getString(R.string.hall_client_kuchikomi_detail_charge_info_en_mark, formatNumber(kuchikomi.kuchikomiChargeInfo.photoCharge));
    }

    /**
     * 総合評価点（数値）
     *
     * @return
     */
    public final float getPointAvgValue() {
        try {
            // A null or unparsable score becomes 0; for example "4.25" gives 4.25f and "abc" gives
            // 0.
            return kuchikomi.pointAvg == null ? 0 : Float.parseFloat(kuchikomi.pointAvg);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /***
     * 総合評価点（小数点以下1桁の文字列）
     *
     * @return
     */
    public final String getPointAvgText() {
        if (kuchikomi.pointAvg == null) {
            return "";
        }
        try {
            // Rounds half up to one decimal through BigDecimal, which avoids float rounding
            // errors: "4.25" becomes "4.3" and "4" becomes "4.0". Malformed text falls to the
            // catch and gives "".
            return new BigDecimal(kuchikomi.pointAvg).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 新郎・新婦
     *
     * @return
     */
    public final String getPositionCd() {
        return kuchikomi.positionCd;
    }

    /**
     * 新郎/新婦
     *
     * @return
     */
    public final String getPositionNm() {
        return kuchikomi.positionNm;
    }

    /**
     * プロデュース料金
     *
     * @return
     */
    public final String getProductionChargeText() {
        // Same pattern as the other charge getters, for productionCharge.
        if (kuchikomi.kuchikomiChargeInfo == null) {
            return "";
        }
        if (TextUtils.equals(kuchikomi.kuchikomiChargeInfo.productionCharge, "0")) {
            return "…";
        }
        return resources.getString(R.string.hall_client_kuchikomi_detail_charge_info_en_mark, formatNumber(kuchikomi.kuchikomiChargeInfo.productionCharge));
    }

    /**
     * 来館年月
     *
     * @return raikanDateが空もしくは日付変換に失敗した場合は、空文字を返す
     */
    public final String getRaikanDateText() {

        if (TextUtils.isEmpty(kuchikomi.raikanDate)) {
            return "";
        }

        try {
            // 日付変換
            return CommonUtil.formatYearMonth(CommonUtil.parseYearMonth(kuchikomi.raikanDate));
        } catch (ParseException e) {
            return "";
        }
    }

    // Version OLDの時はcontentsList.contents.get(0).kuchikomiTypeNmを返す
    // 上記以外の場合はtitleを返す（titleが空の場合は空文字）
    public final String getDisplayTitle() {
        // OLD records have no usable title, so the type name of the first content is used; this
        // needs at least one content, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        if (isVersionOld()) {
            return kuchikomi.contentsList.contents.get(0).kuchikomiTypeNm;
        } else {
            if (TextUtils.isEmpty(kuchikomi.title)) {
                return "";
            }
            return kuchikomi.title;
        }
    }

    /**
     * 挙式・披露宴費合計（万円単位）
     *
     * @return 挙式・披露宴費合計/万円
     */
    public final String getTotalChargePerThousandText() {
        // Returns "" unless the header flag is on and charge info exists; a null or non-numeric
        // totalCharge makes Long.parseLong throw NumberFormatException, which the catch turns into
        // "".
        if (!hasChargeInfo()) {
            return "";
        }

        try {
            // Converts yen to units of ten thousand at one decimal, half up: 3,456,789 becomes
            // 345.6789 and rounds to 345.7, which is then put into the resource template.
            return resources.getString(
                    R.string.hall_client_kuchikomi_total_charge_per_thousand,
                    new BigDecimal(Long.parseLong(kuchikomi.kuchikomiChargeInfo.totalCharge)).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP)
            );
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 挙式・披露宴費合計。勝手に「円」をくっつけるので注意。
     *
     * @param context
     * @return
     */
    public final SpannableString getTotalChargeSpannable(Context context) {
        // A parse failure of totalCharge gives an empty SpannableString; a valid amount is passed
        // to formatMoneySpannable.
        try {
            return formatMoneySpannable(context, Long.parseLong(kuchikomi.kuchikomiChargeInfo.totalCharge));
        } catch (NumberFormatException e) {
            return new SpannableString("");
        }
    }

    /**
     * ハイライト表示したお金スタイルを作る
     *
     * @param context
     * @param value
     * @return 例: 3000 → 3000円、6528000 → 652万8000円、432000000 → 4億3200万円
     */
    public static SpannableString formatMoneySpannable(Context context, long value) {

        // 万の単位
        long unitTenThousand = 10_000;
        // 億の単位
        long unitOk = 100_000_000;

        // 0以下の場合は「0円」
        if (value <= 0L) {
            // Non-positive amounts skip the unit breakdown: index 0 (the "0") gets the large style
            // and index 1 (the first character of the yen string) gets the small style.
            SpannableString ss = new SpannableString(0 + context.getResources().getString(R.string.money_yen));
            ss.setSpan(new TextAppearanceSpan(context, R.style.style_text_24sp_bold), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(context, R.style.style_text_10sp_bold), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }

        // 万未満の桁
        long demInten = value % unitTenThousand;

        // 万の桁
        long demMillion = (value / unitTenThousand) % unitTenThousand;

        // 億の桁
        long demOk = value / unitOk;

        // 円の部分
        String strInten = demInten > 0
                ? demInten + context.getString(R.string.money_yen)
                : context.getString(R.string.money_yen);

        // 万の部分
        String strMillion = demMillion > 0
                ? demMillion + context.getString(R.string.hall_client_planlist_million)
                : "";

        // 億の部分
        String strOk = demOk > 0
                ? demOk + context.getString(R.string.hall_client_planlist_billion)
                : "";

        // 億・万・円の部分を連結する
        String deckYen = AppCommonUtils.joinThree(strOk, strMillion, strInten);

        // Each part is digits followed by a one-character unit, and the span offsets below assume
        // deckYen is strOk, strMillion and strInten laid end to end. Tracing 432,000,000: demOk =
        // 4, demMillion = 43200 % 10000 = 3200, demInten = 0, giving "4億", "3200万" and the bare
        // yen unit.
        SpannableString spSb = new SpannableString(deckYen);

        // 各部分の数字を大きく、末尾の単位1文字を小さく表示する
        if (strOk.length() > 1) {
            // Only styled when the oku part has digits; all characters but the last are large and
            // the last (the unit) is small.
            spSb.setSpan(new TextAppearanceSpan(context, R.style.style_text_24sp_bold), 0, strOk.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spSb.setSpan(new TextAppearanceSpan(context, R.style.style_text_10sp_bold), strOk.length() - 1, strOk.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (strMillion.length() > 1) {
            // Offsets are shifted by strOk.length() so the man part is styled where it sits after
            // the oku part, if any.
            spSb.setSpan(new TextAppearanceSpan(context, R.style.style_text_24sp_bold), strOk.length(), strOk.length() + strMillion.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spSb.setSpan(new TextAppearanceSpan(context, R.style.style_text_10sp_bold), strOk.length() + strMillion.length() - 1, strOk.length() + strMillion.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // strInten is a lone yen character when the remainder under ten thousand is 0, so the
        // large digit span is applied only when digits exist.
        if (strInten.length() > 1) {
            spSb.setSpan(new TextAppearanceSpan(context, R.style.style_text_24sp_bold), strOk.length() + strMillion.length(), strOk.length() + strMillion.length() + strInten.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The final character of the whole string is the yen unit in every case, so it always gets
        // the small style.
        spSb.setSpan(new TextAppearanceSpan(context, R.style.style_text_10sp_bold), strOk.length() + strMillion.length() + strInten.length() - 1, strOk.length() + strMillion.length() + strInten.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spSb;
    }

    /**
     * 挙式・披露宴予定
     *
     * @return 挙式・披露宴予定
     */
    public final String getYoteiDateText() {
        if (TextUtils.isEmpty(kuchikomi.yoteiDate)) {
            return "";
        }

        // This constant is returned as is, before parsing, so it is never reformatted or turned
        // into "".
        if (CLIENT_KUCHIKOMI_DATE_UNFIXED.equals(kuchikomi.yoteiDate)) {
            return kuchikomi.yoteiDate;
        }

        try {
            return CommonUtil.formatYearMonth(CommonUtil.parseYearMonth(kuchikomi.yoteiDate));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 挙式・披露宴予定曜日
     *
     * @return 挙式・披露宴予定
     */
    public final String getWeddingYobi() {
        return kuchikomi.weddingYobi;
    }

    /**
     * 挙式・披露宴予定六輝
     *
     * @return 挙式・披露宴予定
     */
    public final String getWeddingRokki() {
        return kuchikomi.weddingRokki;
    }

    public final boolean hasChargeInfo() {
        // Both conditions are needed: the header must allow charge display and the record must
        // carry charge info.
        return clientHeader.kuchikomiChargeInfoFlg && kuchikomi.kuchikomiChargeInfo != null;
    }

    public final boolean hasChargeInfoCommentary() {
        // Returns true at the first type "2" comment; its text may be empty, unlike
        // getChargeInfoCommentText, which skips empty ones.
        if (!clientHeader.kuchikomiChargeInfoFlg || kuchikomi.kuchikomiClientCommentList == null) {
            return false;
        }

        for (KuchikomiClientComment comment : kuchikomi.kuchikomiClientCommentList.kuchikomiClientComment) {
            if (CLIENT_COMMENT_TYPE_CHARGE_INFO_COMMENTARY.equals(comment.clientCommentType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only for a type "1" comment and does not check the header's charge flag.
     */
    public final boolean hasClientComment() {
        if (kuchikomi.kuchikomiClientCommentList == null) {
            return false;
        }
        for (KuchikomiClientComment comment : kuchikomi.kuchikomiClientCommentList.kuchikomiClientComment) {
            if (CLIENT_COMMENT_TYPE_COMMENT.equals(comment.clientCommentType)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasContributorCluster() {
        return !TextUtils.isEmpty(kuchikomi.contributorCluster);
    }

    /**
     * A non-empty record-level createDate is enough; otherwise the first content is checked, using
     * the same "01" rule as getCreateDateText.
     */
    public final boolean hasCreateDate() {
        if (!TextUtils.isEmpty(kuchikomi.createDate)) {
            return true;
        }

        String tmpCreateDate = "";
        // An empty contents list leaves tmpCreateDate as "", so the method returns false.
        if (!kuchikomi.contentsList.contents.isEmpty()) {
            if ("01".equals(gyoshu)) {
                if (kuchikomi.contentsList.contents.get(0).kuchikomiContents != null) {
                    tmpCreateDate = kuchikomi.contentsList.contents.get(0).kuchikomiContents.createDate;
                }
            } else {
                tmpCreateDate = kuchikomi.contentsList.contents.get(0).createDate;
            }
        }

        return !TextUtils.isEmpty(tmpCreateDate);
    }

    public final boolean isEnforcedConfirm() {
        return kuchikomi.enforcedConfirmFlg;
    }

    /**
     * Each version check is an exact string match, so a null or unknown version makes all three
     * checks false.
     */
    public final boolean isVersionNew() {
        return Version.NEW.equals(kuchikomi.kuchikomiVersion);
    }

    public final boolean isVersionNewNew() {
        return Version.NEW_NEW.equals(kuchikomi.kuchikomiVersion);
    }

    public final boolean isVersionOld() {
        return Version.OLD.equals(kuchikomi.kuchikomiVersion);
    }

    /**
     * 挙式・披露宴日
     *
     * @return attendDateが空もしくは日付変換に失敗した場合は、空文字を返す
     */
    public final String getAttendDateText() {
        // Same empty-or-parse-failure handling as getRaikanDateText, applied to attendDate.
        if (TextUtils.isEmpty(kuchikomi.attendDate)) {
            return "";
        }

        try {
            return CommonUtil.formatYearMonth(CommonUtil.parseYearMonth(kuchikomi.attendDate));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 料金情報コメント
     *
     * @return
     */
    public final String getChargeInfoCommentText() {
        if (kuchikomi.kuchikomiClientCommentList == null) {
            return "";
        }
        // Returns the first type "2" comment with non-empty text; type "2" entries with empty text
        // are skipped and the search goes on.
        for (KuchikomiClientComment comment : kuchikomi.kuchikomiClientCommentList.kuchikomiClientComment) {
            if (CLIENT_COMMENT_TYPE_CHARGE_INFO_COMMENTARY.equals(comment.clientCommentType)) {
                if (!TextUtils.isEmpty(comment.clientComment)) {
                    return comment.clientComment;
                }
            }
        }
        return "";
    }

    /**
     * 料金情報コメントの更新日
     *
     * @return
     */
    public final String getChargeInfoCommentDate() {
        if (kuchikomi.kuchikomiClientCommentList == null) {
            return "";
        }
        // Stops at the first type "2" comment whatever its text; if its updateDate fails to parse,
        // "" is returned without checking later comments.
        for (KuchikomiClientComment comment : kuchikomi.kuchikomiClientCommentList.kuchikomiClientComment) {
            if (CLIENT_COMMENT_TYPE_CHARGE_INFO_COMMENTARY.equals(comment.clientCommentType)) {
                try {
                    return CommonUtil.formatJapaneseDate(AppUtils.parseDateYmd(comment.updateDate));
                } catch (ParseException e) {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * 料金情報の写真の枚数
     *
     * @return
     */
    public final int getChargeImageCount() {
        // Returns 0 when either the list wrapper or its inner list is null.
        return kuchikomi.kuchikomiChargeImageList != null && kuchikomi.kuchikomiChargeImageList.kuchikomiChargeImage != null
                ? kuchikomi.kuchikomiChargeImageList.kuchikomiChargeImage.size()
                : 0;
    }

    /**
     * ソートされた料金情報の写真のリストを返します。
     *
     * @return
     */
    public final List<KuchikomiChargeImage> getChargeImages() {
        // An absent list gives a new empty list rather than null.
        if (kuchikomi.kuchikomiChargeImageList == null
                || kuchikomi.kuchikomiChargeImageList.kuchikomiChargeImage == null) {
            return new ArrayList();
        }

        // Sorts the record's own list in place by chargeImageNo, ascending as integers, and
        // returns that same list, not a copy.
        Collections.sort(kuchikomi.kuchikomiChargeImageList.kuchikomiChargeImage,
                new Comparator<KuchikomiChargeImage>() {
                    @Override
                    public int compare(KuchikomiChargeImage lhs, KuchikomiChargeImage rhs) {
                        return Integer.valueOf(lhs.chargeImageNo).compareTo(Integer.valueOf(rhs.chargeImageNo));
                    }
                }
        );
        return kuchikomi.kuchikomiChargeImageList.kuchikomiChargeImage;
    }

    /**
     * Groups digits with the default-locale separator (for example "1234567" becomes "1,234,567"
     * under a Japanese locale). Null or non-numeric input is caught and gives "".
     */
    public final String formatNumber(String value) {
        try {
            return numberFormat.format(Long.parseLong(value));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * ゲスト一人あたりの料金（万円単位）
     *
     * @return
     */
    public final String getChargePerPersonText() {
        // Returns "" when hasChargeInfo is false, while parse or arithmetic failures give the
        // template filled with 0.0, so these two cases show different text.
        if (!hasChargeInfo()) {
            return "";
        }

        try {
            // Long division truncates before scaling: 3,000,000 yen over 70 guests gives 42,857,
            // then 4.2857 rounds half up to 4.3. An attendee count of "0" throws
            // ArithmeticException and falls to the catch.
            return resources.getString(
                    R.string.hall_client_kuchikomi_detail_charge_info_per_person,
                    new BigDecimal(Long.parseLong(kuchikomi.kuchikomiChargeInfo.totalCharge)
                            / Long.parseLong(kuchikomi.attendeeNinzu)
                    ).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP)
            );
        } catch (NumberFormatException | ArithmeticException e) {
            return resources.getString(R.string.hall_client_kuchikomi_detail_charge_info_per_person, 0.0d);
        }
    }

    /**
     * 口コミ記事コメント（改行をスペースに置換したもの）
     *
     * @return
     */
    public final String getClientCommentTextFlattened() {
        if (kuchikomi.kuchikomiClientCommentList == null) {
            return "";
        }
        // Looks at type "1" comments only, skipping empty ones.
        for (KuchikomiClientComment comment : kuchikomi.kuchikomiClientCommentList.kuchikomiClientComment) {
            if (CLIENT_COMMENT_TYPE_COMMENT.equals(comment.clientCommentType)) {
                if (!TextUtils.isEmpty(comment.clientComment)) {
                    // "\r\n" is replaced before "\n", so a Windows line break becomes one space
                    // instead of two.
                    return comment.clientComment.replace("\r\n", " ").replace("\n", " ");
                }
            }
        }
        return "";
    }

    /**
     * 口コミ記事コメント
     *
     * @return
     */
    public final String getClientCommentText() {
        if (kuchikomi.kuchikomiClientCommentList == null) {
            return "";
        }
        // Same search as getClientCommentTextFlattened, but the line breaks are kept.
        for (KuchikomiClientComment comment : kuchikomi.kuchikomiClientCommentList.kuchikomiClientComment) {
            if (CLIENT_COMMENT_TYPE_COMMENT.equals(comment.clientCommentType)) {
                if (!TextUtils.isEmpty(comment.clientComment)) {
                    return comment.clientComment;
                }
            }
        }
        return "";
    }

    /**
     * 口コミ記事コメントの更新日
     *
     * @return
     */
    public final String getClientCommentDate() {
        if (kuchikomi.kuchikomiClientCommentList == null) {
            return "";
        }
        // Like getChargeInfoCommentDate, the first type "1" comment decides the result even when
        // its date does not parse.
        for (KuchikomiClientComment comment : kuchikomi.kuchikomiClientCommentList.kuchikomiClientComment) {
            if (CLIENT_COMMENT_TYPE_COMMENT.equals(comment.clientCommentType)) {
                try {
                    return CommonUtil.formatJapaneseDate(AppUtils.parseDateYmd(comment.updateDate));
                } catch (ParseException e) {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * コンテンツ一覧のコピー
     *
     * @return
     */
    public final ArrayList getContentsList() {
        // A shallow copy: adding to or removing from the returned list leaves the record's
        // contents list unchanged, but the elements are shared.
        return new ArrayList(kuchikomi.contentsList.contents);
    }

    public final String getContributorCluster() {
        return kuchikomi.contributorCluster;
    }

    /**
     * 投稿日付
     *
     * @return
     */
    public final String getCreateDateText() {
        String tmpCreateDate = kuchikomi.createDate;

        // A null or empty createDate falls back to the first content's date, as in
        // hasCreateDate.
        if (TextUtils.isEmpty(tmpCreateDate)){
            // An empty contents list returns "" here; the fallback below reads the first content
            // only.
            if (kuchikomi.contentsList.contents.isEmpty()) {
                return "";
            }
            // The "01" industry code reads the nested kuchikomiContents date, and other codes read
            // the content's own createDate; a missing value becomes "".
            if ("01".equals(gyoshu)) {
                if (kuchikomi.contentsList.contents.get(0).kuchikomiContents != null) {
                    tmpCreateDate = kuchikomi.contentsList.contents.get(0).kuchikomiContents.createDate;
                } else {
                    tmpCreateDate = "";
                }
            } else {
                if (kuchikomi.contentsList.contents.get(0).createDate != null) {
                    tmpCreateDate = kuchikomi.contentsList.contents.get(0).createDate;
                } else {
                    tmpCreateDate = "";
                }
            }
        }

        // The chosen string, possibly "", goes through parseDateYmd; a ParseException gives ""
        // instead of a partly filled template.
        try {
            return resources.getString(
                    R.string.hall_client_kuchikomi_create_date,
                    CommonUtil.formatJapaneseDate(AppUtils.parseDateYmd(tmpCreateDate))
            );
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 投稿日
     *
     * @return
     */
    public final String getCreateDatePhotoDetailText() {
        // Unlike getCreateDateText, the fallback ignores gyoshu and always reads the nested
        // kuchikomiContents date.
        String tmpCreateDate = kuchikomi.createDate;

        if(TextUtils.isEmpty(tmpCreateDate)){
            if(kuchikomi.contentsList.contents.isEmpty() || kuchikomi.contentsList.contents.get(0).kuchikomiContents == null){
                return "";
            }

            tmpCreateDate = kuchikomi.contentsList.contents.get(0).kuchikomiContents.createDate;
        }

        try {
            // The pattern prints year/month/day with the month and day not zero-padded; it uses
            // Locale.JAPAN rather than the device locale.
            return resources.getString(
                    R.string.hall_client_kuchikomi_create_date_photo_detail,
                    new SimpleDateFormat("yyyy/M/d", Locale.JAPAN).format(AppUtils.parseDateYmd(tmpCreateDate))
            );
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * ドレス料金
     *
     * @return
     */
    public final String getDressChargeText() {
        // Same pattern as the other charge getters, for dressCharge.
        if (kuchikomi.kuchikomiChargeInfo == null) {
            return "";
        }
        if (TextUtils.equals(kuchikomi.kuchikomiChargeInfo.dressCharge, "0")) {
            return "…";
        }
        return resources.getString(R.string.hall_client_kuchikomi_detail_charge_info_en_mark, formatNumber(kuchikomi.kuchikomiChargeInfo.dressCharge));
    }

    /**
     * 装花料金
     *
     * @return
     */
    public final String getFlowerChargeText() {
        // Same pattern as the other charge getters, for flowerCharge.
        if (kuchikomi.kuchikomiChargeInfo == null) {
            return "";
        }
        if (TextUtils.equals(kuchikomi.kuchikomiChargeInfo.flowerCharge, "0")) {
            return "…";
        }
        return resources.getString(R.string.hall_client_kuchikomi_detail_charge_info_en_mark, formatNumber(kuchikomi.kuchikomiChargeInfo.flowerCharge));
    }

    /**
     * フード料金
     *
     * @return
     */
    public final String getFoodChargeText() {
        // Same pattern as the other charge getters, for foodCharge.
        if (kuchikomi.kuchikomiChargeInfo == null) {
            return "";
        }
        if (TextUtils.equals(kuchikomi.kuchikomiChargeInfo.foodCharge, "0")) {
            return "…";
        }
        return resources.getString(R.string.hall_client_kuchikomi_detail_charge_info_en_mark, formatNumber(kuchikomi.kuchikomiChargeInfo.foodCharge));
    }

    /**
     * フード料金1人あたり
     *
     * @return
     */
    public final String getFoodChargePerPersonText() {
        if (kuchikomi.kuchikomiChargeInfo == null) {
            return "";
        }
        // The per-person placeholder is the ellipsis wrapped in full-width parentheses, and
        // non-zero values use the per-person template instead of the plain yen one.
        if (TextUtils.equals(kuchikomi.kuchikomiChargeInfo.foodChargePerPerson, "0")) {
            return "（…）";
        }
        return resources.getString(R.string.hall_client_kuchikomi_detail_charge_info_en_mark_per_person, formatNumber(kuchikomi.kuchikomiChargeInfo.foodChargePerPerson));
    }

    /**
     * 引き出物料金
     *
     * @return
     */
    public final String getGiftChargeText() {
        // Same pattern as the other charge getters, for giftCharge.
        if (kuchikomi.kuchikomiChargeInfo == null) {
            return "";
        }
        if (TextUtils.equals(kuchikomi.kuchikomiChargeInfo.giftCharge, "0")) {
            return "…";
        }
        return resources.getString(R.string.hall_client_kuchikomi_detail_charge_info_en_mark, formatNumber(kuchikomi.kuchikomiChargeInfo.giftCharge));
    }

    public final String getGyoshu() {
        return gyoshu;
    }

    /**
     * 式場使用料
     *
     * @return
     */
    public final String getHallChargeText() {
        // Same pattern as the other charge getters, for hallCharge.
        if (kuchikomi.kuchikomiChargeInfo == null) {
            return "";
        }
        if (TextUtils.equals(kuchikomi.kuchikomiChargeInfo.hallCharge, "0")) {
            return "…";
        }
        return resources.getString(R.string.hall_client_kuchikomi_detail_charge_info_en_mark, formatNumber(kuchikomi.kuchikomiChargeInfo.hallCharge));
    }

    public final String getKuchikomiBaseInfoId() {
        return kuchikomi.kuchikomiBaseInfoId;
    }

    /**
     * 口コミ種別コード
     * 空の場合は「01」を割り当てる
     *
     * @return
     */
    public final String getKuchikomiKindCdOrDefault() {
        // A null or empty kind code is reported as "01", so callers never get an empty code.
        return TextUtils.isEmpty(kuchikomi.kuchikomiKindCd)
                ? "01"
                : kuchikomi.kuchikomiKindCd;
    }

    /**
     * 写真のサムネURL一覧を取得する
     *
     * @return
     */
    public final ArrayList getPhotoThumbnailUrls() {
        // Collects every non-empty photo tab from all contents into one working list; tabs are
        // removed from this list as they run out, while the record itself stays unchanged.
        ArrayList<KuchikomiCategoryPhotoInfo> photoTabList = new ArrayList<>();
        ArrayList photos = new ArrayList();

        // まず有効なタブリストを作る
        for (Contents contents : kuchikomi.contentsList.contents) {
            // 空でないリストのみ追加
            if (!AppUtils.isCollectionEmpty(contents.kuchikomiCategoryPhotoInfoList)) {
                photoTabList.addAll(contents.kuchikomiCategoryPhotoInfoList);
            }
        }

        int index = 0;
        int thumbnailCount = 0;

        // 次に写真タブを順に巡回して、最大5件のサムネURLを取得する
        while (!AppUtils.isCollectionEmpty(photoTabList) && photos.size() < 5) {
            // Going past the last tab starts a new pass at the next photo position.
            if (index >= photoTabList.size()) {
                index = 0;
                thumbnailCount++;
            }

            // Each tab is assumed to have a non-null kuchikomiPhotoList; a tab with a photo at
            // this position gives one URL and the index moves to the next tab.
            if (thumbnailCount <= photoTabList.get(index).kuchikomiPhotoList.kuchikomiPhotos.size() - 1) {
                photos.add(photoTabList.get(index).kuchikomiPhotoList.kuchikomiPhotos.get(thumbnailCount).kuchikomiPhotoThumbnailUrl);
                index++;
            } else {
                // このタブに取り出す写真が残っていない時はリストから削除
                photoTabList.remove(index);
            }
        }

        return photos;
    }

    // 口コミ記事の本文を、改行をスペースに置換して返す。
    // 業種が01の場合は先頭コンテンツのkuchikomiContents.text、それ以外は先頭コンテンツのtextを使用する。
    public final String getTextFlattened() {
        // The first content is read without a size check, so an empty contents list makes get(0)
        // throw IndexOutOfBoundsException.
        String tmpTextFlattened;
        if ("01".equals(gyoshu)) {
            if (kuchikomi.contentsList.contents.get(0).kuchikomiContents != null) {
                tmpTextFlattened = kuchikomi.contentsList.contents.get(0).kuchikomiContents.text;
            } else {
                tmpTextFlattened = "";
            }
        } else {
            tmpTextFlattened = kuchikomi.contentsList.contents.get(0).text;
        }

        // A null nested text, a null content text, or an empty string all give "".
        if (TextUtils.isEmpty(tmpTextFlattened)) {
            return "";
        }

        // "\r\n" is replaced first so each line break becomes one space, matching
        // getClientCommentTextFlattened.
        return tmpTextFlattened.replace("\r\n", " ").replace("\n", " ");
    }
}
