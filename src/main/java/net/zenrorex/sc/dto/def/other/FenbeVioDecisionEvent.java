/*
 * Records a decision-button press as a link-tracking event, copying the caller's events string as
 * given and deriving eVar86 and eVar87 from the phase state and the preference. eVar86 joins a
 * two-digit state code to an eight-character date built from the preference's year, month and day.
 * eVar87 maps the preference's phase number to a two-digit code. Both values are worked out inside
 * the constructor.
 */
package net.Zenrorex.sc.dto.def.other;

import app.opinion.PhaseInfo;
import app.param.base.TrackLinkInfo;
import net.Zenrorex.preference.FenbeVioPreference;

/**
 * 検討フェーズ ヒアリング 決定ボタン押下
 */
public class FenbeVioDecisionEvent extends TrackLinkInfo {
	private static final int ID = 2806;
	private static final String NAME = "検討フェーズヒアリング - 決定ボタン押下";

	/**
	 * 検討フェーズヒアリング - 決定ボタン押下
	 */
	public FenbeVioDecisionEvent(String events, PhaseInfo phaseInfo, FenbeVioPreference consiberPhasePreference) {
		id = ID;
		prop1 = "zexy:android:" + NAME;
		prop11 = "D=ch";
		prop12 = "D=pageName";
		eVar86 = getEVar86(phaseInfo, consiberPhasePreference);
		eVar87 = getEVar87(consiberPhasePreference);
		this.events = events;
		isTrackLink = true;
		linkName = NAME;
		prop2 = "D=pageName";
	}

	/**
	 * Builds "<state>_<date>": DECISION_SEASON gives "11", DECISION_DATE "22"; any other state gives
	 * "00_00000000" without reading input.
	 */
	private String getEVar86(PhaseInfo state, FenbeVioPreference input) {
		StringBuilder pString = new StringBuilder();
		switch (state) {
		case DECISION_SEASON:
			pString.append("11");
			pString.append("_");
			pString.append(getEVar86Date(input));
			break;
		case DECISION_DATE:
			pString.append("22");
			pString.append("_");
			pString.append(getEVar86Date(input));
			break;
		default:
			pString.append("00");
			pString.append("_");
			pString.append("00000000");
			break;
		}
		return pString.toString();
	}

	private String getEVar86Date(FenbeVioPreference input) {
		StringBuilder pString = new StringBuilder();

		String date;
		// The placeholder is used only when all three schedule fields are null.
		if (input.scheduleYear == null && input.scheduleMonth == null && input.scheduleDay == null) {
			date = "99999999";
		} else {
			// Month and day are left-padded with zeros to two characters, so month 3 becomes "03";
			// a value already two characters long is kept as it is.
			date = input.scheduleYear
					+ String.format("%2s", input.scheduleMonth).replace(" ", "0")
					+ String.format("%2s", input.scheduleDay).replace(" ", "0");
		}
		pString.append(date);
		return pString.toString();
	}

	private String getEVar87(FenbeVioPreference input) {
		String p;
		// Phases 1, 2, 3, 4 and 8 become their value times ten as a string; any other phase
		// returns null, which leaves eVar87 null.
		switch (input.phase) {
		case 1:
			p = "10";
			break;
		case 2:
			p = "20";
			break;
		case 3:
			p = "30";
			break;
		case 4:
			p = "40";
			break;
		case 8:
			p = "80";
			break;
		default:
			p = null;
			break;
		}
		return p;
	}
}
