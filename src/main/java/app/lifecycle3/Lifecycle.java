/*
 * Two callbacks an implementer must supply: finish and onRefresh.
 */
package app.lifecycle3;

public interface Lifecycle {
    void finish();

    void onRefresh();
}
