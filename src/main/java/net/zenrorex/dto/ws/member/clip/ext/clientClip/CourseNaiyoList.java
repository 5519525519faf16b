/*
 * Gathers the course_naiyo rows under course_naiyo_list in document order; Esthe reaches it
 * through its course_naiyo_list field.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="course_naiyo_list", strict=false)
public class CourseNaiyoList {
	@ElementList(name="course_naiyo", inline=true, entry="course_naiyo", empty=true, required=false)
	public List<CourseNaiyo> courseNaiyo;
}
