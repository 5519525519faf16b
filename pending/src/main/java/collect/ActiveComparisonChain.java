/*
 * Turns raw int comparison results into ComparisonChain results: each compare method computes a
 * signed result with Integer.compare, Boolean.compare or the supplied comparator, and resultOf
 * folds the sign of that result into LESS, GREATER or ACTIVE.
 */
package collect;

import java.util.Comparator;

/**
 * An active implementation of {@code ComparisonChain}.
 */
public final class ActiveComparisonChain extends ComparisonChain {

	/**
	 * Only the sign counts: -7 gives LESS, 3 gives GREATER and 0 gives ACTIVE.
	 */
	public static ComparisonChain resultOf(int result) {
		if (result < 0) {
			return ComparisonChain.LESS;
		}
		if (result > 0) {
			return ComparisonChain.GREATER;
		}
		return ComparisonChain.ACTIVE;
	}

	@Override
	public ComparisonChain compare(int left, int right) {
		return resultOf(Integer.compare(left, right));
	}

	@Override
	public ComparisonChain compare(Object left, Object right, Comparator comparator) {
		return resultOf(comparator.compare(left, right));
	}

	@Override
	public ComparisonChain compareBoolean(boolean left, boolean right) {
		return resultOf(Boolean.compare(left, right));
	}

	@Override
	public ComparisonChain compareBooleanReversed(boolean left, boolean right) {
		// `true` values come first.
		return resultOf(Boolean.compare(right, left));
	}

	@Override
	public int resultCode() {
		return 0;
	}
}
