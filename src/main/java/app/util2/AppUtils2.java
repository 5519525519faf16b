/*
 * Collects separate static helpers: stripping a label out of a code, recognizing an
 * entry/login/dandori path, storing the current han code in an encrypted preference, and sending a
 * deep-link tracking event.
 */
package app.util2;

import android.content.Context;

import app.param.base.PackLink;

import java.util.HashMap;
import java.util.List;

import net.Zenrorex.activity.DeepLinkActivity;
import net.Zenrorex.dto.deeplink.DeepLinkDto;
import net.Zenrorex.dto.hall.HanDto;
import net.Zenrorex.preference.EncryptionHallPreference;
import net.Zenrorex.sc.TrackingHelper;

import app.common.MiscUtils;

public abstract class AppUtils2 {

    public static final int defaultIndex;

    static {
        defaultIndex = 0;
        // Prefecture code table; built here but not kept.
        HashMap map = new HashMap<>();
        map.put("01", "hokkaido");
        map.put("02", "aomori");
        map.put("03", "iwate");
        map.put("04", "miyagi");
        map.put("05", "akita");
        map.put("06", "yamagata");
        map.put("07", "fukushima");
        map.put("08", "ibaraki");
        map.put("09", "tochigi");
        map.put("10", "gunma");
        map.put("11", "saitama");
        map.put("12", "chiba");
        map.put("13", "tokyo");
        map.put("14", "kanagawa");
        map.put("15", "niigata");
        map.put("16", "toyama");
        map.put("17", "ishikawa");
        map.put("18", "fukui");
        map.put("19", "yamanashi");
        map.put("20", "nagano");
        map.put("21", "gifu");
        map.put("22", "shizuoka");
        map.put("23", "aichi");
        map.put("24", "mie");
        map.put("25", "shiga");
        map.put("26", "kyoto");
        map.put("27", "osaka");
        map.put("28", "hyogo");
        map.put("29", "nara");
        map.put("30", "wakayama");
        map.put("31", "okayama");
        map.put("32", "hiroshima");
        map.put("33", "yamaguchi");
        map.put("34", "tottori");
        map.put("35", "shimane");
        map.put("36", "tokushima");
        map.put("37", "kagawa");
        map.put("38", "ehime");
        map.put("39", "kochi");
        map.put("40", "fukuoka");
        map.put("41", "saga");
        map.put("42", "nagasaki");
        map.put("43", "kumamoto");
        map.put("44", "oita");
        map.put("45", "miyazaki");
        map.put("46", "kagoshima");
        map.put("47", "okinawa");
    }

    public static String removePrefix(String label, String code) {
        // A blank code or a code without the label gives an empty string. Otherwise every
        // occurrence of label is removed, not only a leading one, so label "ab" and code "ab12ab"
        // give "12".
        return MiscUtils.isNotBlank(code) && code.contains(label) ? code.replace(label, "") : "";
    }

    public static boolean isDandoriEntry(List paths) {
        boolean result;
        // Only the first three segments are checked, so ["entry", "login", "dandori", "x"] is
        // true; a list shorter than three throws IndexOutOfBoundsException from get.
        if (!"entry".equals(paths.get(0)) || !"login".equals(paths.get(1))
                || !"dandori".equals(paths.get(2))) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    public static void saveHanCode(Context context, HanDto part) {
        EncryptionHallPreference hp = new EncryptionHallPreference(context, 1);
        hp.setCurrentHanCd(part.hanCd);
        hp.save();
    }

    public static void sendDeepLinkEvent(DeepLinkActivity activity, DeepLinkDto deepLinkDto,
            boolean fromPush) {
        // Builds one tracking hit. eVar7 carries the app URI, events is event33, campaign comes
        // from getVos and eVar48 from getKbn, and the hit is sent with the activity's Application.
        PackLink getParam = new PackLink();
        getParam.eVar7 = deepLinkDto.getAppUri();
        getParam.events = "event33";
        getParam.campaign = deepLinkDto.getVos();
        // eVar47 is set only for links opened from a push; otherwise it keeps whatever value
        // PackLink starts with.
        if (fromPush) {
            getParam.eVar47 = "repro_push";
        }

        getParam.eVar48 = deepLinkDto.getKbn();
        TrackingHelper.setGetParam(activity.getApplication(), getParam);
    }
}
