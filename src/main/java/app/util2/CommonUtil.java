/*
 * Static helpers shared across the app's screens: view sizing and text binding, number and date
 * formatting, date parsing, counters kept in preferences, a date-picker dialog, and the handling
 * of an incoming recommendation push. Most methods stand alone and keep no state between calls.
 * State is shared in three places. The recommend counter in RecommendPreference is set by
 * handleMirerioReceived, reset by clearPushNotification and added to the unread news rows by
 * getUnreadCount. Notification id 100 is posted for some push kinds and cancelled by
 * clearPushNotification. The static fields notifyId and newsCache live for the whole process.
 * Several methods near the end only forward to another method here or in AppUtils under a second
 * name.
 */
package app.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import notification.NotificationBuilder;
import androidx.recyclerview.widget.RecyclerView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import lombok.SneakyThrows;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.ManageActivity;
import net.Zenrorex.activity.clip.ClipActivity;
import net.Zenrorex.activity.feed.FeedTopActivity;
import net.Zenrorex.activity.hall.ClientExperienceListActivity;
import net.Zenrorex.activity.hall.ClientPlanDetailActivity;
import net.Zenrorex.activity.hall.HallDetailTabBaseActivity;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.activity.hall.WeddingClientTopActivity;
import net.Zenrorex.activity.history.HistoryActivity;
import net.Zenrorex.activity.other.OtherRecommendHallClientActivity;
import net.Zenrorex.dto.hall.ClientKuchikomiDto;
import net.Zenrorex.dto.other.NewsDto;
import net.Zenrorex.dto.other.PushSettingDto;
import net.Zenrorex.dto.mirerio.MirerioBigPictureDto;
import net.Zenrorex.dto.mirerio.MirerioDto;
import net.Zenrorex.dto.ws.guide.GuideTask;
import net.Zenrorex.dto.ws.mirerio.MirerioRecommendResults;
import net.Zenrorex.exception.ZexyLogException;

import app.api.ApiClient;
import app.api.ApiRequests;
import app.date.CalendarDate;
import app.clip2.ClipTab;
import app.cluster.ClusterManager;
import app.db2.ZexyDatabaseHelper;
import app.imageconfig.ImageDisplayOptions;
import app.media.ImageTransform;
import app.common.MiscUtils;
import request.RequestParams;
import app.ui2.ZexyBaseView;

/**
 * Declared abstract, so it can't be instantiated directly; each member shown is static and is
 * called on the class.
 */
public abstract class CommonUtil {
    /**
     * Written by handleMirerioReceived for each known push kind, then copied into the
     * MirerioBigPictureDto before the asynchronous image load. Later pushes therefore don't change
     * the id of a notification already in progress.
     */
    public static int notifyId = 0;

    /**
     * Builds a light-pink pill background sized to the given view: v is measured at the usable
     * screen width, and the corner radius is set to half the resulting height, so both short ends
     * become full semicircles.
     */
    public static GradientDrawable createRoundedPinkBackground(View v)
    {
        // The width comes from getUsableScreenSize, so system bars and the cutout are already
        // subtracted before v is measured.
        Point usableScreenSize = getUsableScreenSize(v.getContext());
        int screenWidth = usableScreenSize.x;
        // measureViewHeight measures v in place, so v's measured size is left at this screen-width
        // measurement after the call.
        int viewHeight = measureViewHeight(screenWidth, v);

        GradientDrawable result = new GradientDrawable();
        // mutate() is called before the radius and colour are set, so those settings stay on this
        // drawable instance.
        result.mutate();
        // Example: a measured height of 96 px gives a radius of 48.0, turning the rectangle into a
        // capsule.
        result.setCornerRadius(viewHeight / 2.0f);
        result.setColor(v.getContext().getResources().getColor(R.color.zexy_pink_light, null));

        return result;
    }

    /**
     * Sum of active news rows and the recommend counter, which handleMirerioReceived sets to 1 and
     * clearPushNotification resets to 0.
     */
    public static int getUnreadCount(Context context) {
        // Uses the same database version number, 16, as saveNewsDate.
        ZexyDatabaseHelper db = new ZexyDatabaseHelper(context, 16);
        int newsCount = db.countUnreadNews();

        net.Zenrorex.preference.RecommendPreference preference = new net.Zenrorex.preference.RecommendPreference(context);
        int unreadRecommendCount = preference.recommendReceivedCount;

        return newsCount + unreadRecommendCount;
    }

    /**
     * Recomputes the unread total (news rows plus the recommend counter) and stores it in
     * NewsPreference.unreadNews, calling persist() only when the value differs from the stored
     * one, so an unchanged count causes no write.
     */
    public static void updateDeviceSettingIfChanged(Context context) {
        net.Zenrorex.preference.NewsPreference preference = new net.Zenrorex.preference.NewsPreference(context);
        int unreadNewsCount = getUnreadCount(context);

        if (unreadNewsCount != preference.unreadNews) {
            preference.unreadNews = unreadNewsCount;
            preference.persist();
        }
    }

    /**
     * Makes a bitmap background tile in both directions instead of stretching. Backgrounds that
     * are null or are not BitmapDrawable are left as they are, and mutate() keeps the tile mode
     * off other users of the same drawable.
     */
    public static void setRepeatingBackground(View v) {
        Drawable bg = v.getBackground();
        if (bg != null) {
            if (bg instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) bg;
                bitmapDrawable.mutate();
                bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }
        }
    }

    /**
     * Window size minus the navigation-bar and display-cutout insets, measured whether or not
     * those bars are currently shown. getCurrentWindowMetrics and WindowInsets.Type exist only
     * from Android API 30, so this method needs that level.
     */
    public static Point getUsableScreenSize(Context context)
    {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
        WindowInsets windowInsets = windowMetrics.getWindowInsets();
        // Both inset types are requested in one call, so the result covers the navigation bar and
        // the cutout together on each side.
        Insets systemInsets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());
        int horizontalSystemInset = systemInsets.left + systemInsets.right;
        int verticalSystemInset = systemInsets.top + systemInsets.bottom;
        Rect bounds = windowMetrics.getBounds();

        // Example: bounds of 1080x2400 with a 126 px bottom inset and an 80 px top inset give a
        // Point of 1080x2194.
        return new Point(bounds.width() - horizontalSystemInset,
                bounds.height() - verticalSystemInset);
    }

    /**
     * Returns the default display's size through the older Display.getSize call. If no window
     * manager is available, it returns an empty Point of (0, 0), so callers get 0 instead of an
     * exception.
     */
    public static Point getScreenSize(Context context)
    {
        Point result = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if(windowManager == null) {
            return result;
        }
        Display display = windowManager.getDefaultDisplay();
        display.getSize(result);
        return result;
    }

    /**
     * Width of the activity's default display, taken through the activity's own window manager;
     * unlike getScreenSize there is no null check.
     */
    public static int getScreenWidth(Activity activity)
    {
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Sets the view's layout height to the given width divided by the aspect ratio (width over
     * height). The third argument is used as that width.
     */
    public static void setImageAspectHeight(ImageView imageView, float aspectRatio, int paddingSpaceHorizontal) {
        // A ratio of exactly 0 would make the float division infinite, so the method returns
        // without touching the layout.
        if (Float.compare(aspectRatio, 0.0f) == 0) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Example: a width of 300 and a ratio of 1.5 give a height of 200; the cast truncates, so
        // 301 / 1.5 gives 200 as well.
        layoutParams.height = (int) ((float)paddingSpaceHorizontal / aspectRatio);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Scales the small title as the page scrolls and reports whether the large title is still
     * mostly on screen. It fits a straight line through two points: at the large title's y
     * position the text size equals the large size, and at the toolbar's bottom edge it equals the
     * small size.
     */
    public static boolean applyScrollTitleScale(
            View toolbar, TextView scrollTitleLarge, TextView scrollTitleSmall, float scrollTop) {

        float titleSizeLarge = scrollTitleLarge.getTextSize();
        float titleSizeSmall = scrollTitleSmall.getTextSize();
        float commentTopY = (float) scrollTitleLarge.getY();
        float toolbarBottomY = (float) toolbar.getY() + (float) toolbar.getHeight();
        float commentTopSize = scrollTitleLarge.getTextSize();
        float sizeDifference = commentTopSize - scrollTitleSmall.getTextSize();

        // 位置とフォントサイズの一次関数の傾きと切片を求める
        float scaleSlope = (commentTopY - toolbarBottomY) / sizeDifference;
        // With scaleSlope = (largeY - toolbarBottom) / (largeSize - smallSize), this offset makes
        // y = size * slope + offset pass through both anchor points. Example: largeY 300, toolbar
        // bottom 100 and sizes 40 and 20 give slope 10 and offset -100.
        float scrollOffest = commentTopY - commentTopSize * scaleSlope;

        // ツールバー下端に達するまでは、y座標をもとに縮尺を変化させた値を設定する。
        if (scrollTop > 0 && scrollTop < toolbarBottomY) {

            // Solves the line for the text size at the current scroll position. With the example
            // numbers, scrollTop 50 gives (50 + 100) / 10 = 15 px, which is a raw scale of 0.75
            // against the 20 px small size.
            float scale = (scrollTop - scrollOffest) / scaleSlope;
            scale = scale / titleSizeSmall;

            // The raw scale is first capped at 1 and then raised to at least the ratio of the
            // large size to the small size.
            scale = Math.max(
                    scale > 1 ? 1 : scale,
                    titleSizeLarge / titleSizeSmall
            );

            scrollTitleSmall.setScaleX(scale);
            scrollTitleSmall.setScaleY(scale);

        } else if (scrollTop >= toolbarBottomY) {

            scrollTitleSmall.setScaleX(1f);
            scrollTitleSmall.setScaleY(1f);
        }

        // The result is true while scrollTop is above the large title's y minus half the size
        // difference. Example: 300 - |20 / 2| = 290, so any scrollTop below 290 returns true. A
        // scrollTop of 0 or less leaves the scale unchanged but still gets this result.
        boolean scroll = scrollTop < commentTopY - Math.abs(sizeDifference / 2);

        return scroll;
    }

    /**
     * Returns midnight at the start of the same day in the device's default time zone. The input
     * Date is not changed, because a fresh Calendar copy is edited.
     */
    public static Date truncateToDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Request handle set by loadNewsIfNeeded. While it is non-null, later calls return at once
     * without checking the interval again.
     */
    public static app.interceptor.HttpRequest newsCache;

    /**
     * 14日経過していたらニュース情報を取得する.
     */
    public static synchronized void loadNewsIfNeeded(Context context) {

        // Because the method is synchronized, two threads can't both see null here and start two
        // requests.
        if(newsCache != null)
        {
            return;
        }

        boolean isIntervalLong = false;
        net.Zenrorex.preference.CalendarPreference preferenceCalendar = new net.Zenrorex.preference.CalendarPreference(context);
        // 14 days in milliseconds is 1,209,600,000. That fits in an int, so the int multiplication
        // doesn't overflow before it is added to the long update time.
        long lastUpdated = preferenceCalendar.tableUpdateTime + (1000 * 60 * 60 * 24 * 14);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The request is due when the stored update time plus 14 days is at or before now. A
        // stored time of 0 makes it due at once.
        isIntervalLong = (lastUpdated <= currentTime);

        if (isIntervalLong) {
            RequestParams p = ApiClient.newParams();

            p.add("0", "offset");
            p.add("4", "count");

            // The callback gets the context that was passed in, and the returned handle is stored
            // in newsCache, which blocks further calls.
            CalendarSyncCallback handler = new CalendarSyncCallback();
            handler.context = context;

            newsCache = ApiRequests.masterCalendar(context, handler, p.items);
        }
    }


    /**
     * Stores one news row with the given site id and date. The application context is used, so the
     * database helper doesn't keep a reference to an activity.
     */
    public static void saveNewsDate(Context context, int siteId, Date siteDate) {
        ZexyDatabaseHelper ndb = new ZexyDatabaseHelper(context.getApplicationContext(), 16);
        net.Zenrorex.dto.other.NewsDto dto = new net.Zenrorex.dto.other.NewsDto();
        dto.siteId = siteId;
        dto.siteDate = siteDate;
        ndb.saveNews(dto);
    }

    /**
     * Clears the unread-recommend state that handleMirerioReceived sets. It returns true only when
     * the counter was non-zero. A counter of 0 returns false at once, without any write or cancel.
     */
    public static boolean clearPushNotification(BaseActivity activity, ZexyBaseView v) {
        net.Zenrorex.preference.RecommendPreference preference = new net.Zenrorex.preference.RecommendPreference(activity);
        int recommendCount = preference.recommendReceivedCount;
        if (recommendCount != 0) {
            preference.recommendReceivedCount = 0;
            preference.persist();
            // The stored unread total is refreshed only when a view is passed; with null,
            // NewsPreference keeps its old value until updateDeviceSettingIfChanged is called
            // elsewhere.
            if(v != null) {
                CommonUtil.updateDeviceSettingIfChanged(activity);
            }
            try {
                NotificationManager notificationManager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
                // Id 100 is the notify id that handleMirerioReceived uses for the H, R, C and B
                // push kinds. Any exception from the notification service is swallowed, so the
                // counter reset above still counts as success.
                notificationManager.cancel(100);
            } catch (Exception ignore) {
            }
            return true;
        }
        return false;
    }

    /**
     * Looks the id up anywhere under the window's decor view, so it reaches views outside the
     * content area too.
     */
    public static void setActivityViewVisibility(Activity activity, int actifityViewId, int visibility) {
        View baseView = activity.getWindow().getDecorView();
        setChildVisibility(baseView, actifityViewId, visibility);
    }

    /**
     * Does nothing if the root is null or the id isn't found, so callers may pass ids that only
     * some layouts contain.
     */
    public static void setChildVisibility(View baseView, int actifityViewId, int visibility) {
        if (baseView != null) {
            View view = baseView.findViewById(actifityViewId);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
    /**
     * Shows the row and fills its text when the value is non-empty, and otherwise hides the row.
     * TextUtils.isEmpty treats a string of spaces as present, unlike the isBlank check in the
     * methods that follow.
     */
    public static boolean setOptionalTextAndShow(ClientExperienceListActivity activity,
                                          int linearLayoutId, int textViewId, String value) {
        if (!TextUtils.isEmpty(value)) {
            setActivityViewVisibility(activity, linearLayoutId, View.VISIBLE);
            setActivityText(activity, textViewId, value);
            return true;
        } else {
            setActivityViewVisibility(activity, linearLayoutId, View.GONE);
            return false;
        }
    }

    /**
     * Fills the text when the value isn't blank, and hides the row otherwise. On the non-blank
     * path the row's visibility is left as it is, so the row must already be visible for the text
     * to show.
     */
    public static boolean setOptionalTextActivity(HallDetailTabBaseActivity activity,
                                                 int lineLayoutId, int textViewId, String value) {
        if (!MiscUtils.isBlank(value)) {
            setActivityText(activity, textViewId, value);
            return true;
        } else {
            setActivityViewVisibility(activity, lineLayoutId, View.GONE);
            return false;
        }
    }

    /**
     * Goes through setTextViewById, so backslashes in the value are shown as yen signs.
     */
    public static void setActivityText(Activity activity, int textViewId, String textValue) {
        View baseView = activity.getWindow().getDecorView();
        setTextViewById(textViewId, baseView, textValue);
    }

    /**
     * The same rule as setOptionalTextActivity, but it searches under a given root view instead of
     * an activity's window.
     */
    public static void setOptionalTextOrHide(View baseView,
                                             int linearLayoutId, int textViewId, String value) {
        if (!MiscUtils.isBlank(value)) {
            setTextViewById(textViewId, baseView, value);
        } else {
            setChildVisibility(baseView, linearLayoutId, View.GONE);
        }
    }
    /**
     * Sets the top and bottom margins and zeroes both side margins. setLayoutParams is called so
     * the new margins take effect on the next layout. If the params aren't MarginLayoutParams,
     * nothing changes.
     */
    public static void setVerticalMargins(View hallHotel, int mt, int mb) {
        ViewGroup.LayoutParams p = hallHotel.getLayoutParams();

        if (p instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParms = (ViewGroup.MarginLayoutParams) p;
            marginParms.leftMargin = 0;
            marginParms.topMargin = mt;
            marginParms.rightMargin = 0;
            marginParms.bottomMargin = mb;
            hallHotel.setLayoutParams(p);
        }
    }

    /**
     * The id must resolve under rootView. findViewById returns null for a missing id, and the
     * setText call then throws a NullPointerException.
     */
    public static TextView setTextViewById(int targetViewId, View rootView, String text) {
        TextView textTextView = rootView.findViewById(targetViewId);
        textTextView.setText(CommonUtil.replaceBackslashWithYen(text));
        return textTextView;
    }

    /**
     * Returns the view only when it received text. A null view, or blank text (which also hides
     * the view), gives null. Visibility is never set back to VISIBLE here.
     */
    public static TextView setOptionalText(TextView textView, String text) {
        if (textView == null) {
            return null;
        }
        if (MiscUtils.isBlank(text)) {
            textView.setVisibility(View.GONE);
            return null;
        } else {
            textView.setText(CommonUtil.replaceBackslashWithYen(text));
            return textView;
        }
    }

    /**
     * Unlike setTextViewById, a missing id is handled: setOptionalText returns null for a null
     * view.
     */
    public static TextView setOptionalTextById(int targetViewId, View rootView, String text) {
        TextView textView = (TextView) rootView.findViewById(targetViewId);
        return setOptionalText(textView, text);
    }

    /**
     * Groups digits with the Japanese locale's separator. Example: 1234567 gives "1,234,567", and
     * -5000 gives "-5,000".
     */
    public static String formatThousands(long number) {
        return String.format(Locale.JAPAN, "%,d", number);
    }

    /**
     * Returns null for null or non-numeric input. Long.parseLong doesn't trim, so " 12" also gives
     * null, while "-42" gives "-42".
     */
    public static String formatThousandsString(String valueString) {
        if (valueString == null) {
            return null;
        }

        try {
            long value = Long.parseLong(valueString);
            return CommonUtil.formatThousands(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Formats an integer string as Japanese currency with no fraction digits. Anything
     * Integer.valueOf rejects, including null, decimals and values beyond the int range, gives the
     * literal "xxx".
     */
    public static String formatYen(String valueString) {
        try {
            int value = Integer.valueOf(valueString);
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.JAPAN);
            numberFormat.setMaximumFractionDigits(0);
            numberFormat.setMinimumFractionDigits(0);
            return numberFormat.format(value);
        } catch (Exception e) {
            return "xxx";
        }
    }

    /**
     * Converts dp to pixels using the display density, adding 0.5 before truncation to round
     * halves up. Example: density 1.5 and 3 dp give 4.5 + 0.5 = 5 px. dpToPx below uses the same
     * formula.
     */
    public static int dpToPixels(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        int pixels = (int) (dp * scale + 0.5f);
        return pixels;
    }

    /**
     * 部分的に文字列置換
     */
    public static String replaceBackslashWithYen(String text){
        if(text != null){
            // The pattern is the regex for a single backslash, so each backslash becomes one yen
            // sign. The replacement contains no $ or backslash, so it is taken literally.
            return text.replaceAll("\\\\", "¥");
        }
        return null;
    }

    /**
     * 基準幅がある場合、横幅をその基準値にしてviewの高さを測る.
     */
    public static int measureViewHeight(int standardWidth, View v){
        int viewHeightSpec = 0;
        if(v == null){
            return 0;
        }

        // EXACTLY fixes the width to standardWidth. UNSPECIFIED lets the height grow to whatever
        // the content needs, and its size value of 0 is ignored.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(standardWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(viewHeightSpec, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, heightSpec);
        return v.getMeasuredHeight();
    }

    /**
     * 画面幅を基準値にしてviewの高さを測る.
     */
    public static int measureViewHeightByScreenWidth(Context context, View v){
        int viewHeightSpec = 0;
        if(v == null){
            return 0;
        }

        // Uses getScreenSize, which returns 0 as the width when there is no window manager; the
        // view would then be measured at zero width.
        Point size = getScreenSize(context);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(viewHeightSpec, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, heightSpec);
        return v.getMeasuredHeight();
    }

    /**
     * Draws five heart images for a rating where each heart stands for 1000 units. A rating of 0
     * or less hides the layout instead of showing empty hearts. Old children are removed first, so
     * repeated calls don't add more hearts.
     */
    public static void showHeartRating(LinearLayout kuchikomiPointLayout, int rating, Context context) {
        if (rating <= 0) {
            kuchikomiPointLayout.setVisibility(View.GONE);
            return;
        }

        kuchikomiPointLayout.removeAllViews();
        kuchikomiPointLayout.setVisibility(View.VISIBLE);

        // Each step subtracts 1000, so every heart sees what is left of the rating. Example: 3600
        // gives 3600, 2600 and 1600 (heart1 each), then 600 (heart3), then -400 (heart5).
        for (int i = 0; i < 5; i++, rating -= 1000) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View heartLayout = inflater.inflate(R.layout.clientkuchikomi_item_point_avg_heart, kuchikomiPointLayout, false);

            int heartRes;
            // The limits fall at 125, 375, 625 and 875, so each heart's remainder is rounded to
            // the nearest quarter step.
            if (rating < 125) {
                heartRes = R.drawable.clientkuchikomi_icon_heart5;
            } else if (rating < 375) {
                heartRes = R.drawable.clientkuchikomi_icon_heart4;
            } else if (rating < 625) {
                heartRes = R.drawable.clientkuchikomi_icon_heart3;
            } else if (rating < 875) {
                heartRes = R.drawable.clientkuchikomi_icon_heart2;
            } else {
                heartRes = R.drawable.clientkuchikomi_icon_heart1;
            }

            heartLayout.setBackgroundResource(heartRes);
            kuchikomiPointLayout.addView(heartLayout);
        }
    }
    /**
     * Writes "0" into each view whose text isn't a valid long. Running it before sumNumericTexts
     * or multiplyNumericTexts keeps their parsing from throwing.
     */
    public static void resetNonNumericTexts(TextView... targets) {
        for (TextView text : targets) {
            try {
                Long.parseLong(text.getText().toString());
            } catch (NumberFormatException e) {
                text.setText("0");
            }
        }
    }

    /**
     * Adds up the views' texts as longs. Any non-numeric text throws NumberFormatException.
     * Example: "12" and "30" give 42; "12" and "abc" only give 12 after resetNonNumericTexts has
     * changed "abc" to "0".
     */
    public static long sumNumericTexts(TextView... targets) {
        long result = 0;
        for (TextView text : targets) {
            result += Long.parseLong(text.getText().toString());
        }
        return result;
    }

    /**
     * Expresses a count in units of ten thousand with one decimal, always rounding away from zero.
     * Example: 12345 gives 1.2345, which becomes "1.3"; 20000 gives 2.0, which becomes "2"; 1
     * gives "0.1".
     */
    public static String formatTenThousand(int inquiryDirectCount) {
        BigDecimal result = new BigDecimal(inquiryDirectCount).divide(new BigDecimal("10000"), 1, RoundingMode.UP);
        // compareTo ignores scale, so a zero result of any scale returns "0". stripTrailingZeros
        // removes the ".0" from whole numbers, and toPlainString keeps the result out of exponent
        // notation.
        return (result.compareTo(new BigDecimal("0.0")) == 0) ? "0" : result.stripTrailingZeros().toPlainString();
    }

    /**
     * Both texts must parse as long, or NumberFormatException is thrown. The product is an
     * ordinary long multiplication.
     */
    public static long multiplyNumericTexts(TextView first, TextView second) {
        long result = Long.parseLong(first.getText().toString());
        result *= Long.parseLong(second.getText().toString());
        return result;
    }
    /**
     * A new SimpleDateFormat is created on each call, as in the formatters below. SimpleDateFormat
     * isn't thread-safe, so no instance is shared between calls.
     */
    public static String formatJapaneseDate(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日", Locale.JAPAN);
        return sdf.format(d);
    }
    public static String formatYearMonth(Date date) {
        return new SimpleDateFormat("yyyy年M月", Locale.JAPAN).format(date);
    }
    public static String formatMonthDay(Date date) {
        return new SimpleDateFormat("M/d(E)", Locale.JAPAN).format(date);
    }
    /**
     * The UTC zone makes a Date stored at UTC midnight print as that same calendar day, whatever
     * the device's own time zone is.
     */
    public static String formatMonthDayUtc(Date date) {
        DateFormat format = new SimpleDateFormat("M月d日(E)", Locale.JAPAN);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
    /**
     * An empty or null string gives "". Other input goes through parseDateOrNull and is printed as
     * month/day followed by the weekday, with no parentheses.
     */
    public static String formatShortDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date parsed = parseDateOrNull(date);
        return new SimpleDateFormat("M/dE", Locale.JAPAN).format(parsed);
    }
    /**
     * Returns "" when the date can't be parsed and rethrows any other exception unchanged. The
     * pattern is applied only after a successful parse.
     */
    public static String formatDateString(String date, String pattern) {
        DateFormat format = new SimpleDateFormat(pattern, Locale.JAPAN);
        Date parsed;
        try {
            parsed = parseDateStrict(date);
        } catch (Exception e) {
            // parseDateStrict は ParseException を宣言せずに投げる
            if (e instanceof ParseException) {
                return "";
            }
            throw e;
        }
        return format.format(parsed);
    }
    public static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    /**
     * getIdentifier returns 0 when no drawable has this name in the app's package.
     */
    public static int getDrawableResId(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    public static Drawable getDrawableByName(Context context, String drawableName) {
        try {
            int resId = getDrawableResId(context, drawableName);
            // For an unknown name the id is 0, and getDrawable(0) throws
            // Resources.NotFoundException; that exception is caught and turned into null.
            return context.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * An id of 0 means no icon, so it gives null instead of letting getDrawable throw.
     */
    public static Drawable getDrawableOrNull(Context context, int categoryIconId) {
        if (categoryIconId == 0) {
            return null;
        }
        return context.getDrawable(categoryIconId);
    }

    /**
     * Uri.Builder percent-encodes the key and value and keeps the query parameters already in the
     * URL. A key that is already present is added again, not replaced.
     */
    public static String appendQueryParameter(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    /** 値のある項目だけを書式に当てはめ、区切り文字でつなぐ */
    public static String joinFormattedStrings(ClientPlanDetailActivity activity, int[] formatResIds, String[] values, String separator) {
        // values must have at least as many entries as formatResIds, because each format id i is
        // paired with values[i]. A blank value skips both its format and its separator.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < formatResIds.length; i++) {
            if (MiscUtils.isNotBlank(values[i])) {
                // The separator is written only between two present items, so there is never a
                // leading or trailing separator. Example: formats a, b, c with values "x", "", "z"
                // give a(x), separator, c(z).
                if (buffer.length() > 0) {
                    buffer.append(separator);
                }
                buffer.append(activity.getString(formatResIds[i], values[i]));
            }
        }
        return buffer.toString();
    }

    /**
     * Puts sub in full-width parentheses after main when both are present, and returns whichever
     * one is present when the other is blank. Example: "main" and "sub" give "main（sub）"; blank
     * and "sub" give "sub"; two blanks give "".
     */
    public static String joinWithParentheses(String main, String sub) {
        if (MiscUtils.isNotBlank(main) && MiscUtils.isNotBlank(sub)) {
            return main + "（" + sub + "）";
        }
        if (MiscUtils.isNotBlank(main)) {
            return main;
        }
        if (MiscUtils.isNotBlank(sub)) {
            return sub;
        }
        return "";
    }

    /** 年・月・日の文字列から今日までの日数差を求める。解析できない場合は0 */
    public static int getDaysUntil(String[] dateParts) {
        try {
            // Nulls become "", which Integer.parseInt rejects, so the catch below returns 0. These
            // replacements are written back into the caller's array. An array shorter than three
            // entries also ends in the catch.
            for (int i = 0; i < dateParts.length; i++) {
                if (dateParts[i] == null) {
                    dateParts[i] = "";
                }
            }
            // dateParts holds year, month and day, with a 1-based month that is turned into
            // Calendar's 0-based month. The lenient GregorianCalendar rolls a month of 13 into the
            // next year instead of rejecting it.
            long now = new GregorianCalendar().getTimeInMillis();
            long diff = new GregorianCalendar(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1,
                    Integer.parseInt(dateParts[2])).getTimeInMillis() - now;
            // 1日 = 86400000ミリ秒
            if (diff < 0L) {
                // Past dates are floored and future dates ceiled, so any part of a day counts as a
                // whole day. Example: from noon, tomorrow's midnight is 0.5 days ahead and gives
                // 1; yesterday's midnight is -1.5 days and gives -2.
                return (int) Math.floor(diff / 86400000F);
            }
            return (int) Math.ceil(diff / 86400000F);
        } catch (Exception e) {
            return 0;
        }
    }

    /** 口コミの種別に応じた表示ラベルを返す */
    public static String getKuchikomiStatusLabel(ClientKuchikomiDto diga) {

        // The order of the checks decides the label. An empty kind code wins first. Next, for
        // new-version entries the position code alone decides, and the two branches for that case
        // cover every position, so the kind codes 01 to 04 are checked only for entries that are
        // not new-version. Any other code gives "".
        if (TextUtils.isEmpty(diga.getKuchikomiKindCdOrDefault())) {
            return "結婚式をした";
        } else if (diga.isVersionNew() && TextUtils.equals(diga.getPositionCd(), "1")) {
            return "結婚式をした";
        } else if (diga.isVersionNew() && !TextUtils.equals(diga.getPositionCd(), "1")) {
            return "参列した";
        } else if ("01".equals(diga.getKuchikomiKindCdOrDefault())) {
            return "結婚式をした";
        } else if ("02".equals(diga.getKuchikomiKindCdOrDefault())) {
            return "申込をした";
        } else if ("03".equals(diga.getKuchikomiKindCdOrDefault())) {
            return "下見をした";
        } else if ("04".equals(diga.getKuchikomiKindCdOrDefault())) {
            return "参列した";
        } else {
            return "";
        }
    }

    /**
     * Puts tag chips into horizontal rows inside ll, starting a new row when the next chip would
     * overflow the current one. Blank tags are skipped. Each chip is measured unconstrained so its
     * natural width is known before it is placed.
     */
    public static void layoutFeatureTags(LinearLayout ll, ArrayList<String> tags, ClientPlanDetailActivity clientPlanDetailActivity) {
        ll.measure(0, 0);
        // left is the space still free in the current row. It starts at ll's width from the last
        // layout pass; getWidth does not read the measure call just above.
        int left = ll.getWidth();
        int tagCount = tags.size();
        TextView t;
        int maxWidth = left;
        LayoutInflater inflater = (LayoutInflater) clientPlanDetailActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout subLayout = new LinearLayout(clientPlanDetailActivity);
        subLayout.setOrientation(LinearLayout.HORIZONTAL);
        subLayout.setGravity(Gravity.LEFT);

        for (int i = 0; i < tagCount; i++) {
            String tag = tags.get(i);
            if (MiscUtils.isBlank(tag)) {
                continue;
            }
            t = (TextView) inflater.inflate(R.layout.hall_feature_pink_box_wrap, ll, false);
            t.setText(CommonUtil.replaceBackslashWithYen(tag));
            t.setBackgroundResource(R.drawable.button_pink_frame);
            Resources resources = clientPlanDetailActivity.getResources();
            int color = resources.getColor(R.color.pink);
            t.setTextColor(color);
            t.measure(0, 0);
            int textViewWidth = t.getMeasuredWidth();

            // A chip's cost is its measured width plus its left and right padding. Example: a
            // width of 300 and chip costs of 120, 100 and 110 leave 180, then 80, then -30, so the
            // third chip starts a new row.
            int padding = t.getPaddingLeft() + t.getPaddingRight();
            padding += textViewWidth;
            left -= padding;
            if (left < 0) {
                // The new row's free space is the full width minus the chip that overflowed,
                // because that chip is added to the new row right below. In the example that is
                // 300 - 110 = 190.
                left = maxWidth - padding;
                ll.addView(subLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                subLayout = new LinearLayout(clientPlanDetailActivity);
                subLayout.setOrientation(LinearLayout.HORIZONTAL);
                subLayout.setGravity(Gravity.LEFT);
            }
            subLayout.addView(t);
        }
        // The current row is added after the loop even when no chip was placed in it, for example
        // when every tag is blank.
        ll.addView(subLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Copies the three push switches from PushSettingPreference into a new DTO.
     * handleMirerioReceived uses this DTO to decide whether a push is shown.
     */
    public static PushSettingDto getPushSettings(Context context) {
        PushSettingDto dto = new PushSettingDto();
        net.Zenrorex.preference.PushSettingPreference pushSettingPreference = new net.Zenrorex.preference.PushSettingPreference(context.getApplicationContext());

        dto.pushRemoteNewArticlePickup = pushSettingPreference.pushNewArticlePickup;
        dto.pushRemoteNewArticleOther = pushSettingPreference.pushNewArticleOther;
        dto.pushNotificationRemoteBridalFair = pushSettingPreference.pushBridalFair;

        return dto;
    }

    /**
     * Skips a null list and any null entries, and passes each task's code and check flag on in
     * list order.
     */
    public static void updateGuideTasks(Context context, List<GuideTask> guideTasks) {
        if (guideTasks == null) {
            return;
        }

        for (GuideTask guideTask : guideTasks) {
            if (guideTask == null) {
                continue;
            }
            updateGuideTaskFlag(context, guideTask.taskCd, guideTask.taskCheckFlag );
        }
    }

    /**
     * 一部のTask完了状態を保持する.
     */
    public static void updateGuideTaskFlag(Context context, String taskCd, int checkFlag) {
        // Only the codes "t0034" and "t0037" are stored; every other code returns without a write.
        if (!TextUtils.equals(taskCd, "t0034") && !TextUtils.equals(taskCd, "t0037")){
            return;
        }

        net.Zenrorex.preference.GuidePreference preference = new net.Zenrorex.preference.GuidePreference(context);
        // Both codes write the same flag. When both appear in one list, the later entry's flag
        // wins. Any checkFlag other than 1 stores false.
        preference.weddingHallDecided = (checkFlag == 1);
        preference.persist();
    }

    /**
     * タイトル文字数簡易チェック.
     */
    public static int classifyTitleLength(String title){

        try {
            // Counts bytes in Shift-JIS, where full-width characters take two bytes. Example: 25
            // full-width characters are 50 bytes and return 1, and 26 are 52 bytes and return 2.
            int type = title.getBytes("Shift-JIS").length;

            if(type > 50){
                return 2;
            }else{
                return 1;
            }

        } catch (UnsupportedEncodingException e) {
            // 3 is returned only if the runtime lacks the Shift-JIS charset.
            return 3;
        }

    }

    /**
     * Turns a recommendation push payload into a notification. It parses the JSON into a
     * MirerioDto, uses the first letter of the kind id to choose a push name, notify id, default
     * title and target screen, checks the user's push settings, and then builds a notification.
     * The notification is handed to the image-load listeners together with the loaded thumbnail;
     * this method doesn't post it itself.
     */
    public static void handleMirerioReceived(Application application, final Context context, String mirerioMessageJson) {

        MirerioDto mirerioDto = new MirerioDto();

        // The parser's status is set to 0 before parsing, so the -100 checked in the catch can
        // only come from this parse.
        app.mirerio.ApiResponseParser parser = new app.mirerio.ApiResponseParser(0, (byte) 0);
        parser.status = 0;
        try {
            MirerioRecommendResults results = parser.parseMirerioRecommend(mirerioMessageJson);
            mirerioDto.personalizedRecomKbnId = results.personalizedRecomKbnId;
            mirerioDto.pushMessage = results.pushMessage;
            mirerioDto.feedKbn = results.feedKbn;
            mirerioDto.articleCd = results.articleCd;
            mirerioDto.topicCd = results.topicCd;
            mirerioDto.thumbnailUrl = AppUtils.toHttpsUrl(results.thumbnailUrl);
            mirerioDto.detailUrl = AppUtils.toHttpsUrl(results.detailUrl);
            mirerioDto.title = results.title;
            mirerioDto.clientCd = results.clientCd;
        } catch (Exception e) {
            // A parse failure is reported unless the parser left its status at -100. Either way
            // the DTO becomes null and the method returns below.
            if(parser.status != -100){
                app.log.ExceptionReporter.INSTANCE.reportException(context.getApplicationContext(), new ZexyLogException("[onMirerioReceived] parse error. msg=" + mirerioMessageJson), "ZexyNotificationMirerioUtil.onMirerioReceived");
            }
            mirerioDto = null;
        }

        // A blank kind id returns here, so the charAt(0) calls below always have a first character
        // to read.
        if(mirerioDto == null || MiscUtils.isBlank(mirerioDto.personalizedRecomKbnId)){
            return;
        }

        net.Zenrorex.preference.RecommendPreference recommendPreference = new net.Zenrorex.preference.RecommendPreference(context);

        Intent intent = new Intent();

        // A letter outside F, G, H, R, C and B leaves notifyId and the counter untouched, and the
        // next switch then returns early. The counter set to 1 here is only written to storage by
        // the persist() call inside the display branch.
        switch (mirerioDto.personalizedRecomKbnId.charAt(0)) {
            case 'F': {
                mirerioDto.pushName = "push_feed_" + mirerioDto.feedKbn;
                notifyId = 200;
                if(MiscUtils.isBlank(mirerioDto.title)){
                    mirerioDto.title = application.getString(R.string.notification_mirerio_rich_article_title);
                }
                break;
            }
            case 'G': {
                mirerioDto.pushName = "get_back_push";
                notifyId = 300;
                break;
            }
            case 'H': {
                mirerioDto.pushName = "push_history";
                recommendPreference.recommendReceivedCount = 1;
                notifyId = 100;
                if(MiscUtils.isBlank(mirerioDto.title)){
                    mirerioDto.title = application.getString(R.string.notification_mirerio_recommend_title);
                }
                break;
            }
            case 'R': {
                mirerioDto.pushName = "push_osusume";
                recommendPreference.recommendReceivedCount = 1;
                notifyId = 100;
                if(MiscUtils.isBlank(mirerioDto.title)){
                    mirerioDto.title = application.getString(R.string.notification_mirerio_recommend_title);
                }
                break;
            }
            case 'C': {
                mirerioDto.pushName = "push_hall";
                recommendPreference.recommendReceivedCount = 1;
                notifyId = 100;
                if(MiscUtils.isBlank(mirerioDto.title)){
                    mirerioDto.title = application.getString(R.string.notification_mirerio_recommend_title);
                }
                break;
            }
            case 'B': {
                mirerioDto.pushName = "push_clip_hall_and_item";
                intent.putExtra("clip_target_tab", ClipTab.HALL);
                recommendPreference.recommendReceivedCount = 1;
                notifyId = 100;
                if(MiscUtils.isBlank(mirerioDto.title)){
                    mirerioDto.title = application.getString(R.string.notification_mirerio_recommend_title);
                }
                break;
            }
        }

        Class activityClass = null;
        // Picks the screen ManageActivity should open. F and G share the feed screen, and an
        // unknown letter leaves null, which ends the method.
        switch (mirerioDto.personalizedRecomKbnId.charAt(0)) {
            case 'H': {
                activityClass = HistoryActivity.class;
                break;
            }
            case 'C': {
                activityClass = WeddingClientTopActivity.class;
                break;
            }
            case 'B': {
                activityClass = ClipActivity.class;
                break;
            }
            case 'R': {
                activityClass = OtherRecommendHallClientActivity.class;
                break;
            }
            case 'F':
            case 'G':{
                activityClass = FeedTopActivity.class;
                break;
            }
        }

        if (activityClass == null) {
            return;
        }

        // The whole DTO is passed as an extra under the DTO class's canonical name. It is copied
        // into appIntent below together with any clip-tab extra set above.
        intent.putExtra(MirerioDto.class.getCanonicalName(), mirerioDto);
        PushSettingDto settingDto = getPushSettings(context);

        boolean willDisplayPush = false;
        // For feed pushes, a feedKbn of "01" follows the pickup switch and any other feedKbn
        // follows the other-articles switch. Example: a feedKbn of "02" with that switch off shows
        // nothing.
        boolean isPickUpOn = "01".equals(mirerioDto.feedKbn) && settingDto.pushRemoteNewArticlePickup;
        boolean isOthersOn = !"01".equals(mirerioDto.feedKbn) && settingDto.pushRemoteNewArticleOther;
        if (mirerioDto.personalizedRecomKbnId.charAt(0) == 'F') {
            willDisplayPush = isPickUpOn || isOthersOn;
        } else {
            // Pushes other than F show when the bridal-fair switch is on. G pushes show even when
            // it is off.
            willDisplayPush = settingDto.pushNotificationRemoteBridalFair || (mirerioDto.personalizedRecomKbnId.charAt(0) == 'G');
        }

        if (willDisplayPush) {

            // notifyId is copied into the DTO here, so a later push that changes the static field
            // doesn't change the id of this notification while its image loads.
            MirerioBigPictureDto dto = new MirerioBigPictureDto();
            dto.notifyId = notifyId;
            dto.number = 1;
            dto.mirerioDto = mirerioDto;

            mirerioDto.tickerText = mirerioDto.pushMessage;
            mirerioDto.time = System.currentTimeMillis();

            Calendar currentTime = new CalendarDate();
            // Milliseconds since the previous displayed push. The time is saved right away, so the
            // next push measures from this one. A stored time of 0 makes the gap very large, so
            // the first push rings.
            long timeLastScheduledPush = currentTime.getTimeInMillis() - recommendPreference.recommendReceivedTime;
            recommendPreference.recommendReceivedTime = currentTime.getTimeInMillis();
            recommendPreference.persist();
            // 前回の受信から2秒以内なら音を鳴らさない
            boolean ringupdateFlag = !(0L < timeLastScheduledPush && timeLastScheduledPush < (1 * 1000 * 2));
            // Every push opens ManageActivity. The chosen target class goes in the "IntentClass"
            // extra, and FLAG_ACTIVITY_CLEAR_TOP is added to the flags already set.
            Intent appIntent = new Intent(context, ManageActivity.class);
            appIntent.putExtras(intent);
            appIntent.putExtra("IntentClass", activityClass);
            appIntent.setFlags(appIntent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The current time, truncated to int, is the request code, so successive pushes
            // usually get different PendingIntents and FLAG_UPDATE_CURRENT doesn't overwrite an
            // earlier notification's extras. FLAG_IMMUTABLE is required for PendingIntents on
            // Android 12 and later.
            PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), appIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationChannel channel = AppUtils.getNotificationChannel(context);
            NotificationBuilder builder = new NotificationBuilder(context, channel.getId());
            builder.setSmallIcon(R.drawable.icon_stat_notify);
            builder.setContentTitle(dto.mirerioDto.title);
            builder.setContentText(dto.mirerioDto.pushMessage);
            builder.setAutoCancel(true);
            if (MiscUtils.isNotBlank(dto.mirerioDto.tickerText)) {
                String tickerText = dto.mirerioDto.tickerText;
                builder.setTicker(tickerText);
            }
            // number is always 1 here, so setNumber isn't called for these pushes.
            int number = dto.number;
            if (number >= 2) {
                builder.setNumber(number);
            }
            // Sound is included only when ringupdateFlag is true; lights are included either way.
            int defaults = ringupdateFlag
                    ? Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS
                    : Notification.DEFAULT_LIGHTS;
            // Both sets include the lights, so the notification also gets FLAG_SHOW_LIGHTS.
            builder.setDefaults(defaults);
            builder.setContentIntent(contentIntent);
            if ('F' == dto.mirerioDto.personalizedRecomKbnId.charAt(0)) {
                builder.setPriority(4);
            }

            MirerioDto bigPictureContent = dto.mirerioDto;
            // The expanded layout shows the title and message views only when they have text;
            // otherwise they keep the visibility set in the layout resource.
            RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.notification_big);
            if (MiscUtils.isNotEmpty(bigPictureContent.title)) {
                notificationView.setTextViewText(R.id.notification_title_text, bigPictureContent.title);
                notificationView.setViewVisibility(R.id.notification_title_text, View.VISIBLE);
            }
            if (MiscUtils.isNotEmpty(bigPictureContent.pushMessage)) {
                notificationView.setTextViewText(R.id.notification_description_text, bigPictureContent.pushMessage);
                notificationView.setViewVisibility(R.id.notification_description_text, View.VISIBLE);
            }

            // Both listeners get the same DTO, builder and RemoteViews, so whichever one runs
            // after the load can finish the notification with or without the picture.
            NotificationBitmapCallback loadedListener = new NotificationBitmapCallback(context, dto, builder, notificationView);
            BigPictureFailedListener failedListener = new BigPictureFailedListener(context, dto, builder, notificationView);
            ImageDisplayOptions imageDisplayOptions = new ImageDisplayOptions(ImageTransform.DEFAULT, null, false, null, false, loadedListener, failedListener);
            // The thumbnail URL was converted with AppUtils.toHttpsUrl during parsing. The load is
            // asynchronous, so the method returns before any notification exists.
            MiscUtils.loadImage(context, dto.mirerioDto.thumbnailUrl, imageDisplayOptions);
        }
    }

    /**
     * Returns null when no couple connect id is stored. Otherwise the id gets "_a" for kind 1 and
     * "_b" for any other kind. Example: "abc" with kind 2 gives "abc_b".
     */
    public static String getHallCacheKey(Context context) {
        net.Zenrorex.preference.DandoriPreference dandoriPreference = new net.Zenrorex.preference.DandoriPreference(context.getApplicationContext());

        if(MiscUtils.isBlank(dandoriPreference.coupleConnectId)){
            return null;
        }

        return dandoriPreference.coupleConnectId + (dandoriPreference.coupleConnectKind == 1 ? "_a" : "_b");
    }

    /**
     * Builds and shows a themed date-picker dialog that can't be cancelled, and returns the
     * picker. monthOfYear is 0-based, as in DatePickerDialog. The range runs from January 1 five
     * years back to December 31 four years ahead, limited to 1970 and 2038.
     */
    public static DatePicker createDatePicker(
            AppCompatActivity activity,
            DatePickerDialog.OnDateSetListener listener,
            int year, int monthOfYear, int dayOfMonth) {

        final Context dialogContext = new ContextThemeWrapper(activity, R.style.ZexyTheme_AlertDialog_DatePicker);
        final AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
        builder.setCancelable(false);

        final Context compatContext = new ContextThemeWrapper(activity, R.style.ZexyTheme_AlertDialog_DatePicker_Style);
        final DatePicker datePicker = new DatePicker(compatContext);

        // --------------------------------------------------------------------------------
        // Min Date value
        // --------------------------------------------------------------------------------
        CalendarDate minDate = new CalendarDate();
        // The lower bound is January 1 of the current year, moved back five years. If that would
        // go before 1970, the year is set to 1970 instead.
        minDate.clearTimeOfDay();
        minDate.setMonthNumber(1);
        minDate.set(Calendar.DAY_OF_MONTH, 1);
        int minYear = minDate.get(Calendar.YEAR);
        int MIN_SPEC_YEAR = 1970;

        if(minYear - 5 >= MIN_SPEC_YEAR){
            minDate.add(Calendar.YEAR, -5);
        }else{
            minDate.set(Calendar.YEAR, MIN_SPEC_YEAR);
        }

        // --------------------------------------------------------------------------------
        // Max Date Value
        // --------------------------------------------------------------------------------
        CalendarDate maxDate = new CalendarDate();
        maxDate.clearTimeOfDay();
        maxDate.setMonthNumber(12);
        maxDate.set(Calendar.DAY_OF_MONTH, 31);
        int baseYear = maxDate.get(Calendar.YEAR);
        int MAX_SPEC_YEAR = 2038;

        // The upper bound is December 31 four years ahead. A year past 2038 is limited to December
        // 31 2038. When the year lands exactly on 2038, the end is January 18 2038 instead.
        if (baseYear + 4 < MAX_SPEC_YEAR) {
            maxDate.add(Calendar.YEAR, 4);
        } else if (baseYear + 4 > MAX_SPEC_YEAR) {
            maxDate.set(Calendar.YEAR, MAX_SPEC_YEAR);
        } else {
            maxDate.set(MAX_SPEC_YEAR, 0, 18);
        }

        // --------------------------------------------------------------------------------
        // Current
        // --------------------------------------------------------------------------------
        final CalendarDate currentDate = new CalendarDate(year, monthOfYear + 1, dayOfMonth);
        currentDate.clearTimeOfDay();
        // An initial date before the minimum becomes the minimum, and one on or after the maximum
        // becomes the maximum. CalendarDate's 1-based month is turned back into Calendar's 0-based
        // month.
        if (currentDate.compareTo(minDate) < 0) {
            currentDate.set(minDate.get(Calendar.YEAR), minDate.getMonthNumber() - 1, minDate.get(Calendar.DAY_OF_MONTH));
        } else if (currentDate.compareTo(maxDate) >= 0) {
            currentDate.set(maxDate.get(Calendar.YEAR), maxDate.getMonthNumber() - 1, maxDate.get(Calendar.DAY_OF_MONTH));
        }
        // This one array is passed to both the change listener and the button listener, so they
        // share the date being picked.
        final int[] selectedDate = new int[]{
                currentDate.get(Calendar.YEAR),
                currentDate.getMonthNumber() - 1,
                currentDate.get(Calendar.DAY_OF_MONTH)
        };


        // --------------------------------------------------------------------------------
        // Init
        // --------------------------------------------------------------------------------
        final DateSelectionListener onDateChangedListener = new DateSelectionListener(selectedDate);
        // The spinner-only mode is used because the calendar view is hidden. The min and max dates
        // are applied after init.
        datePicker.init(selectedDate[0], selectedDate[1], selectedDate[2], onDateChangedListener);
        datePicker.setCalendarViewShown(false);
        datePicker.setMinDate(minDate.getTimeInMillis());
        datePicker.setMaxDate(maxDate.getTimeInMillis());

        builder.setView(datePicker);

        // --------------------------------------------------------------------------------
        // General Dialog Settings
        // --------------------------------------------------------------------------------
        builder.setTitle(activity.getString(R.string.dandori_date_change_picker_title));
        // One listener serves both buttons; it gets the caller's listener, the picker and the
        // shared date array.
        final ConditionDialogListener onClickListener = new ConditionDialogListener(listener, datePicker, selectedDate);
        builder.setPositiveButton(activity.getString(R.string.set), onClickListener);
        builder.setNegativeButton(activity.getString(R.string.cancel), onClickListener);

        final Dialog dialog = builder.create();
        // The dialog is shown before the divider lookup, because the dialog's views exist only
        // after show(). The null check covers themes whose layout has no view with the platform's
        // "titleDivider" id.
        dialog.show();
        // タイトルラインの色変更
        Context ctx = dialog.getContext();
        int dividerId = ctx.getResources().getIdentifier("titleDivider", "id", "android");
        View dividerView = dialog.findViewById(dividerId);
        if (dividerView != null) {
            dividerView.setBackgroundColor(ctx.getColor(R.color.base_pale));
        }
        return datePicker;
    }

    /**
     * The view ends up visible only when the contributor cluster matches ClusterManager's cluster
     * and the kind code isn't "04". The first VISIBLE is always replaced by one of the later
     * calls.
     */
    public static void updateKuchikomiVisibility(ClientKuchikomiDto diga, View findViewById) {
        findViewById.setVisibility(View.VISIBLE);
        if (diga.hasContributorCluster() && diga.getContributorCluster().equals(ClusterManager.getClusterCd(true))) {
            findViewById.setVisibility(View.VISIBLE);
        } else {
            findViewById.setVisibility(View.GONE);
        }
        if(TextUtils.equals(diga.getKuchikomiKindCdOrDefault(), "04")){
            findViewById.setVisibility(View.GONE);
        }
    }
    public static boolean isScrolledToBottom(RecyclerView recycler) {
        boolean scrollAtTheBottom = false;
        if (recycler == null) {
            return false;
        }
        LinearLayoutManager layoutManager = null;
        RecyclerView.LayoutManager recyclerLayoutManager = recycler.getLayoutManager();
        // Only LinearLayoutManager, and its subclasses such as GridLayoutManager, can be checked;
        // any other manager, or none, gives false.
        if(recyclerLayoutManager instanceof LinearLayoutManager){
            layoutManager = (LinearLayoutManager) recyclerLayoutManager;
        }else{
            return false;
        }
        int children = recycler.getChildCount();
        int total = layoutManager.getItemCount();
        int visiblePosition = layoutManager.findFirstVisibleItemPosition();
        // The list counts as at the bottom when the first visible position plus the number of
        // attached children reaches the item count. Example: 10 items, 4 children and first
        // position 6 give true. An empty list gives -1 + 0 >= 0, which is false.
        scrollAtTheBottom = children + visiblePosition >= total;
        return scrollAtTheBottom;

    }

    /**
     * Null input gives null rather than an exception. The format is "yyyy-MM-dd HH:mm:ss" in the
     * Japanese locale, and the device's default time zone applies.
     */
    public static Date parseDate(String date) throws ParseException {
        if(date == null){
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.JAPAN);

        // DateFormat.parse(String) needs only a matching prefix, so text after the seconds is
        // ignored instead of rejected.
        return format.parse(date);
    }

    /**
     * The same "yyyy-MM-dd" pattern as parseDateStrict, but a ParseException becomes null.
     * formatShortDate relies on this method.
     */
    public static Date parseDateOrNull(String date) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    @SneakyThrows
    public static Date parseDateStrict(String date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).parse(date);
    }

    /**
     * The throws clause is declared here too, so callers must handle ParseException anyway; the
     * pattern reads only year and month, and the day is taken as the first.
     */
    @SneakyThrows
    public static Date parseYearMonth(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM", Locale.JAPAN).parse(date);
    }

    // The callers' other names for members above and for AppUtils' members.

    public static int GetDrawableResId(Context context, String drawableName) {
        return getDrawableResId(context, drawableName);
    }

    public static String addQueryParameter(String url, String key, String value) {
        return appendQueryParameter(url, key, value);
    }

    public static String appendQueryParam(String url, String key, String value) {
        return appendQueryParameter(url, key, value);
    }

    public static int daysUntil(String[] dateParts) {
        return getDaysUntil(dateParts);
    }

    public static Point getDisplaySize(Context context) {
        return getScreenSize(context);
    }

    public static Point displaySize(Context context) {
        return getScreenSize(context);
    }

    public static String joinWithParens(String main, String sub) {
        return joinWithParentheses(main, sub);
    }

    public static TextView setTextInView(int targetViewId, View rootView, String text) {
        return setTextViewById(targetViewId, rootView, text);
    }

    /**
     * This alias goes to setOptionalTextById, not setTextViewById, so blank text hides the view
     * and a missing id returns null without throwing.
     */
    public static TextView setTextById(int targetViewId, View rootView, String text) {
        return setOptionalTextById(targetViewId, rootView, text);
    }

    public static void setVisibilityById(View baseView, int viewId, int visibility) {
        setChildVisibility(baseView, viewId, visibility);
    }

    /**
     * Measures v at the full display width from getScreenSize, not the usable width that
     * createRoundedPinkBackground uses.
     */
    public static int measureHeight(Context context, View v) {
        return measureViewHeightByScreenWidth(context, v);
    }

    public static void saveGuideTasks(Context context, List<GuideTask> guideTasks) {
        updateGuideTasks(context, guideTasks);
    }

    /** Text from the API: a backslash stands for the yen sign. */
    public static String normalizeText(String text) {
        return replaceBackslashWithYen(text);
    }

    /** The wedding period of a year and month, as "yyyy年M月". */
    public static String dateToWeddingdate(Date date) {
        return formatYearMonth(date);
    }

    /** A fair's date, as "M/d(E)". */
    public static String formatDate(Date date) {
        return formatMonthDay(date);
    }

    /** The label of a calendar day, as "M月d日(E)" in UTC. */
    public static String formatWeekdayUtc(Date date) {
        return formatMonthDayUtc(date);
    }

    /** The label of a calendar day, as "M月d日(E)". */
    public static String toDateName(Date date) {
        return new SimpleDateFormat("M月d日(E)", Locale.JAPAN).format(date);
    }

    /** A date and time as computeDeadlineDate gives it ("yyyy-MM-dd HH:mm"), or a plain date. */
    public static Date parseDateTime(String date) throws ParseException {
        // Trimmed text longer than the 10 characters of "yyyy-MM-dd" is parsed with hours and
        // minutes. Shorter text, including null, goes to AppUtils.parseDateYmd.
        if (date != null && date.trim().length() > 10) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.JAPAN).parse(date.trim());
        }
        return AppUtils.parseDateYmd(date);
    }

    /** A count sent as text; blank or not a number counts as 0. */
    public static int parseCount(String count) {
        try {
            // Null input throws NullPointerException and non-numeric text throws
            // NumberFormatException; both are RuntimeExceptions and give 0. Surrounding spaces are
            // trimmed, so " 12 " gives 12.
            return Integer.parseInt(count.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The han the user chose, or else the han of the shown client. */
    public static String getHankeyFromPreOrClient(HallDetailTabBaseActivity activity) {
        // An empty string counts as unset, the same as null, so the client's han code is used
        // instead.
        String hanCd = new EncryptionHallPreference(activity, 1).userOrHanCode;
        return TextUtils.isEmpty(hanCd) ? activity.clientDto.hanCd : hanCd;
    }

    /** Keeps a view clear of the header above and the footer bar below. */
    public static void setBarPadding(View view, int top, int bottom) {
        // Only the top and bottom padding change; the left and right padding are kept.
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), bottom);
    }

    public static void reportError(Context context, int errorCode) {
        AppUtils.showError(context, errorCode);
    }

    /**
     * formatHanCd and toRegionSlug are two names for the same AppUtils call.
     */
    public static String formatHanCd(String hanCd) {
        return AppUtils.toRegionSlug(hanCd);
    }

    public static String toRegionSlug(String hanCd) {
        return AppUtils.toRegionSlug(hanCd);
    }

    public static int getRemainderIconRes(String remainderCd) {
        return AppUtils.getZansekiIcon(remainderCd);
    }

    public static int getZansekiIcon(String remainderCd) {
        return AppUtils.getZansekiIcon(remainderCd);
    }

    public static boolean isClickAllowed() {
        return AppUtils.isClickAllowed();
    }

    public static String formatDateRange(String holdDate, String startTime, String endTime) {
        return AppUtils.formatDateRange(holdDate, startTime, endTime);
    }

    public static Uri buildClusterUri(Context context, String url, int vosCodeRes) {
        return AppUtils.buildClusterUri(context, url, vosCodeRes);
    }

    public static Date parseDateYmd(String date) throws ParseException {
        return AppUtils.parseDateYmd(date);
    }

    public static boolean hasRalneZo(net.Zenrorex.dto.ws.search.client.Client client) {
        return AppUtils.isFairAvailable(client);
    }

    public static String getClientGyoshuCd(net.Zenrorex.dto.ws.client.Client client) {
        return AppUtils.getClientGyoshuCd(client);
    }

    public static boolean isProductAvailable(net.Zenrorex.dto.ws.client.Client client, String typeName, String[] out, boolean checkKuchikomi) {
        return AppUtils.isProductAvailable(client, typeName, out, checkKuchikomi);
    }

    public static boolean isToiawaseAvailable(net.Zenrorex.dto.ws.client.Client client) {
        return AppUtils.isToiawaseAvailable(client);
    }

    public static boolean isInBookingWindow(net.Zenrorex.dto.history.ProductHistoryDto dto) {
        return AppUtils.isInBookingWindow(dto);
    }

    public static String stripLeadingZeroPrefix(String time) {
        return AppUtils.stripLeadingZeroPrefix(time);
    }

    public static String toLargeThumbnailUrl(String url) {
        return AppUtils.toLargeThumbnailUrl(url);
    }

    /**
     * null and an empty collection both give true, so callers need no separate null check.
     */
    public static boolean isNullOrEmpty(java.util.Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
