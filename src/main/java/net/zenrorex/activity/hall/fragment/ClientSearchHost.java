/*
 * Declares an empty interface with no methods, so it works only as a type marker.
 */
package net.Zenrorex.activity.hall.fragment;

public interface ClientSearchHost {

}
