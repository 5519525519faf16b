package app.opinion;

import java.util.HashMap;
import java.util.Map;

/**
 * How far the wedding date is decided, as answered in the onboarding and the periodic
 * questionnaire. The code is what consider_phase_preference stores.
 */
public enum PhaseInfo {
    /** The date is decided. */
    DECISION_DATE("1"),
    /** The season (year and month) is decided. */
    DECISION_SEASON("2"),
    /** Nothing is decided yet. */
    NOT_DECIDED("3"),
    /** No answer. */
    NOT_MATCH("0");

    /** Stored code to constant. */
    public static final Map<String, PhaseInfo> codeMap = new HashMap<>();

    static {
        for (PhaseInfo info : values()) {
            codeMap.put(info.code, info);
        }
    }

    public final String code;

    PhaseInfo(String code) {
        this.code = code;
    }
}
