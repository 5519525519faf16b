package net.Zenrorex.activity.hall;

/**
 * An analytics beacon of a hall detail screen, handed to the screen (ClientPhotoDetailActivity
 * takes it and does nothing with it).
 */
public class HallDetailEvent {
}
