/*
 * Plain holder for the views of one catalog-grid feed row. It has no constructor logic or
 * behaviour, so whoever inflates the row must assign every field before use.
 */
package app.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.Zenrorex.ui.ObservableHorizontalScrollView;

/**
 * Row of feed type E: up to ten catalog images in a horizontal scroll, then a "more" cell.
 */
public final class CatalogGridHolder {
    /**
     * The ten image fields and the ten frame fields below share the numbering one to ten.
     */
    public ImageView catalog1Image;
    public ImageView catalog2Image;
    public ImageView catalog3Image;
    public ImageView catalog4Image;
    public ImageView catalog5Image;
    public ImageView catalog6Image;
    public ImageView catalog7Image;
    public ImageView catalog8Image;
    public ImageView catalog9Image;
    public ImageView catalog10Image;
    public FrameLayout catalog1Frame;
    public FrameLayout catalog2Frame;
    public FrameLayout catalog3Frame;
    public FrameLayout catalog4Frame;
    public FrameLayout catalog5Frame;
    public FrameLayout catalog6Frame;
    public FrameLayout catalog7Frame;
    public FrameLayout catalog8Frame;
    public FrameLayout catalog9Frame;
    public FrameLayout catalog10Frame;
    public View moreLayout;
    /**
     * Typed as the project's ObservableHorizontalScrollView rather than a plain
     * HorizontalScrollView.
     */
    public ObservableHorizontalScrollView scrollView;
}
