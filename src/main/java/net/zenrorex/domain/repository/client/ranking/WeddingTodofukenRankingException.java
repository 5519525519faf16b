/*
 * Unchecked ranking repository failures: NetworkError carries the caller's message, while Resort
 * has a fixed message stating that no remote fetch is made.
 */
package net.Zenrorex.domain.repository.client.ranking;

public abstract class WeddingTodofukenRankingException extends RuntimeException {

	public WeddingTodofukenRankingException(final String s) {

		super(s);
	}

	public static final class NetworkError extends WeddingTodofukenRankingException {

		public NetworkError(final String error) {
			super(error);
		}
	}

	public static final class Resort extends WeddingTodofukenRankingException {

		public Resort() {
			super("リゾート業種の場合は決めてタグが存在しないため、リモートからの取得を行いません");
		}
	}
}
