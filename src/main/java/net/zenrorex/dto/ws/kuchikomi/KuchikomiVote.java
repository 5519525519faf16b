/*
 * Maps a kuchikomi_vote element; vote_cnt and expires arrive as plain strings, so any numeric or
 * date use must parse them first.
 */
package net.Zenrorex.dto.ws.kuchikomi;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name="kuchikomi_vote")
public class KuchikomiVote {

    @Element(required = false, name = "vote_cnt")
    public String voteCnt;

    @Element(required = false, name = "expires")
    public String expires;

    @Element(required = false, name = "terminal_id")
    public String terminalId;

}
