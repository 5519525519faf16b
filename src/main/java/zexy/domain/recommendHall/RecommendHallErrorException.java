/*
 * Checked exception carrying a recommend error code, which concatWithInt also joins with a fixed
 * prefix to form the message.
 */
package zexy.domain.recommendHall;

import app.text.AppCommonUtils;

public class RecommendHallErrorException extends Exception {
    public final int errorCode;

    public RecommendHallErrorException(int errorCode) {
        super(AppCommonUtils.concatWithInt(errorCode, "RecommendErrorException errorCode:"));
        this.errorCode = errorCode;
    }
}
