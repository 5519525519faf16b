package app.core.ui.guide.tab;

import net.Zenrorex.R;

/**
 * The tabs of the guide top's article list in display order: all phases, then phases 1 to 4; each
 * with its label and background.
 */
public enum GuidePhaseTab {
    ALL("all", R.string.guide_phase_tab_all, R.drawable.guide_phase_tab_all),
    P1("p1", R.string.guide_phase_tab_p1, R.drawable.guide_phase_tab_p1),
    P2("p2", R.string.guide_phase_tab_p2, R.drawable.guide_phase_tab_p2),
    P3("p3", R.string.guide_phase_tab_p3, R.drawable.guide_phase_tab_p3),
    P4("p4", R.string.guide_phase_tab_p4, R.drawable.guide_phase_tab_p4);

    /** Phase code the tab lists ("all" or p1 to p4). */
    public final String phaseCode;
    public final int title;
    public final int background;

    GuidePhaseTab(String phaseCode, int title, int background) {
        this.phaseCode = phaseCode;
        this.title = title;
        this.background = background;
    }
}
