/*
 * Concrete FlagBase with four shared constants, each built with the argument 2, which is passed on
 * to DescriptorKind.
 */
package app.meta;

public final class KindFlag extends FlagBase {

	public static final KindFlag FIRST = new KindFlag(2);

	public static final KindFlag SECOND = new KindFlag(2);

	public static final KindFlag THIRD = new KindFlag(2);

	public static final KindFlag FOURTH = new KindFlag(2);


	public KindFlag(int ignored) {
		super(ignored);
	}

}
