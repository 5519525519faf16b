/*
 * Gathers the comment elements placed directly under comment_list; the list may be null when none
 * are present.
 */
package net.Zenrorex.dto.ws.client.experience;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
 * Comment list
 */
@Root(name = "comment_list", strict = false)
public class CommentList {

    @ElementList(name = "comment", entry = "comment", inline = true, empty = true, required = false)
    public List<Comment> comment;
}
