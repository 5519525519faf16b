/*
 * Turns search and home DTO lists into comma-joined, prefixed tracking codes, maps fixed category,
 * feed and region codes to English keys, keeps the launch version, a referrer and a "vos" value in
 * the "sc_setting" preferences, and forwards track calls to the application component. The
 * condition builders collect codes, prefix each kind with joinParameter and glue the kinds
 * together with getParametersComma. track and trackWithoutGetParam only choose the
 * isAutoAddGetParameter flag; sendTrack queues the work on one lazily created single-thread
 * executor, so tracks run one at a time in the order submitted. overwrite merges a common
 * TrackVariables into a screen-specific one, field by field.
 */
package net.Zenrorex.sc;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import app.abtest.ChunkHeader;

import app.common.MiscUtils;

import app.home2.HomeItemTypeNames;

import app.param.base.CommonParamHolder;
import app.param.base.PackLink;
import app.param.base.TrackLinkInfo;
import app.param.base.TrackVariables;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.Zenrorex.ZexyApplication;
import net.Zenrorex.dto.hall.AreaDto;
import net.Zenrorex.dto.hall.ClientTkchDto;
import net.Zenrorex.dto.hall.ClientTkchMCategory;
import net.Zenrorex.dto.hall.FairTkchDto;
import net.Zenrorex.dto.hall.SearchClientMelrozaTagDto;
import net.Zenrorex.dto.home.ClientSliderDto;
import net.Zenrorex.dto.home.HomeDto;
import net.Zenrorex.preference.DebugPreference;

/**
 * Static-only helper for building tracking parameter strings, keeping tracking settings in the
 * "sc_setting" preferences, and sending tracks on a background thread; the private constructor
 * keeps it from being instantiated.
 */
public class TrackingHelper {

    /**
     * Holds the executor that getExecutorInstance creates on first use; it stays null until then.
     */
    private static ExecutorService scExecutorService;

    /**
     * ページ名の値のキャッシュ。画面表示のたびに BaseActivity が消去する。
     */
    public static String cachedPageName;
    public static String cachedPageValue;

    private TrackingHelper() {
    }

    /**
     * 地域の値を作成する
     *
     * @param areaDtoList
     * @return
     */
    public static String createAreaConditionParam(List<AreaDto> areaDtoList) {

        // Holds only the kinds that produced text, so a kind with no codes adds no empty slot to
        // the joined result.
        List<String> list = new ArrayList<>();

        // A set, so a prefecture code shared by several entries is sent once; HashSet order is not
        // insertion order, so these codes may come out in a different order from the input.
        Set<String> todofukenAreaCode = new HashSet<String>();
        // A list, unlike the prefecture set, so a repeated area code is sent once per entry, in
        // input order.
        List<String> areaCode = new ArrayList<String>();
        // A null list leaves both collections empty; the method then passes an empty array to
        // getParametersComma, which returns null, so callers get null rather than "" when there
        // are no codes.
        if (areaDtoList != null) {
            for (AreaDto dto : areaDtoList) {
                // Each entry is dereferenced, so a null element in the list throws
                // NullPointerException; one entry can feed both kinds at once.
                if (!TextUtils.isEmpty(dto.todofukenCd)) {
                    todofukenAreaCode.add(dto.todofukenCd);
                }

                if (!TextUtils.isEmpty(dto.areaCd)) {
                    areaCode.add(dto.areaCd);
                }
            }
        }

        // joinParameter returns "" for an empty collection, so the emptiness checks below keep an
        // empty kind from leaving a stray comma.
        String strTodofukenAreaCode = joinParameter("wtd", todofukenAreaCode);
        String strAreaCode = joinParameter("w", areaCode);

        if (!TextUtils.isEmpty(strTodofukenAreaCode)) {
            list.add(strTodofukenAreaCode);
        }

        if (!TextUtils.isEmpty(strAreaCode)) {
            list.add(strAreaCode);
        }

        return getParametersComma(list.toArray(new String[0]));
    }

    /**
     * 会場特徴の値を作成する
     *
     * @param hallFeatureList
     * @return
     */
    public static String createClientFeatureConditionParam(
            List<ClientTkchDto> hallFeatureList) {

        // Only one kind can appear here, but the list-and-join shape matches the other builders,
        // so this builder also returns null when there are no codes.
        List<String> list = new ArrayList<>();

        // 会場特徴
        Set<String> hallFeatures = new HashSet<String>();
        // A null list is handled like an empty one, and the method then returns null.
        if (hallFeatureList != null) {
            for (ClientTkchDto dto : hallFeatureList) {
                // Empty or null codes are skipped and repeats collapse in the set; for example,
                // codes "a", "", "a", "b" give "hta,htb", although the set may order them
                // differently.
                if (!TextUtils.isEmpty(dto.clientTkchCd)) {
                    hallFeatures.add(dto.clientTkchCd);
                }
            }
        }

        String strHt = joinParameter("ht", hallFeatures);

        if (!TextUtils.isEmpty(strHt)) {
            list.add(strHt);
        }

        // On a one-element array getParametersComma returns that element unchanged; on an empty
        // array it returns null.
        return getParametersComma(list.toArray(new String[0]));
    }

    /**
     * フェアの値を作成する
     *
     * @param ralneZo
     * @return
     */
    public static String createFairConditionParam(
            List<FairTkchDto> ralneZo, String fairBehavior, String fairDetails) {

        // Collects the non-empty "ft" and "fd" strings in that fixed order, so behaviours always
        // come before details in the result.
        List<String> list = new ArrayList<>();

        // フェア
        Set<String> fairBehaviorsCode = new HashSet<String>();
        // Two sets, so a code repeated within one group is sent once.
        Set<String> fairDetailsCode = new HashSet<String>();
        // A null list leaves both sets empty, and the method returns null.
        if (ralneZo != null) {
            for (FairTkchDto dto : ralneZo) {
                // else-if means an entry is counted once; if fairBehavior and fairDetails are the
                // same code, matching entries all go under "ft".
                if (TextUtils.equals(fairBehavior, dto.fairTkchCtgrMCd)) {
                    // Unlike the area and feature builders, the code itself is not checked for
                    // emptiness, so a null fairTkchCd is added and joinParameter writes it as
                    // "ftnull". TextUtils.equals treats two nulls as equal, so a null fairBehavior
                    // matches entries whose category code is null.
                    fairBehaviorsCode.add(dto.fairTkchCd);
                } else if (TextUtils.equals(fairDetails, dto.fairTkchCtgrMCd)) {
                    // Entries whose category matches neither argument are dropped without a trace
                    // in the result.
                    fairDetailsCode.add(dto.fairTkchCd);
                }
            }
        }

        String strFt = joinParameter("ft", fairBehaviorsCode);
        String strFd = joinParameter("fd", fairDetailsCode);

        if (!TextUtils.isEmpty(strFt)) {
            list.add(strFt);
        }

        if (!TextUtils.isEmpty(strFd)) {
            list.add(strFd);
        }

        // Worked example: fairBehavior "B", fairDetails "D" and entries (category B, code 1), (D,
        // 2) and (E, 3) give "ft1,fd2"; the E entry is dropped.
        return getParametersComma(list.toArray(new String[0]));
    }

    /**
     * Unlike the other builders this one does not accept a null list; the for-each throws
     * NullPointerException. An empty list, or one with no non-empty codes, returns "" and not
     * null, because joinParameter is called directly.
     */
    public static String createMelrozaTagCondition(List<SearchClientMelrozaTagDto> melrozaInputList) {

        List<String> strList = new ArrayList<String>();
        // The entries are dereferenced, so a null element in the list throws NullPointerException
        // when its code is read.
        for (SearchClientMelrozaTagDto dto : melrozaInputList) {
            if (!TextUtils.isEmpty(dto.code)) {
                strList.add(dto.code);
            }
        }

        // The list keeps duplicates and input order, unlike the set-based builders; codes "p", "",
        // "p" give "kmtp,kmtp".
        return joinParameter("kmt", strList);
    }

    /**
     * その他カテゴリの値を作成する
     *
     * @param otherCtgrList
     * @param fairBehavior
     * @param fairDetails
     * @return
     */
    public static String createOtherCondition(List<ClientTkchDto> otherCtgrList, String fairBehavior, String fairDetails) {

        // Built by hand rather than with joinParameter, because each entry carries its own prefix,
        // taken from its category.
        StringBuilder tkchCodes = new StringBuilder();

        // A null list skips the loop, and the method returns "" rather than null, unlike the area,
        // feature and fair builders, so callers mixing them must handle both.
        if (otherCtgrList != null) {
            for (ClientTkchDto dto : otherCtgrList) {
                // Each entry's category is resolved from its own category code plus the two fair
                // codes passed into this method.
                ClientTkchMCategory category = ClientTkchMCategory.findByCodes(dto.clientTkchCtgrMCd, fairBehavior, fairDetails);
                // When no category matches the entry, neither separator, prefix nor code is appended for it.
                if( category == null ){
                    continue;
                }

                // The length test puts a comma before every piece after the first one written, so
                // entries skipped by the null check leave no leading comma.
                if (tkchCodes.length() > 0) {
                    tkchCodes.append(',');
                }

                // Each piece is the category's prefix followed directly by the code; with prefix P
                // for code 5 and prefix Q for code 6, the result is "P5,Q6".
                tkchCodes.append(category.getScPrefix());
                tkchCodes.append(dto.clientTkchCd);
            }
        }
        return tkchCodes.toString();
    }

    /**
     * The version name is appended directly after the label with no separator.
     */
    public static String getAppName(Context context) {
        return "ゼクシィnet(Android)" + getVersionName(context);
    }

    /**
     * Codes without an entry here, including "03" and null, return null.
     */
    public static String getCategoryLargeName(String categoryName) {
        // equals is called on the literal, so a null code returns null instead of throwing.
        if ("01".equals(categoryName)) {
            return "engage_ring";
        } else if ("02".equals(categoryName)) {
            return "marriage_ring";
        } else if ("04".equals(categoryName)) {
            return "dress";
        } else if ("05".equals(categoryName)) {
            return "color_dress";
        } else if ("06".equals(categoryName)) {
            return "kimono";
        }

        return null;
    }

    /**
     * Unlike the other code-to-name mappers, an unknown code here, including null, throws
     * IllegalArgumentException instead of returning null or "". Callers must pass one of "01" to
     * "10".
     */
    public static String getFeedKbnStr(String kbn) {
        // Comparing against the literal keeps null from throwing at this point; null then falls
        // through to the exception at the end.
        if ("01".equals(kbn)) {
            return "top";// トップ記事
        } else if ("02".equals(kbn)) {
            return "money_common";// お金・共通
        } else if ("03".equals(kbn)) {
            return "wedding_style";// 結婚式スタイル
        } else if ("04".equals(kbn)) {
            return "ring";// 指輪・ブライダルジュエリー
        } else if ("05".equals(kbn)) {
            return "dress";// 衣装・ドレス
        } else if ("06".equals(kbn)) {
            return "beauty";// 美容
        } else if ("07".equals(kbn)) {
            return "other";// その他各種準備
        } else if ("08".equals(kbn)) {
            return "column";// 先輩花嫁コラム
        } else if ("09".equals(kbn)) {
            return "ranking";// 各種ランキング
        } else if ("10".equals(kbn)) {
            return "top_wedding";// 結婚式準備
        }

        // The exception carries no message, so a caller that needs a fallback must catch it around
        // the call.
        throw new IllegalArgumentException();
    }

    /**
     * Compares the version stored in "sc_setting" with the one passed in and returns the event
     * string for this launch. "0" stands for "never stored": the first call returns
     * "event21,event22", a call with the stored version returns "event21", and a different version
     * returns "event21,event23". In the first and third cases the stored version is replaced.
     * Because commit() writes synchronously, a second call with the same version in one session
     * already returns "event21". Passing "0" as the version stores "0", so every later call is
     * again treated as a first launch.
     */
    public static String getFirstLaunch(Context context, String version) {
        // The same private preferences file also backs setVOS, getVOS and getReferrerAndClear.
        final SharedPreferences pref = context.getSharedPreferences("sc_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // "0" is both the default for an absent key and the first-launch marker.
        String curVersion = pref.getString("version", "0");
        String event;
        if (curVersion.equals("0")) {
            // A null version goes through putString, which SharedPreferences treats as removing
            // the key, so the next call reads "0" again and reports another first launch.
            editor.putString("version", version);
            event = "event21,event22";
        } else if (curVersion.equals(version)) {
            event = "event21";
        } else {
            editor.putString("version", version);
            event = "event21,event23";
        }
        // commit() runs even when nothing was put; in the same-version case it writes no change.
        editor.commit();

        return event;
    }

    /**
     * The get, set and skip accessors all cast to ZexyApplication; any other Application subclass
     * throws ClassCastException.
     */
    public static PackLink getGetParam(Application application) {
        return ((ZexyApplication) application).getAppComponent().getGetParam();
    }

    /**
     * Only the ten codes listed are mapped, and not in numeric order; "04", null or any other code
     * returns "".
     */
    public static String getHanCdParam(String areaGroupCd) {
        // The codes are compared against literals, so null returns "" without throwing, and the
        // leading zero matters: "1" does not match "01".
        if ("01".equals(areaGroupCd)) {
            return "hokkaido";
        } else if ("02".equals(areaGroupCd)) {
            return "tohoku";
        } else if ("03".equals(areaGroupCd)) {
            return "chubu";
        } else if ("09".equals(areaGroupCd)) {
            return "kitakanto";
        } else if ("11".equals(areaGroupCd)) {
            return "shutoken";
        } else if ("05".equals(areaGroupCd)) {
            return "tokai";
        } else if ("06".equals(areaGroupCd)) {
            return "kansai";
        } else if ("07".equals(areaGroupCd)) {
            return "chugoku";
        } else if ("10".equals(areaGroupCd)) {
            return "shikoku";
        } else if ("08".equals(areaGroupCd)) {
            return "kyushu";
        }
        // Returns "", whereas getCategoryLargeName returns null for an unknown code.
        return "";
    }

    /**
     * ホームスライダ項目からkwd値を生成
     *
     * @param item
     * @return
     */
    public static String getHomeKwd(ClientSliderDto item) {
        // item is dereferenced for its type, so a null item throws NullPointerException; the
        // result is whatever typeCodeOf returns, null included.
        return HomeItemTypeNames.typeCodeOf(item.type);
    }

    /**
     * The comma and semicolon forms differ only in the separator they pass to getParameters, and
     * the forms without a flag pass false. A call with no arguments yields an empty array and
     * therefore null.
     */
    public static String getParametersComma(String... parameters) {
        return getParametersComma(false, parameters);
    }

    public static String getParametersComma(boolean separateHead, String... parameters) {
        return getParameters(',', separateHead, parameters);
    }

    public static String getParametersSemicolon(String... parameters) {
        return getParametersSemicolon(false, parameters);
    }

    public static String getParametersSemicolon(boolean separateHead, String... parameters) {
        return getParameters(';', separateHead, parameters);
    }

    /**
     * Shared joiner behind the comma and semicolon helpers. A null array gives null, and so does
     * an empty array when separateHead is false, so callers get null rather than "" when there is
     * nothing to join. Elements are joined as given: an empty string still adds a separator, so
     * ("a", "", "b") with ',' gives "a,,b".
     */
    private static String getParameters(Character separator, boolean separateHead, String... parameters) {
        // Covers a caller that passes a null String[] through the varargs parameter.
        if (parameters == null) {
            return null;
        }

        // A null builder means nothing has been written yet; it stays null after the loop only
        // when the array is empty and separateHead is false.
        StringBuilder builder = null;

        if (separateHead) {
            builder = new StringBuilder(separator);
        }

        // The first element seeds the builder and every later one is preceded by the separator,
        // e.g. ("wtdx", "wy") with ',' gives "wtdx,wy".
        for (String str : parameters) {
            if (builder == null) {
                // StringBuilder(String) throws NullPointerException on null, so a null element
                // that would seed the builder fails, while a later null element is appended as the
                // text "null".
                builder = new StringBuilder(str);
            } else {
                builder.append(separator);
                builder.append(str);
            }
        }
        return builder == null ? null : builder.toString();
    }

    /**
     * ホームスライダ項目からprop26値を生成
     *
     * @param item
     * @return
     */
    public static String getProp26Home(HomeDto.HOME_ITEM_TYPE item) {
        return "slider_".concat(HomeItemTypeNames.typeCodeOf(item));
    }

    /**
     * referrer値を取得してクリアする
     *
     * @param context
     * @return
     */
    public static String getReferrerAndClear(Context context) {
        // Shares the "sc_setting" file with the launch-version and "vos" keys.
        final SharedPreferences pref = context.getSharedPreferences("sc_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // "0" is both the default for an absent key and the cleared value, so a referrer stored as
        // the literal "0" cannot be told apart from none, and the method returns null for it.
        String rfrs = pref.getString("rfrs", "0");
        // The clear happens before the value is checked, so the stored referrer is consumed on
        // every call whatever it held.
        editor.putString("rfrs", "0");
        editor.commit();

        if (!rfrs.equals("0")) {
            return rfrs;
        }

        return null;
    }

    /**
     * Returns "" when no value has been stored by setVOS.
     */
    public static String getVOS(Context context) {
        final SharedPreferences pref = context.getSharedPreferences("sc_setting", Context.MODE_PRIVATE);
        return pref.getString("vos", "");
    }

    /**
     * Returns "" when the package cannot be found, so getAppName then ends right after the fixed
     * label.
     */
    private static String getVersionName(Context context) {
        PackageInfo packageInfo;
        try {
            // Looks up this app's own package by the context's package name.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // versionName can be null when the package declares none; it is returned as is, and
            // the string concatenation in getAppName then writes the text "null".
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return "";
    }

    /**
     * Reads the flag that setSkip writes on the same component; showDebugToast checks the same
     * flag before it shows anything.
     */
    public static boolean isSkip(Application application) {
        return ((ZexyApplication) application).getAppComponent().isSkip();
    }

    /**
     * 複数パラメータをjoinする。
     * 戻り値パラメータ例)
     * e.g.[pre]xx,[pre]yy,[pre]zz
     *
     * @param pre カンマ区切り前につける文字列
     * @param list カンマ区切りするリスト
     * @return
     */
    public static String joinParameter(String pre, Collection<String> list) {

        // A null or empty prefix returns null before the collection is read, so even a null
        // collection does not throw in that case; every builder in this class passes a fixed
        // non-empty prefix.
        if (TextUtils.isEmpty(pre)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        // With a non-empty prefix the collection is iterated, so a null collection throws
        // NullPointerException, and a null value is written as "null" after the prefix.
        for (String value : list) {
            // Because the prefix is non-empty, the buffer is non-empty after the first value,
            // which turns the length test into a first-item check; ["1", "2"] with "ht" gives
            // "ht1,ht2".
            if (sb.length() > 0) {
                sb.append(',');
            }

            sb.append(pre);
            sb.append(value);
        }

        // An empty collection returns "", which is why the builders test each result with
        // TextUtils.isEmpty before adding it.
        return sb.toString();
    }

    // 送信用のシングルスレッドExecutorを初回呼び出し時に生成する
    private static ExecutorService getExecutorInstance() {
        // Later calls reuse the same executor, so every track sent through this class shares one
        // worker thread and runs in the order submitted.
        if (scExecutorService == null) {
            scExecutorService = Executors.newSingleThreadExecutor();
        }
        return scExecutorService;
    }

    /**
     * トラッキングを別スレッドで送信する
     *
     * @param application
     * @param dto
     * @param isAutoAddGetParameter
     */
    private static void sendTrack(final Application application, final TrackLinkInfo dto, final boolean isAutoAddGetParameter) {
        // The Future returned by submit is not kept, so an exception thrown by track stays in it
        // and reaches neither the caller nor later tasks; the caller returns before the track
        // runs.
        getExecutorInstance().submit(new Runnable() {
            @Override
            public void run() {
                // The cast makes the compiler pick the CommonParamHolder overload of track;
                // without it, the TrackLinkInfo overload would be chosen for every dto.
                if (dto instanceof CommonParamHolder) {
                    ((ZexyApplication) application).getAppComponent().track((CommonParamHolder) dto, isAutoAddGetParameter);
                } else {
                    ((ZexyApplication) application).getAppComponent().track(dto, isAutoAddGetParameter);
                }
            }
        });
    }

    /**
     * 複数パラメータbatchトラッキング
     *
     * @param dtoList
     */
    public static void sendTrack(final Application application, final List<TrackLinkInfo> dtoList) {
        // dtoList is read later on the worker thread, so the caller should not change it after
        // this call. The whole batch is one task, so tracks queued by other calls run before or
        // after it, never between its items.
        getExecutorInstance().submit(new Runnable() {
            @Override
            public void run() {
                // Items go out in list order through trackWithoutGetParamAndSkip, which takes no
                // isAutoAddGetParameter flag.
                for (TrackLinkInfo item : dtoList) {
                    ((ZexyApplication) application).getAppComponent().trackWithoutGetParamAndSkip(item);
                }
            }
        });
    }

    /**
     * Runs synchronously on the calling thread, whereas track calls queued before it run later on
     * the executor.
     */
    public static void setGetParam(Application application, PackLink getParam) {
        ((ZexyApplication) application).getAppComponent().setGetParam(getParam);
    }

    /**
     * Like setGetParam, this runs at once on the calling thread rather than through the executor.
     */
    public static void setSkip(Application application, boolean skip) {
        ((ZexyApplication) application).getAppComponent().setSkip(skip);
    }

    /**
     * Uses the same "sc_setting" file as the launch and referrer keys, so "vos", "version" and
     * "rfrs" must stay distinct.
     */
    public static void setVOS(Context context, String vos) {
        final SharedPreferences pref = context.getSharedPreferences("sc_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("vos", vos);
        editor.commit();
    }

    /**
     * デバッグ用の会誌タイミングを表示する
     *
     * @param application アプリケーション
     * @param dto DTO
     */
    private static void showDebugToast(final Application application, final TrackLinkInfo dto) {

        // With skip on, neither the page toast nor the overlap check runs, so ChunkHeader.shared
        // is not updated either.
        if (((ZexyApplication) application).getAppComponent().isSkip()) {
            return;
        }

        DebugPreference debugPreference = new DebugPreference(application);
        if (!debugPreference.showScToast) {
            return;
        }

        // Any exception from building or showing the toast is caught, so the overlap check below
        // still runs.
        try {
            // A null pageName is written as "null" by string concatenation.
            final String pageId = "[" + dto.id + "] " + dto.pageName;
            final String message = "** 次世代 ** " + pageId;
            Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.toString();
        }

        // The overlap check below runs only when its own debug flag is on, independent of the
        // first toast.
        if (! debugPreference.scOverlapCheckerValid) {
            return;
        }

        // ####################################
        // 短時間に同じタイミングで型を送信した際の警告
        long listTimestamp = Calendar.getInstance().getTimeInMillis();
        boolean overlap = false;
        // The record's size field is reused to hold the last dto id, so the comparison below is by
        // id.
        final int size = dto.id;

        // ChunkHeader.shared is one static record kept across calls, so only the most recent send
        // is remembered.
        ChunkHeader item = ChunkHeader.shared;

        if (item == null) {
            // The first check after the app starts only records the send and never warns.
            item = new ChunkHeader();

            ChunkHeader.shared = item;
            item.timestamp = listTimestamp;
            item.size = size;

        } else {
            // Both conditions are needed: a different id within 300 ms, or the same id after 300
            // ms or more, is not treated as an overlap.
            if ((listTimestamp - item.timestamp) < 300 && size == item.size) {
                overlap = true;
            }

            // The record is updated on every call, overlap or not, so the window slides: the same
            // id sent at 0, 200 and 400 ms warns at 200 and at 400, while sends at 0 and 350 ms do
            // not warn.
            item.timestamp = listTimestamp;
            item.size = size;
        }

        // 2153と2110は警告の対象外
        if (overlap && size != 2153 && (size != 2110)) {
            Toast.makeText(application, "\n\n\nサイカタ二重送信の疑いがあります。\n id:" + dto.id + "\n name:" + dto.pageName + "\n\n\n", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * LinkParams is tracked with isAutoAddGetParameter false; every other type has it set to true.
     * trackWithoutGetParam always uses false.
     */
    public static void track(final Application application, final TrackLinkInfo dto) {
        // instanceof also matches subclasses of LinkParams, so they too are tracked without the
        // automatic get parameter.
        if (dto instanceof CommonParamHolder.LinkParams)
            sendTrack(application, dto, false);
        else {
            sendTrack(application, dto, true);
        }
    }

    public static void trackWithoutGetParam(final Application application, final TrackLinkInfo dto) {
        sendTrack(application, dto, false);
    }

    /**
     * Copies every non-blank field of commonTv onto customVariables, so the common values win over
     * the custom ones wherever the common ones are set. Blank common fields leave the custom value
     * as it is. customVariables is changed in place and is also the return value. If either
     * argument is null nothing is copied and customVariables is returned as given, which may be
     * null.
     */
    public static TrackVariables overwrite(final TrackVariables commonTv, final TrackVariables customVariables) {
        // result is assigned in both branches and always equals customVariables; no new
        // TrackVariables is created.
        TrackVariables result;
        if (commonTv != null && customVariables != null) {
            // Each field has its own check, so a blank common value never clears a custom one. The
            // order of the checks has no effect, because each one touches a different field.
            if (MiscUtils.isNotBlank(commonTv.account)) {
                customVariables.account = commonTv.account;
            }
            if (MiscUtils.isNotBlank(commonTv.charSet)) {
                customVariables.charSet = commonTv.charSet;
            }
            if (MiscUtils.isNotBlank(commonTv.currencyCode)) {
                customVariables.currencyCode = commonTv.currencyCode;
            }
            if (MiscUtils.isNotBlank(commonTv.trackingServer)) {
                customVariables.trackingServer = commonTv.trackingServer;
            }
            if (MiscUtils.isNotBlank(commonTv.visitorID)) {
                customVariables.visitorID = commonTv.visitorID;
            }

            // Page-level fields follow the same rule: a non-blank common pageName replaces
            // whatever page name the screen set.
            if (MiscUtils.isNotBlank(commonTv.pageName)) {
                customVariables.pageName = commonTv.pageName;
            }

            if (MiscUtils.isNotBlank(commonTv.channel)) {
                customVariables.channel = commonTv.channel;
            }
            // prop1 to prop75 are all copied, with no gaps; a field added to TrackVariables is not
            // merged until a matching check is added here.
            if (MiscUtils.isNotBlank(commonTv.prop1)) {
                customVariables.prop1 = commonTv.prop1;
            }
            if (MiscUtils.isNotBlank(commonTv.prop2)) {
                customVariables.prop2 = commonTv.prop2;
            }
            if (MiscUtils.isNotBlank(commonTv.prop3)) {
                customVariables.prop3 = commonTv.prop3;
            }
            if (MiscUtils.isNotBlank(commonTv.prop4)) {
                customVariables.prop4 = commonTv.prop4;
            }
            if (MiscUtils.isNotBlank(commonTv.prop5)) {
                customVariables.prop5 = commonTv.prop5;
            }
            if (MiscUtils.isNotBlank(commonTv.prop6)) {
                customVariables.prop6 = commonTv.prop6;
            }
            if (MiscUtils.isNotBlank(commonTv.prop7)) {
                customVariables.prop7 = commonTv.prop7;
            }
            if (MiscUtils.isNotBlank(commonTv.prop8)) {
                customVariables.prop8 = commonTv.prop8;
            }
            if (MiscUtils.isNotBlank(commonTv.prop9)) {
                customVariables.prop9 = commonTv.prop9;
            }
            if (MiscUtils.isNotBlank(commonTv.prop10)) {
                customVariables.prop10 = commonTv.prop10;
            }
            if (MiscUtils.isNotBlank(commonTv.prop11)) {
                customVariables.prop11 = commonTv.prop11;
            }
            if (MiscUtils.isNotBlank(commonTv.prop12)) {
                customVariables.prop12 = commonTv.prop12;
            }
            if (MiscUtils.isNotBlank(commonTv.prop13)) {
                customVariables.prop13 = commonTv.prop13;
            }
            if (MiscUtils.isNotBlank(commonTv.prop14)) {
                customVariables.prop14 = commonTv.prop14;
            }
            if (MiscUtils.isNotBlank(commonTv.prop15)) {
                customVariables.prop15 = commonTv.prop15;
            }
            if (MiscUtils.isNotBlank(commonTv.prop16)) {
                customVariables.prop16 = commonTv.prop16;
            }
            if (MiscUtils.isNotBlank(commonTv.prop17)) {
                customVariables.prop17 = commonTv.prop17;
            }
            if (MiscUtils.isNotBlank(commonTv.prop18)) {
                customVariables.prop18 = commonTv.prop18;
            }
            if (MiscUtils.isNotBlank(commonTv.prop19)) {
                customVariables.prop19 = commonTv.prop19;
            }
            if (MiscUtils.isNotBlank(commonTv.prop20)) {
                customVariables.prop20 = commonTv.prop20;
            }

            if (MiscUtils.isNotBlank(commonTv.prop21)) {
                customVariables.prop21 = commonTv.prop21;
            }
            if (MiscUtils.isNotBlank(commonTv.prop22)) {
                customVariables.prop22 = commonTv.prop22;
            }
            if (MiscUtils.isNotBlank(commonTv.prop23)) {
                customVariables.prop23 = commonTv.prop23;
            }
            if (MiscUtils.isNotBlank(commonTv.prop24)) {
                customVariables.prop24 = commonTv.prop24;
            }
            if (MiscUtils.isNotBlank(commonTv.prop25)) {
                customVariables.prop25 = commonTv.prop25;
            }
            if (MiscUtils.isNotBlank(commonTv.prop26)) {
                customVariables.prop26 = commonTv.prop26;
            }
            if (MiscUtils.isNotBlank(commonTv.prop27)) {
                customVariables.prop27 = commonTv.prop27;
            }
            if (MiscUtils.isNotBlank(commonTv.prop28)) {
                customVariables.prop28 = commonTv.prop28;
            }
            if (MiscUtils.isNotBlank(commonTv.prop29)) {
                customVariables.prop29 = commonTv.prop29;
            }
            if (MiscUtils.isNotBlank(commonTv.prop30)) {
                customVariables.prop30 = commonTv.prop30;
            }
            if (MiscUtils.isNotBlank(commonTv.prop31)) {
                customVariables.prop31 = commonTv.prop31;
            }
            if (MiscUtils.isNotBlank(commonTv.prop32)) {
                customVariables.prop32 = commonTv.prop32;
            }
            if (MiscUtils.isNotBlank(commonTv.prop33)) {
                customVariables.prop33 = commonTv.prop33;
            }
            if (MiscUtils.isNotBlank(commonTv.prop34)) {
                customVariables.prop34 = commonTv.prop34;
            }
            if (MiscUtils.isNotBlank(commonTv.prop35)) {
                customVariables.prop35 = commonTv.prop35;
            }
            if (MiscUtils.isNotBlank(commonTv.prop36)) {
                customVariables.prop36 = commonTv.prop36;
            }
            if (MiscUtils.isNotBlank(commonTv.prop37)) {
                customVariables.prop37 = commonTv.prop37;
            }
            if (MiscUtils.isNotBlank(commonTv.prop38)) {
                customVariables.prop38 = commonTv.prop38;
            }
            if (MiscUtils.isNotBlank(commonTv.prop39)) {
                customVariables.prop39 = commonTv.prop39;
            }
            if (MiscUtils.isNotBlank(commonTv.prop40)) {
                customVariables.prop40 = commonTv.prop40;
            }
            if (MiscUtils.isNotBlank(commonTv.prop41)) {
                customVariables.prop41 = commonTv.prop41;
            }
            if (MiscUtils.isNotBlank(commonTv.prop42)) {
                customVariables.prop42 = commonTv.prop42;
            }
            if (MiscUtils.isNotBlank(commonTv.prop43)) {
                customVariables.prop43 = commonTv.prop43;
            }
            if (MiscUtils.isNotBlank(commonTv.prop44)) {
                customVariables.prop44 = commonTv.prop44;
            }
            if (MiscUtils.isNotBlank(commonTv.prop45)) {
                customVariables.prop45 = commonTv.prop45;
            }
            if (MiscUtils.isNotBlank(commonTv.prop46)) {
                customVariables.prop46 = commonTv.prop46;
            }
            if (MiscUtils.isNotBlank(commonTv.prop47)) {
                customVariables.prop47 = commonTv.prop47;
            }
            if (MiscUtils.isNotBlank(commonTv.prop48)) {
                customVariables.prop48 = commonTv.prop48;
            }
            if (MiscUtils.isNotBlank(commonTv.prop49)) {
                customVariables.prop49 = commonTv.prop49;
            }
            if (MiscUtils.isNotBlank(commonTv.prop50)) {
                customVariables.prop50 = commonTv.prop50;
            }
            if (MiscUtils.isNotBlank(commonTv.prop51)) {
                customVariables.prop51 = commonTv.prop51;
            }
            if (MiscUtils.isNotBlank(commonTv.prop52)) {
                customVariables.prop52 = commonTv.prop52;
            }
            if (MiscUtils.isNotBlank(commonTv.prop53)) {
                customVariables.prop53 = commonTv.prop53;
            }
            if (MiscUtils.isNotBlank(commonTv.prop54)) {
                customVariables.prop54 = commonTv.prop54;
            }
            if (MiscUtils.isNotBlank(commonTv.prop55)) {
                customVariables.prop55 = commonTv.prop55;
            }
            if (MiscUtils.isNotBlank(commonTv.prop56)) {
                customVariables.prop56 = commonTv.prop56;
            }
            if (MiscUtils.isNotBlank(commonTv.prop57)) {
                customVariables.prop57 = commonTv.prop57;
            }
            if (MiscUtils.isNotBlank(commonTv.prop58)) {
                customVariables.prop58 = commonTv.prop58;
            }
            if (MiscUtils.isNotBlank(commonTv.prop59)) {
                customVariables.prop59 = commonTv.prop59;
            }

            if (MiscUtils.isNotBlank(commonTv.prop60)) {
                customVariables.prop60 = commonTv.prop60;
            }
            if (MiscUtils.isNotBlank(commonTv.prop61)) {
                customVariables.prop61 = commonTv.prop61;
            }

            if (MiscUtils.isNotBlank(commonTv.prop62)) {
                customVariables.prop62 = commonTv.prop62;
            }

            if (MiscUtils.isNotBlank(commonTv.prop63)) {
                customVariables.prop63 = commonTv.prop63;
            }

            if (MiscUtils.isNotBlank(commonTv.prop64)) {
                customVariables.prop64 = commonTv.prop64;
            }

            if (MiscUtils.isNotBlank(commonTv.prop65)) {
                customVariables.prop65 = commonTv.prop65;
            }

            if (MiscUtils.isNotBlank(commonTv.prop66)) {
                customVariables.prop66 = commonTv.prop66;
            }

            if (MiscUtils.isNotBlank(commonTv.prop67)) {
                customVariables.prop67 = commonTv.prop67;
            }

            if (MiscUtils.isNotBlank(commonTv.prop68)) {
                customVariables.prop68 = commonTv.prop68;
            }

            if (MiscUtils.isNotBlank(commonTv.prop69)) {
                customVariables.prop69 = commonTv.prop69;
            }

            if (MiscUtils.isNotBlank(commonTv.prop70)) {
                customVariables.prop70 = commonTv.prop70;
            }
            if (MiscUtils.isNotBlank(commonTv.prop71)) {
                customVariables.prop71 = commonTv.prop71;
            }
            if (MiscUtils.isNotBlank(commonTv.prop72)) {
                customVariables.prop72 = commonTv.prop72;
            }
            if (MiscUtils.isNotBlank(commonTv.prop73)) {
                customVariables.prop73 = commonTv.prop73;
            }

            if (MiscUtils.isNotBlank(commonTv.prop74)) {
                customVariables.prop74 = commonTv.prop74;
            }

            if (MiscUtils.isNotBlank(commonTv.prop75)) {
                customVariables.prop75 = commonTv.prop75;
            }

            // hier1 is the only hier field copied.
            if (MiscUtils.isNotBlank(commonTv.hier1)) {
                customVariables.hier1 = commonTv.hier1;
            }

            // eVar1 to eVar100 are all covered, each with the same blank check.
            if (MiscUtils.isNotBlank(commonTv.eVar1)) {
                customVariables.eVar1 = commonTv.eVar1;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar2)) {
                customVariables.eVar2 = commonTv.eVar2;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar3)) {
                customVariables.eVar3 = commonTv.eVar3;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar4)) {
                customVariables.eVar4 = commonTv.eVar4;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar5)) {
                customVariables.eVar5 = commonTv.eVar5;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar6)) {
                customVariables.eVar6 = commonTv.eVar6;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar7)) {
                customVariables.eVar7 = commonTv.eVar7;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar8)) {
                customVariables.eVar8 = commonTv.eVar8;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar9)) {
                customVariables.eVar9 = commonTv.eVar9;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar10)) {
                customVariables.eVar10 = commonTv.eVar10;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar11)) {
                customVariables.eVar11 = commonTv.eVar11;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar12)) {
                customVariables.eVar12 = commonTv.eVar12;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar13)) {
                customVariables.eVar13 = commonTv.eVar13;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar14)) {
                customVariables.eVar14 = commonTv.eVar14;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar15)) {
                customVariables.eVar15 = commonTv.eVar15;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar16)) {
                customVariables.eVar16 = commonTv.eVar16;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar17)) {
                customVariables.eVar17 = commonTv.eVar17;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar18)) {
                customVariables.eVar18 = commonTv.eVar18;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar19)) {
                customVariables.eVar19 = commonTv.eVar19;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar20)) {
                customVariables.eVar20 = commonTv.eVar20;
            }

            if (MiscUtils.isNotBlank(commonTv.eVar21)) {
                customVariables.eVar21 = commonTv.eVar21;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar22)) {
                customVariables.eVar22 = commonTv.eVar22;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar23)) {
                customVariables.eVar23 = commonTv.eVar23;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar24)) {
                customVariables.eVar24 = commonTv.eVar24;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar25)) {
                customVariables.eVar25 = commonTv.eVar25;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar26)) {
                customVariables.eVar26 = commonTv.eVar26;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar27)) {
                customVariables.eVar27 = commonTv.eVar27;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar28)) {
                customVariables.eVar28 = commonTv.eVar28;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar29)) {
                customVariables.eVar29 = commonTv.eVar29;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar30)) {
                customVariables.eVar30 = commonTv.eVar30;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar31)) {
                customVariables.eVar31 = commonTv.eVar31;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar32)) {
                customVariables.eVar32 = commonTv.eVar32;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar33)) {
                customVariables.eVar33 = commonTv.eVar33;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar34)) {
                customVariables.eVar34 = commonTv.eVar34;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar35)) {
                customVariables.eVar35 = commonTv.eVar35;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar36)) {
                customVariables.eVar36 = commonTv.eVar36;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar37)) {
                customVariables.eVar37 = commonTv.eVar37;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar38)) {
                customVariables.eVar38 = commonTv.eVar38;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar39)) {
                customVariables.eVar39 = commonTv.eVar39;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar40)) {
                customVariables.eVar40 = commonTv.eVar40;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar41)) {
                customVariables.eVar41 = commonTv.eVar41;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar42)) {
                customVariables.eVar42 = commonTv.eVar42;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar43)) {
                customVariables.eVar43 = commonTv.eVar43;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar44)) {
                customVariables.eVar44 = commonTv.eVar44;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar45)) {
                customVariables.eVar45 = commonTv.eVar45;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar46)) {
                customVariables.eVar46 = commonTv.eVar46;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar47)) {
                customVariables.eVar47 = commonTv.eVar47;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar48)) {
                customVariables.eVar48 = commonTv.eVar48;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar49)) {
                customVariables.eVar49 = commonTv.eVar49;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar50)) {
                customVariables.eVar50 = commonTv.eVar50;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar51)) {
                customVariables.eVar51 = commonTv.eVar51;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar52)) {
                customVariables.eVar52 = commonTv.eVar52;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar53)) {
                customVariables.eVar53 = commonTv.eVar53;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar54)) {
                customVariables.eVar54 = commonTv.eVar54;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar55)) {
                customVariables.eVar55 = commonTv.eVar55;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar56)) {
                customVariables.eVar56 = commonTv.eVar56;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar57)) {
                customVariables.eVar57 = commonTv.eVar57;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar58)) {
                customVariables.eVar58 = commonTv.eVar58;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar59)) {
                customVariables.eVar59 = commonTv.eVar59;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar60)) {
                customVariables.eVar60 = commonTv.eVar60;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar61)) {
                customVariables.eVar61 = commonTv.eVar61;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar62)) {
                customVariables.eVar62 = commonTv.eVar62;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar63)) {
                customVariables.eVar63 = commonTv.eVar63;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar64)) {
                customVariables.eVar64 = commonTv.eVar64;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar65)) {
                customVariables.eVar65 = commonTv.eVar65;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar66)) {
                customVariables.eVar66 = commonTv.eVar66;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar67)) {
                customVariables.eVar67 = commonTv.eVar67;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar68)) {
                customVariables.eVar68 = commonTv.eVar68;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar69)) {
                customVariables.eVar69 = commonTv.eVar69;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar70)) {
                customVariables.eVar70 = commonTv.eVar70;
            }

            if (MiscUtils.isNotBlank(commonTv.eVar71)) {
                customVariables.eVar71 = commonTv.eVar71;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar72)) {
                customVariables.eVar72 = commonTv.eVar72;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar73)) {
                customVariables.eVar73 = commonTv.eVar73;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar74)) {
                customVariables.eVar74 = commonTv.eVar74;
            }

            if (MiscUtils.isNotBlank(commonTv.eVar75)) {
                customVariables.eVar75 = commonTv.eVar75;
            }

            if (MiscUtils.isNotBlank(commonTv.eVar76)) {
                customVariables.eVar76 = commonTv.eVar76;
            }

            if (MiscUtils.isNotBlank(commonTv.eVar77)) {
                customVariables.eVar77 = commonTv.eVar77;
            }

            if (MiscUtils.isNotBlank(commonTv.eVar78)) {
                customVariables.eVar78 = commonTv.eVar78;
            }

            if (MiscUtils.isNotBlank(commonTv.eVar79)) {
                customVariables.eVar79 = commonTv.eVar79;
            }

            if (MiscUtils.isNotBlank(commonTv.eVar80)) {
                customVariables.eVar80 = commonTv.eVar80;
            }

            if (MiscUtils.isNotBlank(commonTv.eVar81)) {
                customVariables.eVar81 = commonTv.eVar81;
            }

            if (MiscUtils.isNotBlank(commonTv.eVar82)) {
                customVariables.eVar82 = commonTv.eVar82;
            }

            if (MiscUtils.isNotBlank(commonTv.eVar83)) {
                customVariables.eVar83 = commonTv.eVar83;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar84)) {
                customVariables.eVar84 = commonTv.eVar84;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar85)) {
                customVariables.eVar85 = commonTv.eVar85;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar86)) {
                customVariables.eVar86 = commonTv.eVar86;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar87)) {
                customVariables.eVar87 = commonTv.eVar87;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar88)) {
                customVariables.eVar88 = commonTv.eVar88;
            }

            if (MiscUtils.isNotBlank(commonTv.eVar89)) {
                customVariables.eVar89 = commonTv.eVar89;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar90)) {
                customVariables.eVar90 = commonTv.eVar90;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar91)) {
                customVariables.eVar91 = commonTv.eVar91;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar92)) {
                customVariables.eVar92 = commonTv.eVar92;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar93)) {
                customVariables.eVar93 = commonTv.eVar93;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar94)) {
                customVariables.eVar94 = commonTv.eVar94;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar95)) {
                customVariables.eVar95 = commonTv.eVar95;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar96)) {
                customVariables.eVar96 = commonTv.eVar96;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar97)) {
                customVariables.eVar97 = commonTv.eVar97;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar98)) {
                customVariables.eVar98 = commonTv.eVar98;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar99)) {
                customVariables.eVar99 = commonTv.eVar99;
            }
            if (MiscUtils.isNotBlank(commonTv.eVar100)) {
                customVariables.eVar100 = commonTv.eVar100;
            }

            // list1 to list3 follow the same rule.
            if (MiscUtils.isNotBlank(commonTv.list1)) {
                customVariables.list1 = commonTv.list1;
            }
            if (MiscUtils.isNotBlank(commonTv.list2)) {
                customVariables.list2 = commonTv.list2;
            }
            if (MiscUtils.isNotBlank(commonTv.list3)) {
                customVariables.list3 = commonTv.list3;
            }

            // Whole strings are replaced, not merged: common events "eventA" and custom events
            // "eventB" leave "eventA", and products and campaign behave the same way.
            if (MiscUtils.isNotBlank(commonTv.products)) {
                customVariables.products = commonTv.products;
            }
            if (MiscUtils.isNotBlank(commonTv.events)) {
                customVariables.events = commonTv.events;
            }
            if (MiscUtils.isNotBlank(commonTv.campaign)) {
                customVariables.campaign = commonTv.campaign;
            }

            // linkTrackVars and linkTrackEvents are replaced the same way, so a common list
            // replaces the screen's own list entirely.
            if (MiscUtils.isNotBlank(commonTv.linkTrackVars)) {
                customVariables.linkTrackVars = commonTv.linkTrackVars;
            }
            if (MiscUtils.isNotBlank(commonTv.linkTrackEvents)) {
                customVariables.linkTrackEvents = commonTv.linkTrackEvents;
            }

            // Both branches return customVariables; only the non-null branch has changed it.
            result = customVariables;
        } else {
            // When either side is null nothing is copied; a null commonTv with a non-null
            // customVariables returns customVariables unchanged.
            result = customVariables;
        }
        return result;
    }
}
