package app.campaign;

/**
 * The patterns of the fair booking form's input style test: X is the default, B the tried
 * variant. The id is the test case name the in-app SDK assigns; value is the form's fairInput.
 */
public enum CampaignTypeFive implements ExperimentGroup {
    X("o"), B("t");

    public final String value;

    CampaignTypeFive(String value) {
        this.value = value;
    }

    @Override
    public String getId() {
        return name();
    }
}
