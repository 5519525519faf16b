/*
 * Builds the page-view event for the onboarding login screen. It sets a fixed id and names, and
 * its props refer to the page name and channel. prop26 summarises the wedding image answers.
 */
package app.analytics.pages;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.dto.onboarding.FiveGradeEvaluationAnswersDto;

/**
 * オンボーディング - ログイン画面表示
 */
public class LoginViewEvent extends TrackLinkInfo {
    private static final int ID = 30373;
    private static final String NAME = "オンボーディング-ログイン";

    /**
     * prop26 は結婚式イメージの回答を「質問:回答」のカンマ区切りにしたもの（未回答の質問は含めない）。
     */
    public LoginViewEvent(FiveGradeEvaluationAnswersDto answers) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // Answers are read from the DTO, so answers must not be null. Questions keep this fixed
        // order. For example, elegant "3" and happy "5" with the others empty give
        // "elegant:3,happy:5". When every answer is empty, prop26 is an empty string.
        List<String> list = new ArrayList<>();
        add(list, "elegant", answers.elegantAns);
        add(list, "small", answers.smallAns);
        add(list, "nature", answers.natureAns);
        add(list, "traditional", answers.traditionalAns);
        add(list, "happy", answers.happyAns);
        add(list, "simple", answers.simpleAns);
        add(list, "princess", answers.princessAns);
        add(list, "surprise", answers.surpriseAns);
        this.prop26 = TextUtils.join(",", list);
    }

    private static void add(List<String> list, String question, String answer) {
        // TextUtils.isEmpty is true for both null and "", so either one leaves the question out.
        if (!TextUtils.isEmpty(answer)) {
            list.add(question + ":" + answer);
        }
    }
}
