package app.feed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One fair slot of the shimidashi feed row: the client header and the fair's date, time, name and
 * photo.
 */
public final class FairItemHolder {
    public ViewGroup clientLayout;
    public TextView placeText;
    public TextView clientText;
    public ViewGroup fairLayout;
    public TextView monthText;
    public TextView dayText;
    public TextView weekText;
    public TextView timeText;
    public TextView fairNameText;
    public ImageView photoImage;
    public ImageView arrowImage;
}
