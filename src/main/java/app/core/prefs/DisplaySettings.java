package app.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import http.RequestBase;

/**
 * The planning screens' display settings, kept in the planning preference file: the member's wedding
 * settings as the planning settings store them (nicknames, wedding date and its kind, period and
 * reception style), and the state of the task lists (which list, its order, the page shown in each,
 * the pattern of the member's tasks). save() writes the list state only; the wedding settings are
 * written where they are edited.
 */
public final class DisplaySettings extends RequestBase {
    /** Nickname of the member and of the partner. */
    public String nickname;
    public String partnerNickname;
    /** The wedding date; kind 1 is a day, any other kind a month only. */
    public String weddingYear;
    public String weddingMonth;
    public String weddingDay;
    public int weddingDateKind;
    /** Planning period: 1 short, 2 medium, 3 long. */
    public int period;
    public int termKbn;
    /** Reception style of the wedding. */
    public int style;
    public int receptionStyleKbn;
    public int weddingReceptionStyleKbn;
    /** Pattern of the member's planning tasks. */
    public int patternKbn;
    public int dandoriPatternKbn;
    /** List shown: 1 wedding preparation, 2 procedures and new life. */
    public int checkListKind;
    public int digestRateKbn;
    /** Order of the preparation list: 2 by category, 3 by period. */
    public int displayCondition;
    public int displayType;
    /** Page last shown in each list. */
    public int periodIndex;
    public int categoryIndex;
    public int procedureIndex;

    /** The couple note's hearing counts: all tasks, the major ones and the major ones done. */
    public int totalCount;
    public int majorCount;
    public int majorDoneCount;

    public DisplaySettings(Context context) {
        this.context = context;
        reload();
    }

    @Override
    public String getPreferenceName() {
        return "dandori_preference";
    }

    @Override
    public void load(SharedPreferences preferences) {
        nickname = preferences.getString("myNm", null);
        partnerNickname = preferences.getString("partnerNm", null);
        weddingDateKind = preferences.getInt("scheduleBtn", 1);
        weddingYear = preferences.getString("scheduleY", null);
        weddingMonth = preferences.getString("scheduleM", null);
        weddingDay = preferences.getString("scheduleD", null);
        period = preferences.getInt("period", 2);
        termKbn = period;
        style = preferences.getInt("style", 1);
        receptionStyleKbn = style;
        weddingReceptionStyleKbn = style;
        patternKbn = preferences.getInt("dandoriPatternKbn", 1);
        dandoriPatternKbn = patternKbn;
        checkListKind = preferences.getInt("checkListKind", 1);
        digestRateKbn = checkListKind;
        displayCondition = preferences.getInt("displayCondition", 3);
        displayType = displayCondition;
        periodIndex = preferences.getInt("periodIndex", 0);
        categoryIndex = preferences.getInt("categoryIndex", 0);
        procedureIndex = preferences.getInt("procedureIndex", 0);
        totalCount = preferences.getInt("totalCount", 0);
        majorCount = preferences.getInt("majorCount", 0);
        majorDoneCount = preferences.getInt("majorDoneCount", 0);
    }

    @Override
    public void save(SharedPreferences.Editor editor) {
        editor.putInt("checkListKind", checkListKind);
        editor.putInt("displayCondition", displayCondition);
        editor.putInt("periodIndex", periodIndex);
        editor.putInt("categoryIndex", categoryIndex);
        editor.putInt("procedureIndex", procedureIndex);
        editor.putInt("totalCount", totalCount);
        editor.putInt("majorCount", majorCount);
        editor.putInt("majorDoneCount", majorDoneCount);
    }
}
