package app.ralnezo;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a history list item.
 */
public final class HistoryItemViews {

    /** Main text view */
    public TextView mainText;

    /** Status text view */
    public TextView statusText;

    /** Sub text view */
    public TextView subText;

    /** Date text view */
    public TextView dateText;

    /** Price text view */
    public TextView priceText;

    /** Web image view */
    public ImageView thumbnail;

    /** Delete button */
    public Button deleteButton;

    /** Article image view */
    public ImageView articleImage;

    /** Checkbox */
    public CheckBox checkBox;

    /** Root layout of history */
    public FrameLayout root;

    /** Underline view */
    public View underline;

    /** Top divider view of history item */
    public View topDivider;

    /** Middle divider view of history item */
    public View middleDivider;

    /** Bottom divider view of history item */
    public View bottomDivider;

    // Views of the clip/history group row of ClipHistoryAdapter.
    public FrameLayout layout;
    public ImageView webIconImage;
    public TextView textView1;
    public ImageView arrowImage;
    public View paddingView;
    public TextView textView2;
    public View cashLayout;
    public TextView cashTextView;
    public View capacityNinzuLayout;
    public TextView capacityNinzuTextView;
    public View weddingStyleLayout;
    public TextView weddingStyleTextView;
    public Button deleteRalnezoButton;
}
