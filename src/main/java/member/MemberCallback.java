package member;

import androidx.annotation.NonNull;

import net.Zenrorex.dto.ws.member.Member;

/**
 * This interface provides callback for
 * loading a {@link Member}.
 */
public interface MemberCallback {
    /**
     * Called when loading completed without error.
     *
     * @param member A loaded member.
     */
    void onMemberLoaded(@NonNull Member member);

    /**
     * Called when error code is returned as a result of loading.
     */
    void onFailed(int code, @NonNull String message);

    /**
     * Called when loading finished.
     */
    void onFinished();
}
