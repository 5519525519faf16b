/*
 * Abstract DescriptorKind subtype whose constructor passes its int straight to the superclass.
 */
package app.meta;

import com.google.android.gms.internal.measurement.DescriptorKind;

public abstract class FlagBase extends DescriptorKind {

	public FlagBase(int bits) {
		super(bits);
	}
}
