/*
 * Chains comparators into one Ordering: compare asks each one in array order and returns the first
 * nonzero result, so later comparators only break ties left by earlier ones. Equality and hashing
 * compare the arrays element by element.
 */
package collect;

import app.text.AppCommonUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * An ordering that tries several comparators in order.
 */
public final class CompoundOrdering extends Ordering implements Serializable {

	public final Comparator[] comparators;

	public CompoundOrdering(ElementComparator primary, ElementComparator secondary) {
		super(0);
		// Array order fixes precedence: primary is always consulted before secondary.
		this.comparators = new Comparator[]{primary, secondary};
	}

	@Override
	public int compare(Object left, Object right) {
		// If primary gives -2, the loop returns -2 at once; if primary gives 0 and secondary gives
		// 5, it returns 5; if both give 0, the result is 0.
		for (int i = 0; i < comparators.length; i++) {
			int result = comparators[i].compare(left, right);
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		} else if (object instanceof CompoundOrdering) {
			CompoundOrdering that = (CompoundOrdering) object;
			return Arrays.equals(this.comparators, that.comparators);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(comparators);
	}

	@Override
	public String toString() {
		return AppCommonUtils.appendTwo(new StringBuilder("Ordering.compound("), Arrays.toString(comparators), ")");
	}
}
