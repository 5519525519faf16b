/*
 * Assembles analytics hits in one reused SendData object and sends each one as a page view or as a
 * custom link. The TrackLinkInfo track methods clear that object and fill shared values in
 * setParamCommon, from device, network, login state and visit counters kept in SharedPreferences;
 * the CommonParamHolder overload fills them through commonLogCreator instead. The caller's
 * non-blank fields are then copied on top, followed, when asked, by a one-shot PackLink override,
 * so later sources win. For TrackLinkInfo hits, beforeTrack and afterTrack wrap the send: a page
 * view picks up a stored member ID once and then clears it. The skip flag and the pending override
 * are instance state that the synchronized send methods read and reset.
 */
package net.Zenrorex.sc;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.cluster.ClusterManager;
import app.common.MiscUtils;
import app.device.AppPreferenceStore;
import app.device.DeviceInfoProvider2;
import app.param.base.CommonParamHolder;
import app.param.base.PackLink;
import app.param.base.TrackLinkInfo;
import app.param.base.TrackVariables;
import app.util2.AppUtils;
import app.util2.CommonUtil;

import app.abtest.AbTestMapper;

import net.Zenrorex.preference.FenbeVioPreference;
import net.Zenrorex.preference.SystemPreference;
import net.Zenrorex.sc.dto.param.CommonLogBuilder;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * トラッキングクラス（Adobe SiteCatalystを使用）
 *
 */
public class SiteCatalystTracker {

    private static final String LOG_START = " start";
    private static final String LOG_TRACK_ID = "[track] id:";

    private final Context context;
    /**
     * The one buffer every send method fills and sends. The send methods are synchronized on the
     * tracker, so two hits cannot write into it at once.
     */
    private final SendData sendData;
    /**
     * Used only by the CommonParamHolder overload of track, in place of setParamCommon. Its two
     * helpers are built once in the constructor from the same context the tracker keeps.
     */
    private final CommonLogBuilder commonLogCreator;

    /**
     * オーバーライド用パラメタ
     */
    private PackLink getParam;
    /**
     * トラッキングをスキップする場合に使用するフラグ
     */
    private boolean skip;

    /**
     * The context is kept for preference and system-service lookups on every track call.
     */
    public SiteCatalystTracker(Context context) {
        this.context = context;

        // トラッキングライブラリの生成
        sendData = new SendData();
        commonLogCreator = new CommonLogBuilder(new DeviceInfoProvider2(context), new AppPreferenceStore(context));
    }

    /**
     * The context argument is not read. Every hit starts with this fixed account, and overwrite
     * replaces it only when a caller supplies a non-blank account.
     */
    private static String getAccount(Context context) {
        return "YOUR_REPORT_SUITE_ID";
    }

    /**
     * sendData is one instance reused by every track call, so it is reset first to keep values
     * from an earlier hit out of the next one.
     */
    private static void clearParam(SendData sendData) {
        sendData.clearVars();

        // overwrite never assigns a blank value, so these explicit nulls keep pageName, channel,
        // linkTrackVars and linkTrackEvents from carrying over when the next hit's params leave
        // them out.
        sendData.pageName = null;
        sendData.channel = null;
        sendData.linkTrackVars = null;
        sendData.linkTrackEvents = null;
    }

    public static String debugSiteCatalystData(SendData sendData, TrackLinkInfo linkInfo) {
        return null;
    }

    /**
     * Each call here writes visit timestamps to SharedPreferences through getNewRepeat,
     * getDaysFromFirst and getDaysFromPrevious, so calling it twice per hit would shorten the
     * measured gaps.
     */
    private static void setParamCommon(Context context, SendData sendData) {
        // These settings are reset on every hit. overwrite may then replace all of them except
        // debugTracking, since account, charSet, currencyCode and trackingServer are copied from
        // TrackVariables when non-blank.
        sendData.debugTracking = false;
        sendData.account = getAccount(context);
        sendData.charSet = "UTF-8";
        sendData.currencyCode = "JPY";
        sendData.trackingServer = "metrics.example";

        // アクセスユーザID
        sendData.visitorID = AppUtils.getOrCreateUuid(context);

        // prop
        sendData.prop5 = AppUtils.isLoggedIn(context) ? "login" : "logout";
        // 90 is the period in days within which a return visit counts as "Repeat".
        sendData.prop6 = getNewRepeat(context, 90);
        // For example "2:30PM-Monday": the half-hour slot, then the day of the week, both in Tokyo
        // time.
        sendData.prop9 = getTime() + "-" + getDayOfTheWeek();
        // prop32 joins the fixed word "Android" and Build.VERSION.RELEASE with one space. prop33
        // is the raw Build.DEVICE value.
        sendData.prop32 = "Android " + Build.VERSION.RELEASE;
        sendData.prop33 = Build.DEVICE;
        // prop35, prop36 and prop6 each read and rewrite their own keys in the "sc_setting"
        // preferences, so their order relative to one another does not change any of the three
        // results.
        sendData.prop35 = getDaysFromFirst(context);
        sendData.prop36 = getDaysFromPrevious(context);
        // checkNetwork also switches sendData online or offline as a side effect.
        sendData.prop37 = checkNetwork(context, sendData);
        sendData.prop38 = "Android";
        sendData.prop39 = TrackingHelper.getAppName(context);
        sendData.prop40 = TrackingHelper.getReferrerAndClear(context);
        // prop44 carries the network and SIM operator names in the form getCareer builds. prop46
        // is the full Tokyo timestamp, unlike prop9, which is cut to half-hour slots.
        sendData.prop44 = getCareer(context);
        sendData.prop46 = getDate();
        sendData.prop50 = ClusterManager.getClusterCd(false);
        sendData.prop54 = AbTestMapper.getAbTestParam();

        // hier
        sendData.hier1 = "D=c1";

        // eVars
        sendData.eVar1 = "D=pageName";
        // Strings beginning with "D=" are sent as text that names another variable, the same
        // pattern beforeTrack uses when it pairs prop22 with "D=c22". The numbers do not always
        // match: eVar2 points at c3, eVar3 at c6, eVar6 at c10, eVar11 at c4, eVar14 at c16,
        // eVar28 at c23 and eVar44 at c50.
        sendData.eVar2 = "D=c3";
        sendData.eVar3 = "D=c6";
        sendData.eVar6 = "D=c10";
        sendData.eVar9 = "D=c9";
        sendData.eVar11 = "D=c4";
        sendData.eVar14 = "D=c16";
        // eVar16 reads the UUID again rather than using a "D=" reference. A caller's non-blank
        // visitorID therefore replaces visitorID without touching eVar16, unless the caller also
        // gives eVar16.
        sendData.eVar16 = AppUtils.getOrCreateUuid(context);
        sendData.eVar28 = "D=c23";
        sendData.eVar32 = "D=c32";
        sendData.eVar33 = "D=c33";
        sendData.eVar35 = "D=c35";
        sendData.eVar36 = "D=c36";
        sendData.eVar37 = "D=c37";
        sendData.eVar38 = "D=c38";
        sendData.eVar39 = "D=c39";
        sendData.eVar40 = "D=c40";
        // eVar44 follows prop50, the cluster code set above, not prop44.
        sendData.eVar44 = "D=c50";
        sendData.eVar78 = getFenbeVio(context);
        // Only logged-in users send the hall cache key; otherwise eVar79 is null.
        sendData.eVar79 = AppUtils.isLoggedIn(context) ? CommonUtil.getHallCacheKey(context) : null;

    }

    private static void setParamPV(SendData sendData) {
        // This is called only from the page-view branches of the two TrackLinkInfo methods, so
        // link hits get no prop2 default. A caller's non-blank prop2 still replaces it in
        // overwrite.
        sendData.prop2 = "D=pageName";
    }

    private static void setParamEVENT() {

    }

    /**
     * Copies only non-blank fields from param onto sendData, so a blank or null field keeps the
     * value already set and can never clear it. Events are the one field that is appended rather
     * than replaced.
     */
    private static void overwrite(TrackVariables param, SendData sendData) {

        // param may be a TrackLinkInfo, a CommonParamHolder or a PackLink, each passed as
        // TrackVariables. It must not be null, because the first field access would throw; track
        // ensures this for the override by checking isExistGetParam before calling getGetParam.
        // Each check writes only its own target field, so the order of these blocks matters only
        // for events.
        if (MiscUtils.isNotBlank(param.account)) {
            sendData.account = param.account;
        }
        if (MiscUtils.isNotBlank(param.charSet)) {
            sendData.charSet = param.charSet;
        }
        if (MiscUtils.isNotBlank(param.currencyCode)) {
            sendData.currencyCode = param.currencyCode;
        }
        if (MiscUtils.isNotBlank(param.trackingServer)) {
            sendData.trackingServer = param.trackingServer;
        }
        if (MiscUtils.isNotBlank(param.visitorID)) {
            sendData.visitorID = param.visitorID;
        }
        if (MiscUtils.isNotBlank(param.pageName)) {
            sendData.pageName = param.pageName;
        }
        if (MiscUtils.isNotBlank(param.channel)) {
            sendData.channel = param.channel;
        }
        if (MiscUtils.isNotBlank(param.prop1)) {
            sendData.prop1 = param.prop1;
        }
        if (MiscUtils.isNotBlank(param.prop2)) {
            sendData.prop2 = param.prop2;
        }
        if (MiscUtils.isNotBlank(param.prop3)) {
            sendData.prop3 = param.prop3;
        }
        if (MiscUtils.isNotBlank(param.prop4)) {
            sendData.prop4 = param.prop4;
        }
        if (MiscUtils.isNotBlank(param.prop5)) {
            sendData.prop5 = param.prop5;
        }
        if (MiscUtils.isNotBlank(param.prop6)) {
            sendData.prop6 = param.prop6;
        }
        if (MiscUtils.isNotBlank(param.prop7)) {
            sendData.prop7 = param.prop7;
        }
        if (MiscUtils.isNotBlank(param.prop8)) {
            sendData.prop8 = param.prop8;
        }
        if (MiscUtils.isNotBlank(param.prop9)) {
            sendData.prop9 = param.prop9;
        }
        if (MiscUtils.isNotBlank(param.prop10)) {
            sendData.prop10 = param.prop10;
        }
        if (MiscUtils.isNotBlank(param.prop11)) {
            sendData.prop11 = param.prop11;
        }
        if (MiscUtils.isNotBlank(param.prop12)) {
            sendData.prop12 = param.prop12;
        }
        if (MiscUtils.isNotBlank(param.prop13)) {
            sendData.prop13 = param.prop13;
        }
        if (MiscUtils.isNotBlank(param.prop14)) {
            sendData.prop14 = param.prop14;
        }
        if (MiscUtils.isNotBlank(param.prop15)) {
            sendData.prop15 = param.prop15;
        }
        if (MiscUtils.isNotBlank(param.prop16)) {
            sendData.prop16 = param.prop16;
        }
        if (MiscUtils.isNotBlank(param.prop17)) {
            sendData.prop17 = param.prop17;
        }
        if (MiscUtils.isNotBlank(param.prop18)) {
            sendData.prop18 = param.prop18;
        }
        if (MiscUtils.isNotBlank(param.prop19)) {
            sendData.prop19 = param.prop19;
        }
        if (MiscUtils.isNotBlank(param.prop20)) {
            sendData.prop20 = param.prop20;
        }
        if (MiscUtils.isNotBlank(param.prop21)) {
            sendData.prop21 = param.prop21;
        }
        if (MiscUtils.isNotBlank(param.prop22)) {
            sendData.prop22 = param.prop22;
        }
        if (MiscUtils.isNotBlank(param.prop23)) {
            sendData.prop23 = param.prop23;
        }
        if (MiscUtils.isNotBlank(param.prop24)) {
            sendData.prop24 = param.prop24;
        }
        if (MiscUtils.isNotBlank(param.prop25)) {
            sendData.prop25 = param.prop25;
        }
        if (MiscUtils.isNotBlank(param.prop26)) {
            sendData.prop26 = param.prop26;
        }
        if (MiscUtils.isNotBlank(param.prop27)) {
            sendData.prop27 = param.prop27;
        }
        if (MiscUtils.isNotBlank(param.prop28)) {
            sendData.prop28 = param.prop28;
        }
        if (MiscUtils.isNotBlank(param.prop29)) {
            sendData.prop29 = param.prop29;
        }
        if (MiscUtils.isNotBlank(param.prop30)) {
            sendData.prop30 = param.prop30;
        }
        if (MiscUtils.isNotBlank(param.prop31)) {
            sendData.prop31 = param.prop31;
        }
        if (MiscUtils.isNotBlank(param.prop32)) {
            sendData.prop32 = param.prop32;
        }
        if (MiscUtils.isNotBlank(param.prop33)) {
            sendData.prop33 = param.prop33;
        }
        if (MiscUtils.isNotBlank(param.prop34)) {
            sendData.prop34 = param.prop34;
        }
        if (MiscUtils.isNotBlank(param.prop35)) {
            sendData.prop35 = param.prop35;
        }
        if (MiscUtils.isNotBlank(param.prop36)) {
            sendData.prop36 = param.prop36;
        }
        if (MiscUtils.isNotBlank(param.prop37)) {
            sendData.prop37 = param.prop37;
        }
        if (MiscUtils.isNotBlank(param.prop38)) {
            sendData.prop38 = param.prop38;
        }
        if (MiscUtils.isNotBlank(param.prop39)) {
            sendData.prop39 = param.prop39;
        }
        if (MiscUtils.isNotBlank(param.prop40)) {
            sendData.prop40 = param.prop40;
        }
        if (MiscUtils.isNotBlank(param.prop41)) {
            sendData.prop41 = param.prop41;
        }
        if (MiscUtils.isNotBlank(param.prop42)) {
            sendData.prop42 = param.prop42;
        }
        if (MiscUtils.isNotBlank(param.prop43)) {
            sendData.prop43 = param.prop43;
        }
        if (MiscUtils.isNotBlank(param.prop44)) {
            sendData.prop44 = param.prop44;
        }
        if (MiscUtils.isNotBlank(param.prop45)) {
            sendData.prop45 = param.prop45;
        }
        if (MiscUtils.isNotBlank(param.prop46)) {
            sendData.prop46 = param.prop46;
        }
        if (MiscUtils.isNotBlank(param.prop47)) {
            sendData.prop47 = param.prop47;
        }
        if (MiscUtils.isNotBlank(param.prop48)) {
            sendData.prop48 = param.prop48;
        }
        if (MiscUtils.isNotBlank(param.prop49)) {
            sendData.prop49 = param.prop49;
        }
        if (MiscUtils.isNotBlank(param.prop50)) {
            sendData.prop50 = param.prop50;
        }
        if (MiscUtils.isNotBlank(param.prop51)) {
            sendData.prop51 = param.prop51;
        }
        if (MiscUtils.isNotBlank(param.prop52)) {
            sendData.prop52 = param.prop52;
        }
        if (MiscUtils.isNotBlank(param.prop53)) {
            sendData.prop53 = param.prop53;
        }
        if (MiscUtils.isNotBlank(param.prop54)) {
            sendData.prop54 = param.prop54;
        }
        if (MiscUtils.isNotBlank(param.prop55)) {
            sendData.prop55 = param.prop55;
        }
        if (MiscUtils.isNotBlank(param.prop56)) {
            sendData.prop56 = param.prop56;
        }
        if (MiscUtils.isNotBlank(param.prop57)) {
            sendData.prop57 = param.prop57;
        }
        if (MiscUtils.isNotBlank(param.prop58)) {
            sendData.prop58 = param.prop58;
        }
        if (MiscUtils.isNotBlank(param.prop59)) {
            sendData.prop59 = param.prop59;
        }
        if (MiscUtils.isNotBlank(param.prop60)) {
            sendData.prop60 = param.prop60;
        }
        if (MiscUtils.isNotBlank(param.prop61)) {
            sendData.prop61 = param.prop61;
        }
        if (MiscUtils.isNotBlank(param.prop62)) {
            sendData.prop62 = param.prop62;
        }
        if (MiscUtils.isNotBlank(param.prop63)) {
            sendData.prop63 = param.prop63;
        }
        if (MiscUtils.isNotBlank(param.prop64)) {
            sendData.prop64 = param.prop64;
        }
        if (MiscUtils.isNotBlank(param.prop65)) {
            sendData.prop65 = param.prop65;
        }
        if (MiscUtils.isNotBlank(param.prop66)) {
            sendData.prop66 = param.prop66;
        }
        if (MiscUtils.isNotBlank(param.prop67)) {
            sendData.prop67 = param.prop67;
        }
        if (MiscUtils.isNotBlank(param.prop68)) {
            sendData.prop68 = param.prop68;
        }
        if (MiscUtils.isNotBlank(param.prop69)) {
            sendData.prop69 = param.prop69;
        }
        if (MiscUtils.isNotBlank(param.prop70)) {
            sendData.prop70 = param.prop70;
        }
        if (MiscUtils.isNotBlank(param.prop71)) {
            sendData.prop71 = param.prop71;
        }
        if (MiscUtils.isNotBlank(param.prop72)) {
            sendData.prop72 = param.prop72;
        }
        if (MiscUtils.isNotBlank(param.prop73)) {
            sendData.prop73 = param.prop73;
        }
        if (MiscUtils.isNotBlank(param.prop74)) {
            sendData.prop74 = param.prop74;
        }
        if (MiscUtils.isNotBlank(param.prop75)) {
            sendData.prop75 = param.prop75;
        }
        // On the TrackLinkInfo path the "D=c1" default from setParamCommon stays in hier1 unless
        // the caller gives a non-blank hier1.
        if (MiscUtils.isNotBlank(param.hier1)) {
            sendData.hier1 = param.hier1;
        }
        // The eVar copies cover eVar1 to eVar100, a wider range than setParamCommon fills, so any
        // eVar left unset there can still come from the caller.
        if (MiscUtils.isNotBlank(param.eVar1)) {
            sendData.eVar1 = param.eVar1;
        }
        if (MiscUtils.isNotBlank(param.eVar2)) {
            sendData.eVar2 = param.eVar2;
        }
        if (MiscUtils.isNotBlank(param.eVar3)) {
            sendData.eVar3 = param.eVar3;
        }
        if (MiscUtils.isNotBlank(param.eVar4)) {
            sendData.eVar4 = param.eVar4;
        }
        if (MiscUtils.isNotBlank(param.eVar5)) {
            sendData.eVar5 = param.eVar5;
        }
        if (MiscUtils.isNotBlank(param.eVar6)) {
            sendData.eVar6 = param.eVar6;
        }
        if (MiscUtils.isNotBlank(param.eVar7)) {
            sendData.eVar7 = param.eVar7;
        }
        if (MiscUtils.isNotBlank(param.eVar8)) {
            sendData.eVar8 = param.eVar8;
        }
        if (MiscUtils.isNotBlank(param.eVar9)) {
            sendData.eVar9 = param.eVar9;
        }
        if (MiscUtils.isNotBlank(param.eVar10)) {
            sendData.eVar10 = param.eVar10;
        }
        if (MiscUtils.isNotBlank(param.eVar11)) {
            sendData.eVar11 = param.eVar11;
        }
        if (MiscUtils.isNotBlank(param.eVar12)) {
            sendData.eVar12 = param.eVar12;
        }
        if (MiscUtils.isNotBlank(param.eVar13)) {
            sendData.eVar13 = param.eVar13;
        }
        if (MiscUtils.isNotBlank(param.eVar14)) {
            sendData.eVar14 = param.eVar14;
        }
        if (MiscUtils.isNotBlank(param.eVar15)) {
            sendData.eVar15 = param.eVar15;
        }
        if (MiscUtils.isNotBlank(param.eVar16)) {
            sendData.eVar16 = param.eVar16;
        }
        if (MiscUtils.isNotBlank(param.eVar17)) {
            sendData.eVar17 = param.eVar17;
        }
        if (MiscUtils.isNotBlank(param.eVar18)) {
            sendData.eVar18 = param.eVar18;
        }
        if (MiscUtils.isNotBlank(param.eVar19)) {
            sendData.eVar19 = param.eVar19;
        }
        if (MiscUtils.isNotBlank(param.eVar20)) {
            sendData.eVar20 = param.eVar20;
        }
        if (MiscUtils.isNotBlank(param.eVar21)) {
            sendData.eVar21 = param.eVar21;
        }
        if (MiscUtils.isNotBlank(param.eVar22)) {
            sendData.eVar22 = param.eVar22;
        }
        if (MiscUtils.isNotBlank(param.eVar23)) {
            sendData.eVar23 = param.eVar23;
        }
        if (MiscUtils.isNotBlank(param.eVar24)) {
            sendData.eVar24 = param.eVar24;
        }
        if (MiscUtils.isNotBlank(param.eVar25)) {
            sendData.eVar25 = param.eVar25;
        }
        if (MiscUtils.isNotBlank(param.eVar26)) {
            sendData.eVar26 = param.eVar26;
        }
        if (MiscUtils.isNotBlank(param.eVar27)) {
            sendData.eVar27 = param.eVar27;
        }
        if (MiscUtils.isNotBlank(param.eVar28)) {
            sendData.eVar28 = param.eVar28;
        }
        if (MiscUtils.isNotBlank(param.eVar29)) {
            sendData.eVar29 = param.eVar29;
        }
        if (MiscUtils.isNotBlank(param.eVar30)) {
            sendData.eVar30 = param.eVar30;
        }
        if (MiscUtils.isNotBlank(param.eVar31)) {
            sendData.eVar31 = param.eVar31;
        }
        if (MiscUtils.isNotBlank(param.eVar32)) {
            sendData.eVar32 = param.eVar32;
        }
        if (MiscUtils.isNotBlank(param.eVar33)) {
            sendData.eVar33 = param.eVar33;
        }
        if (MiscUtils.isNotBlank(param.eVar34)) {
            sendData.eVar34 = param.eVar34;
        }
        if (MiscUtils.isNotBlank(param.eVar35)) {
            sendData.eVar35 = param.eVar35;
        }
        if (MiscUtils.isNotBlank(param.eVar36)) {
            sendData.eVar36 = param.eVar36;
        }
        if (MiscUtils.isNotBlank(param.eVar37)) {
            sendData.eVar37 = param.eVar37;
        }
        if (MiscUtils.isNotBlank(param.eVar38)) {
            sendData.eVar38 = param.eVar38;
        }
        if (MiscUtils.isNotBlank(param.eVar39)) {
            sendData.eVar39 = param.eVar39;
        }
        if (MiscUtils.isNotBlank(param.eVar40)) {
            sendData.eVar40 = param.eVar40;
        }
        if (MiscUtils.isNotBlank(param.eVar41)) {
            sendData.eVar41 = param.eVar41;
        }
        if (MiscUtils.isNotBlank(param.eVar42)) {
            sendData.eVar42 = param.eVar42;
        }
        if (MiscUtils.isNotBlank(param.eVar43)) {
            sendData.eVar43 = param.eVar43;
        }
        if (MiscUtils.isNotBlank(param.eVar44)) {
            sendData.eVar44 = param.eVar44;
        }
        if (MiscUtils.isNotBlank(param.eVar45)) {
            sendData.eVar45 = param.eVar45;
        }
        if (MiscUtils.isNotBlank(param.eVar46)) {
            sendData.eVar46 = param.eVar46;
        }
        if (MiscUtils.isNotBlank(param.eVar47)) {
            sendData.eVar47 = param.eVar47;
        }
        if (MiscUtils.isNotBlank(param.eVar48)) {
            sendData.eVar48 = param.eVar48;
        }
        if (MiscUtils.isNotBlank(param.eVar49)) {
            sendData.eVar49 = param.eVar49;
        }
        if (MiscUtils.isNotBlank(param.eVar50)) {
            sendData.eVar50 = param.eVar50;
        }
        if (MiscUtils.isNotBlank(param.eVar51)) {
            sendData.eVar51 = param.eVar51;
        }
        if (MiscUtils.isNotBlank(param.eVar52)) {
            sendData.eVar52 = param.eVar52;
        }
        if (MiscUtils.isNotBlank(param.eVar53)) {
            sendData.eVar53 = param.eVar53;
        }
        if (MiscUtils.isNotBlank(param.eVar54)) {
            sendData.eVar54 = param.eVar54;
        }
        if (MiscUtils.isNotBlank(param.eVar55)) {
            sendData.eVar55 = param.eVar55;
        }
        if (MiscUtils.isNotBlank(param.eVar56)) {
            sendData.eVar56 = param.eVar56;
        }
        if (MiscUtils.isNotBlank(param.eVar57)) {
            sendData.eVar57 = param.eVar57;
        }
        if (MiscUtils.isNotBlank(param.eVar58)) {
            sendData.eVar58 = param.eVar58;
        }
        if (MiscUtils.isNotBlank(param.eVar59)) {
            sendData.eVar59 = param.eVar59;
        }
        if (MiscUtils.isNotBlank(param.eVar60)) {
            sendData.eVar60 = param.eVar60;
        }
        if (MiscUtils.isNotBlank(param.eVar61)) {
            sendData.eVar61 = param.eVar61;
        }
        if (MiscUtils.isNotBlank(param.eVar62)) {
            sendData.eVar62 = param.eVar62;
        }
        if (MiscUtils.isNotBlank(param.eVar63)) {
            sendData.eVar63 = param.eVar63;
        }
        if (MiscUtils.isNotBlank(param.eVar64)) {
            sendData.eVar64 = param.eVar64;
        }
        if (MiscUtils.isNotBlank(param.eVar65)) {
            sendData.eVar65 = param.eVar65;
        }
        if (MiscUtils.isNotBlank(param.eVar66)) {
            sendData.eVar66 = param.eVar66;
        }
        if (MiscUtils.isNotBlank(param.eVar67)) {
            sendData.eVar67 = param.eVar67;
        }
        if (MiscUtils.isNotBlank(param.eVar68)) {
            sendData.eVar68 = param.eVar68;
        }
        if (MiscUtils.isNotBlank(param.eVar69)) {
            sendData.eVar69 = param.eVar69;
        }
        if (MiscUtils.isNotBlank(param.eVar70)) {
            sendData.eVar70 = param.eVar70;
        }
        if (MiscUtils.isNotBlank(param.eVar71)) {
            sendData.eVar71 = param.eVar71;
        }
        if (MiscUtils.isNotBlank(param.eVar72)) {
            sendData.eVar72 = param.eVar72;
        }
        if (MiscUtils.isNotBlank(param.eVar73)) {
            sendData.eVar73 = param.eVar73;
        }
        if (MiscUtils.isNotBlank(param.eVar74)) {
            sendData.eVar74 = param.eVar74;
        }
        if (MiscUtils.isNotBlank(param.eVar75)) {
            sendData.eVar75 = param.eVar75;
        }
        if (MiscUtils.isNotBlank(param.eVar76)) {
            sendData.eVar76 = param.eVar76;
        }
        if (MiscUtils.isNotBlank(param.eVar77)) {
            sendData.eVar77 = param.eVar77;
        }
        if (MiscUtils.isNotBlank(param.eVar78)) {
            sendData.eVar78 = param.eVar78;
        }
        if (MiscUtils.isNotBlank(param.eVar79)) {
            sendData.eVar79 = param.eVar79;
        }
        if (MiscUtils.isNotBlank(param.eVar80)) {
            sendData.eVar80 = param.eVar80;
        }
        if (MiscUtils.isNotBlank(param.eVar81)) {
            sendData.eVar81 = param.eVar81;
        }
        if (MiscUtils.isNotBlank(param.eVar82)) {
            sendData.eVar82 = param.eVar82;
        }
        if (MiscUtils.isNotBlank(param.eVar83)) {
            sendData.eVar83 = param.eVar83;
        }
        if (MiscUtils.isNotBlank(param.eVar84)) {
            sendData.eVar84 = param.eVar84;
        }
        if (MiscUtils.isNotBlank(param.eVar85)) {
            sendData.eVar85 = param.eVar85;
        }
        if (MiscUtils.isNotBlank(param.eVar86)) {
            sendData.eVar86 = param.eVar86;
        }
        if (MiscUtils.isNotBlank(param.eVar87)) {
            sendData.eVar87 = param.eVar87;
        }
        if (MiscUtils.isNotBlank(param.eVar88)) {
            sendData.eVar88 = param.eVar88;
        }
        if (MiscUtils.isNotBlank(param.eVar89)) {
            sendData.eVar89 = param.eVar89;
        }
        if (MiscUtils.isNotBlank(param.eVar90)) {
            sendData.eVar90 = param.eVar90;
        }
        if (MiscUtils.isNotBlank(param.eVar91)) {
            sendData.eVar91 = param.eVar91;
        }
        if (MiscUtils.isNotBlank(param.eVar92)) {
            sendData.eVar92 = param.eVar92;
        }
        if (MiscUtils.isNotBlank(param.eVar93)) {
            sendData.eVar93 = param.eVar93;
        }
        if (MiscUtils.isNotBlank(param.eVar94)) {
            sendData.eVar94 = param.eVar94;
        }
        if (MiscUtils.isNotBlank(param.eVar95)) {
            sendData.eVar95 = param.eVar95;
        }
        if (MiscUtils.isNotBlank(param.eVar96)) {
            sendData.eVar96 = param.eVar96;
        }
        if (MiscUtils.isNotBlank(param.eVar97)) {
            sendData.eVar97 = param.eVar97;
        }
        if (MiscUtils.isNotBlank(param.eVar98)) {
            sendData.eVar98 = param.eVar98;
        }
        if (MiscUtils.isNotBlank(param.eVar99)) {
            sendData.eVar99 = param.eVar99;
        }
        if (MiscUtils.isNotBlank(param.eVar100)) {
            sendData.eVar100 = param.eVar100;
        }
        // list1 to list3 and products get no default from setParamCommon or setParamPV, so on that
        // path only the caller can set them.
        if (MiscUtils.isNotBlank(param.list1)) {
            sendData.list1 = param.list1;
        }
        if (MiscUtils.isNotBlank(param.list2)) {
            sendData.list2 = param.list2;
        }
        if (MiscUtils.isNotBlank(param.list3)) {
            sendData.list3 = param.list3;
        }
        if (MiscUtils.isNotBlank(param.products)) {
            sendData.products = param.products;
        }

        // events は追記式
        if (MiscUtils.isNotBlank(param.events)) {
            // Appending lets the events of linkInfo or common and the events of the PackLink
            // override reach the same hit. For example "event1" followed by "event5" gives
            // "event1,event5". Nothing removes duplicates, so the same event supplied by both
            // becomes "event1,event1".
            if (MiscUtils.isNotBlank(sendData.events)) {
                sendData.events += ("," + param.events);
            } else {
                sendData.events = param.events;
            }
        }

        if (MiscUtils.isNotBlank(param.campaign)) {
            sendData.campaign = param.campaign;
        }
        // linkTrackVars has no default anywhere in this class, so after clearParam nulls it only a
        // caller's non-blank value sets it.
        if (MiscUtils.isNotBlank(param.linkTrackVars)) {
            sendData.linkTrackVars = param.linkTrackVars;
        }
        if (MiscUtils.isNotBlank(param.linkTrackEvents)) {
            // For link hits this copy does not last. beforeTrack, and the link branch of the
            // CommonParamHolder track, set linkTrackEvents to the merged events afterwards, so a
            // caller's value takes effect only on page views.
            sendData.linkTrackEvents = param.linkTrackEvents;
        }
    }

    /**
     * For events, linkTrackEvents is copied from the merged events so every event set so far is
     * reported. For page views, a non-blank stored member ID goes to prop22, and eVar22 copies it.
     */
    private static void beforeTrack(Context context, SendData sendData, TrackLinkInfo linkInfo) {
        // isTrackLink picks the same branch as the send that follows, so the link case here always
        // pairs with trackLink and the member-ID case with track.
        if (linkInfo.isTrackLink) {
            sendData.linkTrackEvents = sendData.events;
        } else {
            // 会員IDをトラッキング
            SystemPreference systemPref = new SystemPreference(context);
            // A fresh SystemPreference is read on each call. A blank ID leaves prop22 and eVar22
            // as the earlier steps set them, caller values included.
            if (MiscUtils.isNotBlank(systemPref.memberId)) {
                // 会員IDを設定
                sendData.prop22 = systemPref.memberId;
                sendData.eVar22 = "D=c22";
            }
        }
    }

    /**
     * After a page view the stored member ID is cleared and saved, so beforeTrack sends it on one
     * page view only. Event calls leave it in place.
     */
    private static void afterTrack(Context context, SendData sendData, TrackLinkInfo linkInfo) {
        // This runs only after the send returns. If sendData.track() throws, afterTrack is skipped
        // and the member ID stays stored for the next page view.
        if (!linkInfo.isTrackLink) {
            // 会員IDを削除
            SystemPreference systemPref = new SystemPreference(context);
            // The ID is cleared and saved on every page view, even when it was already blank and
            // nothing was added to the hit.
            systemPref.memberId = null;
            systemPref.save();
        }
    }

    /**
     * The override is one-shot: reading it also clears it.
     */
    public PackLink getGetParam() {
        PackLink obj = this.getParam;
        this.getParam = null;
        return obj;
    }

    /**
     * This only checks. Unlike getGetParam, it leaves the override in place.
     */
    public boolean isExistGetParam() {
        return this.getParam != null;
    }

    public boolean isSkip() {
        return skip;
    }

    /**
     * A second call before the override is consumed replaces the first one; overrides are never
     * merged with each other.
     */
    public void setGetParam(PackLink getParam) {
        this.getParam = getParam;
    }

    /**
     * skip is a single boolean, not a counter, so setting it twice still suppresses only one call.
     * Only the two track overloads read and reset it.
     */
    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    /**
     * Order matters here: common values first, then page-view or event defaults, then the caller's
     * fields, then any pending override, so each later step wins. beforeTrack runs after all
     * overwrites so the member ID and linkTrackEvents reflect the merged result.
     */
    public synchronized void track(TrackLinkInfo linkInfo, boolean overwrite) {

        // A set skip flag swallows exactly one call and resets itself, so the next track call
        // sends normally.
        if (skip) {
            // A skipped call returns before clearParam and setParamCommon. It sends nothing, does
            // not advance the visit counters, and leaves any pending override untouched.
            skip = false;
            return;
        }

        clearParam(sendData);

        // setParamCommon rewrites the visit timestamps before anything is sent, so the counters
        // advance even when later steps replace prop6, prop35 or prop36 with caller values.
        setParamCommon(context, sendData);
        if (linkInfo.isTrackLink) {
            setParamEVENT();
        } else {
            setParamPV(sendData);
        }
        // linkInfo is merged after the defaults, so for example a non-blank linkInfo.prop2
        // replaces the "D=pageName" default from setParamPV.
        overwrite(linkInfo, sendData);

        // The pending override is consumed only when overwrite is true; otherwise it stays pending
        // for a later call.
        if (overwrite && isExistGetParam()) {
            // The override is applied after linkInfo, so a field set in both takes the override's
            // value. events is the exception: the two are joined with a comma.
            overwrite(getGetParam(), sendData);
        }

        beforeTrack(context, sendData, linkInfo);

        String target = null;
        if (linkInfo.isTrackLink) {
            // Link type "o" sends the hit as a custom link with linkName as its name.
            sendData.trackLink(target, "o", linkInfo.linkName);
        } else {
            // Page views go through track(). afterTrack then clears the member ID that beforeTrack
            // may have added.
            sendData.track();
        }

        afterTrack(context, sendData, linkInfo);
    }

    /**
     * Ignores the skip flag and never consumes the pending override, so both stay as they were for
     * the next track call.
     */
    public synchronized void trackWithoutGetParamAndSkip(TrackLinkInfo linkInfo) {

        // No skip check comes first here, so a pending skip flag survives and still suppresses the
        // next call to either track overload.
        clearParam(sendData);

        setParamCommon(context, sendData);
        if (linkInfo.isTrackLink) {
            setParamEVENT();
        } else {
            setParamPV(sendData);
        }
        // Only linkInfo is merged. Apart from the skip check, this is the only difference from
        // track(linkInfo, true).
        overwrite(linkInfo, sendData);

        beforeTrack(context, sendData, linkInfo);

        String target = null;
        if (linkInfo.isTrackLink) {
            sendData.trackLink(target, "o", linkInfo.linkName);
        } else {
            sendData.track();
        }

        // Member-ID handling matches track: beforeTrack adds the ID to a page view and afterTrack
        // clears it.
        afterTrack(context, sendData, linkInfo);
    }

    /**
     * Builds common values through commonLogCreator instead of setParamCommon, and has no
     * beforeTrack or afterTrack step, so the member ID is neither sent nor cleared here.
     */
    public synchronized void track(CommonParamHolder common, boolean overwrite) {

        // This overload shares the same skip flag, so one setSkip(true) suppresses whichever of
        // the two track overloads runs first.
        if (skip) {
            skip = false;
            return;
        }

        clearParam(sendData);

        // No setParamPV step follows here for page views, so prop2 gets no "D=pageName" default
        // unless createCommonLog or common sets one.
        commonLogCreator.createCommonLog(sendData, common);
        overwrite(common, sendData);

        if (overwrite && isExistGetParam()) {
            overwrite(getGetParam(), sendData);
        }

        // イベント計測の場合のみ
        if (common.isTrackLink) {
            // This runs after both overwrites, like beforeTrack's link branch, so the reported
            // events include any appended by the override.
            sendData.linkTrackEvents = sendData.events;
        }

        String target = null;
        if (common.isTrackLink) {
            sendData.trackLink(target, "o", common.linkName);
        } else {
            sendData.track();
        }
    }

    /**
     * Asia/Tokyo基準で「yyyy/MM/dd HH:mm:ss」形式の文字列を取得します。
     */
    private static String getDate() {
        Date date = new Date();
        // Time zone and locale are fixed so the value does not depend on device settings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        // The pattern gives a 24-hour clock with zero padding, so a time of 9:05:03 is written
        // "09:05:03". Each call builds its own formatter, so no formatter is shared between
        // threads.
        return sdf.format(date);
    }

    /**
     * 30分毎の時刻を取得します。30分毎の時刻は切り捨てとします。
     */
    private static String getTime() {
        Date date = new Date();
        // "h:mma" gives a 12-hour hour without padding, two-digit minutes and the am/pm marker
        // with no space between, as in "9:00AM".
        SimpleDateFormat sdf = new SimpleDateFormat("h:mma", Locale.JAPAN);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));

        // Locale.ENGLISH symbols make the marker "AM" or "PM". Without them the Japanese symbols
        // of Locale.JAPAN, which the formatter was built with, would be used.
        DateFormatSymbols symbole = new DateFormatSymbols(Locale.ENGLISH);
        sdf.setDateFormatSymbols(symbole);
        // The minutes are read in the device time zone while the output uses Tokyo time; the two
        // agree where the zone offset is a whole number of hours.
        int minutes = date.getMinutes();
        // Traced: 14:17 falls in 1 to 29 and becomes 14:00, printed "2:00PM"; 14:45 becomes 14:30,
        // printed "2:30PM". Minutes 0 and 30 match neither test and already sit on a slot. Seconds
        // are kept, but the pattern does not print them.
        if (minutes > 0 && minutes <= 29) {
            date.setMinutes(0);
        }
        if (30 < minutes && minutes <= 59) {
            date.setMinutes(30);
        }
        return sdf.format(date);
    }

    /**
     * 曜日を取得
     */
    private static String getDayOfTheWeek() {
        // Calendar numbers the week from 1 for Sunday to 7 for Saturday; "unknown" stays only if
        // another value were returned.
        String result = "unknown";
        // The Calendar is built in Tokyo time like getTime and getDate, so all three agree on the
        // day even when the device's own date differs near midnight.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                result = "Sunday";
                break;
            case 2:
                result = "Monday";
                break;
            case 3:
                result = "Tuesday";
                break;
            case 4:
                result = "Wednesday";
                break;
            case 5:
                result = "Thursday";
                break;
            case 6:
                result = "Friday";
                break;
            case 7:
                result = "Saturday";
                break;
        }

        return result;
    }

    /**
     * SharedPreferencesを使用して、前回訪問からの日数を取得します。<br>
     * 当日中の再訪問は「Same Day」と記録されます。
     * 前回訪問情報が存在しない場合は「First Visit」と記録されます。<br>
     */
    private static String getDaysFromPrevious(Context context) {
        // This starting value is replaced by the stored string two lines below, which falls back
        // to the same text for a missing key.
        String lvss = "First Visit";
        //前回訪問文字列
        SharedPreferences sp = context.getSharedPreferences("sc_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Traced: after a visit that reported "3", a return 20 minutes later reports "3" again, a
        // return 5 hours later reports "Same Day", and a return 50 hours later reports "3" (ceil
        // of about 2.08). "Same Day" means within 24 hours of the previous call, not the same
        // calendar date.
        long now = System.currentTimeMillis();
        //現在時間
        long lastVisitTime = sp.getLong("lvts", 0);
        //前回訪問時間
        lvss = sp.getString("lvss", "First Visit");
        //前回訪問文字列
        if (lastVisitTime > 0) {
            // diff is a double so the division below keeps its fraction. For example 1.5 days
            // gives ceil(1.5) = 2, shown as "2".
            double diff = now - lastVisitTime;
            // A return within 30 minutes keeps the stored string, so the whole visit reports one
            // value.
            if (diff > 1800000) {
                //30分以上の再訪問
                if (diff > 86400000) {
                    //1日以上の再訪問
                    lvss = Integer.toString((int) Math.ceil(diff / 86400000));
                } else {
                    //Same day
                    lvss = "Same Day";
                }
            }
        } else {
            // A timestamp of 0 is the getLong default for a missing key, so only a first call, or
            // one after the preferences are cleared, lands here.
            lvss = "First Visit";
        }
        // A gap of exactly 30 minutes, or a negative gap after the device clock moves back, fails
        // the 30-minute test and keeps the stored string. A gap of exactly 24 hours still gives
        // "Same Day", because the day test is strict.
        editor.putString("lvss", lvss);
        // The timestamp is updated on every call, including returns within 30 minutes.
        editor.putLong("lvts", now);
        // commit writes synchronously before returning, so the next hit reads this call's
        // timestamp and string.
        editor.commit();

        return lvss;
    }

    /**
     * SharedPreferences変数を使用して、ファーストビジットからの日数を取得します。
     */
    private static String getDaysFromFirst(Context context) {
        String frss = "First Visit";
        SharedPreferences sp = context.getSharedPreferences("sc_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        long now = System.currentTimeMillis();
        //現在時間
        long firstVisitTime = sp.getLong("frts", 0);
        //初回訪問時間
        long previousTime = sp.getLong("frpv", 0);
        // The frss read here is the value returned when the 30-minute test below fails.
        frss = sp.getString("frss", "First Visit");
        // The first visit is detected by the missing "frpv" key, not by "frts"; "frts" is written
        // only in that branch and never changed afterwards.
        if (previousTime > 0) {
            // Days are counted from the first visit, while the 30-minute check uses the previous
            // call. For example, a first visit 3.2 days ago gives "4".
            double diff = now - firstVisitTime;
            // Traced: with the first visit 10 days back and the last call 10 minutes ago, the test
            // fails and the stored frss comes back unchanged, even if an earlier call stored "Same
            // Day". A call 2 hours after the last one, with the first visit 36 hours back, gives
            // ceil(1.5), shown as "2".
            if (now - previousTime > 1800000) {
                //30分以上の再訪問
                if (diff > 86400000) {
                    //1日以上の再訪問
                    frss = Integer.toString((int) Math.ceil(diff / 86400000));
                } else {
                    //Same day
                    frss = "Same Day";
                }
            }
        } else {
            frss = "First Visit";
            // 初回訪問日時を記録
            editor.putLong("frts", now);
        }

        // 起動日時を記録する
        editor.putString("frss", frss);
        // Writing frpv here also sends every later call into the previousTime > 0 branch.
        editor.putLong("frpv", now);

        editor.commit();

        return frss;
    }

    /**
     * 新規もしくはリピーターを返します。<br>
     * 期間内に同ユーザの再訪問が存在する場合はRepeat,期間外の場合New<br>
     * また、1800000(30分)以内の再訪問は前回の判定を引き継ぎます。
     *
     * @return 新規/リピーターの区分
     */
    private static String getNewRepeat(Context context, long days) {
        // Entries here share the "sc_setting" file with the visit-day counters but use their own
        // keys.
        SharedPreferences sp = context.getSharedPreferences("sc_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String nrif = "New";
        long now = System.currentTimeMillis();
        long diff = 0;
        // A value of 0 is the getLong default for a missing key, so a device with no stored entry
        // takes the else branch and reports "New".
        long nrts = sp.getLong("nrts", 0);
        // A return within 30 minutes falls through both branches and keeps this stored value.
        nrif = sp.getString("nrif", "");
        if (nrts > 0) {
            diff = now - nrts;
            // days is a long, so the product is computed in long arithmetic; 90 days give
            // 7,776,000,000 ms, beyond the int range. A visit 10 days after the last gives
            // "Repeat", one after 95 days gives "New".
            if (diff > 1800000 && diff < days * 86400000) {
                //30分以上かつ期間内の再訪問
                nrif = "Repeat";
            } else if (diff >= days * 86400000) {
                //期間外の訪問
                nrif = "New";
            }
        } else {
            nrif = "New";
        }
        editor.putString("nrif", nrif);
        // The timestamp is rewritten on every call, so the period counts from the latest visit,
        // not the first.
        editor.putLong("nrts", now);
        editor.commit();

        // Traced with days = 90: a 20-minute gap keeps the stored label, a 2-hour gap gives
        // "Repeat", and a gap of exactly 90 days gives "New" through the second test, because the
        // first one requires less than the full period.
        return nrif;
    }

    /**
     * 通信状況をトラッキングします。<br>
     */
    private static String checkNetwork(Context context, SendData sc) {

        // An empty result after the loop means no connected Wi-Fi or mobile entry was seen.
        String result = "";

        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Entries whose type name is neither "WIFI" nor "MOBILE" are passed over. An empty array
        // skips the loop and yields "off".
        NetworkInfo[] all = cm.getAllNetworkInfo();

        // A connected Wi-Fi entry ends the loop at once. A connected mobile entry does not, so a
        // connected Wi-Fi entry later in the array still wins.
        for (NetworkInfo ni : all) {
            // Traced: [MOBILE connected, WIFI connected] gives "wifi"; [WIFI not connected, MOBILE
            // connected] gives "mobile"; [WIFI not connected] alone gives "off".
            if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                if (ni.isConnected()) {
                    // forceOnline may run several times in one call, once for each connected
                    // mobile entry before a connected Wi-Fi entry ends the loop. forceOffline runs
                    // only when none was connected.
                    sc.forceOnline();
                    result = "wifi";
                    break;
                }
            } else if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (ni.isConnected()) {
                    sc.forceOnline();
                    result = "mobile";
                }
            }
        }

        // No connected Wi-Fi or mobile entry forces sendData offline and reports "off".
        if (result.equals("")) {
            sc.forceOffline();
            result = "off";
        }

        return result;
    }

    /**
     * キャリア情報を取得します。
     */
    private static String getCareer(Context context) {
        // Gives "network operator (SIM operator)"; either name may be empty, as in " ()".
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String career = tm.getNetworkOperatorName();
        String simcareer = tm.getSimOperatorName();

        // With network operator "X" and SIM operator "Y" the result is "X (Y)". Both names are
        // used exactly as returned, with no trimming.
        StringBuilder result = new StringBuilder();
        result.append(career);
        result.append(" (");
        result.append(simcareer);
        result.append(")");

        return result.toString();
    }

    /**
     * 検討フェーズを取得します。
     */
    private static String getFenbeVio(Context context) {
        // A new FenbeVioPreference is built on each call, so this class keeps no copy of the phase
        // or schedule between hits.
        FenbeVioPreference pref = new FenbeVioPreference(context);

        StringBuilder phase = new StringBuilder();
        // Phase 8 is shown as year plus two-digit month and day, so month "3" and day "7" append
        // "03" and "07". A non-numeric or null month or day makes parseInt throw.
        if (pref.phase == 8) {
            // フェーズが8の場合、日付を表記します。
            phase.append(pref.scheduleYear);
            // scheduleYear is appended as is, with no padding, so only the month and day are
            // forced to two digits. A phase other than 8, for example 3, gives just "3".
            phase.append(String.format(Locale.US, "%02d", Integer.parseInt(pref.scheduleMonth)));
            phase.append(String.format(Locale.US, "%02d", Integer.parseInt(pref.scheduleDay)));
        } else {
            // そうでない場合、フェーズ値を表記します。
            phase.append(pref.phase);
        }

        return phase.toString();
    }

}
