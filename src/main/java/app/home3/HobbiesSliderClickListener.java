/*
 * Handles taps on the hobbies slider, with the constructor's type choosing one of three actions.
 * Each action first reaches the home fragment through the layout's listener and the HomeAdapter it
 * targets, and does nothing if either is null. Once the fragment is reached, the action records a
 * tracking link built from the slider item. It then either hands the item to the fragment's slider
 * click handler or, for the fair list button, launches the client screen.
 */
package app.home3;

import android.view.View;

import app.launch2.ClientRalneZoLauncher;

import app.helpers.TaggedHandler;

import app.home.ui.HomeAdapter;

import app.tracking.FeedRalneZoButtonLink;
import app.tracking.FeedSliderLink;
import app.tracking.FeedSliderListLink;

import net.Zenrorex.activity.home.HobbiesSliderLayout;
import net.Zenrorex.activity.home.fragment.HomeWeddingFragment;
import net.Zenrorex.dto.home.HobbiesClientSliderDto;
import net.Zenrorex.sc.TrackingHelper;

public final class HobbiesSliderClickListener implements View.OnClickListener {

    // 0: slider item, 1: slider list, other: fair list button
    public final int type;
    public final HobbiesSliderLayout layout;
    public final HobbiesClientSliderDto dto;

    public HobbiesSliderClickListener(HobbiesSliderLayout layout, HobbiesClientSliderDto dto, int type) {
        this.type = type;
        this.layout = layout;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        HomeWeddingFragment fragment;
        TaggedHandler listener;
        switch (type) {
            case 0: {
                // Assigns and null-checks in one condition; the cast requires the listener's
                // target to be a HomeAdapter.
                if ((listener = layout.listener) != null && (fragment = ((HomeAdapter) listener.getTarget()).fragment) != null) {
                    TrackingHelper.track(fragment.application, new FeedSliderLink(dto));
                    fragment.onHobbiesSliderClick(dto);
                }
                break;
            }
            case 1: {
                if ((listener = layout.listener) != null && (fragment = ((HomeAdapter) listener.getTarget()).fragment) != null) {
                    TrackingHelper.track(fragment.application, new FeedSliderListLink(dto));
                    // Slider list taps differ from item taps only in the tracking link class; the
                    // fragment callback is the same.
                    fragment.onHobbiesSliderClick(dto);
                }
                break;
            }
            default: {
                if ((listener = layout.listener) != null && (fragment = ((HomeAdapter) listener.getTarget()).fragment) != null) {
                    TrackingHelper.track(fragment.application, new FeedRalneZoButtonLink(dto));
                    // The client is identified by its gyoshuCd and clientCd; the name is optional
                    // and is set only when present.
                    ClientRalneZoLauncher launcher = new ClientRalneZoLauncher(fragment.requireActivity(),
                            dto.clientDto.gyoshuCd, dto.clientDto.clientCd);
                    String clientName = dto.clientDto.clientName;
                    if (clientName != null) {
                        launcher.setClientName(clientName);
                    }
                    launcher.launch().start();
                }
                break;
            }
        }
    }
}
