/*
 * Abstract DescriptorKind subtype that always passes 0 to the superclass constructor.
 */
package app.meta;

import com.google.android.gms.internal.measurement.DescriptorKind;

public abstract class MetaBase extends DescriptorKind {

	protected MetaBase() {
		super(0);
	}
}
