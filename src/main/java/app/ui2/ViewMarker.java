/*
 * Empty interface with no members, serving only to tag types.
 */
package app.ui2;

public interface ViewMarker {
}
