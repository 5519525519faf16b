package app.util2;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.animation.ScaleAnimation;
import android.webkit.CookieManager;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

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
import java.util.concurrent.TimeUnit;

import app.date.E6Point;
import app.db.CursorRowFactory;
import app.db.StringRowFactory;
import app.db.ValuesConvertible;
import booking.BookingType;
import net.Zenrorex.R;
import net.Zenrorex.dto.hall.ClientFairDetailDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.dto.history.HistoryListDto;
import net.Zenrorex.dto.history.ProductHistoryDto;
import net.Zenrorex.dto.mirerio.MirerioBigPictureDto;
import net.Zenrorex.dto.ws.Error;
import net.Zenrorex.dto.ws.client.Client;
import net.Zenrorex.dto.ws.client.ProductType;
import net.Zenrorex.dto.ws.client.newarrival.NewArrival;
import net.Zenrorex.preference.ClipPreference;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.preference.SystemPreference;
import net.Zenrorex.util.ZexyDialogUtil;
import uketsuke.UketsukeSyubetsu;

/**
 * Helpers shared by every screen: login state, tracking slugs, clip time stamps, error toasts,
 * fair and booking codes, URL building and the seed-data loader.
 */
public final class AppUtils {

    private static final String TAG = "AppUtils";

    /** Content URI root of the app's database provider. */
    private static final String DATABASE_URI = "content://net.Zenrorex.database/";

    /** Channel for local and push notifications. */
    private static final String NOTIFICATION_CHANNEL_ID = "zexy_default";

    /** Days before a fair's booking deadline from which it counts as near. */
    private static final int NEAR_DEADLINE_DAYS = 3;

    private static final ClickThrottle throttleA = new ClickThrottle();
    private static final ClickThrottle throttleB = new ClickThrottle();
    private static final ClickThrottle throttle = new ClickThrottle();
    private static final ClickThrottle clickThrottle = new ClickThrottle();
    private static final ClickThrottle allowedThrottle = new ClickThrottle();
    private static final ClickThrottle enabledThrottle = new ClickThrottle();
    private static final ClickThrottle canClickThrottle = new ClickThrottle();
    private static final ClickThrottle handleClickThrottle = new ClickThrottle();
    private static final ClickThrottle dialogThrottle = new ClickThrottle();

    /** The error toast last shown by showApiError, so clearApiError can take it down. */
    private static Toast apiErrorToast;

    private AppUtils() {
    }

    // ---- taps -------------------------------------------------------------------------------

    public static boolean acquireThrottleA() {
        return throttleA.tryAcquire();
    }

    public static boolean acquireThrottleB() {
        return throttleB.tryAcquire();
    }

    public static boolean acquireThrottle() {
        return throttle.tryAcquire();
    }

    public static boolean acquireClickThrottle() {
        return clickThrottle.tryAcquire();
    }

    public static boolean isClickAllowed() {
        return allowedThrottle.tryAcquire();
    }

    public static boolean isClickEnabled() {
        return enabledThrottle.tryAcquire();
    }

    public static boolean canClick() {
        return canClickThrottle.tryAcquire();
    }

    public static boolean canHandleClick() {
        return handleClickThrottle.tryAcquire();
    }

    public static boolean canShowDialog() {
        return dialogThrottle.tryAcquire();
    }

    // ---- collections and text ---------------------------------------------------------------

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return isCollectionEmpty(collection);
    }

    public static boolean isListEmpty(Collection<?> collection) {
        return isCollectionEmpty(collection);
    }

    /** "09:30" becomes "9:30"; a time without a leading zero, or null, is returned as it is. */
    public static String stripLeadingZeroPrefix(String time) {
        if (time != null && time.length() > 1 && time.charAt(0) == '0') {
            return time.substring(1);
        }
        return time;
    }

    /** Collapses runs of half- and full-width spaces into one space and trims both ends. */
    public static String normalizeSpaces(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("[\\s\u3000]+", " ").trim();
    }

    /**
     * Splits one CSV line. Fields may be wrapped in double quotes, inside which commas are kept
     * and a doubled quote stands for one quote.
     */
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

    /** A deep copy made by writing the value to JSON and reading it back as the given type. */
    public static <T> T convertViaGson(Object value, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(value), type);
    }

    public static String formatYen(int amount) {
        return String.format(Locale.JAPAN, "%,d円", amount);
    }

    public static Date parseDateYmd(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("null", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat(date.contains("/") ? "yyyy/MM/dd" : "yyyy-MM-dd", Locale.JAPAN);
        format.setLenient(false);
        return format.parse(date);
    }

    /** "2024年5月". */
    public static String formatYearMonth(Date date) {
        return new SimpleDateFormat("yyyy年M月", Locale.JAPAN).format(date);
    }

    /** "5/12(日) 10:00～13:00"; the time part is left out when either time is missing. */
    public static String formatDateRange(String holdDate, String startTime, String endTime) {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(new SimpleDateFormat("M/d(E)", Locale.JAPAN).format(parseDateYmd(holdDate)));
        } catch (ParseException e) {
            return "";
        }
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            sb.append(' ').append(stripLeadingZeroPrefix(startTime)).append('\uff5e').append(stripLeadingZeroPrefix(endTime));
        }
        return sb.toString();
    }

    /**
     * A fair's length in minutes as text: "所要時間 約1時間30分" with the label, "（約1時間30分）"
     * without. A blank or non-numeric value gives "".
     */
    public static String formatDuration(Context context, String requiredMinute, boolean withLabel) {
        int minutes;
        try {
            minutes = Integer.parseInt(requiredMinute.trim());
        } catch (RuntimeException e) {
            return "";
        }
        String text = "約" + (minutes >= 60 ? (minutes / 60) + "時間" + (minutes % 60 == 0 ? "" : (minutes % 60) + "分") : minutes + "分");
        return withLabel ? "所要時間 " + text : "\uff08" + text + "\uff09";
    }

    // ---- regions, han and codes -------------------------------------------------------------

    /**
     * The English region slug used in tracking and URLs for a han code; "" for any code not
     * listed (including null and "04").
     */
    public static String toRegionSlug(String hanCd) {
        if (hanCd == null) {
            return "";
        }
        switch (hanCd) {
            case "01": return "hokkaido";
            case "02": return "tohoku";
            case "03": return "chubu";
            case "09": return "kitakanto";
            case "11": return "shutoken";
            case "05": return "tokai";
            case "06": return "kansai";
            case "07": return "chugoku";
            case "10": return "shikoku";
            case "08": return "kyushu";
            default: return "";
        }
    }

    /**
     * The han saved as the user's region, read from the han table; null when none is saved. The resort edition
     * ("RESORT") has no row there: it is the han the pickers add as 国内リゾート.
     */
    public static HanDto loadSavedHan(Context context) {
        String hanCd = new EncryptionHallPreference(context, 1).userOrHanCode;
        if ("RESORT".equals(hanCd)) {
            HanDto resort = new HanDto();
            resort.hanCd = hanCd;
            resort.hanNm = context.getString(R.string.hall_resort_area);
            return resort;
        }
        return findHan(context, hanCd);
    }

    /**
     * Starts the feeling search of a word: without a han the han selection opens first, without
     * areas the prefecture selection, otherwise the hall list of the word in those areas. Without
     * a word nothing opens.
     */
    public static void showFeelingDialog(net.Zenrorex.activity.hall.HallBaseActivity activity,
            net.Zenrorex.dto.hall.tran.FeelingTranDto feelingWord, HanDto han, List areas, String inrLead) {
        if (feelingWord == null) {
            return;
        }
        if (han == null) {
            new app.launch2.UnprocessedFeelingLauncher(activity, feelingWord).build().start();
        } else if (areas == null || areas.isEmpty()) {
            new app.launch2.UnprocessedFeelingIntentBuilder(activity, feelingWord, han).build().start();
        } else {
            app.launch2.ClipOrFeelingLaunch launch = new app.launch2.ClipOrFeelingLaunch(activity, feelingWord, han, new ArrayList(areas));
            launch.setInrLead(inrLead);
            launch.build().start();
        }
    }

    public static HanDto getHan(Context context) {
        return loadSavedHan(context);
    }

    /** The han's display name, or null for an unknown code. */
    public static String getHanName(String hanCd) {
        Context context = appContext();
        HanDto han = context == null ? null : findHan(context, hanCd);
        return han == null ? null : han.hanNm;
    }

    private static HanDto findHan(Context context, String hanCd) {
        if (TextUtils.isEmpty(hanCd)) {
            return null;
        }
        HanDto han = null;
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(DATABASE_URI + "han"),
                new String[]{"han_cd", "han_nm", "detail", "disp_order"}, "han_cd=?", new String[]{hanCd}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                han = new HanDto();
                han.hanCd = cursor.getString(0);
                han.hanNm = cursor.getString(1);
                han.detail = cursor.getString(2);
                han.dispOrder = cursor.getInt(3);
            }
        }
        return han;
    }

    /** The guest-count codes searched for a han ("in" condition); null when no han is given. */
    public static String[] getAreaCodes(String resortKbn, String hanCd) {
        if (TextUtils.isEmpty(hanCd)) {
            return null;
        }
        return net.Zenrorex.dto.hall.ClientTkchMCategory.GUEST.buildSearchCodes(hanCd).toArray(new String[0]);
    }

    /** Wedding-style category code ("st") for a resort kbn. */
    public static String mapCodeY(String resortKbn) {
        return net.Zenrorex.dto.hall.ClientTkchMCategory.WEDDING_STYLE.getCodeFor(resortKbn);
    }

    /** Hall-type category code ("ht") for a resort kbn. */
    public static String mapCodeI(String resortKbn) {
        return net.Zenrorex.dto.hall.ClientTkchMCategory.HALL_TYPE.getCodeFor(resortKbn);
    }

    /** Budget category code ("bg") for a resort kbn. */
    public static String mapCodeT(String resortKbn) {
        return net.Zenrorex.dto.hall.ClientTkchMCategory.CHARGE.getCodeFor(resortKbn);
    }

    /** Particulars category code ("tkch") for a resort kbn. */
    public static String mapCodeM(String resortKbn) {
        return net.Zenrorex.dto.hall.ClientTkchMCategory.KODAWARI.getCodeFor(resortKbn);
    }

    /** Fair-type category code ("ft") of the fair conditions for a gyoshu code. */
    public static String mapCodeD(String gyoshuCd) {
        return "02".equals(gyoshuCd) ? "003" : "001";
    }

    /** Fair-detail category code ("fd") of the fair conditions for a gyoshu code. */
    public static String mapCodeA(String gyoshuCd) {
        return "02".equals(gyoshuCd) ? "004" : "002";
    }

    public static String toFairTypeCategory(String gyoshuCd) {
        return mapCodeD(gyoshuCd);
    }

    public static String getFairCategory(String gyoshuCd) {
        return mapCodeD(gyoshuCd);
    }

    public static String toFairTkchCategory(String gyoshuCd) {
        return mapCodeA(gyoshuCd);
    }

    public static String getTkchCategory(String gyoshuCd) {
        return mapCodeA(gyoshuCd);
    }

    public static String toClientTkchCategory(String gyoshuCd) {
        return mapCodeI(gyoshuCd);
    }

    public static String getClientTkchCategory(String gyoshuCd) {
        return mapCodeI(gyoshuCd);
    }

    /**
     * The gyoshu the fair conditions are stored under for a han type code ("02" resort, "01" any other): its
     * hall-type category, as the fair list and its condition modal read it.
     */
    public static String toGyoshuCode(String hanTypeCode) {
        return getClientTkchCategory("02".equals(hanTypeCode) ? "02" : "01");
    }

    public static String codeToString(String code) {
        return toGyoshuCode(code);
    }

    /** Label of a history entry's client type: "2" ring shop, "3" esthe salon. */
    public static String getCategoryLabel(String clientType) {
        if ("2".equals(clientType)) {
            return "指輪";
        } else if ("3".equals(clientType)) {
            return "エステ";
        }
        return "";
    }

    // ---- clients and fairs ------------------------------------------------------------------

    /** The gyoshu code from whichever header the client carries. */
    public static String getClientGyoshuCd(Client client) {
        if (client == null) {
            return null;
        } else if (client.hallHeader != null) {
            return client.hallHeader.gyoshuCd;
        } else if (client.resortHeader != null) {
            return client.resortHeader.gyoshuCd;
        } else if (client.abroadHeader != null) {
            return client.abroadHeader.gyoshuCd;
        } else if (client.nijikaiHeader != null) {
            return client.nijikaiHeader.gyoshuCd;
        } else if (client.monoHeader != null) {
            return client.monoHeader.gyoshuCd;
        }
        return null;
    }

    /** The main image of the header that belongs to the gyoshu ("02" resort, else hall first). */
    public static String getMainImageUrl(String gyoshuCd, Client client) {
        if (client == null) {
            return null;
        }
        if ("02".equals(gyoshuCd) && client.resortHeader != null) {
            return client.resortHeader.mainImageUrl;
        } else if (client.hallHeader != null) {
            return client.hallHeader.mainImageUrl;
        } else if (client.resortHeader != null) {
            return client.resortHeader.mainImageUrl;
        } else if (client.abroadHeader != null) {
            return client.abroadHeader.mainImageUrl;
        } else if (client.nijikaiHeader != null) {
            return client.nijikaiHeader.mainImageUrl;
        } else if (client.monoHeader != null) {
            return client.monoHeader.mainImageUrl;
        }
        return null;
    }

    /**
     * Whether the client offers a product of this type name ("fair", "plan", "kuchikomi"...; null: none needed). With
     * checkKuchikomi the client's review flag must also be "true". The product's link goes into out[0].
     */
    public static boolean isProductAvailable(Client client, String typeName, String[] out, boolean checkKuchikomi) {
        if (client == null || client.availableProducts == null || client.availableProducts.productTypeList == null
                || client.availableProducts.productTypeList.productType == null) {
            return false;
        }
        if (typeName == null) {
            return true; // a tab that needs no product (the top)
        }
        if (checkKuchikomi && (client.clientHeader == null || !Boolean.valueOf(client.clientHeader.kuchikomiFlg))) {
            return false;
        }
        for (ProductType type : client.availableProducts.productTypeList.productType) {
            if (TextUtils.equals(typeName, type.typeName) && type.available) {
                if (out != null && out.length > 0) {
                    out[0] = type.linkUrl;
                }
                return true;
            }
        }
        return false;
    }

    /** Whether inquiries (toiawase) are accepted for the client. */
    public static boolean isToiawaseAvailable(Client client) {
        return client != null && client.clientUketsukeStatus != null && client.clientUketsukeStatus.toiawaseUketsukeFlg;
    }

    /** Whether documents can be requested online: the net flag with button kind "01". */
    public static boolean isShiryoSeikyuAvailable(Client client) {
        return client != null && client.clientUketsukeStatus != null && client.clientUketsukeStatus.shiryoSeikyuNetFlg
                && "01".equals(client.clientUketsukeStatus.shiryoSeikyuButtonKbn);
    }

    /** Whether a search result client carries at least one featured fair. */
    public static boolean isFairAvailable(net.Zenrorex.dto.ws.search.client.Client client) {
        return client != null && client.shimidashiRalneZo != null && !isCollectionEmpty(client.shimidashiRalneZo.shimidashiFair);
    }

    public static boolean hasFair(net.Zenrorex.dto.ws.search.client.Client client) {
        return isFairAvailable(client);
    }

    /** Visit booking by telephone ("01") or by visit/net ("02"); null for any other code. */
    public static BookingType toBookingMethod(String kengakuUketsukeKbn) {
        if ("01".equals(kengakuUketsukeKbn)) {
            return BookingType.BOOKING_TEL;
        } else if ("02".equals(kengakuUketsukeKbn)) {
            return BookingType.BOOKING_VISIT;
        }
        return null;
    }

    public static app.booking.BookingType toBookingType(String kengakuUketsukeKbn) {
        if ("01".equals(kengakuUketsukeKbn)) {
            return app.booking.BookingType.BOOKING_TEL;
        } else if ("02".equals(kengakuUketsukeKbn)) {
            return app.booking.BookingType.BOOKING_VISIT;
        }
        return null;
    }

    public static UketsukeSyubetsu toUketsukeSyubetsu(String kengakuUketsukeKbn) {
        if ("01".equals(kengakuUketsukeKbn)) {
            return UketsukeSyubetsu.TEL;
        } else if ("02".equals(kengakuUketsukeKbn)) {
            return UketsukeSyubetsu.VISIT;
        }
        return null;
    }

    /** The tracking tag of a fair held in several sessions (部制); "" for a single session. */
    public static String getBuseiTag(ClientFairDetailDto fairDetail) {
        return fairDetail != null && fairDetail.tourFlag ? "busei" : "";
    }

    /** The product code a news item links to, by its link kind. */
    public static String getLinkProductCd(NewArrival news) {
        if (news == null || news.linkKbn == null) {
            return null;
        }
        switch (news.linkKbn) {
            case "01": return news.fairProductCd;
            case "03": return news.photoProductCd;
            case "04": return news.expReportProductCd;
            default: return news.productCd;
        }
    }

    /** The screen a news item opens, by its link kind; null for an external link or none. */
    public static Class<?> getLinkActivityClass(NewArrival news) {
        if (news == null || news.linkKbn == null) {
            return null;
        }
        String name;
        switch (news.linkKbn) {
            case "01": name = "net.Zenrorex.activity.hall.ClientFairDetailActivity"; break;
            case "02": name = "net.Zenrorex.activity.hall.ClientPlanListActivity"; break;
            case "03": name = "net.Zenrorex.activity.hall.ClientPhotoListActivity"; break;
            case "04": name = "net.Zenrorex.activity.hall.ClientExperienceListActivity"; break;
            case "05": name = "net.Zenrorex.activity.hall.ClientKuchikomiListActivity"; break;
            default: return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Product codes of the history's fairs for one gyoshu, in history order, without repeats. */
    public static ArrayList<String> getProductCodes(List<?> historyList, String gyoshuCd) {
        ArrayList<String> codes = new ArrayList<>();
        if (historyList == null) {
            return codes;
        }
        for (Object item : historyList) {
            HistoryListDto history = (HistoryListDto) item;
            if (!TextUtils.equals(gyoshuCd, history.clientGyoshuCd) || history.productHistoryDto == null) {
                continue;
            }
            for (ProductHistoryDto product : history.productHistoryDto) {
                if ("1".equals(product.productType) && !TextUtils.isEmpty(product.productCd)
                        && !codes.contains(product.productCd)) {
                    codes.add(product.productCd);
                }
            }
        }
        return codes;
    }

    /**
     * The last day a fair can be booked online: its hold date ("yyyy-MM-dd") less the accepted
     * number of days, with the closing time appended when one is given. Null when either is missing.
     */
    public static String computeDeadlineDate(String holdDate, String possibleDays, String endTime) {
        try {
            Calendar calendar = Calendar.getInstance(Locale.JAPAN);
            calendar.setTime(parseDateYmd(holdDate));
            calendar.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(possibleDays.trim()));
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).format(calendar.getTime());
            return TextUtils.isEmpty(endTime) ? date : date + " " + endTime;
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    /**
     * 3 while the booking deadline (or, without one, the hold date) is at most three days away, -2
     * once the hold date has passed, -1 when no date is known or the deadline has passed, else 0.
     */
    public static int getBookingDaysCode(ProductHistoryDto dto) {
        Date hold;
        try {
            hold = parseDateYmd(dto.holdDate);
        } catch (ParseException e) {
            return -1;
        }
        Date today = startOfToday();
        if (hold.before(today)) {
            return -2;
        }
        Date deadline = hold;
        if (!TextUtils.isEmpty(dto.deadlineBooking)) {
            try {
                deadline = parseDateYmd(dto.deadlineBooking.split(" ")[0]);
            } catch (ParseException e) {
                deadline = hold;
            }
        }
        if (deadline.before(today)) {
            return -1;
        }
        long days = TimeUnit.MILLISECONDS.toDays(deadline.getTime() - today.getTime());
        return days <= NEAR_DEADLINE_DAYS ? 3 : 0;
    }

    public static boolean isInBookingWindow(ProductHistoryDto dto) {
        return getBookingDaysCode(dto) == 3;
    }

    public static boolean isNearDeadline(ProductHistoryDto dto) {
        return isInBookingWindow(dto);
    }

    private static Date startOfToday() {
        Calendar calendar = Calendar.getInstance(Locale.JAPAN);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** Remaining-seat icon: "01" seats left, "02" few left, "03" full; 0 for any other code. */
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

    /** Paid-fair icon for a charge kbn ("1" paid); 0 for a free fair. */
    public static int getYuuryouIcon(String chargeKbn) {
        return "1".equals(chargeKbn) ? R.drawable.icon_yuuryou : 0;
    }

    /** The larger rendition of a thumbnail URL ("_s." becomes "_l."). */
    public static String toLargeThumbnailUrl(String url) {
        return url == null ? null : url.replace("_s.", "_l.");
    }

    /** Catalog clip key: client, gyoshu and product codes joined by commas. */
    public static String buildCatalogParam(String clientCd, String gyoshuCd, String productCd) {
        return joinKey(clientCd, gyoshuCd, productCd);
    }

    /** Ext-clip key: client and gyoshu codes, then the product code when there is one, by commas. */
    public static String joinKey(String clientCd, String gyoshuCd, String productCd) {
        StringBuilder sb = new StringBuilder();
        sb.append(clientCd == null ? "" : clientCd).append(',').append(gyoshuCd == null ? "" : gyoshuCd);
        if (!TextUtils.isEmpty(productCd)) {
            sb.append(',').append(productCd);
        }
        return sb.toString();
    }

    // ---- login, tokens and ids --------------------------------------------------------------

    /** Logged in while both the member id and its token are stored. */
    public static boolean isLoggedIn(Context context) {
        return new EncryptionHallPreference(context, 0).hasHanAndCampaign();
    }

    /** Stores a token handed back by the API; a blank one keeps the current token. */
    public static void saveToken(Context context, net.Zenrorex.dto.ws.member.Token token) {
        if (token == null || TextUtils.isEmpty(token.content) || token.content.trim().isEmpty()) {
            return;
        }
        EncryptionHallPreference preference = new EncryptionHallPreference(context, 0);
        preference.token = token.content;
        preference.save();
    }

    /** Whether the API answered that the member token is no longer valid. */
    public static boolean isTokenError(Context context, Error error) {
        return error != null && TextUtils.equals(context.getString(R.string.dandori_api_error_message_token), error.message);
    }

    /** On a token error, drops the stored token so the member is logged out; returns whether it was one. */
    public static boolean clearSessionOnTokenError(Context context, Error error) {
        if (!isTokenError(context, error)) {
            return false;
        }
        EncryptionHallPreference preference = new EncryptionHallPreference(context, 0);
        preference.token = "";
        preference.save();
        return true;
    }

    public static boolean isClipLimitOverError(Context context, Error error) {
        return error != null && TextUtils.equals(context.getString(R.string.clip_error_message_limit_over), error.message);
    }

    /** The installation's UUID, created and stored on first use. */
    public static String getOrCreateUuid(Context context) {
        SystemPreference preference = new SystemPreference(context.getApplicationContext());
        // load() makes up a new UUID while none is stored; saving keeps that one for good.
        if (!context.getSharedPreferences(preference.getPreferenceName(), Context.MODE_PRIVATE).contains("uuid")) {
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

    public static int getVersionCode() {
        Context context = appContext();
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return (int) info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Records the running version. True on the first start after an update, when the splash waits
     * longer; false on a fresh install and on every later start.
     */
    public static boolean migrateLegacyPrefs(Context context) {
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        SystemPreference preference = new SystemPreference(context);
        String previous = preference.appVersion;
        if (TextUtils.equals(previous, current)) {
            return false;
        }
        preference.appVersion = current;
        preference.save();
        return previous != null;
    }

    /** Does nothing: no request reads the debug menu's access point, as each one names its own API host. */
    public static void initPointUrls() {
    }

    private static Context appContext() {
        try {
            Class<?> app = Class.forName("net.Zenrorex.ZexyApplication");
            Object instance = app.getMethod("getInstance").invoke(null);
            return (Context) instance;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    // ---- clip time stamps -------------------------------------------------------------------

    /** Marks the article clips as changed now. */
    public static void stampPrefD(Context context) {
        ClipPreference preference = new ClipPreference(context);
        preference.articleStateUpdateTime = System.currentTimeMillis();
        preference.save();
    }

    public static void updateClipTime(Context context) {
        stampPrefD(context);
    }

    /** Marks the catalog clips as changed now. */
    public static void stampPrefE(Context context) {
        ClipPreference preference = new ClipPreference(context);
        preference.catalogStateUpdateTime = System.currentTimeMillis();
        preference.save();
    }

    public static void stampCatalogClipPref(Context context) {
        stampPrefE(context);
    }

    /** Marks the hall and item clips as changed now. */
    public static void stampPrefF(Context context) {
        ClipPreference preference = new ClipPreference(context);
        preference.hallAndItemStateUpdateTime = System.currentTimeMillis();
        preference.save();
    }

    public static long getPrefTimeD(Context context) {
        return new ClipPreference(context).articleStateUpdateTime;
    }

    public static long getPrefTimeF(Context context) {
        return new ClipPreference(context).hallAndItemStateUpdateTime;
    }

    /** Whether the article is clipped: in the member table when logged in, else the guest one. */
    public static boolean isClipArticleSaved(Context context, String articleCd) {
        String table = isLoggedIn(context) ? "clip_login_article" : "clip_otameshi_article";
        return exists(context, table, "article_cd=?", new String[]{articleCd});
    }

    /** Whether the catalog item (client and product) is clipped. */
    public static boolean isClipCatalogSaved(Context context, String clientCd, String productCd) {
        String table = isLoggedIn(context) ? "clip_login_catalog" : "clip_otameshi_catalog";
        return exists(context, table, "client_cd=? AND product_cd=?", new String[]{clientCd, productCd});
    }

    public static boolean isClipped(Context context, String clientCd, String productCd) {
        return isClipCatalogSaved(context, clientCd, productCd);
    }

    private static boolean exists(Context context, String table, String selection, String[] args) {
        for (String arg : args) {
            if (arg == null) {
                return false;
            }
        }
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(DATABASE_URI + table),
                new String[]{"COUNT(*)"}, selection, args, null)) {
            return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    /** Whether the clip list shows a filtered subset (a saved filter other than "all"). */
    public static boolean isFilterApplied(Context context) {
        return !TextUtils.isEmpty(loadFilterCondition(context));
    }

    /** The clip list's saved filter ("" for all). */
    public static String loadFilterCondition(Context context) {
        return context.getSharedPreferences("clip_preference", Context.MODE_PRIVATE).getString("clipFilterCondition", "");
    }

    // ---- messages and dialogs ---------------------------------------------------------------

    /** The toast for a clip or API error code: 101 token, 102 limit over, 103 unlisted, else network. */
    public static void showErrorToast(Context context, int errorCode) {
        apiErrorToast = Toast.makeText(context, errorMessage(errorCode), Toast.LENGTH_SHORT);
        apiErrorToast.show();
    }

    private static int errorMessage(int errorCode) {
        switch (errorCode) {
            case 101: return R.string.toast_token_error;
            case 102: return R.string.toast_clip_limit_over_error;
            case 103: return R.string.toast_clip_keisaiochi_error;
            default: return R.string.toast_network_error;
        }
    }

    public static void showError(Context context, int errorCode) {
        showErrorToast(context, errorCode);
    }

    public static void showClipError(Context context, int errorCode) {
        showErrorToast(context, errorCode);
    }

    /** A list image asks for the 218 px size instead of the 60 px one; null stays null. */
    public static String formatImageUrl(String url) {
        return url == null ? null : url.replace("_60.jpg", "_218.jpg");
    }

    public static void showErrorMessage(Context context, int errorCode) {
        showErrorToast(context, errorCode);
    }

    public static void showApiError(Context context, int errorCode) {
        showErrorToast(context, errorCode);
    }

    public static void handleApiError(Context context, int errorCode) {
        showErrorToast(context, errorCode);
    }

    /** Takes down an error toast that is still showing. */
    public static void clearApiError(Context context) {
        if (apiErrorToast != null) {
            apiErrorToast.cancel();
            apiErrorToast = null;
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Asks before opening a page in the external browser; the answer goes to the activity by requestCode. */
    public static void showOpenBrowserConfirmDialog(Context context, FragmentManager fragmentManager, int requestCode) {
        ZexyDialogUtil.showExternalBrowserConfirmDialog(context, fragmentManager, requestCode);
    }

    public static void showOpenBrowserConfirmDialogAlt(Context context, FragmentManager fragmentManager, int requestCode) {
        ZexyDialogUtil.showExternalBrowserConfirmFragment(context, fragmentManager, requestCode);
    }

    public static void showDialog(Context context, FragmentManager fragmentManager, int requestCode) {
        ZexyDialogUtil.showExternalBrowserConfirmDialog(context, fragmentManager, requestCode);
    }

    /** Asks before opening the external browser; OK runs the listener. */
    public static void showExternalBrowserDialog(Activity activity, Application application, DialogInterface.OnClickListener listener) {
        ZexyDialogUtil.showExternalBrowserConfirm(activity, application, listener);
    }

    public static void runAction(Activity activity, Application application, DialogInterface.OnClickListener action) {
        showExternalBrowserDialog(activity, application, action);
    }

    /**
     * A coordinate read like an offset "D:MM:SS.sss" (or plain decimal degrees) to thousandths of
     * an arc second, the unit wgs84ToTokyo takes. Text that is not a number fails.
     */
    public static int parseUtcOffsetMillis(String value) throws calvizo.core.exception.R2SystemException {
        try {
            String[] parts = value.trim().split(":");
            if (parts.length == 1) {
                return (int) Math.round(Double.parseDouble(parts[0]) * 3600000.0);
            }
            double millis = 0;
            for (int i = 0; i < parts.length && i < 3; i++) {
                millis += Double.parseDouble(parts[i]) * 3600000.0 / Math.pow(60, i);
            }
            return (int) Math.round(millis);
        } catch (RuntimeException e) {
            throw new calvizo.core.exception.R2SystemException("bad coordinate: " + value, e);
        }
    }

    /**
     * A WGS84 point in thousandths of an arc second to the Tokyo datum in millionths of a degree
     * (the map's points), by the simplified datum shift.
     */
    public static E6Point wgs84ToTokyo(int latitudeMs, int longitudeMs) {
        double lat = latitudeMs / 3600000.0;
        double lng = longitudeMs / 3600000.0;
        double tokyoLat = lat + 0.00010696 * lat - 0.000017467 * lng - 0.0046020;
        double tokyoLng = lng + 0.000046047 * lat + 0.000083049 * lng - 0.010041;
        return new E6Point((int) Math.round(tokyoLat * 1000000.0), (int) Math.round(tokyoLng * 1000000.0));
    }

    /** The inverse of wgs84ToTokyo: a map point to WGS84 in thousandths of an arc second. */
    public static GeoPoint tokyoToWgs84(E6Point point) {
        double lat = point.latitudeE6 / 1000000.0;
        double lng = point.longitudeE6 / 1000000.0;
        double wgsLat = lat - 0.00010695 * lat + 0.000017464 * lng + 0.0046017;
        double wgsLng = lng - 0.000046038 * lat - 0.000083043 * lng + 0.010040;
        return new GeoPoint((int) Math.round(wgsLat * 3600000.0), (int) Math.round(wgsLng * 3600000.0));
    }

    /** A latitude in thousandths of an arc second as the API's decimal degrees. */
    public static String formatNorthCode(int latitudeMs) {
        return String.format(Locale.US, "%.6f", latitudeMs / 3600000.0);
    }

    /** A longitude in thousandths of an arc second as the API's decimal degrees. */
    public static String formatEastCode(int longitudeMs) {
        return String.format(Locale.US, "%.6f", longitudeMs / 3600000.0);
    }

    /** A yen amount rounded to whole ten-thousands of yen, as the plan detail's tracking text. */
    public static String roundToManYen(long yen) {
        return String.valueOf(Math.round(yen / 10000.0));
    }

    /** A booking deadline: "0" days is the day itself, else days before, with the closing time if any; null without days. */
    public static String formatDeadlineText(String possibleDays, String endTime) {
        if (TextUtils.isEmpty(possibleDays)) {
            return null;
        }
        String day = "0".equals(possibleDays) ? "：当日" : "：" + possibleDays + "日前";
        return TextUtils.isEmpty(endTime) ? day + "まで" : day + " " + endTime + "まで";
    }

    /** Opens the app's store page: the market app, else the web store. */
    public static void openAppStorePage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        }
        startActivitySafely(activity, intent);
    }

    /** Starts the activity; a device without a handler only logs. */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no activity for " + intent, e);
        }
    }

    /** Opens the area (prefecture) search for the han. */
    public static void startAreaSearch(Activity activity, HanDto han, ArrayList<?> tkchList, String inrleadParam) {
        Intent intent = new Intent().setClassName(activity, "net.Zenrorex.activity.hall.SearchClientTodofukenActivity");
        if (han != null) {
            intent.putExtra("keyHanDto", han);
        }
        if (inrleadParam != null) {
            intent.putExtra("inrleadParam", inrleadParam);
        }
        intent.putParcelableArrayListExtra("keyTkchDtoList", tkchList == null ? new ArrayList<>() : new ArrayList(tkchList));
        intent.putExtra("isFirstAreaCheck", true);
        activity.startActivity(intent);
    }

    /** Shrinks and restores the clip mark to show that a clip was not saved. */
    public static void playClipAnimation(Context context, View clipView) {
        if (clipView == null) {
            return;
        }
        ScaleAnimation animation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        clipView.startAnimation(animation);
    }

    // ---- views ------------------------------------------------------------------------------

    /** Shows the text, or hides the view when the text is empty. */
    public static void setOptionalText(TextView view, String text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /** setOptionalText on the parent's child with this id; returns that view, or null without text. */
    public static TextView setOptionalTextById(int id, View parent, String text) {
        TextView view = parent.findViewById(id);
        setOptionalText(view, text);
        return TextUtils.isEmpty(text) ? null : view;
    }

    public static void setActivityViewVisibility(Activity activity, int id, int visibility) {
        View view = activity.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    // ---- URLs -------------------------------------------------------------------------------

    public static Uri appendQueryParam(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build();
    }

    public static Uri addQueryParameter(String url, String key, String value) {
        return appendQueryParam(url, key, value);
    }

    /** The URL with its vos (campaign) parameter set to the given code resource. */
    public static Uri buildVosUri(Context context, String url, int vosCodeRes) {
        return appendQueryParam(url, "vos", context.getString(vosCodeRes));
    }

    public static Uri appendVosCode(Context context, String url, int vosCodeRes) {
        return buildVosUri(context, url, vosCodeRes);
    }

    public static Uri buildVosParamUri(Context context, String url, int vosCodeRes) {
        return buildVosUri(context, url, vosCodeRes);
    }

    /** buildVosUri plus the device's visitor id, so the web page can tie the visit to the app user. */
    public static Uri buildClusterUri(Context context, String url, int vosCodeRes) {
        return buildVosUri(context, url, vosCodeRes).buildUpon()
                .appendQueryParameter("sc_vid", getVisitorId(context)).build();
    }

    /** The URL with an http scheme changed to https. */
    public static String toHttpsUrl(String url) {
        if (url != null && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }

    /** The value of the named cookie the web view holds for the URL; null when absent. */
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

    /** Gives the ring pages the user's region as their han cookie. */
    public static void setHanCookie(Context context) {
        String slug = toRegionSlug(new EncryptionHallPreference(context, 1).getCurrentHanCd());
        if (!TextUtils.isEmpty(slug)) {
            CookieManager.getInstance().setCookie("https://wedding.example/",
                    context.getString(R.string.ring_han_cookie) + "=" + slug + "; path=/");
        }
    }

    // ---- notifications ----------------------------------------------------------------------

    /** The app's notification channel, created on first use. */
    public static NotificationChannel getNotificationChannel(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID);
        if (channel == null) {
            channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(context.getString(R.string.default_notification_channel_description));
            manager.createNotificationChannel(channel);
        }
        return channel;
    }

    public static void createLocalNotificationChannel(Context context) {
        getNotificationChannel(context);
    }

    /** Posts the push notification with its custom view, and the picture when it loaded (null when it did not). */
    public static void showBigPictureNotification(Context context, Bitmap bitmap, MirerioBigPictureDto dto,
            NotificationCompat.Builder builder, RemoteViews remoteViews) {
        builder.setCustomBigContentView(remoteViews);
        // 200 is the article push, whose button clips its article.
        if (dto.notifyId == 200) {
            builder.addAction(shared.core.util.NotificationUtils.clipAction(context, dto, R.string.notification_article_clip));
        }
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (manager.areNotificationsEnabled()) {
            try {
                manager.notify(dto.notifyId, builder.build());
            } catch (SecurityException e) {
                Log.w(TAG, "notification not permitted", e);
            }
        }
    }

    // ---- seed data --------------------------------------------------------------------------

    /**
     * Fills a table from a CSV asset, one row per non-blank line, in one transaction. The factory
     * turns a line into the row's values.
     */
    public static void loadAssetIntoTable(Context context, String table, String assetPath, SQLiteDatabase database,
            StringRowFactory factory) {
        database.beginTransaction();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetPath), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                ValuesConvertible row = factory.createFromString(line);
                database.insert(table, null, row.toContentValues());
            }
            database.setTransactionSuccessful();
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + assetPath, e);
        } finally {
            database.endTransaction();
        }
    }

    /** Copies the listed columns of a table from one database into the same table of another. */
    public static void copyTable(SQLiteDatabase from, SQLiteDatabase to, CursorRowFactory factory, String table, String[] columns) {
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
