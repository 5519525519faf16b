package app.campaign;

/**
 * The patterns of one A/B test of the booking forms: X is the default, B the tried variant. The id
 * is the test case name the in-app SDK assigns.
 */
public enum CampaignTypeThree implements ExperimentGroup {
    X, B;

    @Override
    public String getId() {
        return name();
    }
}
