package net.Zenrorex.dto.onboarding;

/**
 * Holds one answer string per wedding image question of the seven-question hearing. No value is
 * checked here.
 */
public class ClusterAnswersDto {

    public String casualAns;
    public String premiumAns;
    public String smileAns;
    public String simpleAns;
    public String japaneseAns;
    public String princessAns;
    public String surpriseAns;
}
