/*
 * Rebuilds an RSOClientParam from whatever Parcel it gets and makes RSOClientParam arrays of the
 * requested size, with null slots; the kind passed in is stored but changes neither result.
 */
package adapters;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.prilelor.ridsso.RSOClientParam;

/**
 * Parcelable.Creator chosen by kind: 13 rebuilds an RSOClientParam.
 */
@SuppressWarnings("rawtypes")
public final class IndexedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new RSOClientParam(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new RSOClientParam[size];
    }
}
