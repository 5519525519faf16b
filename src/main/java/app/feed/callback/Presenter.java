package app.feed.callback;

import app.interceptor.RequestCallback;
import app.ui2.ClipToggleButton;
import net.Zenrorex.activity.hall.SearchRalneZoActivity;
import net.Zenrorex.dto.hall.SearchClientRalneZoDto;

/**
 * The answer to a fair-list clip toggle (kind 1): the hall the fair belongs to, which
 * ClipResultCallback's fair-clip kind stores with the fair; a failed or cancelled request puts the
 * row and its button back.
 */
public final class Presenter implements RequestCallback {
    public final int kind;
    public final SearchRalneZoActivity activity;
    public final SearchClientRalneZoDto dto;
    public final ClipToggleButton button;
    public final boolean isSelected;
    private final ClipResultCallback clip;

    public Presenter(int kind, SearchRalneZoActivity activity, SearchClientRalneZoDto dto, ClipToggleButton button, boolean isSelected) {
        this.kind = kind;
        this.activity = activity;
        this.dto = dto;
        this.button = button;
        this.isSelected = isSelected;
        this.clip = new ClipResultCallback(kind, activity, dto, button, isSelected);
    }

    @Override
    public void onStart2() {
        clip.onStart2();
    }

    @Override
    public void onError(int code) {
        clip.onError(code);
    }

    @Override
    public void onSuccess(Object result) {
        clip.onSuccess(result);
    }
}
