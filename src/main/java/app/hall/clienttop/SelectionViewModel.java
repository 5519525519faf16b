/*
 * Holds LiveData for a tab, a badge flag, a count and a visibility flag. setSelection writes the
 * count and sets visible to true only when the selection is 8.
 */
package app.hall.clienttop;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SelectionViewModel extends ViewModel {
    public final MutableLiveData mutableTab = new MutableLiveData();
    public final MutableLiveData tab;
    public final MutableLiveData mutableHasBadge;
    public final MutableLiveData mutableCount;
    public final MutableLiveData count;
    public final MutableLiveData mutableVisible;
    public final MutableLiveData visible;

    public final void setSelection(int selection) {
        // setValue notifies active observers at once, so setSelection(3) shows them count 8 and
        // visible true first, then count 3 and visible false.
        this.mutableCount.setValue(8);
        this.mutableVisible.setValue(true);
        this.mutableCount.setValue(selection);
        this.mutableVisible.setValue(selection == 8);
    }

    public SelectionViewModel() {
        super();
        // Each read field refers to the same object as its mutable field, so a write through
        // either one is seen through both.
        this.tab = this.mutableTab;
        this.mutableHasBadge = new MutableLiveData();
        this.mutableCount = new MutableLiveData();
        this.count = this.mutableCount;
        this.mutableVisible = new MutableLiveData();
        this.visible = this.mutableVisible;
    }
}
