/*
 * Mutable holder of view references for a fair row with tags, ribbons, a price, badges, a
 * horizontal scroll area and a bookmark toggle. It only stores references, and every field is
 * assigned by outside code. Fields not yet assigned are null, so binding code must fill them
 * before reading.
 */
package app.hall.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import app.ui2.ClipToggleButton;

import java.util.ArrayList;

/**
 * All fields are public, mutable and start as null; nothing here looks them up, so the creator
 * fills them.
 */
public final class ClientFairViewHolder {
    public View headerView;
    public TextView headerTitleText;
    public View headerText;
    public View dividerView;
    public TextView thumbnailImage;
    public ImageView tagImage;
    public ImageView iconImage;
    public TextView fairNameText;
    /**
     * Raw list, so elements come out as Object and need a cast by whoever reads them.
     */
    public ArrayList tagList;
    public FlexboxLayout flexTagLayout;
    public TextView priceText;
    public View tagView;
    public TextView tagText;
    public TextView fairInfoText;
    public TextView badgeLabel;
    public View badgeText;
    public FlexboxLayout ribbonLayout;
    public View scrollFooter;
    public LinearLayout extraLayout;
    public HorizontalScrollView scrollView;
    public ImageView scrollIcon;
    public ImageView scrollIconTwo;
    public LinearLayout extraLayoutTwo;
    public View secondDividerView;
    public TextView filmNameText;
    /**
     * Also a raw list; the element type depends on the code that fills it.
     */
    public ArrayList photoList;
    public View extraView;
    public View bottomView;
    public ClipToggleButton bookmarkButton;
    public TextView badgeLayout;
    public FlexboxLayout ribbonImage;
    public ImageView ribbonView;
    public View dividerView2;
}
