package app.campaign;

/**
 * The patterns of one A/B test of the booking forms: A is the default, B the tried variant. The id
 * is the test case name the in-app SDK assigns.
 */
public enum CampaignTypeOne implements ExperimentGroup {
    A, B;

    @Override
    public String getId() {
        return name();
    }
}
