package app.util2;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

import app.abtest.ServerOption;
import app.booking.BookingType;
import app.db.CursorRowFactory;
import app.db.StringRowFactory;
import app.db2.ZexyDatabaseHelper;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ClientAccessActivity;
import net.Zenrorex.activity.hall.ClientExperienceListActivity;
import net.Zenrorex.activity.hall.ClientFairDetailActivity;
import net.Zenrorex.activity.hall.ClientKuchikomiListActivity;
import net.Zenrorex.activity.hall.ClientPhotoListActivity;
import net.Zenrorex.activity.hall.ClientPlanListActivity;
import net.Zenrorex.activity.hall.ClientRalneZoActivity;
import net.Zenrorex.activity.hall.SearchClientListActivity;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.ClientFairDetailDto;
import net.Zenrorex.dto.hall.ClientTkchMCategory;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.hall.ResortSpotDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.dto.mirerio.MirerioBigPictureDto;
import net.Zenrorex.dto.ws.Error;
import net.Zenrorex.dto.ws.client.AvailableProducts;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.client.ProductType;
import net.Zenrorex.dto.ws.client.newarrival.NewArrival;
import net.Zenrorex.preference.ClipPreference;
import net.Zenrorex.preference.DebugPreference;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.preference.SystemPreference;
import net.Zenrorex.util.ZexyDialogUtil;

import uketsuke.UketsukeSyubetsu;

/**
 * アプリ共通のユーティリティ
 */
public final class AppUtils {

    private static final String TAG = "AppUtils";
    private static final long ONE_DAY = 24L * 60 * 60 * 1000;

    /** 連打防止 */
    private static final ClickThrottle CLICK_THROTTLE = new ClickThrottle();

    /** 通信エラーのトーストを表示済みか（clearApiErrorで解除） */
    private static boolean apiErrorShown;

    /** 現在の接続先（initPointUrlsで設定） */
    public static ServerOption accessPoint;

    private AppUtils() {
    }

    // ------------------------------------------------------------------ 連打防止

    public static synchronized boolean acquireClickThrottle() {
        return CLICK_THROTTLE.tryAcquire();
    }

    public static boolean acquireThrottle() {
        return acquireClickThrottle();
    }

    public static boolean acquireThrottleA() {
        return acquireClickThrottle();
    }

    public static boolean acquireThrottleB() {
        return acquireClickThrottle();
    }

    public static boolean canClick() {
        return acquireClickThrottle();
    }

    public static boolean canHandleClick() {
        return acquireClickThrottle();
    }

    public static boolean canShowDialog() {
        return acquireClickThrottle();
    }

    public static boolean isClickAllowed() {
        return acquireClickThrottle();
    }

    public static boolean isClickEnabled() {
        return acquireClickThrottle();
    }

    // ------------------------------------------------------------------ 版・地域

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

    public static String getHanName(String hanCd) {
        return toRegionSlug(hanCd);
    }

    /** 版コード（"RESORT" はリゾ婚）から業種コードを取得します。 */
    public static String codeToString(String hanCd) {
        return "RESORT".equals(hanCd) ? "02" : "01";
    }

    public static String toGyoshuCode(String hanCd) {
        return codeToString(hanCd);
    }

    /**
     * 保存された版を取得します（未保存の場合は既定の版）。
     */
    public static HanDto getHan(Context context) {
        String hanCd = new EncryptionHallPreference(context, 1).getCurrentHanCd();
        return new ZexyDatabaseHelper(context, 13).findHan(hanCd);
    }

    public static HanDto loadSavedHan(Context context) {
        return getHan(context);
    }

    public static HanDto getUserHanDto(Context context) {
        return getHan(context);
    }

    /** 版を指定してエリア検索一覧を開きます。 */
    public static void startAreaSearch(Activity activity, HanDto han, ArrayList<AreaDto> areas,
            ArrayList<ResortSpotDto> resortSpots) {
        Intent intent = new Intent(activity, SearchClientListActivity.class);
        intent.putExtra(HanDto.class.getCanonicalName(), han);
        if (areas != null) {
            intent.putParcelableArrayListExtra(AreaDto.class.getCanonicalName(), areas);
        }
        if (resortSpots != null) {
            intent.putParcelableArrayListExtra(ResortSpotDto.class.getCanonicalName(), resortSpots);
        }
        activity.startActivity(intent);
    }

    /** 区分01の場合のゲスト人数の会場特長カテゴリ（区分01以外はnull） */
    public static String[] getAreaCodes(String kbn, String hanCd) {
        if (!"01".equals(kbn)) {
            return null;
        }
        return ClientTkchMCategory.GUEST.buildSearchCodes(hanCd).toArray(new String[0]);
    }

    // ------------------------------------------------------------------ 会場特長・フェア特長のカテゴリ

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

    /** フェア内容（ft）のフェア特長カテゴリ：01は101、それ以外は201 */
    public static String mapCodeD(String gyoshuCd) {
        return "01".equals(gyoshuCd) ? "101" : "201";
    }

    /** フェア特典など（tkch）のフェア特長カテゴリ：01は102、それ以外は202 */
    public static String mapCodeA(String gyoshuCd) {
        return "01".equals(gyoshuCd) ? "102" : "202";
    }

    public static String getFairCategory(String gyoshuCd) {
        return mapCodeD(gyoshuCd);
    }

    public static String toFairTypeCategory(String gyoshuCd) {
        return mapCodeD(gyoshuCd);
    }

    public static String getTkchCategory(String gyoshuCd) {
        return mapCodeA(gyoshuCd);
    }

    public static String toFairTkchCategory(String gyoshuCd) {
        return mapCodeA(gyoshuCd);
    }

    /** 会場タイプ（ht）の会場特長カテゴリ */
    public static String getClientTkchCategory(String gyoshuCd) {
        return mapCodeI(gyoshuCd);
    }

    public static String toClientTkchCategory(String gyoshuCd) {
        return mapCodeI(gyoshuCd);
    }

    // ------------------------------------------------------------------ 端末・会員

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

    public static String getDeviceId(Context context) {
        return getOrCreateUuid(context);
    }

    public static String getVisitorId(Context context) {
        return getOrCreateUuid(context);
    }

    /** APIから返されたトークンがあれば保存します。 */
    public static void saveToken(Context context, String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        EncryptionHallPreference preference = new EncryptionHallPreference(context, 0);
        preference.token = token;
        preference.save();
    }

    /** トークンエラーかどうか */
    public static boolean isTokenError(Context context, Error error) {
        return error != null
                && TextUtils.equals(context.getString(R.string.dandori_api_error_message_token), error.message);
    }

    /** トークンエラーの場合はトークンを消去します。 */
    public static boolean clearSessionOnTokenError(Context context, Error error) {
        if (!isTokenError(context, error)) {
            return false;
        }
        EncryptionHallPreference preference = new EncryptionHallPreference(context, 0);
        preference.token = "";
        preference.save();
        return true;
    }

    /** クリップ上限オーバーエラーかどうか */
    public static boolean isClipLimitOverError(Context context, Error error) {
        return error != null
                && TextUtils.equals(context.getString(R.string.clip_error_message_limit_over), error.message);
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        if (info == null) {
            return 0;
        }
        return Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
    }

    private static PackageInfo packageInfo() {
        Application application = net.Zenrorex.ZexyApplication.getInstance();
        if (application == null) {
            return null;
        }
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 保存済みのアプリバージョンと現在のバージョンが異なる場合（アップデート後の初回起動）、
     * 保存値を現在のバージョンに移行してtrueを返します。初回インストール時はfalseです。
     */
    public static boolean migrateLegacyPrefs(Context context) {
        String current = "";
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        SystemPreference preference = new SystemPreference(context);
        boolean updated = preference.appVersion != null && !preference.appVersion.equals(current);
        if (!TextUtils.equals(preference.appVersion, current)) {
            preference.appVersion = current;
            preference.save();
        }
        return updated;
    }

    /** 接続先の設定を読み直します。 */
    public static void initPointUrls() {
        Application application = net.Zenrorex.ZexyApplication.getInstance();
        if (application != null) {
            accessPoint = new DebugPreference(application).accessPoint;
        }
    }

    // ------------------------------------------------------------------ クリップ状態

    private static long now() {
        return System.currentTimeMillis();
    }

    /** 記事クリップの更新時刻を記録します。 */
    public static void stampPrefD(Context context) {
        ClipPreference preference = new ClipPreference(context);
        preference.articleStateUpdateTime = now();
        preference.save();
    }

    public static void updateClipTime(Context context) {
        stampPrefD(context);
    }

    /** カタログクリップの更新時刻を記録します。 */
    public static void stampPrefE(Context context) {
        ClipPreference preference = new ClipPreference(context);
        preference.catalogStateUpdateTime = now();
        preference.save();
    }

    public static void stampCatalogClipPref(Context context) {
        stampPrefE(context);
    }

    /** 式場・商品クリップの更新時刻を記録します。 */
    public static void stampPrefF(Context context) {
        ClipPreference preference = new ClipPreference(context);
        preference.hallAndItemStateUpdateTime = now();
        preference.save();
    }

    public static long getPrefTimeD(Context context) {
        return new ClipPreference(context).articleStateUpdateTime;
    }

    public static long getPrefTimeF(Context context) {
        return new ClipPreference(context).hallAndItemStateUpdateTime;
    }

    /** 絞り込み条件（保存されていない場合はnull） */
    public static String loadFilterCondition(Context context) {
        return context.getSharedPreferences("clip_preference", Context.MODE_PRIVATE)
                .getString("clipFilterCondition", null);
    }

    public static boolean isFilterApplied(Context context) {
        return !TextUtils.isEmpty(loadFilterCondition(context));
    }

    private static boolean exists(Context context, Uri uri, String selection, String... args) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id"}, selection, args, null)) {
            return cursor != null && cursor.moveToFirst();
        }
    }

    /** 商品（フェア等）がクリップ済みかどうか */
    public static boolean isClipped(Context context, String clientCd, String productCd) {
        Uri uri = isLoggedIn(context) ? ZexyContentProvider.memberProductBookmarkUri : ZexyContentProvider.productBookmarkUri;
        return exists(context, uri, "client_cd=? AND product_cd=?", clientCd, productCd);
    }

    /** 記事がクリップ済みかどうか */
    public static boolean isClipArticleSaved(Context context, String articleCd) {
        Uri uri = isLoggedIn(context) ? ZexyContentProvider.clipLoginArticleUri : ZexyContentProvider.clipOtameshiArticleUri;
        return exists(context, uri, "article_cd=?", articleCd);
    }

    /** カタログがクリップ済みかどうか */
    public static boolean isClipCatalogSaved(Context context, String clientCd, String productCd) {
        Uri uri = isLoggedIn(context) ? ZexyContentProvider.clipLoginCatalogUri : ZexyContentProvider.clipOtameshiCatalogUri;
        return exists(context, uri, "client_cd=? AND product_cd=?", clientCd, productCd);
    }

    /** クリップAPIのキー「クライアント:業種[:商品]」 */
    public static String joinKey(String clientCd, String gyoshuCd, String productCd) {
        StringBuilder sb = new StringBuilder(clientCd).append(':').append(gyoshuCd);
        if (!TextUtils.isEmpty(productCd)) {
            sb.append(':').append(productCd);
        }
        return sb.toString();
    }

    public static String buildCatalogParam(String clientCd, String gyoshuCd, String productCd) {
        return joinKey(clientCd, gyoshuCd, productCd);
    }

    /** 履歴リストから指定業種の商品コードを集めます。 */
    public static ArrayList<String> getProductCodes(List<HistoryListDto> historyList, String gyoshuCd) {
        ArrayList<String> codes = new ArrayList<>();
        if (historyList == null) {
            return codes;
        }
        for (HistoryListDto history : historyList) {
            if (history.productHistoryDto == null) {
                continue;
            }
            for (ProductHistoryDto product : history.productHistoryDto) {
                if (TextUtils.equals(gyoshuCd, product.clientGyoshuCd) && !TextUtils.isEmpty(product.productCd)
                        && !codes.contains(product.productCd)) {
                    codes.add(product.productCd);
                }
            }
        }
        return codes;
    }

    // ------------------------------------------------------------------ 予約締切

    private static Date parseDateTime(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 開催日の「受付可能日数」日前の受付終了時刻を予約締切として「yyyy-MM-dd HH:mm:ss」で返します。
     * 開催日が読めない場合はnullです。日数・時刻が無い場合は開催日の0日前・23:59とします。
     */
    public static String computeDeadlineDate(String holdDate, String possibleDays, String endTime) {
        Date hold = parseDateYmdOrNull(holdDate);
        if (hold == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance(Locale.JAPAN);
        calendar.setTime(hold);
        int days = 0;
        try {
            days = Integer.parseInt(possibleDays);
        } catch (NumberFormatException ignored) {
        }
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        int hour = 23;
        int minute = 59;
        if (endTime != null && endTime.matches("\\d{1,2}:\\d{2}")) {
            String[] parts = endTime.split(":");
            hour = Integer.parseInt(parts[0]);
            minute = Integer.parseInt(parts[1]);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).format(calendar.getTime());
    }

    /**
     * 予約締切までの区分：-1 判定不可、-2 締切済み、3 締切まで3日以内、0 それ以外
     */
    public static int getBookingDaysCode(ProductHistoryDto dto) {
        Date deadline = parseDateTime(dto.deadlineBooking);
        Date current = dto.currentDate != null ? parseDateTime(dto.currentDate) : new Date();
        if (deadline == null || current == null) {
            return -1;
        }
        long diff = deadline.getTime() - current.getTime();
        if (diff < 0) {
            return -2;
        }
        return diff <= 3 * ONE_DAY ? 3 : 0;
    }

    /** 予約締切まで3日以内かどうか */
    public static boolean isInBookingWindow(ProductHistoryDto dto) {
        return getBookingDaysCode(dto) == 3;
    }

    public static boolean isNearDeadline(ProductHistoryDto dto) {
        return dto.isNearDeadline;
    }

    // ------------------------------------------------------------------ 日付・文字列

    private static Date parseDateYmdOrNull(String date) {
        try {
            return parseDateYmd(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** 「yyyy-MM-dd」の日付を読みます。null・空は ParseException です。 */
    public static Date parseDateYmd(String date) throws ParseException {
        if (TextUtils.isEmpty(date)) {
            throw new ParseException("empty date", 0);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).parse(date);
    }

    public static String formatYearMonth(Date date) {
        return CommonUtil.formatYearMonth(date);
    }

    public static String formatYen(String value) {
        return CommonUtil.formatYen(value);
    }

    /** 開催日と時間帯「3/5(火) 10:00～12:00」 */
    public static String formatDateRange(String holdDate, String startTime, String endTime) {
        Date date = parseDateYmdOrNull(holdDate);
        StringBuilder sb = new StringBuilder();
        if (date != null) {
            sb.append(CommonUtil.formatMonthDay(date));
        }
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(stripLeadingZeroPrefix(startTime)).append('～').append(stripLeadingZeroPrefix(endTime));
        }
        return sb.toString();
    }

    /** 所要時間（分）を「90分」「2時間30分」の形にします。空の場合はnullです。 */
    public static String formatDuration(Context context, String requiredMinute, boolean withAbout) {
        if (TextUtils.isEmpty(requiredMinute)) {
            return null;
        }
        int total;
        try {
            total = Integer.parseInt(requiredMinute);
        } catch (NumberFormatException e) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if (total < 120) {
            sb.append(total).append(context.getString(R.string.label_hall_client_fairdetail_minute));
        } else {
            sb.append(total / 60).append(context.getString(R.string.label_hall_client_fairdetail_hour));
            if (total % 60 != 0) {
                sb.append(total % 60).append(context.getString(R.string.label_hall_client_fairdetail_minute));
            }
        }
        if (withAbout) {
            sb.append(context.getString(R.string.label_hall_client_fairdetail_about));
        }
        return sb.toString();
    }

    /** 「09:30」の先頭の0を除いて「9:30」にします。 */
    public static String stripLeadingZeroPrefix(String time) {
        if (time != null && time.length() > 1 && time.charAt(0) == '0') {
            return time.substring(1);
        }
        return time;
    }

    /** 全角スペースを半角にし、連続する空白を1つにまとめて前後を除きます。 */
    public static String normalizeSpaces(String text) {
        if (text == null) {
            return null;
        }
        return text.replace('\u3000', ' ').replaceAll("\\s+", " ").trim();
    }

    public static String toHttpsUrl(String url) {
        if (url != null && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }

    /** フェア画像のURL（大きいサムネイルは同じURLで配信される） */
    public static String toLargeThumbnailUrl(String url) {
        return url;
    }

    /** 業種カテゴリの表示名 */
    public static String getCategoryLabel(String clientType) {
        if ("2".equals(clientType)) {
            return "リングショップ";
        } else if ("3".equals(clientType)) {
            return "エステサロン";
        }
        return "結婚式場";
    }

    /** 部制のフェアのトラッキングタグ（部制でない場合は空文字） */
    public static String getBuseiTag(ClientFairDetailDto fairDetail) {
        return fairDetail != null && fairDetail.tourFlag ? "部制" : "";
    }

    public static <T> T convertViaGson(Object source, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(source), type);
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

    // ------------------------------------------------------------------ URL

    public static Uri appendQueryParam(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build();
    }

    public static Uri addQueryParameter(String url, String key, String value) {
        return Uri.parse(CommonUtil.appendQueryParameter(url, key, value));
    }

    /** vosコード（文字列リソース）をurlに付けます。 */
    public static Uri buildVosUri(Context context, String url, int vosResId) {
        return appendQueryParam(url, "vos", context.getString(vosResId));
    }

    public static Uri buildVosParamUri(Context context, String url, int vosResId) {
        return buildVosUri(context, url, vosResId);
    }

    public static Uri appendVosCode(Context context, String url, int vosResId) {
        return buildVosUri(context, url, vosResId);
    }

    /** vosコードと訪問者ID（sc_vid）を付けます。 */
    public static Uri buildClusterUri(Context context, String url, int vosResId) {
        return appendQueryParam(buildVosUri(context, url, vosResId).toString(), "sc_vid", getVisitorId(context));
    }

    // ------------------------------------------------------------------ Cookie

    /** 指定URLのCookieから値を取得します（無い場合はnull）。 */
    public static String getCookieValue(Context context, String url, String name) {
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }

    /** 指輪ページ用に保存済みの版をCookieに設定します。 */
    public static void setHanCookie(Context context) {
        String hanCd = new EncryptionHallPreference(context, 1).getCurrentHanCd();
        CookieManager.getInstance().setCookie("https://wedding.example/",
                context.getString(R.string.ring_han_cookie) + "=" + hanCd + "; path=/");
    }

    // ------------------------------------------------------------------ 会場・商品

    private static ProductType findProductType(AvailableProducts availableProducts, String typeName) {
        if (availableProducts == null || availableProducts.productTypeList == null
                || availableProducts.productTypeList.productType == null) {
            return null;
        }
        for (ProductType productType : availableProducts.productTypeList.productType) {
            if (TextUtils.equals(typeName, productType.typeName)) {
                return productType;
            }
        }
        return null;
    }

    /**
     * 商品種別が提供中かどうか。種別がnullの場合はtrueです。out（1要素）にはリンクURLを入れます。
     * checkCountがtrueの場合は件数が1件以上のときだけ提供中とします。
     */
    public static boolean isProductAvailable(Client client, String typeName, String[] out, boolean checkCount) {
        if (typeName == null) {
            return true;
        }
        ProductType productType = client == null ? null : findProductType(client.availableProducts, typeName);
        if (productType == null || !productType.available) {
            return false;
        }
        if (out != null && out.length > 0) {
            out[0] = productType.linkUrl;
        }
        if (checkCount) {
            try {
                return Integer.parseInt(productType.count) > 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    /** 検索結果の式場にフェアがあるかどうか */
    public static boolean hasFair(net.Zenrorex.dto.ws.search.client.Client client) {
        if (client == null || client.availableProducts == null || client.availableProducts.productTypeList == null
                || client.availableProducts.productTypeList.productType == null) {
            return false;
        }
        for (net.Zenrorex.dto.ws.search.client.ProductType productType
                : client.availableProducts.productTypeList.productType) {
            if ("fair".equals(productType.typeName) && productType.available) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFairAvailable(Client client) {
        return isProductAvailable(client, "fair", null, false);
    }

    public static boolean isToiawaseAvailable(Client client) {
        return isProductAvailable(client, "toiawase", null, false);
    }

    public static boolean isShiryoSeikyuAvailable(Client client) {
        return isProductAvailable(client, "shiryoSeikyu", null, false);
    }

    public static String getClientGyoshuCd(Client client) {
        return client == null || client.clientHeader == null ? null : client.clientHeader.gyoshuCd;
    }

    public static String getMainImageUrl(String gyoshuCd, Client client) {
        if (client == null) {
            return null;
        }
        if ("01".equals(gyoshuCd) && client.hallHeader != null) {
            return client.hallHeader.mainImageUrl;
        }
        return client.clientHeader == null ? null : client.clientHeader.mainImageUrl;
    }

    /**
     * 新着情報のリンク先の商品コード（フェア・体験者レポート・写真はそれぞれの商品コード）
     */
    public static String getLinkProductCd(NewArrival newArrival) {
        if (newArrival.linkKbn == null) {
            return newArrival.productCd;
        }
        switch (newArrival.linkKbn) {
            case "01":
                return newArrival.fairProductCd;
            case "04":
                return newArrival.photoProductCd;
            case "05":
                return newArrival.expReportProductCd;
            default:
                return newArrival.productCd;
        }
    }

    /**
     * 新着情報のリンク先画面（"08" 外部URLや不明な区分はnull）
     */
    public static Class<? extends Activity> getLinkActivityClass(NewArrival newArrival) {
        if (newArrival.linkKbn == null) {
            return null;
        }
        switch (newArrival.linkKbn) {
            case "01":
                return ClientFairDetailActivity.class;
            case "02":
                return ClientRalneZoActivity.class;
            case "03":
                return ClientPlanListActivity.class;
            case "04":
                return ClientPhotoListActivity.class;
            case "05":
                return ClientExperienceListActivity.class;
            case "06":
                return ClientKuchikomiListActivity.class;
            case "07":
                return ClientAccessActivity.class;
            default:
                return null;
        }
    }

    /** 見学受付区分：01 来館予約、02 電話予約 */
    public static BookingType toBookingMethod(String kengakuUketsukeKbn) {
        if ("01".equals(kengakuUketsukeKbn)) {
            return BookingType.BOOKING_VISIT;
        } else if ("02".equals(kengakuUketsukeKbn)) {
            return BookingType.BOOKING_TEL;
        }
        return null;
    }

    public static BookingType toBookingType(String kengakuUketsukeKbn) {
        return toBookingMethod(kengakuUketsukeKbn);
    }

    public static UketsukeSyubetsu toUketsukeSyubetsu(String kengakuUketsukeKbn) {
        if ("01".equals(kengakuUketsukeKbn)) {
            return UketsukeSyubetsu.VISIT;
        } else if ("02".equals(kengakuUketsukeKbn)) {
            return UketsukeSyubetsu.TEL;
        }
        return null;
    }

    // ------------------------------------------------------------------ 残席・有料アイコン

    /** 残席区分のアイコン：01 ○、02 △、03 ×、それ以外は0 */
    public static int getZansekiIcon(String remainderCd) {
        if ("01".equals(remainderCd)) {
            return R.drawable.ic_circle_remender;
        } else if ("02".equals(remainderCd)) {
            return R.drawable.ic_triangle_remender;
        } else if ("03".equals(remainderCd)) {
            return R.drawable.ic_cross_remender;
        }
        return 0;
    }

    public static int getZansekiDesignIcon(String remainderCd) {
        return getZansekiIcon(remainderCd);
    }

    public static int getSelectZansekiIcon(String remainderCd) {
        return getZansekiIcon(remainderCd);
    }

    public static int getRemainderIcon(String remainderCd) {
        return getZansekiIcon(remainderCd);
    }

    /** 料金区分のアイコン：02 有料、03 一部有料、それ以外は0 */
    public static int getYuuryouIcon(String chargeKbn) {
        if ("02".equals(chargeKbn)) {
            return R.drawable.icon_yuuryou;
        } else if ("03".equals(chargeKbn)) {
            return R.drawable.icon_ichibuyuuryou;
        }
        return 0;
    }

    // ------------------------------------------------------------------ 表示

    public static void setActivityViewVisibility(Activity activity, int viewId, int visibility) {
        CommonUtil.setActivityViewVisibility(activity, viewId, visibility);
    }

    public static TextView setOptionalText(TextView textView, String text) {
        return CommonUtil.setOptionalText(textView, text);
    }

    public static TextView setOptionalTextById(int viewId, View rootView, String text) {
        return CommonUtil.setOptionalTextById(viewId, rootView, text);
    }

    public static void playClipAnimation(Context context, View view) {
        if (view != null) {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.clip_zoom_out));
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** エラーコード（101 トークン、102 クリップ上限、103 掲載落ち、それ以外は通信エラー）のトーストを表示します。 */
    public static void showErrorToast(Context context, int errorCode) {
        int message;
        switch (errorCode) {
            case 101:
                message = R.string.toast_token_error;
                break;
            case 102:
                message = R.string.toast_clip_limit_over_error;
                break;
            case 103:
                message = R.string.toast_clip_keisaiochi_error;
                break;
            default:
                message = R.string.toast_network_error;
                break;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showError(Context context, int errorCode) {
        showErrorToast(context, errorCode);
    }

    public static void showClipError(Context context, int errorCode) {
        showErrorToast(context, errorCode);
    }

    public static void handleApiError(Context context, int errorCode) {
        showErrorToast(context, errorCode);
    }

    /** 通信エラーのトーストを、clearApiErrorまでに1度だけ表示します。 */
    public static synchronized void showApiError(Context context, int errorCode) {
        if (apiErrorShown) {
            return;
        }
        apiErrorShown = true;
        showErrorToast(context, errorCode);
    }

    public static synchronized void clearApiError(Context context) {
        apiErrorShown = false;
    }

    public static void showDialog(Context context, FragmentManager fragmentManager, int requestCode) {
        ZexyDialogUtil.showExternalBrowserConfirmDialog(context, fragmentManager, requestCode);
    }

    public static void showOpenBrowserConfirmDialog(Context context, FragmentManager fragmentManager, int requestCode) {
        ZexyDialogUtil.showExternalBrowserConfirmDialog(context, fragmentManager, requestCode);
    }

    public static void showOpenBrowserConfirmDialogAlt(Context context, FragmentManager fragmentManager, int requestCode) {
        ZexyDialogUtil.showExternalBrowserConfirmFragment(context, fragmentManager, requestCode);
    }

    public static void showExternalBrowserDialog(Context context, Application application,
            DialogInterface.OnClickListener listener) {
        ZexyDialogUtil.showExternalBrowserConfirm(context, application, listener);
    }

    /** 外部ブラウザ確認のうえでアクションを実行します。 */
    public static void runAction(Context context, Application application, DialogInterface.OnClickListener action) {
        ZexyDialogUtil.showExternalBrowserConfirm(context, application, action);
    }

    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, e);
            Toast.makeText(context, R.string.activity_not_found_error_message, Toast.LENGTH_SHORT).show();
        }
    }

    // ------------------------------------------------------------------ 通知

    /** 既定の通知チャネル（無ければ作成） */
    public static NotificationChannel getNotificationChannel(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String id = context.getString(R.string.default_notification_channel_name);
        NotificationChannel channel = manager.getNotificationChannel(id);
        if (channel == null) {
            channel = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(context.getString(R.string.default_notification_channel_description));
            manager.createNotificationChannel(channel);
        }
        return channel;
    }

    public static void createLocalNotificationChannel(Context context) {
        getNotificationChannel(context);
    }

    /** 画像（取得できなかった場合はnull）付きでプッシュ通知を表示します。 */
    public static void showBigPictureNotification(Context context, Bitmap bitmap, MirerioBigPictureDto dto,
            NotificationCompat.Builder builder, RemoteViews remoteViews) {
        builder.setCustomBigContentView(remoteViews);
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
        }
        try {
            NotificationManagerCompat.from(context).notify(dto.notifyId, builder.build());
        } catch (SecurityException e) {
            Log.w(TAG, e);
        }
    }

    // ------------------------------------------------------------------ データベース

    /** CSV1行を分割します（ダブルクォートで囲まれた項目と "" のエスケープに対応）。 */
    public static String[] parseQuotedCsv(String line) {
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted) {
                if (c == '"') {
                    if (i + 1 < line.length() && line.charAt(i + 1) == '"') {
                        field.append('"');
                        i++;
                    } else {
                        quoted = false;
                    }
                } else {
                    field.append(c);
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == ',') {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        fields.add(field.toString());
        return fields.toArray(new String[0]);
    }

    /** アセットのCSV（見出し行なし、UTF-8）をテーブルに読み込みます。 */
    public static void loadAssetIntoTable(Context context, String table, String assetPath, SQLiteDatabase database,
            StringRowFactory factory) {
        database.beginTransaction();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(assetPath), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                database.insert(table, null, factory.createFromString(line).toContentValues());
            }
            database.setTransactionSuccessful();
        } catch (IOException e) {
            Log.e(TAG, "failed to load " + assetPath, e);
        } finally {
            database.endTransaction();
        }
    }

    /** 旧データベースのテーブルを新データベースへ複製します。 */
    public static void copyTable(SQLiteDatabase from, SQLiteDatabase to, CursorRowFactory factory, String table,
            String[] columns) {
        to.beginTransaction();
        try (Cursor cursor = from.query(table, columns, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                ContentValues values = factory.createFromCursor(cursor).toContentValues();
                to.insert(table, null, values);
            }
            to.setTransactionSuccessful();
        } finally {
            to.endTransaction();
        }
    }
}
