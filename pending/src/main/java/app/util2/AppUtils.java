package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.List;

import net.Zenrorex.dto.hall.ClientTkchMCategory;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.preference.SystemPreference;

/**
 * アプリ共通のユーティリティ
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * 版コードをトラッキング用の地域名に変換します。
     * 該当しないコード（"RESORT"、null を含む）は空文字を返します。
     */
    public static String toRegionSlug(String hanCd) {
        if (hanCd == null) {
            return "";
        }
        switch (hanCd) {
            case "01":
                return "hokkaido";
            case "02":
                return "tohoku";
            case "03":
                return "chubu";
            case "05":
                return "tokai";
            case "06":
                return "kansai";
            case "07":
                return "chugoku";
            case "08":
                return "kyushu";
            case "09":
                return "kitakanto";
            case "10":
                return "shikoku";
            case "11":
                return "shutoken";
            default:
                return "";
        }
    }

    /**
     * ログイン済み（会員IDとトークンが保存済み）かどうか
     */
    public static boolean isLoggedIn(Context context) {
        return new EncryptionHallPreference(context, 0).hasHanAndCampaign();
    }

    /**
     * 端末UUIDを取得します。未保存の場合は生成して保存します。
     */
    public static String getOrCreateUuid(Context context) {
        SystemPreference preference = new SystemPreference(context);
        SharedPreferences stored = context.getSharedPreferences(preference.getPreferenceName(), Context.MODE_PRIVATE);
        if (!stored.contains("uuid")) {
            preference.save();
        }
        return preference.uuid;
    }

    public static String getUUID(Context context) {
        return getOrCreateUuid(context);
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return isCollectionEmpty(collection);
    }

    public static boolean isListEmpty(List<?> list) {
        return isCollectionEmpty(list);
    }

    /** 挙式スタイルの会場特長カテゴリ */
    public static String mapCodeY(String kbn) {
        return ClientTkchMCategory.WEDDING_STYLE.getCodeFor(kbn);
    }

    /** 会場タイプの会場特長カテゴリ */
    public static String mapCodeI(String kbn) {
        return ClientTkchMCategory.HALL_TYPE.getCodeFor(kbn);
    }

    /** 予算の会場特長カテゴリ */
    public static String mapCodeT(String kbn) {
        return ClientTkchMCategory.CHARGE.getCodeFor(kbn);
    }

    /** こだわりの会場特長カテゴリ */
    public static String mapCodeM(String kbn) {
        return ClientTkchMCategory.KODAWARI.getCodeFor(kbn);
    }
}
