package app.campaign;

/**
 * The patterns of the booking form's co-considered halls test: A is the default, B the tried
 * variant. The id is the test case name the in-app SDK assigns; value carries the recommendation
 * type the form is sent after "_".
 */
public enum CampaignTypeFour implements ExperimentGroup {
    A("recom_1"), B("recom_2");

    public final String value;

    CampaignTypeFour(String value) {
        this.value = value;
    }

    @Override
    public String getId() {
        return name();
    }
}
