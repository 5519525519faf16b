package app.core.analytics.event.screen.phase;

import app.core.schedule.WeddingSchedule;
import app.opinion.PhaseInfo;
import net.Zenrorex.preference.FenbeVioPreference;
import net.Zenrorex.sc.dto.def.other.FenbeVioDecisionEvent;

/**
 * The phase hearing's decision with the saved schedule: phase 8 (a date answered) is a decided
 * date, any other phase no answer.
 */
public class PhaseAnswerEvent extends FenbeVioDecisionEvent {

    public PhaseAnswerEvent(WeddingSchedule schedule, String events) {
        super(events, schedule.phase == 8 ? PhaseInfo.DECISION_DATE : PhaseInfo.NOT_MATCH, new FenbeVioPreference(schedule.context));
    }
}
