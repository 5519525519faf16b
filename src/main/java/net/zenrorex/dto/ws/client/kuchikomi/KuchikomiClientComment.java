/*
 * Binds one client comment with its text, type and dates as strings.
 */
package net.Zenrorex.dto.ws.client.kuchikomi;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Inside KuchikomiClientCommentList, items are matched by that list's entry name, so this root
 * name applies only when the class is read as a document root.
 */
@Root(name="kuchikomi_clinet_comment", strict=false)
public class KuchikomiClientComment {
    @Element(name="client_comment", required=false)
    public String clientComment;
    @Element(name="client_comment_type", required=false)
    public String clientCommentType;
    @Element(name="create_date", required=false)
    public String createDate;
    @Element(name="update_date", required=false)
    public String updateDate;
}
