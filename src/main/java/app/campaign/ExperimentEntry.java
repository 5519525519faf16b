/*
 * Contract for an experiment's test key, description, group and variants.
 */
package app.campaign;

import java.util.List;

public interface ExperimentEntry {
    String getTestKey();

    String getDescription();

    ExperimentGroup getGroup();

    List getVariants();
}
