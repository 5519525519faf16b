package app.meta;

import com.google.android.gms.internal.measurement.f4_2;

public abstract class FlagBase extends f4_2 {

	/**
	 * Passes bits unchanged to the superclass constructor.
	 */
	public FlagBase(int bits) {
		super(bits);
	}
}
