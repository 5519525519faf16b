/*
 * Maps a member element whose only bound child is normal_member; any other children are ignored.
 */
package net.Zenrorex.dto.ws.member;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "member")
public class Member {
    @Element(name = "normal_member", required = false)
    public NormalMember normalMember;
}
