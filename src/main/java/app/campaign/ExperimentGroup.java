/*
 * Group an experiment belongs to, identified by a string id.
 */
package app.campaign;

public interface ExperimentGroup {
    String getId();
}
