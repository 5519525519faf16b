/*
 * Plain holder whose public fields are assigned from outside. It has no behaviour, so the views
 * found in the row layout must match these field types.
 */
package app.hall.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui2.ClipToggleButton;

/**
 * The views of one row of the free-word hall search results, looked up once and kept in the row's
 * tag.
 */
public final class ClientFreeWordHolder {
    public CardView cardView;
    public View mainLayout;
    public FrameLayout mainContentLayout;
    public FrameLayout photoLayout;
    public ImageView imageView;
    public View borderImage;
    public TextView clientNameText;
    public TextView accessStationText;
    /**
     * ClipToggleButton is the project's clip button, whereas infoButton below is a plain Button.
     */
    public ClipToggleButton clipButton;
    public Button infoButton;
    public View contentClientLayout;
    public View contentLayout;
    public View contentView;
    /**
     * A LinearLayout, so the fair content placed inside it is laid out in a single line.
     */
    public LinearLayout fairLayout;
    public ImageView shimidashiImage;
    public TextView fairNameText;
    public TextView dateText;
    public TextView timeText;
    public ImageView ichioshiIcon;
    public ImageView remainderIcon;
    public TextView ralneZoButton;
}
