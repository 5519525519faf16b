/*
 * Screen state for an error, holding an int code; two instances are equal when their codes match,
 * and hashCode and toString follow that same code.
 */
package net.Zenrorex.activity.hall;

public final class ErrorState implements ScreenState {
    public final int errorCd;

    public ErrorState(int errorCd) {
        this.errorCd = errorCd;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return this.errorCd == ((ErrorState) obj).errorCd;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.errorCd);
    }

    @Override
    public final String toString() {
        int errorCd = this.errorCd;
        return "Error(errorCd=" + errorCd + ")";
    }
}
