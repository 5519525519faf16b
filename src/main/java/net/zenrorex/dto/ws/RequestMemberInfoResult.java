/*
 * Maps a lenient "results" document holding an error, a member, or both; each is optional, so
 * either field may be null after parsing.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.member.Member;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class RequestMemberInfoResult {

    @Element(name = "error", required = false)
    public Error error;

    @Element(name = "member", required = false)
    public Member member;
}
