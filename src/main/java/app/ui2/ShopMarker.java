/*
 * Empty interface with no methods, usable only as a type tag.
 */
package app.ui2;

public interface ShopMarker {
}
