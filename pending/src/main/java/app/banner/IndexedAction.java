package app.banner;

import g5.j_2;
import o1.g0_2;
import app.display.i_2;

public final class IndexedAction implements j_2, i_2 {
    public final int index;
    public final int position;

    public IndexedAction(int i, int i2) {
        this.index = i;
        this.position = i2;
    }

    @Override
    public void invoke(Object obj) {
        // obj must be a g0_2; index is passed first, position second.
        int i = position;
        ((g0_2) obj).E(index, i);
    }
}
