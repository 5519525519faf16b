/*
 * Describes tapping the guide phase switch as a link-track event with ID 2546. The chosen phase
 * goes into prop26, while NAME fills linkName and the prop1 suffix.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

/**
 * ガイドフェーズ切替押下
 */
public class GuidePhaseSwitch extends TrackLinkInfo {

	private static final int ID = 2546;
    /**
     * These public phase codes are offered to callers. The constructor does not use them and
     * stores any string it gets in prop26 without checking it.
     */
    public static final String PHASE_ALL       = "f_all";         // すべて
    public static final String PHASE_ONE       = "f_first";       // 顔合わせ・式場探し
    public static final String PHASE_TWO       = "f_aftercere";   // 式場を決めた後
    public static final String PHASE_THREE     = "f_meeting";     // 打合せ～前日
    public static final String PHASE_FOUR      = "f_life";        // 新生活・手続き
	private static final String NAME = "準備ガイド - フェーズ切替押下";

	public GuidePhaseSwitch(String param_prop26){
		id = ID;
		prop1 = "zexy:android:" + NAME;
		isTrackLink = true;
		linkName = NAME;

		this.prop26 = param_prop26;
	}

}
