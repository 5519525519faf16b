/*
 * Error result carrying a message resource id. Two instances are equal exactly when their
 * messageId values match, and hashCode derives from the same int, so the two agree.
 */
package app.result;

import app.text.AppCommonUtils;

public final class ErrorState implements Result {
    public final int messageId;

    public ErrorState(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof ErrorState) {
                ErrorState other = (ErrorState)o;
                if(this.messageId == other.messageId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.messageId);
    }

    @Override
    public String toString() {
        // The text comes from AppCommonUtils.concatWithIntAndSuffix, which receives the id, the
        // opening prefix and a closing parenthesis.
        return AppCommonUtils.concatWithIntAndSuffix(this.messageId, "Error(messageId=", ")");
    }
}
