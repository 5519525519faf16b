/*
 * Empty interface declaring nothing; implementing it only tags a type.
 */
package app.ui2;

public interface DataMarker {
}
