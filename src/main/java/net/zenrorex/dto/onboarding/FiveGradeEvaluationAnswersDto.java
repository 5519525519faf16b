/*
 * Holds eight public answer strings and has no logic; callers decide the values and their format.
 */
package net.Zenrorex.dto.onboarding;

public class FiveGradeEvaluationAnswersDto {

    public String simpleAns;
    public String elegantAns;
    public String natureAns;
    public String surpriseAns;
    public String smallAns;
    public String happyAns;
    public String traditionalAns;
    public String princessAns;
}
