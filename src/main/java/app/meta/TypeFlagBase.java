/*
 * Abstract DescriptorKind subtype that forwards its int constructor argument to the superclass.
 */
package app.meta;

import com.google.android.gms.internal.measurement.DescriptorKind;

public abstract class TypeFlagBase extends DescriptorKind {

	public TypeFlagBase(int ignored) {
		super(ignored);
	}

}
