/*
 * Unchecked exceptions sharing one abstract base, so callers can catch RenvoRioException for every
 * case or one nested subclass for a single case.
 */
package net.Zenrorex.activity.web.renvorio.exception;

public abstract class RenvoRioException extends RuntimeException {

	public RenvoRioException(final String detailMessage) {
		super(detailMessage);
	}

	public static final class NotSupportedURL extends RenvoRioException {

		public NotSupportedURL(final String url) {
			super(url);
		}
	}

	public static final class NotSupportedScheme extends RenvoRioException {

		public NotSupportedScheme(final String scheme) {
			super(scheme);
		}
	}

	public static final class MissingRequiredParameter extends RenvoRioException {

		protected MissingRequiredParameter() {
			super(null);
		}
	}

	public static final class StubScheme extends RenvoRioException {

		/**
		 * Shared singleton: each throw reuses one object whose stack trace was captured when the
		 * class was initialised.
		 */
		public static final StubScheme INSTANCE = new StubScheme();

		private StubScheme() {
			super("未実装の機能です");
		}
	}
}
