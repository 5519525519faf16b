package app.hall.clienttop;

import androidx.lifecycle.f1_2;
import androidx.lifecycle.g0_2;

public final class SelectionViewModel extends f1_2 {
    public final g0_2 mutableTab = new g0_2();
    public final g0_2 tab;
    public final g0_2 mutableHasBadge;
    public final g0_2 mutableCount;
    public final g0_2 count;
    public final g0_2 mutableVisible;
    public final g0_2 visible;

    /**
     * Both holders always receive 8 and true first, then the real values; e.g. selection 3 ends
     * with 3 and false.
     */
    public final void setSelection(int selection) {
        this.mutableCount.k(8);
        this.mutableVisible.k(true);
        this.mutableCount.k(selection);
        this.mutableVisible.k(selection == 8);
    }

    public SelectionViewModel() {
        super();
        // mutableTab is set by its field initializer, so it is already non-null here.
        this.tab = this.mutableTab;
        this.mutableHasBadge = new g0_2();
        this.mutableCount = new g0_2();
        this.count = this.mutableCount;
        this.mutableVisible = new g0_2();
        this.visible = this.mutableVisible;
    }
}
