/*
 * Plain holder for a ShugoKikaku list; it carries no XML mapping annotations.
 */
package net.Zenrorex.dto.ws;

import java.util.List;

import net.Zenrorex.dto.ws.shugokikaku.ShugoKikaku;

public class ShugoKikakuResults {
    public List<ShugoKikaku> shugoKikaku;
}
