/*
 * Concrete TypeFlagBase with five shared constants, all built with 2; the constructor forwards its
 * argument unchanged up to DescriptorKind.
 */
package app.meta;

public final class TypeFlag extends TypeFlagBase {

	public static final TypeFlag FIRST = new TypeFlag(2);

	public static final TypeFlag SECOND = new TypeFlag(2);


	public static final TypeFlag THIRD = new TypeFlag(2);

	public static final TypeFlag FOURTH = new TypeFlag(2);

	public static final TypeFlag FIFTH = new TypeFlag(2);


	public TypeFlag(int ignored) {
		super(ignored);
	}

}
