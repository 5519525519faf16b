/*
 * Marker interface with no members; implementers gain no methods from it.
 */
package net.Zenrorex.activity.hall.fragment;

public interface HallFilterMarker {}
