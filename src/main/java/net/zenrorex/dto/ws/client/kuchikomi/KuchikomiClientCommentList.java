/*
 * Gathers the kuchikomi_client_comment elements found directly under kuchikomi_client_comment_list
 * into a list of KuchikomiClientComment; with none present, the field may remain null.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="kuchikomi_client_comment_list", strict=false)
public class KuchikomiClientCommentList {
    @ElementList(name="kuchikomi_client_comment", inline=true, entry="kuchikomi_client_comment", required=false, empty=true)
    public List<KuchikomiClientComment> kuchikomiClientComment;
}
