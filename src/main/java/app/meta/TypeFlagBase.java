package app.meta;

import com.google.android.gms.internal.measurement.f4_2;

public abstract class TypeFlagBase extends f4_2 {

	/**
	 * Passes the argument unchanged to the superclass constructor.
	 */
	public TypeFlagBase(int ignored) {
		super(ignored);
	}

}
