/*
 * Mutable holder whose pendingTrack ArticleTrackCallback merges into one event, then clears.
 */
package net.Zenrorex.activity.web;

import app.param.base.PackLink;

public final class ArticleTrackState {
    public PackLink pendingTrack;
    public boolean pending;
}
