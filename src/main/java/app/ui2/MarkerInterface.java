/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package app.ui2;

public interface MarkerInterface {
}
