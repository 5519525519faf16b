/*
 * Switches between two concept modes. Mode 0 stores ConceptMode.NORMAL and every other mode stores
 * ConceptMode.CONCEPT in an AtomicReference, and the two check boxes are then set.
 * MovieModalClickListener casts such a reference's contents to ConceptMode for its DTO.
 */
package app.abtest;

import android.view.View;
import android.widget.CheckBox;

import movie.ConceptMode;

import java.util.concurrent.atomic.AtomicReference;

import net.Zenrorex.debug.DebugTop;

public final class ConceptModeClickListener implements View.OnClickListener {
    public final int mode;
    public final AtomicReference conceptRef;
    public final CheckBox normalBox;
    public final CheckBox conceptBox;

    public ConceptModeClickListener(AtomicReference conceptRef, CheckBox normalBox, CheckBox conceptBox, int mode) {
        this.mode = mode;
        this.conceptRef = conceptRef;
        this.normalBox = normalBox;
        this.conceptBox = conceptBox;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        CheckBox conceptBox = this.conceptBox;
        CheckBox normalBox = this.normalBox;
        AtomicReference conceptRef = this.conceptRef;
        int flag;
        // Only 0 is tested. The values 1, negative numbers and any other number all take the
        // CONCEPT branch.
        switch (mode) {
            case 0:
                flag = DebugTop.DEFAULT_FLAG;
                conceptRef.set(ConceptMode.NORMAL);
                normalBox.setChecked(true);
                conceptBox.setChecked(false);
                break;
            default:
                flag = DebugTop.DEFAULT_FLAG;
                conceptRef.set(ConceptMode.CONCEPT);
                normalBox.setChecked(true);
                conceptBox.setChecked(false);
        }

    }
}
