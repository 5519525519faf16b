/*
 * Final DescriptorKind with two shared constants, both built with 2, which the constructor hands
 * to the superclass unchanged.
 */
package app.meta;

import com.google.android.gms.internal.measurement.DescriptorKind;

public final class ModifierFlag extends DescriptorKind {

	public static final ModifierFlag FIRST = new ModifierFlag(2);

	public static final ModifierFlag SECOND = new ModifierFlag(2);


	public ModifierFlag(int ignored) {
		super(ignored);
	}

}
