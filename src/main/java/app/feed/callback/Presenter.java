package app.feed.callback;

import app.interceptor.RequestCallback;
import app.ui2.ClipToggleButton;
import net.Zenrorex.activity.hall.SearchRalneZoActivity;
import net.Zenrorex.dto.hall.SearchClientRalneZoDto;

/**
 * The answer to a fair-list clip toggle (kind 1): the row already shows the new state, so a
 * failed request puts the row and its button back.
 */
public final class Presenter implements RequestCallback {
    public final int kind;
    public final SearchRalneZoActivity activity;
    public final SearchClientRalneZoDto dto;
    public final ClipToggleButton button;
    public final boolean isSelected;

    public Presenter(int kind, SearchRalneZoActivity activity, SearchClientRalneZoDto dto, ClipToggleButton button, boolean isSelected) {
        this.kind = kind;
        this.activity = activity;
        this.dto = dto;
        this.button = button;
        this.isSelected = isSelected;
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onError(int code) {
        dto.isClipped = !isSelected;
        button.setImageState(!isSelected);
    }

    @Override
    public void onSuccess(Object result) {
    }
}
