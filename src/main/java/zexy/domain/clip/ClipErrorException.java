/*
 * Checked exception for a failed clip request. It carries the numeric error code, a ClipTarget
 * detail, and a message joining a fixed prefix with the code.
 */
package zexy.domain.clip;

import app.text.AppCommonUtils;

import clip.ClipTarget;

public class ClipErrorException extends Exception {
    public final int errorCode;
    public final ClipTarget detail;

    public ClipErrorException(int errorCode, ClipTarget clipTarget) {
        super(AppCommonUtils.concatWithInt(errorCode, "MemberClipExtHallErrorException errorCode:"));
        this.errorCode = errorCode;
        this.detail = clipTarget;
    }
}
