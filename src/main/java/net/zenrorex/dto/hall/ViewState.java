/*
 * Defines screen states as small classes under one interface, so a caller can branch on the
 * concrete type it receives.
 */
package net.Zenrorex.dto.hall;

/**
 * 画面で使用する値です。
 */
public interface ViewState {
    final class Loading implements ViewState {
        /**
         * Loading, Success and Cancel carry no data and do not override equals, so a comparison
         * with INSTANCE matches only when code reuses that shared object.
         */
        public static final Loading INSTANCE = new Loading();
    }

    final class Error implements ViewState {
        private final int errorCd;

        public Error(int errorCd) {
            this.errorCd = errorCd;
        }

        public int getErrorCd() {
            return errorCd;
        }

        /**
         * Two Error states are equal when their error codes match, so Error(3) equals any other
         * Error(3).
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Error)) {
                return false;
            }
            Error other = (Error) o;
            return errorCd == other.errorCd;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(errorCd);
        }

        @Override
        public String toString() {
            return "Error(errorCd=" + errorCd + ")";
        }
    }

    final class Success implements ViewState {
        public static final Success INSTANCE = new Success();
    }


    final class Cancel implements ViewState {
        public static final Cancel INSTANCE = new Cancel();
    }
}
