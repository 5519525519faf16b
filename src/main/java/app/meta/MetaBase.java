package app.meta;

import com.google.android.gms.internal.measurement.f4_2;

public abstract class MetaBase extends f4_2 {

	/**
	 * Every subclass passes a fixed 0 to the superclass constructor.
	 */
	protected MetaBase() {
		super(0);
	}
}
