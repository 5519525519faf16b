/*
 * Receives the action code MapBaseView sends for a header or footer click.
 */
package app.ui2;

public interface MapBaseActionListener {
    void onActionSelected(int i);
}
