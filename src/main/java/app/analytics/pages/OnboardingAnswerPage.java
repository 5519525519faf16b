/*
 * Builds the link-tracking event sent when an onboarding wedding image question is answered,
 * recording the question and answer in prop26.
 */
package app.analytics.pages;

import java.util.Locale;

import app.onboarding2.QuestionStyle;
import app.param.base.TrackLinkInfo;

/**
 * オンボーディング - 結婚式イメージの質問への回答（5段階）
 */
public class OnboardingAnswerPage extends TrackLinkInfo {
    private static final int ID = 30372;
    private static final String NAME = "オンボーディング-結婚式イメージヒアリング押下";

    /**
     * prop26 は質問と回答の組、例えば ELEGANT_QUESTION と "4" は "elegant_4" になります。
     */
    public OnboardingAnswerPage(QuestionStyle question, String answer) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        // Locale.US keeps the lowercasing independent of the device locale. A null answer becomes
        // "null" through string concatenation.
        this.prop26 = question.name().replace("_QUESTION", "").toLowerCase(Locale.US) + "_" + answer;
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
