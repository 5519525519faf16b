package member;

import net.Zenrorex.dto.ws.member.Member;

/**
 * Receives the outcome of a member-info request.
 */
public interface MemberInfoListener {
    void onMemberLoaded(Member member);

    void onFailure(int code, String message);

    void onCancel();
}
