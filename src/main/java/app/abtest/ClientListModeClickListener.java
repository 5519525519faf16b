/*
 * Makes three check boxes act as a single choice among client list layouts. Each listener is bound
 * to one mode. A click checks the matching box, clears the other two and stores the matching
 * ClientListMode in an AtomicReference. MovieModalClickListener casts the contents of such a
 * reference to ClientListMode when it builds its movie DTO.
 */
package app.abtest;

import android.view.View;
import android.widget.CheckBox;

import movie.ClientListMode;

import java.util.concurrent.atomic.AtomicReference;

import net.Zenrorex.debug.DebugTop;

public final class ClientListModeClickListener implements View.OnClickListener {
    public final int mode;
    public final CheckBox clientTopBox;
    public final CheckBox areaListBox;
    public final CheckBox photoListBox;
    /**
     * Raw type. Each click overwrites it with a ClientListMode, and before any click it holds
     * whatever its creator put in.
     */
    public final AtomicReference selectedRef;

    public ClientListModeClickListener(CheckBox clientTopBox, CheckBox areaListBox, CheckBox photoListBox, AtomicReference selectedRef, int mode) {
        this.mode = mode;
        this.clientTopBox = clientTopBox;
        this.areaListBox = areaListBox;
        this.photoListBox = photoListBox;
        this.selectedRef = selectedRef;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AtomicReference selectedRef = this.selectedRef;
        CheckBox photoListBox = this.photoListBox;
        CheckBox areaListBox = this.areaListBox;
        CheckBox clientTopBox = this.clientTopBox;
        // Mode 0 selects CLIENT_TOP and mode 1 selects AREA_LIST. Every other value, negatives
        // included, falls to CLIENT_PHOTO_LIST, so no mode leaves the reference untouched.
        switch (mode) {
            case 0:
                int flag = DebugTop.DEFAULT_FLAG;
                // The boxes are updated before the reference is written, so code that watches a
                // box change still finds the previous mode stored.
                clientTopBox.setChecked(true);
                areaListBox.setChecked(false);
                photoListBox.setChecked(false);
                selectedRef.set(ClientListMode.CLIENT_TOP);
                break;
            case 1:
                flag = DebugTop.DEFAULT_FLAG;
                clientTopBox.setChecked(false);
                areaListBox.setChecked(true);
                photoListBox.setChecked(false);
                selectedRef.set(ClientListMode.AREA_LIST);
                break;
            default:
                flag = DebugTop.DEFAULT_FLAG;
                clientTopBox.setChecked(false);
                areaListBox.setChecked(false);
                photoListBox.setChecked(true);
                selectedRef.set(ClientListMode.CLIENT_PHOTO_LIST);
                break;
        }

    }
}
