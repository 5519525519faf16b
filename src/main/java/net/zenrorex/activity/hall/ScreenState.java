/*
 * Marker type shared by IdleState, LoadingState, ReadyState and ErrorState.
 */
package net.Zenrorex.activity.hall;

public interface ScreenState {}
