/*
 * EditText that keeps the compound drawables declared in its XML in the drawables array, ordered
 * left, top, right, bottom like drawableAttrNames, and then removes them from the view. It also
 * creates a ClearDrawableTouchListener and adds a NicknameTextWatcher as a text listener.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import couple.dandori.NicknameTextWatcher;

import app.ui2.ClearDrawableTouchListener;

public class ZexyEditText extends EditText {
    public final ClearDrawableTouchListener touchHelper;
    public final String[]       drawableAttrNames = {"drawableLeft", "drawableTop", "drawableRight", "drawableBottom"};
    public final Drawable[]     drawables         = new Drawable[4];
    public boolean              hasDrawables;
    public final NicknameTextWatcher textWatcher;

    public ZexyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchHelper = new ClearDrawableTouchListener(this, this);
        this.textWatcher = new NicknameTextWatcher(this, 1);

        initDrawables(context, attrs);
        // No touch listener is left installed and the view starts with no compound drawables
        // shown; the images remain only in drawables.
        setOnTouchListener(null);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        addTextChangedListener(this.textWatcher);
    }

    private void initDrawables(Context context, AttributeSet attribs) {
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attribs, new int[]{android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight});
            if (a != null) {
                for (int i = 0; i < this.drawables.length; i++) {
                    // The attribute array is ordered top, bottom, left, right, so the index map
                    // {2, 0, 3, 1} reads left, top, right and bottom into slots 0 to 3.
                    this.drawables[i] = a.getDrawable(new int[]{2, 0, 3, 1}[i]);
                }
            }
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        // Slots still empty are looked up by attribute name as a resource reference.
        Resources res = context.getResources();
        for (int i = 0; i < this.drawableAttrNames.length; i++) {
            if (this.drawables[i] == null) {
                // A zero result means the attribute is absent or not a resource reference, and the
                // slot stays null.
                int resourceId = attribs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", this.drawableAttrNames[i], 0);

                this.drawables[i] = resourceId == 0 ? null : res.getDrawable(resourceId);
            }
        }
    }
}
